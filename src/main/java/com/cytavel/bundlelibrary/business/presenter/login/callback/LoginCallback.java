package com.cytavel.bundlelibrary.business.presenter.login.callback;

/**
 * Callback of the sign-in flow; the module declares no calls on it.
 */
public interface LoginCallback {
}
