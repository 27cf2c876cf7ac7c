/*
 * Shows a wheel picker of rent-length labels and reports the picked label and its index. Callers
 * use a static show(). It stores the label list and the label to preselect in the arguments
 * bundle, attaches the listener and displays the fragment under TAG_RENT_TIME. initDataBundle
 * reads those two values back, and initView builds the wheel from them. Confirm reads the wheel
 * position, dismisses and reports the choice; cancel only dismisses, and the dismissDialog hook
 * reports onRentTimeDismiss.
 */
package com.cytavel.evehicle.business.main.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.widget.pickerview.adapter.ArrayWheelAdapter;
import com.cytavel.evehicle.business.widget.pickerview.lib.WheelView;

import java.util.ArrayList;

public class EVehicleRentTimeDialogFragment extends EVehicleBaseDialogFragment {
    public static final String TAG_RENT_TIME = "tag_rent_time";

    public static final String RENT_TIME_LIST = "rent_time_list";

    public static final String CURRENT_RENT_TIME = "current_rent_time";


    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheelview)
    WheelView wheelview;
    private ArrayList<String> list;
    private String currentTime;
    private Unbinder unbinder;

    private RentTimeSelectedListener mListener;

    /**
     * Builds a new list of 24 labels, one to twenty-four months in order, so the index reported on
     * confirm is the month count minus one (three months gives index 2).
     */
    public static final ArrayList<String> getDefaultRentMonth() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("1个月");
        list.add("2个月");
        list.add("3个月");
        list.add("4个月");
        list.add("5个月");
        list.add("6个月");
        list.add("7个月");
        list.add("8个月");
        list.add("9个月");
        list.add("10个月");
        list.add("11个月");
        list.add("12个月");
        list.add("13个月");
        list.add("14个月");
        list.add("15个月");
        list.add("16个月");
        list.add("17个月");
        list.add("18个月");
        list.add("19个月");
        list.add("20个月");
        list.add("21个月");
        list.add("22个月");
        list.add("23个月");
        list.add("24个月");
        return list;
    }

    /**
     * Shortcut that uses the 24-month default list.
     */
    public static EVehicleRentTimeDialogFragment show(FragmentManager fragmentManager, String currentRentTime, RentTimeSelectedListener listener) {
        return show(fragmentManager, getDefaultRentMonth(), currentRentTime, listener);
    }

    /**
     * The listener is kept only in a field, not in the bundle, so every callback below checks it
     * for null.
     */
    public static EVehicleRentTimeDialogFragment show(FragmentManager fragmentManager, ArrayList<String> rentTimeList,
                                                      String currentRentTime, RentTimeSelectedListener listener) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(RENT_TIME_LIST, rentTimeList);
        bundle.putString(CURRENT_RENT_TIME, currentRentTime);
        EVehicleRentTimeDialogFragment fragment = new EVehicleRentTimeDialogFragment();
        fragment.setArguments(bundle);
        fragment.setRentTimeSelectedListener(listener);
        fragment.show(fragmentManager, TAG_RENT_TIME);
        return fragment;
    }

    @OnClick(R.id.tv_cancle)
    public void cancle() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // The wheel position indexes the same list the adapter was built from, so the reported
        // label and index always correspond.
        int currentIndex = wheelview.getCurrentItem();
        String time = list.get(currentIndex);
        // Dismisses before notifying, so the listener is called after this picker has already been
        // asked to close.
        dismiss();
        if (mListener != null) {
            mListener.onRentTimeChooseMonth(time, currentIndex);
        }
    }

    @Override
    protected void dismissDialog() {
        if (mListener != null) {
            mListener.onRentTimeDismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.evehicle_rent_time_dialog;
    }

    @Override
    protected void initDataBundle(Bundle savedInstanceState) {
        // Reads back the keys written by show(); with a null bundle both fields stay null, and
        // nothing is preselected.
        if (savedInstanceState != null) {
            list = savedInstanceState.getStringArrayList(RENT_TIME_LIST);
            currentTime = savedInstanceState.getString(CURRENT_RENT_TIME);
        }
    }

    @Override
    protected void initView() {
        // Binding must come first, because wheelview stays null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, getView());
        wheelview.setAdapter(new ArrayWheelAdapter<>(list));
        if (currentTime != null) {
            // Scans the whole list without stopping, so if a label appears twice the last match is
            // preselected; no match leaves the wheel at its default item.
            for (int i = 0; i < list.size(); i++) {
                if (currentTime.equals(list.get(i))) {
                    wheelview.setCurrentItem(i);
                }
            }
        }
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        wheelview.setCyclic(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and removes the click listeners that the binding class attached.
        unbinder.unbind();
    }

    public void setRentTimeSelectedListener(RentTimeSelectedListener listener){
        this.mListener = listener;
    }

    /**
     * onRentTimeChooseMonth gets the chosen label and its list index; onRentTimeDismiss is sent
     * from dismissDialog.
     */
    public interface RentTimeSelectedListener {
        void onRentTimeChooseMonth(String time, int position);

        void onRentTimeDismiss();
    }
}
