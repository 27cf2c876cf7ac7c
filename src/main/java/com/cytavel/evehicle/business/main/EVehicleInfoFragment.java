/*
 * Fragment that inflates the info layout and does no view setup. As an Atlas remote, it answers
 * every call and every interface lookup with null.
 */
package com.cytavel.evehicle.business.main;

import android.os.Bundle;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.view.View;

import com.cytavel.bundlelibrary.business.fragments.BaseFragment;
import com.cytavel.evehicle.R;

public class EVehicleInfoFragment extends BaseFragment implements IRemote {
    @Override
    protected int getContentViewId() {
        return R.layout.evehicle_fragment_info;
    }

    /**
     * Nothing is bound or loaded here, so the layout shows only its static content.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public Bundle call(String s, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        return null;
    }
}
