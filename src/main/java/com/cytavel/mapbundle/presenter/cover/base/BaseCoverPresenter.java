package com.cytavel.mapbundle.presenter.cover.base;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.cytavel.mapbundle.cover.CoverManager;

/**
 * Draws a kind of cover on a map; init gives it the map and draws through refresh().
 */
public abstract class BaseCoverPresenter {
    protected CoverManager coverManager;
    protected Context context;
    protected AMap aMap;

    public BaseCoverPresenter(CoverManager coverManager) {
        this.coverManager = coverManager;
    }

    public void init(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
        refresh();
    }

    public abstract void refresh();
}
