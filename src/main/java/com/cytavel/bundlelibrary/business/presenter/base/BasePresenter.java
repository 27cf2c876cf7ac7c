package com.cytavel.bundlelibrary.business.presenter.base;

/**
 * A screen's presenter. The screen calls onDestroy when it is destroyed.
 */
public interface BasePresenter {
    void onDestroy();
}
