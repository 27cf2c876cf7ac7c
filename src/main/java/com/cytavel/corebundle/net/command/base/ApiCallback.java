package com.cytavel.corebundle.net.command.base;

/**
 * Gets the outcome of an ApiCommand on the main thread.
 */
public interface ApiCallback<R> {
    /**
     * True when the caller is gone and the outcome is to be dropped.
     */
    boolean isDestroy();

    void onCanceled();

    void onFailed(int code, String msg);

    void onApiSuccess(R data);
}
