/*
 * Presenter contract for the product detail screen; its view receives the parsed entity, the flat
 * row list, and the start indexes of the sections within that list.
 */
package com.cytavel.evehicle.business.productdetail.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.BaseView;
import com.cytavel.evehicle.business.productdetail.model.entity.ProductDetailEntity;

import java.util.List;

public interface ProductDetailContract extends BasePresenter {

    interface ProductDetailView extends BaseView {

        void showProductDetail(ProductDetailEntity detail);

        void showItems(List<Object> items);

        void setSectionPositions(int topSectionEnd, int paramSectionStart, int footerStart);
    }
}
