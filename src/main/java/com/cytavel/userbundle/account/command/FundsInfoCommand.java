/*
 * The single shared instance sends the named API request with the signed-in user's token. The
 * response data is parsed into FundsInfo and handed to the caller's callback.
 */
package com.cytavel.userbundle.account.command;

import android.content.Context;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.callback.EVehicleApiCallback;
import com.cytavel.user.account.AccountManager;
import com.cytavel.userbundle.account.model.entity.FundsInfo;

/**
 * Asks the API server for the signed-in user's funds info, which carries the real-name status.
 */
public class FundsInfoCommand {
    private static final FundsInfoCommand INSTANCE = new FundsInfoCommand();

    public static FundsInfoCommand getInstance() {
        return INSTANCE;
    }

    public void execute(Context context, final FundsInfoCallback callback) {
        // The anonymous subclass names the class the response data is parsed into.
        new EVehicleApiRequest<FundsInfo>("user.account.getFundsInfo") {
            @Override
            public Class<FundsInfo> getDataClazz() {
                return FundsInfo.class;
            }
        }.setToken(AccountManager.getInstance().getUserInfo().getToken())
                .buildCmd(context, new EVehicleApiCallback<FundsInfo>(context) {
                    // Only the success hook is overridden here; any other outcome is left to the
                    // base EVehicleApiCallback's behaviour, so the caller's callback fires on
                    // success alone.
                    @Override
                    public void onApiSuccess(FundsInfo data) {
                        callback.onFundsInfoLoaded(data);
                    }
                }).execute();
    }
}
