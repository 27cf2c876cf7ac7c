/*
 * Default handling for API callbacks. It never reports itself destroyed, and on cancel or failure
 * it hides the loading indicator when the context is a LoadingView.
 */
package com.cytavel.evehicle.business.callback;

import android.content.Context;

import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.util.ToastUtils;
import com.cytavel.corebundle.net.command.base.ApiCallback;

public abstract class EVehicleApiCallback<Result> implements ApiCallback<Result> {

    private final Context context;

    public EVehicleApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public void onCanceled() {
        if (context instanceof LoadingView) {
            ((LoadingView) context).hideLoading();
        }
    }

    /**
     * Failure also shows the message as a toast, whether or not the context shows loading.
     */
    @Override
    public void onFailed(int code, String msg) {
        if (context instanceof LoadingView) {
            ((LoadingView) context).hideLoading();
        }
        ToastUtils.show(context, msg);
    }

}
