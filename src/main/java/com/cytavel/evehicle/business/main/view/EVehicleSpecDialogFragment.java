/*
 * Shows a vehicle model's specs as selectable chips labelled with getColor(), along with an image,
 * a price and, for rentals, a rent-length choice, and hands the selection to a listener. show()
 * stores the model as JSON, plus the business type and the detail-link flag, in the arguments
 * bundle. initDataBundle parses them back, and initView binds views, builds the chips via
 * initSpecList and sets the price. eVehicleSpecInfo holds the current spec and
 * currentMonthPosition the picked month index; chip clicks and the month picker change them, and
 * next() passes both out.
 */
package com.cytavel.evehicle.business.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cytavel.common.utils.JsonUtils;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.ImageLoader;
import com.cytavel.evehicle.business.main.model.entity.EVehicleModelInfo;
import com.cytavel.evehicle.business.main.model.entity.EVehicleSpecInfo;
import com.cytavel.evehicle.business.productdetail.EVehicleProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class EVehicleSpecDialogFragment extends EVehicleBaseDialogFragment {

    public static final String TAG_SPEC = "tag_spec";

    public static final String EVEHICLE_DEAL_INFO = "evehicle_deal_info";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String IS_SHOW_GO_TO_DETAIL = "is_show_go_to_detail";


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_go_to_detail)
    TextView tvGoToDetail;
    @BindView(R.id.tv_choose_explain)
    TextView tvChooseExplain;
    @BindView(R.id.fl_spec)
    EVehicleFlowLayout flSpec;
    @BindView(R.id.tv_tenancy_term)
    TextView tvTenancyTerm;
    @BindView(R.id.tv_choose_month)
    TextView tvChooseMonth;
    @BindView(R.id.rl_rent_info)
    RelativeLayout rlRentInfo;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Null until initDataBundle parses a non-empty JSON string; initView does nothing while it is
     * null.
     */
    private EVehicleModelInfo eVehicleModelInfo;

    /**
     * Index into the rent picker's default month list; the initial 0 matches the one-month label
     * set in initView.
     */
    private int currentMonthPosition;
    private EVehicleSpecInfo eVehicleSpecInfo;
    private Unbinder unbinder;

    /**
     * One chip per spec, in list order; each chip's tag is its EVehicleSpecInfo, which the click
     * handler and markSelect read back.
     */
    private ArrayList<TextView> textViews;

    /**
     * 0 means rent: setPrice shows the rent row and the rent price format. Any other value uses
     * the sell format and hides the rent row.
     */
    private int businessType;
    private boolean isShowGoToDetail;

    private SpecSelectedListener mListener;

    /**
     * Chips for specs with stock 0 or below are disabled, so Android delivers no clicks to them
     * and markSelect greys them.
     */
    private TextView createTextView(final EVehicleSpecInfo specInfo) {
        final TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14));
        textView.setGravity(Gravity.CENTER);
        textView.setText(specInfo.getColor());
        if (specInfo.getStock() <= 0) {
            textView.setEnabled(false);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the spec from the tag; it is the same object as the parameter, because
                // setTag below stores it.
                EVehicleSpecInfo specInfo = (EVehicleSpecInfo) textView.getTag();
                // Tapping the already-selected chip changes nothing.
                if (specInfo.isChecked()) return;
                // Single selection: every chip is cleared before this one is marked, then all
                // chips are restyled and the image and price are refreshed.
                for (TextView textView : textViews) {
                    EVehicleSpecInfo e = (EVehicleSpecInfo) textView.getTag();
                    e.setIsChecked(EVehicleSpecInfo.CHECK_NO);
                    textView.setTag(e);
                }
                specInfo.setIsChecked(EVehicleSpecInfo.CHECK_YES);
                view.setTag(specInfo);
                eVehicleSpecInfo = specInfo;
                markSelect();
                ImageLoader.loadRoundImage(getContext(), specInfo.getThumbnail(), img);
                setPrice(specInfo.getPrice());
            }
        });
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTag(specInfo);
        // Registers the chip in textViews, so initSpecList must create that list before calling
        // this method.
        textViews.add(textView);
        return textView;
    }

    /**
     * Enabled and checked chips get the dark background with white text, and enabled unchecked
     * chips the light background with color_D1 text. Disabled chips get the light background with
     * color_P1 text whether or not they are checked.
     */
    private void markSelect() {
        for (TextView textView : textViews) {
            EVehicleSpecInfo specInfo = (EVehicleSpecInfo) textView.getTag();
            if (textView.isEnabled()) {
                if (specInfo.isChecked()) {
                    textView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_bg_darkgray_radius_16));
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_white_bg));
                } else {
                    textView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_bg_lightgray_radius_16));
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_D1));
                }
            } else {
                textView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_bg_lightgray_radius_16));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_P1));
            }
        }
    }

    private void setPrice(double price) {
        // Example: businessType 0 and price 99.0 formats 99.0 into evehicle_rent_price and reveals
        // the rent-length row.
        if (businessType == 0) {
            rlRentInfo.setVisibility(View.VISIBLE);
            tvPrice.setText(String.format(getString(R.string.evehicle_rent_price), price));
        } else {
            rlRentInfo.setVisibility(View.GONE);
            tvPrice.setText(String.format(getString(R.string.evehicle_sell_price), price));
        }
    }

    public static EVehicleSpecDialogFragment show(FragmentManager fragmentManager,
                                                  EVehicleModelInfo eVehicleModelInfo,
                                                  int businessType,
                                                  boolean isShowGoToDetail,
                                                  SpecSelectedListener listener) {
        Bundle bundle = new Bundle();
        // The model travels as a JSON string, and initDataBundle converts it back with JsonUtils.
        bundle.putString(EVEHICLE_DEAL_INFO, JsonUtils.toJson(eVehicleModelInfo));
        bundle.putInt(BUSINESS_TYPE, businessType);
        bundle.putBoolean(IS_SHOW_GO_TO_DETAIL, isShowGoToDetail);
        EVehicleSpecDialogFragment fragment = new EVehicleSpecDialogFragment();
        fragment.setArguments(bundle);
        fragment.setSpecSelectedListener(listener);
        fragment.show(fragmentManager, TAG_SPEC);
        return fragment;
    }

    @OnClick(R.id.tv_choose_month)
    public void chooseMonth() {
        // Hides rather than dismisses this dialog, so its state survives while the month picker is
        // open; both picker callbacks show it again.
        getDialog().hide();
        // Passes the current label so the picker preselects the matching entry. The picker uses
        // the 24-entry default list, so picking three months stores position 2.
        EVehicleRentTimeDialogFragment.show(getFragmentManager(), tvChooseMonth.getText().toString(), new EVehicleRentTimeDialogFragment.RentTimeSelectedListener() {
            @Override
            public void onRentTimeChooseMonth(String time, int position) {
                getDialog().show();
                currentMonthPosition = position;
                tvChooseMonth.setText(time);
            }

            @Override
            public void onRentTimeDismiss() {
                getDialog().show();
            }
        });
    }

    @Override
    protected void dismissDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.evehicle_spec_dialog;
    }


    @OnClick(R.id.tv_go_to_detail)
    public void goToDetail() {
        // Starts the detail screen with no extras, and this dialog stays open.
        startActivity(new Intent(getContext(), EVehicleProductDetailActivity.class));
    }

    @Override
    protected void initDataBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            businessType = savedInstanceState.getInt(BUSINESS_TYPE);
            isShowGoToDetail = savedInstanceState.getBoolean(IS_SHOW_GO_TO_DETAIL);
            String dealInfo = savedInstanceState.getString(EVEHICLE_DEAL_INFO);
            // An empty or missing JSON string leaves eVehicleModelInfo null.
            if (!TextUtils.isEmpty(dealInfo)) {
                eVehicleModelInfo = JsonUtils.fromJson(dealInfo, EVehicleModelInfo.class);
            }
        }
    }

    public void initSpecList() {
        List<EVehicleSpecInfo> list = eVehicleModelInfo.getSpec();
        if (list == null || list.size() < 0) {
            return;
        }
        // Clears earlier chips and starts a new list, so a rebuild does not duplicate them.
        flSpec.removeAllViews();
        textViews = new ArrayList<>();
        // The first spec that is in stock becomes the default selection
        boolean isSearchDefaultSelect = true;
        // Example: stocks 0, 3 and 5 give three chips; the first is disabled and the second
        // becomes the default selection.
        for (int i = 0; i < list.size(); i++) {
            EVehicleSpecInfo specInfo = list.get(i);
            TextView textView = createTextView(specInfo);
            flSpec.addView(textView);
            if (specInfo.getStock() > 0 && isSearchDefaultSelect) {
                eVehicleSpecInfo = specInfo;
                isSearchDefaultSelect = false;
            }
        }

        if (eVehicleSpecInfo != null) {
            // The chip's tag is this same object, so markSelect sees the check set here.
            eVehicleSpecInfo.setIsChecked(EVehicleSpecInfo.CHECK_YES);
            ImageLoader.loadRoundImage(getContext(), eVehicleSpecInfo.getThumbnail(), img);
        } else {
            // When no spec is in stock, next is disabled and relabelled with the sell-out string.
            tvNext.setEnabled(false);
            tvNext.setText(getContext().getResources().getString(R.string.evehicle_sell_out));
        }
        // Must run after the default is checked, so that chip is drawn as selected.
        markSelect();
    }

    @Override
    protected void initView() {
        if (eVehicleModelInfo == null) {
            return;
        }
        // Binding must come before initSpecList, which writes into flSpec, img and tvNext.
        unbinder = ButterKnife.bind(this, getView());
        initSpecList();
        // Price is set only when some spec is in stock; otherwise tvPrice is left untouched.
        if (eVehicleSpecInfo != null) {
            setPrice(eVehicleSpecInfo.getPrice());
        }
        tvGoToDetail.setVisibility(isShowGoToDetail ? View.VISIBLE : View.GONE);
        // Starts at one month, which matches the initial currentMonthPosition of 0.
        tvChooseMonth.setText("1个月");
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // next() never dismisses this dialog itself; the listener receives this instance along
        // with the selected spec and month index.
        if (mListener != null) {
            mListener.onSpecConfirm(this, eVehicleSpecInfo, currentMonthPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the bound views and click listeners that the binding class set up.
        unbinder.unbind();
    }

    public void setSpecSelectedListener(SpecSelectedListener listener) {
        this.mListener = listener;
    }


    /**
     * onSpecConfirm receives this dialog, the chosen spec and the month index into the default
     * month list.
     */
    public interface SpecSelectedListener {
        void onSpecConfirm(EVehicleSpecDialogFragment dialog, EVehicleSpecInfo specInfo, int monthPosition);
    }
}
