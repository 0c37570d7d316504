// Stand-in for the save-restoring library, which no registry serves: copies each file that the app
// bundles under its assets folder saves/ into its data folder, keeping the path below saves/, and
// leaves a file already there untouched, so that a player's progress is never overwritten.
package com.savegame;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SavesRestoring {
    private static final String FOLDER = "saves";

    public static void DoSmth(Activity activity) {
        try {
            restore(activity.getAssets(), FOLDER, new File(activity.getApplicationInfo().dataDir));
        } catch (IOException e) {
            Log.e("SavesRestoring", "restoring saves failed", e);
        }
    }

    // A name whose own list is empty is a file: a device lists a folder's direct children, while a
    // resource package read by Robolectric may list a nested file by its whole path.
    private static void restore(AssetManager assets, String path, File dataDir) throws IOException {
        for (String name : assets.list(path)) {
            String child = path + "/" + name;
            if (assets.list(child).length > 0) {
                restore(assets, child, dataDir);
                continue;
            }
            File target = new File(dataDir, child.substring(FOLDER.length() + 1));
            if (target.exists()) {
                continue;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
