/*
 * Runs asynchronous AMap POI keyword searches and hands the matches back to its view as
 * SearchHisInfo entries. search starts a request with this presenter as the listener, and
 * onPoiSearched converts the returned page. onDestroy clears the view, so callbacks that arrive
 * later are ignored.
 */
package com.cytavel.evehicle.business.search.contract;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cytavel.bundlelibrary.business.presenter.impl.AbstractPresenter;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends AbstractPresenter implements PoiSearch.OnPoiSearchListener, SearchContract {

  private SearchView view;
  public SearchPresenter(Context mContext, SearchView mView) {
    super(mContext, mView);
    view = mView;
  }

  public void search(String keyword, String city) {
    // A blank keyword is answered at once with null, without querying.
    if (TextUtils.isEmpty(keyword)) {
      view.showResults(null);
    } else {
      // Asks for the first page of up to 20 results, limited to the given city, with an empty
      // category string.
      PoiSearch.Query query = new PoiSearch.Query(keyword , "" ,city);
      query.setPageSize(20);
      query.setPageNum(0);
      query.setCityLimit(true);
      PoiSearch search = new PoiSearch(context, query);
      search.setOnPoiSearchListener(this);
      search.searchPOIAsyn();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    view = null;
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int rCode) {
    // view is null after onDestroy, so a search that finishes after the screen is gone does
    // nothing.
    if (view != null) {
      // Any result code other than 1000, or a missing result or query, reports null; a result with
      // no POIs reports an empty list.
      if (rCode == 1000) {
        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
          List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
          ArrayList<SearchHisInfo> poiList = new ArrayList<>();
          if (poiItems != null && poiItems.size() > 0) {
            for (PoiItem poiItem : poiItems) {
              // Each match's title becomes the name, its snippet the address, and its point
              // supplies latitude and longitude.
              SearchHisInfo info = new SearchHisInfo();
              info.setName(poiItem.getTitle());
              info.setAddress(poiItem.getSnippet());
              info.setLat(poiItem.getLatLonPoint().getLatitude());
              info.setLng(poiItem.getLatLonPoint().getLongitude());
              poiList.add(info);
            }
          }
          view.showResults(poiList);
        } else {
          view.showResults(null);
        }
      } else {
        view.showResults(null);
      }
    }
  }

}
