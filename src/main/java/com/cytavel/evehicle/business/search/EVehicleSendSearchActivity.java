/*
 * Screen where the user types a place name and picks one of the matching locations. Each text
 * change sends the trimmed text and the current city to SearchPresenter, which answers
 * asynchronously through showResults. showResults fills the adapter and shows or hides the list.
 * Tapping a row stores that entry and finishes through finishWithResult, which returns it to the
 * caller under the "location" extra.
 */
package com.cytavel.evehicle.business.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.nearsend.adapter.EVehicleLocationAdapter;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.search.adapter.EVehicleSearchAdapter;
import com.cytavel.evehicle.business.search.contract.SearchContract;
import com.cytavel.evehicle.business.search.contract.SearchPresenter;
import com.cytavel.mapbundle.LocationManager;

import java.util.ArrayList;

public class EVehicleSendSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SearchContract.SearchView {
    private EditText searchEdit;
    private SearchPresenter presenter;
    private EVehicleSearchAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * showResults reads this text, so it is assigned before each search call; results that arrive
     * after the box has been blanked are hidden.
     */
    private CharSequence keyword;
    /**
     * Until a row is tapped, this holds a freshly built SearchHisInfo, and the cancel button also
     * finishes through finishWithResult with it.
     */
    private SearchHisInfo selectedLocation = new SearchHisInfo();
    private ArrayList<SearchHisInfo> searchResults;

    private void initViews() {
        searchEdit = findViewById(R.id.search_edt);
        recyclerView = findViewById(R.id.recycler);

        findViewById(R.id.search_cancel_tv).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        findViewById(R.id.llRoot).getRootView().setBackgroundColor(getResources().getColor(R.color.color_white_bg));
    }

    /**
     * Request code 200; finishWithResult also sets 200 as the result code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EVehicleSendSearchActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EVehicleSearchAdapter(getApplicationContext());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new EVehicleLocationAdapter.OnLocationClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes searchResults, the list last passed to showResults and given to
                // the adapter.
                selectedLocation = searchResults.get(position);
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        hideSoftInput();
        // If the name is empty, the activity finishes without setting any result.
        if (!TextUtils.isEmpty(selectedLocation.getName())) {
            Intent intent = new Intent();
            intent.putExtra("location", selectedLocation);
            setResult(200, intent);
        }
        finish();

    }


    protected int getContentView() {
        return R.layout.evehicle_activity_send_search;
    }

    @Override
    protected void init() {
        super.init();
        // initViews must run first, because initRecyclerView uses the recyclerView it looks up.
        initViews();
        initRecyclerView();

        presenter = new SearchPresenter(this, this);
        setPresenter(presenter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s;
        // Each keystroke starts a new search. A blank keyword makes the presenter report null,
        // which hides the list.
        presenter.search(s.toString().trim(), LocationManager.getInstance().getCity());
        adapter.setKeyword(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.search_cancel_tv) {
            finishWithResult();
        } else if (viewId == R.id.iv_clear) {
            // Clearing the text fires onTextChanged, so the list is hidden through the same
            // blank-keyword path.
            searchEdit.setText("");
        }
    }

    @Override
    public void showResults(ArrayList<SearchHisInfo> searchHisInfos) {
        searchResults = searchHisInfos;
        // The list is shown only for a non-empty result while the box holds non-blank text;
        // otherwise it is hidden and the adapter keeps its old items.
        if (searchResults != null && searchResults.size() > 0 && !TextUtils.isEmpty(keyword.toString().trim())) {
            adapter.setItems(searchResults);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
