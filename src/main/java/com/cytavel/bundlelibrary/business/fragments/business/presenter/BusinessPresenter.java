/*
 * The calls a business tab makes on its presenter.
 */
package com.cytavel.bundlelibrary.business.fragments.business.presenter;

public interface BusinessPresenter {
    void onViewDestroyed();

    void onBikeNoInput(String bikeNo);
}
