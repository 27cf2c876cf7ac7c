/*
 * Shows the pre-sell web page inside this fragment by starting WebActivity as a child activity in
 * the container layout through an ActivityGroupDelegate. The page URL depends on the environment
 * and carries the account's token, guid and mobile, which are cached in fields that getUrl reads.
 * A local login broadcast tears down the child and starts it again with fresh credentials. The
 * receiver is registered at the end of initView and unregistered in onDestroyView, where the child
 * is destroyed too.
 */
package com.cytavel.evehicle.business.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.atlas.remote.IRemote;
import android.view.View;
import android.widget.LinearLayout;

import com.cytavel.advertbundle.business.web.WebActivity;
import com.cytavel.bundlelibrary.business.fragments.business.BaseBusinessFragment;
import com.cytavel.bundlelibrary.business.receiver.LoginOrOutReceiver;
import com.cytavel.environmentbundle.EnvironmentManager;
import com.cytavel.evehicle.R;
import com.cytavel.user.account.AccountManager;
import com.taobao.android.ActivityGroupDelegate;

public class EVehiclePreSellFragment extends BaseBusinessFragment implements IRemote, LoginOrOutReceiver.OnLoginOrOutListener {
    /**
     * Credentials read from AccountManager. getUrl reads these fields, so they must be refreshed
     * before each call.
     */
    private String token;
    private String guid;
    private String mobile;
    private ActivityGroupDelegate delegate;
    private Intent intent;
    private LinearLayout contentView;
    /**
     * Names the child activity in the delegate. Starting and destroying must use the same key to
     * reach the same child.
     */
    private static final String key = "business_pre_sell";
    private LoginOrOutReceiver loginOrOutReceiver;

    /**
     * Reuses an existing receiver and listens only for the local login action broadcast.
     */
    private void registerLoginOrOutReceiver() {
        if (loginOrOutReceiver == null) {
            loginOrOutReceiver = new LoginOrOutReceiver();
        }
        loginOrOutReceiver.setOnLoginOrOutListener(this);
        LocalBroadcastManager.getInstance(getActivity())
            .registerReceiver(loginOrOutReceiver, new IntentFilter("com.cytavel.login.action"));
    }

    /**
     * Nulling the receiver makes a later register call create a fresh one.
     */
    private void unregisterLoginOrOutReceiver() {
        if (loginOrOutReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginOrOutReceiver);
            loginOrOutReceiver = null;
        }
    }

    @Override
    public void onLoginSuccess() {
        // intent is null until initView runs, so a login broadcast before then is ignored.
        if (intent != null) {
            // The old child views and activity are removed first, so the container holds only the
            // restarted page under the same key.
            contentView.removeAllViews();
            delegate.destroyChildActivity(contentView, key);
            token = AccountManager.getInstance().getUserInfo().getToken();
            guid = AccountManager.getInstance().getUserInfo().getGuid();
            mobile = AccountManager.getInstance().getUserInfo().getMobile();
            // setFlags and putExtra overwrite the earlier values, so the reused intent carries
            // only the new URL.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = getUrl(EnvironmentManager.getInstance().getEnvironment());
            intent.putExtra("url", url);
            intent.putExtra("style", WebActivity.EMBEDDED_STYLE);
            delegate.startChildActivity(contentView, key, intent);
        }
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.evehicle_fragment_pre_sell;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        delegate = new ActivityGroupDelegate(getBaseActivity(), savedInstanceState);

        // The credentials are read before getUrl, so the first URL already carries them.
        token = AccountManager.getInstance().getUserInfo().getToken();
        guid = AccountManager.getInstance().getUserInfo().getGuid();
        mobile = AccountManager.getInstance().getUserInfo().getMobile();

        intent = new Intent(getActivity(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String url = getUrl(EnvironmentManager.getInstance().getEnvironment());
        intent.putExtra("url", url);
        intent.putExtra("style", WebActivity.EMBEDDED_STYLE);

        contentView = view.findViewById(R.id.layout_container);
        delegate.startChildActivity(contentView, key, intent);

        registerLoginOrOutReceiver();
    }

    @Override
    public void openBusinessSearch() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLoginOrOutReceiver();
        // The receiver is removed before the child is destroyed, so a later login broadcast cannot
        // restart the child after the view is gone.
        delegate.destroyChildActivity(contentView, key);
    }

    /**
     * Builds the pre-sell URL: the environment picks the path segment and the query carries token,
     * guid and mobile. "uat" and "vuat" share one path. "pro" and every unlisted name, including
     * "devTest", share the default path. A null environment throws NullPointerException.
     */
    public String getUrl(String environment) {
        String url = "";
        switch (environment) {
            case "pro":
                url = "https://m.h5.example/AppRentH5Web/latest/index.html#/presell?token=" + token + "&guid=" + guid + "&mobile=" + mobile;
                break;
            case "uat":
            case "vuat":
                url = "https://m.h5.example/AppRentH5Web/uat/latest/index.html#/presell?token=" + token + "&guid=" + guid + "&mobile=" + mobile;
                break;
            case "fat":
                url = "https://m.h5.example/AppRentH5Web/fat/latest/index.html#/presell?token=" + token + "&guid=" + guid + "&mobile=" + mobile;
                break;
            case "dev":
                url = "https://m.h5.example/AppRentH5Web/dev/latest/index.html#/presell?token=" + token + "&guid=" + guid + "&mobile=" + mobile;
                break;
            default:
                url = "https://m.h5.example/AppRentH5Web/latest/index.html#/presell?token=" + token + "&guid=" + guid + "&mobile=" + mobile;
                break;
        }
        return url;
    }

}
