/*
 * Business tab base: every loading, error and message call is forwarded to the hosting
 * BaseActivity, so all tabs of a screen share one dialog and one toast path. An optional presenter
 * is told when the tab's view is destroyed.
 */
package com.cytavel.bundlelibrary.business.fragments.business;

import android.os.Bundle;
import android.taobao.atlas.remote.IRemoteTransactor;

import com.cytavel.bundlelibrary.business.fragments.BaseFragment;
import com.cytavel.bundlelibrary.business.fragments.business.presenter.BusinessPresenter;

/**
 * A business tab; loading, errors and messages go through the hosting BaseActivity.
 */
public abstract class BaseBusinessFragment extends BaseFragment implements BusinessView {
    private BusinessPresenter presenter;

    public void setPresenter(BusinessPresenter presenter) {
        this.presenter = presenter;
    }

    public abstract void openBusinessSearch();

    /**
     * A business tab loaded by the host answers no remote calls and exposes no interface.
     */
    public Bundle call(String command, Bundle args, IRemoteTransactor.IResponse response) {
        return null;
    }

    public <T> T getRemoteInterface(Class<T> interfaceClass, Bundle args) {
        return null;
    }

    @Override
    public void showLoading() {
        // Each call needs the fragment to be attached to a BaseActivity, since getBaseActivity
        // supplies the target.
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void showError(String message) {
        getBaseActivity().showError(message);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showMessage(message);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before super.onDestroyView unbinds the views, so it can still
        // reach them during this call.
        if (presenter != null) {
            presenter.onViewDestroyed();
        }
        super.onDestroyView();
    }
}
