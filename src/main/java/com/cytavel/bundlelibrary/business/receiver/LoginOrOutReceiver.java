package com.cytavel.bundlelibrary.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local broadcast com.cytavel.login.action; its boolean extra "login" is false for a
 * sign-out, and a sign-in otherwise.
 */
public class LoginOrOutReceiver extends BroadcastReceiver {
    private OnLoginOrOutListener listener;

    public void setOnLoginOrOutListener(OnLoginOrOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (intent.getBooleanExtra("login", true)) {
            listener.onLoginSuccess();
        } else {
            listener.onLogoutSuccess();
        }
    }

    public interface OnLoginOrOutListener {
        void onLoginSuccess();

        void onLogoutSuccess();
    }
}
