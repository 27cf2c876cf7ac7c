/*
 * Shows a product's details as one RecyclerView of mixed item types below a title bar that has
 * three section tabs. init builds the views, registers the item binders and listeners, then
 * creates a presenter that pushes the title, the item list and the adapter positions where the
 * three sections start back through the view contract. While scrolling, a listener picks the
 * highlighted tab from where those section items sit relative to the title bar's height. It also
 * fades the title and tab backgrounds in as the first item scrolls away. Tapping a tab scrolls to
 * its stored section position.
 */
package com.cytavel.evehicle.business.productdetail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;
import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.common.util.StringUtils;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.presenter.ProductDetailContract;
import com.cytavel.evehicle.business.productdetail.presenter.ProductDetailPresenter;
import com.cytavel.evehicle.business.productdetail.dialog.InsuranceDialogFragment;
import com.cytavel.evehicle.business.productdetail.dialog.ServiceDialogFragment;
import com.cytavel.evehicle.business.productdetail.adapter.layoutmanager.LinearLayoutManagerWithScrollTop;
import com.cytavel.evehicle.business.productdetail.item.BannerBinder;
import com.cytavel.evehicle.business.productdetail.item.BannerItem;
import com.cytavel.evehicle.business.productdetail.item.EmptyItem;
import com.cytavel.evehicle.business.productdetail.item.FunctionBinder;
import com.cytavel.evehicle.business.productdetail.item.FunctionItem;
import com.cytavel.evehicle.business.productdetail.item.InsuranceBinder;
import com.cytavel.evehicle.business.productdetail.item.ModuleTypeItem;
import com.cytavel.evehicle.business.productdetail.item.TypeBinder;
import com.cytavel.evehicle.business.productdetail.item.QuestionItem;
import com.cytavel.evehicle.business.productdetail.item.QuestionBinder;
import com.cytavel.evehicle.business.productdetail.item.ParameterItem;
import com.cytavel.evehicle.business.productdetail.item.ParameterBinder;
import com.cytavel.evehicle.business.productdetail.item.PictureListItem;
import com.cytavel.evehicle.business.productdetail.item.PictureListBinder;
import com.cytavel.evehicle.business.productdetail.item.PriceItem;
import com.cytavel.evehicle.business.productdetail.item.PriceItemBinder;
import com.cytavel.evehicle.business.productdetail.item.ProductColorItem;
import com.cytavel.evehicle.business.productdetail.item.ProductColorItemBinder;
import com.cytavel.evehicle.business.productdetail.item.RentInsuranceItem;
import com.cytavel.evehicle.business.productdetail.item.RentInsuranceItemBinder;
import com.cytavel.evehicle.business.productdetail.model.entity.ProductDetailEntity;
import com.cytavel.evehicle.business.productdetail.multitype.MultiTypeAdapter;

import java.util.List;

