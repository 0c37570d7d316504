package com.yx.general;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.yx.sniper.R;

public class AppHelper {
    /**
     * Opens the link (a store page); with no app to open it, tells the player so in a toast.
     */
    public static void rate(Activity activity, String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.settings_title_rate_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
