package com.cytavel.user.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the host app's sign-in: the signed-in user (token, guid, mobile) is kept in the
 * app's preferences ("account"); until another user is written there, it is the default user of the
 * stub API server's data.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private SharedPreferences preferences;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        return new UserInfo(preferences.getString("token", "token-13800000000"),
                preferences.getString("guid", "guid-0001"),
                preferences.getString("mobile", "13800000000"));
    }

    public static class UserInfo {
        private final String token;
        private final String guid;
        private final String mobile;

        UserInfo(String token, String guid, String mobile) {
            this.token = token;
            this.guid = guid;
            this.mobile = mobile;
        }

        public String getToken() {
            return token;
        }

        public String getGuid() {
            return guid;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
