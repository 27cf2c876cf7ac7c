package com.cytavel.evehicle;

import android.app.Application;

import com.cytavel.environmentbundle.EnvironmentManager;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.user.account.AccountManager;

/**
 * The host app's start-up for this module: the environment, the signed-in account and the device
 * position.
 */
public class EVehicleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        EnvironmentManager.getInstance().init(this);
        AccountManager.getInstance().init(this);
        LocationManager.getInstance().init(this);
    }
}
