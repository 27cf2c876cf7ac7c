/*
 * Home screen of the vehicle module. MainPresenter starts loading, and results arrive through
 * updateBannerImages, updateTags and updatePrice. The banner and a horizontal tag list stay in
 * step by index in both directions: each selection moves the other and re-highlights the tag.
 * Scan, buy and rent clicks go to the presenter, and activity results are forwarded to it. The
 * bound views exist only between binding and unbind.
 */
package com.cytavel.evehicle.business.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.taobao.atlas.remote.IRemote;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytavel.bundlelibrary.business.fragments.business.BaseBusinessFragment;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.presenter.MainContract;
import com.cytavel.evehicle.business.main.presenter.MainPresenter;
import com.cytavel.evehicle.business.main.adapter.EVehicleRecycleViewTextAdapter;
import com.cytavel.evehicle.business.main.model.entity.EVehicleMainConfigInfo;
import com.cytavel.evehicle.business.main.view.EVehicleFlyBanner;

import java.util.List;

public class EVehicleMainFragment extends BaseBusinessFragment implements IRemote, MainContract.MainView {
    @BindView(R.id.banner)
    EVehicleFlyBanner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_rent_new_price)
    TextView tvRentNewPrice;
    @BindView(R.id.tv_rent_old_price)
    TextView tvRentOldPrice;
    @BindView(R.id.tv_buy_new_price)
    TextView tvBuyNewPrice;
    @BindView(R.id.tv_buy_old_price)
    TextView tvBuyOldPrice;
    private MainPresenter presenter;
    /**
     * Created in initRecyclerView. The banner listener also uses it to scroll the tag list to the
     * banner's page.
     */
    private LinearLayoutManager linearLayoutManager;
    private EVehicleRecycleViewTextAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.evehicle_fragment_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Setup order matters here. The banner listener uses the layout manager and the adapter
        // that the next calls create, and loading starts only after all of them exist, so no
        // result or page change reaches a null field.
        presenter = new MainPresenter(getActivity(), this);
        setPresenter(presenter);

        initBanner();
        initRecyclerView();
        initAdapter();
        presenter.loadBannerAndPrice();
    }

    private void initAdapter() {
        mAdapter = new EVehicleRecycleViewTextAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // A tag click moves the banner to the same index and redraws the whole list, so only the
        // new position is highlighted.
        mAdapter.setOnItemClickListener(new EVehicleRecycleViewTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                banner.setCurrentItem(position);
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initBanner() {
        // A banner page scrolls to and highlights the tag at its index, so the tag list and the banner images are
        // matched by index.
        banner.setOnItemChangeListener(new EVehicleFlyBanner.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                linearLayoutManager.smoothScrollToPosition(recyclerView, null, position);
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.tv_scan)
    public void scan() {
        presenter.openScanLock();
    }

    @OnClick(R.id.rl_buy)
    public void buy() {
        presenter.showSellSpecDialog(getActivity().getSupportFragmentManager());
    }

    @OnClick(R.id.rl_rent)
    public void rent() {
        presenter.showRentSpecDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void openBusinessSearch() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // presenter is null until initView runs. Every result is forwarded unfiltered to the
        // presenter's scan handling.
        if (presenter != null) {
            presenter.handleScanResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void updateBannerImages(List<String> images) {
        banner.setImagesUrl(images);
    }

    @Override
    public void updatePrice(EVehicleMainConfigInfo mainConfigInfo) {
        // Current prices get formatPrice's smaller first and last characters; original prices keep
        // plain text.
        tvBuyNewPrice.setText(formatPrice(String.format(getString(R.string.evehicle_home_buy_price),
            mainConfigInfo.formatBuyPriceCurrent())));
        tvBuyOldPrice.setText(String.format(getString(R.string.evehicle_home_buy_price), mainConfigInfo.formatBuyPriceOriginal()));
        // OR-ing in the strike-through flag keeps the paint's other flags, and repeating it on
        // later updates changes nothing.
        tvBuyOldPrice.getPaint().setFlags(tvBuyOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvRentNewPrice.setText(formatPrice(String.format(getString(R.string.evehicle_home_rent_price),
            mainConfigInfo.formatRentPriceCurrent())));
        tvRentOldPrice.setText(String.format(getString(R.string.evehicle_home_rent_price), mainConfigInfo.formatRentPriceOriginal()));
        tvRentOldPrice.getPaint().setFlags(tvRentOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    /**
     * Shrinks the first character and the last two characters to 10dp. For "X12.50", the spans
     * cover "X" (0 to 1) and "50" (4 to 6). The string needs at least two characters, or a span
     * falls outside it.
     */
    public SpannableString formatPrice(String s) {
        SpannableString spannableString = new SpannableString(s);

        // 设置首个字符的大小
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(10, true); //Dip格式
        spannableString.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置最后2位的大小
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(10, true); //Dip格式
        spannableString.setSpan(sizeSpan2, s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void updateTags(List<String> tags) {
        // Tag indexes must line up with the banner images, because the banner and the list share
        // selection by index.
        mAdapter.setItems(tags);
    }
}
