/*
 * Pairs the location search presenter with a view that receives the matches as SearchHisInfo
 * lists, where null means no results.
 */
package com.cytavel.evehicle.business.search.contract;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.BaseView;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;

import java.util.ArrayList;

public interface SearchContract extends BasePresenter {

  interface SearchView extends BaseView {

    void showResults(ArrayList<SearchHisInfo> searchHisInfos);
  }

}