public class EVehicleProductDetailActivity extends BaseActivity implements View.OnClickListener,
        ProductDetailContract.ProductDetailView {

    /** 标题布局 **/
    private RelativeLayout titleLayout;
    /** 标题文案 **/
    private TextView titleText;
    /** 导航栏 **/
    private LinearLayout tabLayout;
    /** 车辆详情 **/
    private TextView detailTab;
    /** 车辆配置 **/
    private TextView parameterTab;
    /** 使用须知 **/
    private TextView noticeTab;
    /** 标题栏分割线 **/
    private View dividerOne;
    /** 导航栏分割线 **/
    private View dividerTwo;
    /** 底部文字区 **/
    private TextView bottomText;
    /** 详情列表 **/
    private RecyclerView recyclerView;
    /** 详情列表布局 **/
    private LinearLayoutManagerWithScrollTop layoutManager;
    /** 标题栏高度 **/
    private int titleBarHeight;

    /** adapter **/
    private MultiTypeAdapter adapter;

    /** 车辆详情对应item位置 **/
    private int detailPosition = 0;
    /** 车辆配置对应item位置 **/
    private int parameterPosition = 0;
    /** 使用须知对应item位置 **/
    private int noticePosition = 0;

    private void initViews() {
        titleLayout = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.ll_tab);
        detailTab = findViewById(R.id.tv_detail);
        parameterTab = findViewById(R.id.tv_parameter);
        noticeTab = findViewById(R.id.tv_notice);
        dividerOne = findViewById(R.id.v_divide_one);
        dividerTwo = findViewById(R.id.v_divide_two);
        bottomText = findViewById(R.id.tv_bottom);

        // Heights are only known after layout, so the sum is taken in a posted runnable; until it
        // runs, titleBarHeight is 0 and no section top counts as under the bar.
        titleLayout.post(new Runnable() {
            @Override
            public void run() {
                titleBarHeight = titleLayout.getHeight() + tabLayout.getHeight();
            }
        });
    }

    /** 初始化recyclerView **/
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManagerWithScrollTop(getApplication());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(BannerItem.class, new BannerBinder());
        adapter.register(PriceItem.class, new PriceItemBinder());
        adapter.register(ProductColorItem.class, new ProductColorItemBinder());
        adapter.register(ModuleTypeItem.class, new TypeBinder());
        adapter.register(FunctionItem.class, new FunctionBinder());
        adapter.register(PictureListItem.class, new PictureListBinder());
        adapter.register(ParameterItem.class, new ParameterBinder());
        adapter.register(QuestionItem.class, new QuestionBinder());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run after initRecyclerView, because it registers two more binders on the adapter and
     * adds a listener to the RecyclerView created there.
     */
    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        bottomText.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        parameterTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);

        adapter.register(RentInsuranceItem.class, new RentInsuranceItemBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceDialogFragment.showIn(getSupportFragmentManager());
            }
        }));

        // EmptyItem rows are drawn by InsuranceBinder, and their tap opens the service dialog,
        // while RentInsuranceItem rows open the insurance dialog.
        adapter.register(EmptyItem.class, new InsuranceBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDialogFragment.showIn(getSupportFragmentManager());
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The three tab updates run in this order and each one resets every tab first, so
                // the last update that fires wins: the parameter result overrides the detail
                // result, and notice overrides both when its item is the last one fully visible.
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                updateTabForDetail(firstVisibleItem);
                updateTabForParameter(firstVisibleItem);
                updateTabForNotice(lastVisibleItem);
                handleFirstVisibleItem(firstVisibleItem);
            }
        });
    }

    /** 刷新详情tab **/
    private void updateTabForDetail(int firstVisibleItem) {
        // Turns the adapter position into an index among the laid-out children; for example,
        // detail at 5 with first visible 3 reads child 2. A null child leaves the tabs as they
        // were.
        View detailView = layoutManager.getChildAt(detailPosition - firstVisibleItem);
        if (detailView != null) {
            // A section whose top has passed above the bottom of the title and tab bars counts as
            // the current one; otherwise detail is cleared to no selection.
            if (detailView.getTop() < titleBarHeight) {
                updateTabSelection(DETAIL);
            } else {
                updateTabSelection(NONE);
            }
        }
    }

    /** 刷新参数配置tab **/
    private void updateTabForParameter(int firstVisibleItem) {
        // Same index conversion as for detail. Until the parameter section reaches the bar, detail
        // is selected, so detail stays highlighted when the two checks disagree.
        View parameterView = layoutManager.getChildAt(parameterPosition - firstVisibleItem);
        if (parameterView != null) {
            if (parameterView.getTop() < titleBarHeight) {
                updateTabSelection(PARAMETER);
            } else {
                updateTabSelection(DETAIL);
            }
        }
    }

    /** 刷新使用说明tab **/
    private void updateTabForNotice(int lastVisibleItem) {
        // Uses the last fully visible item, because the notice section may never reach the top of
        // the screen at the end of the list.
        if (lastVisibleItem == noticePosition) {
            updateTabSelection(NOTICE);
        }
    }

    private void handleFirstVisibleItem(int firstVisibleItem) {
        //轮播图
        if (firstVisibleItem == 0) {
            // While the first item is visible, its top goes negative as it scrolls up, and that
            // distance drives the fade.
            updateTitleAlpha(recyclerView.getChildAt(0).getTop());
        }

        // Past position 1 the bar is forced fully opaque in case a fast fling skipped the fade
        // steps. Position 1 itself leaves whatever alpha was last set.
        if (firstVisibleItem > 1) {
            setViewsAlpha(255, titleLayout, tabLayout);
        }
    }

    /**
     * 设置滑动动画
     */
    private void updateTitleAlpha(int scrollY) {
        // The fade runs over a 200 px window: 100 px or less gives 0, more than 300 px gives 255,
        // and in between it is linear. For example, 200 gives (100*255)/200 = 127 after integer
        // division.
        int y = Math.abs(scrollY);
        int alpha;
        if (y <= 100) {
            alpha = 0;
        } else if (y > 300) {
            alpha = 255;
        } else {
            alpha = ((y - 100) * 255) / 200;
        }

        if (alpha <= 0) {
            setViewsAlpha(0, titleLayout, tabLayout, dividerOne, dividerTwo);
            // When fully faded out, the tab labels are made fully transparent, so they disappear
            // together with the backgrounds.
            setTextColors(Color.argb(0, 0, 0, 0), detailTab, parameterTab, noticeTab);
        } else if (alpha >= 255) {
            setTextColors(getResources().getColor(R.color.color_ff666666), detailTab, parameterTab, noticeTab);
            setViewsAlpha(255, titleLayout, tabLayout, dividerOne, dividerTwo);
        } else {
            // During the fade the labels go from white toward black as the bar turns opaque; for
            // example, alpha 127 gives gray rgb(128,128,128).
            setTextColors(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha), detailTab, parameterTab, noticeTab);
            setViewsAlpha(alpha, titleLayout, tabLayout, dividerOne, dividerTwo);
        }
    }

    private void updateTabSelection(int tab) {
        // All tabs are reset first, so NONE or any other unmatched value leaves every tab
        // unselected.
        setTabStyle(TAB_UNSELECTED, detailTab, parameterTab, noticeTab);
        if (tab == DETAIL) {
            setTabStyle(TAB_SELECTED, detailTab);
        } else if (tab == PARAMETER) {
            setTabStyle(TAB_SELECTED, parameterTab);
        } else if (tab == NOTICE) {
            setTabStyle(TAB_SELECTED, noticeTab);
        }
    }

    /**
     * These are style codes for setTabStyle, separate from the tab ids below, even though
     * TAB_SELECTED and DETAIL share the value 1.
     */
    private static final int TAB_UNSELECTED = 2;
    private static final int TAB_SELECTED = 1;

    /** 不选中任何tab **/
    private static final int NONE = -1;
    private static final int DETAIL = 1;
    private static final int PARAMETER = 2;
    private static final int NOTICE = 3;

    /**
     * 设置标签样式
     *
     * @param style 1 选中, 2 未选中
     */
    private void setTabStyle(int style, TextView... textViews) {
        // Any style other than the two known codes leaves the views untouched. Sizes are in sp (14
        // unselected, 16 selected), and bold is faked on the paint.
        if (textViews != null) {
            for (TextView tv : textViews) {
                if (style == TAB_UNSELECTED) {
                    tv.setTextColor(getResources().getColor(R.color.color_ff666666));
                    tv.setTextSize(14);
                    tv.getPaint().setFakeBoldText(false);
                } else if (style == TAB_SELECTED) {
                    tv.setTextColor(getResources().getColor(R.color.color_ff0078ff));
                    tv.setTextSize(16);
                    tv.getPaint().setFakeBoldText(true);
                }
            }
        }
    }

    public void setViewsAlpha(int alpha, View... views) {
        if (views != null) {
            for (View v : views) {
                Drawable drawable = v.getBackground();
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so changing alpha does not
                    // affect other views that use the same background resource. Views with no
                    // background are skipped, and only the background changes, not the child
                    // content.
                    drawable.mutate().setAlpha(alpha);
                }
            }
        }
    }

    public void setTextColors(int color, TextView... tvs) {
        if (tvs != null) {
            for (TextView tv : tvs) {
                tv.setTextColor(color);
            }
        }
    }

    @Override
    public void setSectionPositions(int detailPosition, int parameterPosition, int noticePosition) {
        this.detailPosition = detailPosition;
        this.parameterPosition = parameterPosition;
        this.noticePosition = noticePosition;
    }

    @Override
    public void showProductDetail(ProductDetailEntity productDetail) {
        // An empty card value keeps whatever title the layout already had.
        if (!StringUtils.isEmpty(productDetail.getCard())) {
            titleText.setText(productDetail.getCard());
        }
    }

    @Override
    public void showItems(List<Object> items) {
        // Replaces the whole list and redraws every row. The section positions set separately must
        // match indexes in this list.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.evehicle_activity_product_detail;
    }

    @Override
    protected void init() {
        super.init();

        // Order matters: listeners need the adapter and views, and the presenter comes last so
        // that its callbacks find everything already built.
        initViews();
        initRecyclerView();
        bindListeners();

        ProductDetailPresenter presenter = new ProductDetailPresenter(getApplicationContext(), this);
        presenter.loadDetail();
        setPresenter(presenter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_detail) { //车辆详情
            // All three tabs use the same 80 dp offset when scrolling to the stored section
            // position.
            layoutManager.scrollToPositionWithOffset(detailPosition, DisplayUtils.dp2px(getApplication(), 80));

        } else if (v.getId() == R.id.tv_parameter) { //车辆配置
            layoutManager.scrollToPositionWithOffset(parameterPosition, DisplayUtils.dp2px(getApplication(), 80));

        } else if (v.getId() == R.id.tv_notice) { //使用说明
            layoutManager.scrollToPositionWithOffset(noticePosition, DisplayUtils.dp2px(getApplication(), 80));
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
