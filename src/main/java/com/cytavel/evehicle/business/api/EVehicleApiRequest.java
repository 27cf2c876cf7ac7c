/*
 * Base for this module's API requests. It fills in the module's API base URL when none is given,
 * and it marks every request as forced before the parent builds its command.
 */
package com.cytavel.evehicle.business.api;

import android.content.Context;

import com.cytavel.corebundle.net.command.base.ApiCallback;
import com.cytavel.corebundle.net.command.base.ApiCommand;
import com.cytavel.corebundle.net.model.api.ApiRequest;
import com.cytavel.environmentbundle.EnvironmentManager;

public abstract class EVehicleApiRequest<Data> extends ApiRequest<Data> {

    /**
     * The URL comes from ApiHost, which keeps the environment seen on its first call.
     */
    public EVehicleApiRequest(String action) {
        this(action, ApiHost.getInstance(EnvironmentManager.getInstance().getEnvironment())
                .getApiUrl());
    }

    public EVehicleApiRequest(String action, String baseUrl) {
        super(action, baseUrl);
    }

    @Override
    public ApiCommand buildCmd(Context context, ApiCallback<Data> callback) {
        // The flag is set on every build, before the parent's command is created.
        setHasForce(true);
        return super.buildCmd(context, callback);
    }
}
