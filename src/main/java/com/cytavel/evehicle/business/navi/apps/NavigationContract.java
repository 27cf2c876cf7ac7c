/*
 * Callback through which the launcher reports the installed map app names.
 */
package com.cytavel.evehicle.business.navi.apps;

import java.util.List;

public interface NavigationContract {


    interface NavigationCallback {
        void onMapAppsLoaded(List<String> names);
    }
}
