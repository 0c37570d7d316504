/*
 * Opens a transparent screen that forces landscape orientation and closes itself after 200 ms, so
 * the screen beneath reappears in that orientation. The delayed finish is posted to a Handler
 * created on the thread that runs onCreate.
 */
package com.yx.sniper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;

public class OrientationFixActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置activity的方向为横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // 设置全透明背景,以遮盖底下的activity
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置200毫秒后,finish掉自己
        new Handler().postDelayed(this::finish, 200);
    }
}
