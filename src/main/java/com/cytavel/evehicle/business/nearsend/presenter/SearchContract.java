/*
 * Declares the search presenter contract and the view callback for results, where null means a
 * rejected or failed search and an empty list means no hits in the area.
 */
package com.cytavel.evehicle.business.nearsend.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.BaseView;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;

import java.util.ArrayList;

public interface SearchContract extends BasePresenter {
    interface SearchCallback extends BaseView {

        void onResult(ArrayList<SearchHisInfo> searchInfos);

    }

}
