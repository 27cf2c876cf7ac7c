package com.cytavel.bundlelibrary.business.fragments.business.presenter;

import android.content.Context;

import com.cytavel.bundlelibrary.business.fragments.business.BusinessView;

/**
 * Presenter of a business tab; businessType names the tab (4 is the e-vehicle tab). Subclasses keep
 * the view under their own view type.
 */
public abstract class BaseBusinessPresenter implements BusinessPresenter {
    protected Context context;

    public BaseBusinessPresenter(Context context, int businessType, BusinessView businessView) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
