/*
 * Screen for choosing a place by dragging a map. Each camera move shows a searching hint and asks
 * the presenter for points of interest around the new map centre; onResult fills the list and
 * makes the first hit the selection. Tapping a row, pressing back or pressing the right action
 * ends the screen with result code 100. The result carries selectedInfo under "location" only when
 * both its latitude and longitude are positive. A result for request code 200 recentres the map on
 * a place chosen on the search screen.
 */
package com.cytavel.evehicle.business.nearsend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.cytavel.bundlelibrary.business.activity.BaseActivity;
import com.cytavel.bundlelibrary.business.view.TopBar;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.nearsend.adapter.EVehicleLocationAdapter;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.nearsend.presenter.NearSendSearchPresenter;
import com.cytavel.evehicle.business.nearsend.presenter.SearchContract;
import com.cytavel.evehicle.business.search.EVehicleSendSearchActivity;
import com.cytavel.mapbundle.CameraChangeCallback;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.mapbundle.MapViewController;

import java.io.Serializable;
import java.util.ArrayList;

public class EVehicleSendLocationActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, SearchContract.SearchCallback, CameraChangeCallback {

    private TopBar topBar;
    private TextView targetTopMsg;
    private ImageView mapCurPos;
    private RecyclerView recycler;
    private EVehicleLocationAdapter adapter;
    private NearSendSearchPresenter presenter;
    private TextureMapView mapView;
    private AMap map;

    /**
     * Last non-empty result list; row positions index into it.
     */
    private ArrayList<SearchHisInfo> searchResults;
    /**
     * Starts as an empty instance so coordinate checks can run before any search has returned.
     */
    private SearchHisInfo selectedInfo;

    private TextView emptyView;
    private MapViewController mapViewController;

    /**
     * True while the searching hint is showing; hideTargetHint hides the label only on the first
     * camera-finish callback after showSearching sets it again.
     */
    private boolean firstLoad = true;

    public EVehicleSendLocationActivity() {
        selectedInfo = new SearchHisInfo();
    }

    private void initViews() {
        this.topBar = findViewById(R.id.top_bar);
        topBar.setBottomSplit(false);
        this.targetTopMsg = findViewById(R.id.target_top_msg);
        this.mapCurPos = findViewById(R.id.map_cur_pos);
        this.recycler = findViewById(R.id.recycler);
        this.emptyView = findViewById(R.id.tv_empty);
        initList();
        initMap();
    }

    /**
     * Starts for result with request code 100; the optional info becomes the initial selection and
     * map centre.
     */
    public static void start(Activity activity, SearchHisInfo info) {
        Intent intent = new Intent(activity, EVehicleSendLocationActivity.class);
        if (info != null) {
            intent.putExtra("location", info);
        }
        activity.startActivityForResult(intent, 100);
    }

    private void searchNearby(CameraPosition cameraPosition) {
        // Searches with an empty keyword at the camera target, scoped to the city of the last
        // known location, which therefore must not be null.
        presenter.searchPois("", cameraPosition.target.latitude, cameraPosition.target.longitude, LocationManager.getInstance().getLastLocation().getCity());
    }

