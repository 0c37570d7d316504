package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    private R() {
        // No instances.
    }

    public static final class id {
        public static int view_tree_saved_state_registry_owner = androidx.savedstate.R.id.view_tree_saved_state_registry_owner;
        public static int view_tree_view_model_store_owner     = androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner;

        private id() {
            // No instances.
        }

    }
}
