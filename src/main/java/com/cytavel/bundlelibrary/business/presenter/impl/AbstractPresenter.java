/*
 * Base presenter that keeps the Context for string lookups; the view argument is not stored here.
 */
package com.cytavel.bundlelibrary.business.presenter.impl;

import android.content.Context;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;

public abstract class AbstractPresenter implements BasePresenter {
    protected Context context;

    /**
     * Subclasses keep the view under their own view type.
     */
    public AbstractPresenter(Context context, LoadingView view) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Empty by default, so a presenter with nothing to release need not override it.
     */
    @Override
    public void onDestroy() {
    }
}
