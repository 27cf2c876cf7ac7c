/*
 * Stand-in for the Atlas plug-in framework (not served by any registry): a fragment or view that a
 * host app loads from this bundle and talks to through these calls.
 */
package android.taobao.atlas.remote;

import android.os.Bundle;

public interface IRemote {
    Bundle call(String command, Bundle args, IRemoteTransactor.IResponse response);

    <T> T getRemoteInterface(Class<T> interfaceClass, Bundle args);
}
