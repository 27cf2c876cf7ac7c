package com.cytavel.environmentbundle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's environment name ("dev", "fat", "uat", "pro", ...), a setting kept in the app's
 * preferences ("environment" / "name"); "pro" unless set.
 */
public class EnvironmentManager {
    private static final EnvironmentManager INSTANCE = new EnvironmentManager();
    private SharedPreferences preferences;

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("environment", Context.MODE_PRIVATE);
    }

    public String getEnvironment() {
        return preferences == null ? "pro" : preferences.getString("name", "pro");
    }
}