    private void initMap() {
        this.mapView = findViewById(R.id.map_view);
        map = mapView.getMap();
        // The controller wraps the map and delivers camera callbacks to this activity once
        // bindListeners registers it.
        mapViewController = new MapViewController(getApplicationContext(), map);
        map.setOnMapLoadedListener(this);
        map.setMyLocationEnabled(false);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(linearLayoutManager);
        this.adapter = new EVehicleLocationAdapter(getApplicationContext());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new EVehicleLocationAdapter.OnLocationClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // bindListeners runs after initList and sets another item listener, which replaces
                // this one with the same behaviour.
                selectedInfo = searchResults.get(position);
                finishWithResult();
            }
        });
    }

    private void bindListeners() {
        findViewById(R.id.ll_search).setOnClickListener(this);
        mapCurPos.setOnClickListener(this);
        mapViewController.setCameraChangeCallback(this);
        topBar.setOnLeftClickListener(new TopBar.OnLeftActionClickListener() {
            @Override
            public void onAction() {
                finishWithResult();
            }
        });
        topBar.setOnRightActionClickListener(new TopBar.OnRightActionClickListener() {
            @Override
            public void onAction() {
                // Finishes only when a location is selected; otherwise the tap does nothing.
                if (selectedInfo.getLat() > 0 && selectedInfo.getLng() > 0) {
                    finishWithResult();
                }
            }
        });
        adapter.setOnItemClickListener(new EVehicleLocationAdapter.OnLocationClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finishes with the tapped place.
                selectedInfo = searchResults.get(position);
                finishWithResult();
            }
        });
    }

    private void hideTargetHint() {
        if (firstLoad) {
            firstLoad = false;
            targetTopMsg.setVisibility(View.GONE);
        }
    }

    private void showSearching() {
        // Sets the flag again so the next camera-finish callback hides the label again.
        firstLoad = true;
        targetTopMsg.setText(getResources().getString(R.string.evehicle_send_searching));
        targetTopMsg.setVisibility(View.VISIBLE);
        showLoading();
    }

    private void finishWithResult() {
        // Only positive latitude and longitude count as a location.
        boolean hasLocation = selectedInfo.getLat() > 0 && selectedInfo.getLng() > 0;
        if (hasLocation) {
            Intent intent = new Intent();
            intent.putExtra("location", selectedInfo);
            // Result code 100 is set in both branches; callers tell the cases apart by whether the
            // location extra is present.
            setResult(100, intent);
        } else {
            setResult(100);
        }
        finish();
    }

    private void moveToSelected() {
        // Uses zoom 12; the current-location button uses 18, and the fallback in onMapLoaded also
        // uses 12.
        presenter.animateToLocation(selectedInfo.getLat(), selectedInfo.getLng(), 12, map);
    }

    @Override
    public void onCameraChangeFinished(AMap aMap, CameraPosition cameraPosition) {
        hideTargetHint();
    }

    @Override
    public void onResult(ArrayList<SearchHisInfo> list) {
        hideLoading();
        if (list != null && list.size() > 0) {
            // The first hit becomes the selection, so pressing the right action right after a
            // search returns that place.
            selectedInfo = list.get(0);
            emptyView.setVisibility(View.GONE);
            searchResults = list;
            targetTopMsg.setText(selectedInfo.getName());
            adapter.setItems(searchResults);
        } else {
            // Zeroing the latitude makes the positive-coordinate check fail, so the right action
            // ignores taps and back finishes without a location; searchResults still holds the
            // previous list.
            selectedInfo.setLat(0);
            targetTopMsg.setText(getResources().getString(R.string.evehicle_send_place_out));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraChange(AMap aMap, CameraPosition cameraPosition) {
        // Each camera move starts a new search; the label shows the searching text until onResult
        // replaces it.
        showSearching();
        searchNearby(cameraPosition);
    }

    @Override
    protected int getContentView() {
        return R.layout.evehicle_activity_send_location;
    }

    @Override
    protected void init() {
        super.init();
        // A SearchHisInfo passed through start, if any, replaces the empty default.
        Serializable serializable = getIntent().getSerializableExtra("location");
        if (serializable != null) {
            selectedInfo = (SearchHisInfo) serializable;
        }
        initViews();
        // bindListeners uses the adapter and map controller created in initViews, so it must run
        // after it.
        bindListeners();
        presenter = new NearSendSearchPresenter(getApplicationContext(), this);
        setPresenter(presenter);
        presenter.initSendArea(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request code 200 is handled, and the result code is not checked; the returned
            // place becomes the selection and the map animates to it.
            if (200 == requestCode) {
                selectedInfo = (SearchHisInfo) data.getSerializableExtra("location");
                moveToSelected();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.map_cur_pos) {
            presenter.moveToCurrentLocation(18, map);
        } else if (id == R.id.ll_search) {
            EVehicleSendSearchActivity.start(EVehicleSendLocationActivity.this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so it must already be assigned by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so that the null check here skips a second destroy.
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapLoaded() {
        // A selection with positive coordinates, such as one passed to start, centres the map;
        // otherwise the map moves to the current location at zoom 12.
        if (selectedInfo.getLat() > 0 && selectedInfo.getLng() > 0) {
            moveToSelected();
        } else {
            presenter.moveToCurrentLocation(12, map);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Exceptions from the map view are printed and swallowed, so the activity still
            // finishes saving its state.
            mapView.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
