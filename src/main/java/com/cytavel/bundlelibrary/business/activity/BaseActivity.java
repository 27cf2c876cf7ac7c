/*
 * Base screen for the module's activities, acting as the BusinessView that presenters and business
 * tabs report to. Subclasses choose a layout and set up their views in init. They may also hand
 * over a presenter and a ButterKnife unbinder, and the activity releases both when it is
 * destroyed. Loading for the whole screen uses one progress dialog, created the first time it is
 * needed.
 */
package com.cytavel.bundlelibrary.business.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cytavel.bundlelibrary.business.fragments.business.BusinessView;
import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.util.ToastUtils;

import butterknife.Unbinder;

/**
 * Base screen: sets getContentView() as its content (0 = none) and calls init(), both in onCreate.
 * It is the loading, error and message view of its screen's presenter.
 */
public abstract class BaseActivity extends FragmentActivity implements BusinessView {
    /**
     * Optional; a subclass sets it so that onDestroy can tell the presenter the screen is gone.
     */
    private BasePresenter presenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getContentView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the subclass sets its own content or has none, so setContentView is skipped.
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        // init runs after the content view is set, so findViewById works inside it.
        init();
    }

    protected void init() {
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused; it is not cancelable, so the back key cannot
        // dismiss it while work is running.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // Nothing happens while the activity is finishing or the dialog is already showing, so
        // repeated showLoading calls need only one hideLoading.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showLoading or when the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, then the presenter is told. The
        // unbinder is nulled so it is never unbound twice.
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
