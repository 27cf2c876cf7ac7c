package com.cytavel.bundlelibrary.business.fragments.business.presenter;

import android.content.Context;

import com.cytavel.bundlelibrary.business.fragments.business.BusinessView;

/**
 * Presenter of a business tab; businessType names the tab (4 is the e-vehicle tab).
 */
public abstract class BaseBusinessPresenter implements BusinessPresenter {
    protected Context context;
    protected int businessType;
    protected BusinessView businessView;

    public BaseBusinessPresenter(Context context, int businessType, BusinessView businessView) {
        this.context = context;
        this.businessType = businessType;
        this.businessView = businessView;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
