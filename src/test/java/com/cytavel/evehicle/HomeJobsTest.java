/*
 * Robolectric tests of the launcher's home tab against the stub API server. They cover banner and
 * tag sync, the buy and rent spec dialogs that lead to the order screen, the rent-month wheel, and
 * the scan flow for several bikes. Before each test the server is started, the launcher is set up,
 * and the test waits until the rent price text is filled in. Helpers read tag rows, open the spec
 * dialog by its fragment tag, drag views with synthetic touch events, and run a scan through
 * OpenLockActivity.
 */
package com.cytavel.evehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.scancode.autoscan.OpenLockActivity;
import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.evehicle.business.main.view.EVehicleFlowLayout;
import com.cytavel.evehicle.business.order.EVehicleSureOrderActivity;
import com.cytavel.evehicle.business.productdetail.EVehicleProductDetailActivity;
import com.cytavel.evehicle.business.widget.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home tab jobs against the stub API server: banner and tags, buy, rent, scan.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private EVehicleLauncherActivity activity;

    @Before
    public void startHome() {
        TestSupport.startServer();
        activity = Robolectric.setupActivity(EVehicleLauncherActivity.class);
        final TextView rentPrice = activity.findViewById(R.id.tv_rent_new_price);
        // The tests use a non-empty rent price as the signal that the home data is shown.
        TestSupport.waitFor(() -> rentPrice.getText().length() > 0);
    }

    /**
     * The tag row must already be laid out, or findViewHolderForAdapterPosition returns null and
     * this throws.
     */
    private TextView tag(int position) {
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        return (TextView) tags.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_view);
    }

    /**
     * The current tag is the one whose label is bold.
     */
    private boolean bold(int position) {
        return tag(position).getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void bannerAndTagsFollowEachOther() {
        // The banner's first child is its ViewPager, and its three pages match the three tags.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((TextView) activity.findViewById(R.id.tv_buy_old_price)).getPaint().isStrikeThruText());

        // The link runs both ways. Paging the banner to 2 bolds tag 2 and unbolds tag 0, and
        // clicking tag 1 moves the pager to page 1.
        pager.setCurrentItem(2);
        TestSupport.waitFor(() -> bold(2));
        assertFalse(bold(0));

        TestSupport.click(tag(1));
        assertEquals(1, pager.getCurrentItem());
        TestSupport.waitFor(() -> bold(1));
    }

    /**
     * Clicks the entry, then waits until the dialog fragment tagged tag_spec has been added.
     */
    private DialogFragment openSpecDialog(int entry) {
        TestSupport.click(activity.findViewById(entry));
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tag_spec") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_spec");
    }

    @Test
    public void buyShowsSpecChipsAndOpensSellOrder() {
        DialogFragment dialog = openSpecDialog(R.id.rl_buy);
        View view = dialog.getView();
        // The spec dialog's window spans the full screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                dialog.getDialog().getWindow().getDecorView().getWidth());
        EVehicleFlowLayout chips = view.findViewById(R.id.fl_spec);
        assertEquals(3, chips.getChildCount());
        // Of the three colour chips the first is sold out, so it is disabled. The buy price starts
        // at ￥2999.00 with the rent info hidden.
        assertFalse("sold-out colour is disabled", chips.getChildAt(0).isEnabled());
        TextView price = view.findViewById(R.id.tv_price);
        assertEquals("￥2999.00", price.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.rl_rent_info).getVisibility());

        // Choosing chip 2 changes the price from ￥2999.00 to ￥3099.00.
        TestSupport.click(chips.getChildAt(2));
        assertEquals("￥3099.00", price.getText().toString());

        // The detail link starts the product detail screen. Next starts the order screen with
        // EXTRA_ORDER_TYPE 1 for buying; renting gives 0 below.
        TestSupport.click(view.findViewById(R.id.tv_go_to_detail));
        assertEquals(EVehicleProductDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(view.findViewById(R.id.tv_next));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EVehicleSureOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("EXTRA_ORDER_TYPE", -1));

    }

    @Test
    public void rentPicksMonthsAndOpensRentOrder() {
        DialogFragment dialog = openSpecDialog(R.id.rl_rent);
        View view = dialog.getView();
        // For rent the info row is visible, the price is monthly, and the term starts at one
        // month.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_rent_info).getVisibility());
        assertEquals("￥199.00/月", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        TextView month = view.findViewById(R.id.tv_choose_month);
        assertEquals("1个月", month.getText().toString());

        TestSupport.click(month);
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tag_rent_time") != null);
        View picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_rent_time")).getView();
        WheelView wheel = picker.findViewById(R.id.wheelview);
        // The drags use 40dp as one wheel row. Dragging down from the first item stays at 0, and
        // dragging up by two rows selects index 2, shown as "3个月".
        int row = DisplayUtils.dp2px(activity, 40);
        drag(wheel, row);
        assertEquals("the first month does not wrap round", 0, wheel.getCurrentItem());
        drag(wheel, -2 * row);
        assertEquals(2, wheel.getCurrentItem());
        TestSupport.click(picker.findViewById(R.id.tv_confirm));
        TestSupport.waitFor(() -> "3个月".equals(month.getText().toString()));
        // Confirming closes only the month picker; the spec dialog stays open.
        assertTrue(dialog.getDialog().isShowing());

        TestSupport.click(view.findViewById(R.id.tv_next));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, started.getIntExtra("EXTRA_ORDER_TYPE", -1));
    }

    /** Drags the view vertically by dy pixels, in small steps. */
    private static void drag(View view, int dy) {
        // All events share one down time. Ten MOVE events 10ms apart split dy evenly (y +
        // dy·step/10), and UP lands at y + dy at 120ms.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scans through the scanner stand-in and hands its result back to the home tab. */
    private void scan(String bikeNo) {
        TestSupport.click(activity.findViewById(R.id.tv_scan));
        // The scan button starts OpenLockActivity for a result, and the test builds that activity
        // from the same intent.
        Intent scanIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OpenLockActivity.class.getName(), scanIntent.getComponent().getClassName());
        OpenLockActivity scanner = Robolectric.buildActivity(OpenLockActivity.class, scanIntent).setup().get();
        // The scanner's content root holds the bike-number field at child 0 and the submit view at
        // child 1. Submitting sets RESULT_OK, and that result intent is fed back to the home tab.
        ViewGroup layout = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(bikeNo);
        TestSupport.click(layout.getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(activity).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanBranchesOnBikeState() {
        // EV10001 already has an owner, so an alert shows. Its positive button closes it and
        // starts the scanner again.
        scan("EV10001");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("该车辆已有车主", ((TextView) alert.findViewById(R.id.tv_msg)).getText().toString());
        TestSupport.click(alert.findViewById(R.id.btn_pos));
        assertFalse(alert.isShowing());
        assertNotNull("exchange scan opens the scanner again", shadowOf(activity).getNextStartedActivityForResult());

        // EV10002 takes the detail branch, which here only shows a toast.
        scan("EV10002");
        TestSupport.waitFor(() -> "跳车辆详情".equals(ShadowToast.getTextOfLatestToast()));

        // The server does not know EV99999. The error toast shows, and the loading ProgressDialog
        // is hidden again.
        scan("EV99999");
        TestSupport.waitFor(() -> "未找到该车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse("a failed request hides loading", ShadowDialog.getLatestDialog().isShowing());

        TestSupport.click(activity.findViewById(R.id.tv_scan));
        Intent scanIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A result with isEVehicleBike false is rejected with a toast at once; no wait is needed.
        shadowOf(activity).receiveResult(scanIntent, Activity.RESULT_OK,
                new Intent().putExtra("bikeNo", "B123").putExtra("isEVehicleBike", false));
        assertEquals("该车辆不属于电动车业务", ShadowToast.getTextOfLatestToast());
    }
}
