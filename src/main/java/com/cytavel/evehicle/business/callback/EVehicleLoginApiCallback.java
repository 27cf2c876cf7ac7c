/*
 * Abstract callback that joins the login-aware API callback and login callback interfaces and
 * keeps the context it was built with, leaving their methods to subclasses.
 */
package com.cytavel.evehicle.business.callback;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.LoginApiCallback;
import com.cytavel.bundlelibrary.business.presenter.login.callback.LoginCallback;

public abstract class EVehicleLoginApiCallback<Result> implements LoginApiCallback<Result>, LoginCallback {

    private final Context context;

    public EVehicleLoginApiCallback(Context context) {
        this.context = context;
    }

}
