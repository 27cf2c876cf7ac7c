/*
 * Stand-in for Atlas's ActivityGroupDelegate (not served by any registry): embeds child activities'
 * windows in a container of the host activity, through Android's LocalActivityManager.
 */
package com.taobao.android;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ActivityGroupDelegate {
    private final LocalActivityManager activityManager;

    public ActivityGroupDelegate(Activity activity, Bundle savedInstanceState) {
        activityManager = new LocalActivityManager(activity, true);
        activityManager.dispatchCreate(savedInstanceState);
    }

    public void startChildActivity(ViewGroup container, String key, Intent intent) {
        Window window = activityManager.startActivity(key, intent);
        View decorView = window.getDecorView();
        if (decorView.getParent() != null) {
            ((ViewGroup) decorView.getParent()).removeView(decorView);
        }
        container.addView(decorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroyChildActivity(ViewGroup container, String key) {
        Window window = activityManager.destroyActivity(key, true);
        if (window != null) {
            container.removeView(window.getDecorView());
        }
    }
}
