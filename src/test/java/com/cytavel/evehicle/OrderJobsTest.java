/*
 * Exercises the order confirmation screen against the stub server, which records each submitted
 * order body so tests can parse the last one as JSON. open starts the screen through its own start
 * helper, then waits until the nearest store loads, since most later checks depend on the store
 * and the data fetched with it. Sell orders use type 1 and rent orders type 0. Presenter-level
 * tests use a recording view to check the validation order, and others pin down the ID-number
 * rule, input spacing and distance formatting.
 */
package com.cytavel.evehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavel.evehicle.business.main.model.entity.EVehicleModelInfo;
import com.cytavel.evehicle.business.nearsend.EVehicleSendLocationActivity;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.order.EVehicleSureOrderActivity;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.order.presenter.SureOrderContract;
import com.cytavel.evehicle.business.order.presenter.SureOrderPresenter;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderCardView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderInsurancePackageView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderTakeModeView;
import com.cytavel.evehicle.business.widget.pickerview.lib.WheelView;
import com.cytavel.publicbundle.utils.ValidateUtils;
import com.cytavel.userbundle.business.autonym.system.AutonymFastActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The order screen's jobs against the stub API server: store, insurance, voucher, month picker,
 * Huabei, delivery address and submit, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Order request bodies the stub server received, returned by startServer; tests read the last
     * entry after a submit.
     */
    private List<String> orders;

    @Before
    public void setUp() {
        orders = TestSupport.startServer();
        TestSupport.setDeviceLocation(TestSupport.AREA_LAT, TestSupport.AREA_LNG);
    }

    /**
     * The intent is taken from what EVehicleSureOrderActivity.start launched, so the screen gets
     * exactly the extras start sets; the model's ID "M-S1" reappears in the submitted order.
     */
    private EVehicleSureOrderActivity open(int orderType) {
        EVehicleModelInfo model = new EVehicleModelInfo();
        model.setModelID("M-S1");
        model.setMinPrice(2999);
        EVehicleSureOrderActivity.start(RuntimeEnvironment.getApplication(), model, orderType);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final EVehicleSureOrderActivity activity = Robolectric.buildActivity(EVehicleSureOrderActivity.class, intent)
                .setup().get();
        final TextView store = activity.findViewById(R.id.text_store_name);
        // The store name fills only after the nearby-store request answers; every test waits for
        // it before touching the form.
        TestSupport.waitFor(() -> store.getText().length() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The form item's text input is cast to EditText so tests can set or append text.
     */
    private static EditText input(com.cytavel.evehicle.business.widget.EVehicleFormItemView item) {
        return (EditText) item.getTextInput();
    }

    /**
     * A sell order shows the nearest store with a distance in metres, a voucher of -￥120.0 and
     * insurance at ￥99.0, each of which loads separately and is waited for.
     */
    @Test
    public void sellOrderShowsNearestStoreInsuranceAndVoucher() {
        EVehicleSureOrderActivity activity = open(1);
        assertEquals("七宝门店", text(activity.getWindow().getDecorView(), R.id.text_store_name));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.text_distance).endsWith("米"));
        final EVehicleSureOrderCardView card = activity.findViewById(R.id.view_goods);
        TestSupport.waitFor(() -> card.getFormItemInput().getTextInput().getText().length() > 0);
        assertEquals("-￥120.0", card.getFormItemInput().getTextInput().getText().toString());
        TestSupport.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.text_insurance_price).length() > 0);
        assertEquals("￥99.0", text(activity.getWindow().getDecorView(), R.id.text_insurance_price));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.text_agreement).contains("用户购车协议"));

        View applicant = activity.findViewById(R.id.form_item_input_applicant);
        // The insurance switch hides the applicant field when turned off and shows it again when
        // turned back on.
        TestSupport.click(activity.findViewById(R.id.switch_view));
        assertEquals("insurance turned off", View.GONE, applicant.getVisibility());
        TestSupport.click(activity.findViewById(R.id.switch_view));
        assertEquals(View.VISIBLE, applicant.getVisibility());

        TestSupport.click(activity.findViewById(R.id.image_agreement_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_qgx).getVisibility());

        // The phone dialog shows the store's number.
        TestSupport.click(activity.findViewById(R.id.fl_take_phone));
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals("021-64000001", ((TextView) phone.findViewById(R.id.tv_msg)).getText().toString());
    }

    /**
     * A rent order shows free insurance with no switch, and the months chosen on the wheel are
     * sent as "tenace" in the rent confirmation.
     */
    @Test
    public void rentOrderPicksMonthsAndHasFreeInsurance() throws Exception {
        EVehicleSureOrderActivity activity = open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_free_provider).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switch_view).getVisibility());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.text_agreement).contains("租车预约协议"));

        EVehicleSureOrderCardView card = activity.findViewById(R.id.view_goods);
        // Tapping the card opens the month picker tagged "tag_rent_time"; wheel index 5 is
        // confirmed as "6个月", since the index starts at 0.
        TestSupport.click(card.getFormItemInput());
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_rent_time");
        ((WheelView) picker.getView().findViewById(R.id.wheelview)).setCurrentItem(5);
        TestSupport.click(picker.getView().findViewById(R.id.tv_confirm));
        assertEquals("6个月", card.getFormItemInput().getTextInput().getText().toString());

        EVehicleSureOrderInsurancePackageView insurance = activity.findViewById(R.id.view_insurance_package);
        // Rent orders still need an insured name and a valid ID number to pass the checks before
        // submit.
        input(insurance.getFormItemInputApplicant()).setText("张三");
        input(insurance.getFormItemInputIdCard()).setText("11010519491231002X");
        TestSupport.click(activity.findViewById(R.id.text_submit));
        TestSupport.waitFor(() -> "订单已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonNode order = new ObjectMapper().readTree(orders.get(orders.size() - 1));
        assertEquals("rent.user.rentconfirm", order.get("action").getTextValue());
        assertEquals("the chosen period is ordered", 6, order.get("tenace").getIntValue());
    }

    /**
     * The three server periods are built into the container at once but stay hidden until the
     * Huabei pay mode is chosen.
     */
    @Test
    public void huabeiShowsServerPeriodsAndSelectsTappedOne() {
        EVehicleSureOrderActivity activity = open(1);
        final ViewGroup periods = activity.findViewById(R.id.ll_period_container);
        TestSupport.waitFor(() -> periods.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.hsv_period_view).getVisibility());

        TestSupport.click(activity.findViewById(R.id.constraint_paymode_alipay_flower));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hsv_period_view).getVisibility());
        // The first period shows 999.67 per instalment over 3, matching 2999 / 3 = 999.666…
        // rounded to two places, plus a fee per period.
        assertEquals("¥999.67x3期", text(periods.getChildAt(0), R.id.text_period_content));
        assertEquals("手续费¥22.99/期", text(periods.getChildAt(0), R.id.text_period_service_charge));
        int selectedColor = 0xFF333333;
        // The first period starts selected in the darker colour; tapping the second moves that
        // colour to it and takes it off the first.
        assertEquals(selectedColor, ((TextView) periods.getChildAt(0).findViewById(R.id.text_period_content)).getCurrentTextColor());

        TestSupport.click(periods.getChildAt(1));
        assertEquals(selectedColor, ((TextView) periods.getChildAt(1).findViewById(R.id.text_period_content)).getCurrentTextColor());
        assertFalse(selectedColor == ((TextView) periods.getChildAt(0).findViewById(R.id.text_period_content)).getCurrentTextColor());
    }

    /**
     * Covers delivery end to end: choose delivery, pick an address through the picker, fill
     * contact and insurance fields, submit, then check the recorded order body field by field.
     */
    @Test
    public void deliveredSellOrderIsSubmittedAndRecorded() throws Exception {
        EVehicleSureOrderActivity activity = open(1);
        EVehicleSureOrderTakeModeView takeMode = activity.findViewById(R.id.view_take_mode);
        // Choosing delivery reveals the delivery fields that the address and contact steps below
        // fill in.
        TestSupport.click(activity.findViewById(R.id.radio_button_dispatching));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dispatching).getVisibility());

        TestSupport.click(takeMode.getFormItemAddress());
        // The address field starts the location picker for a result; the test answers it with code
        // 100 and a "location" extra, as the picker itself does.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EVehicleSendLocationActivity.class.getName(), picker.getComponent().getClassName());
        SearchHisInfo place = new SearchHisInfo();
        place.setName("七宝万科广场");
        place.setAddress("上海市闵行区漕宝路3366号");
        place.setLat(31.1245);
        place.setLng(121.364);
        shadowOf(activity).receiveResult(picker, 100, new Intent().putExtra("location", place));
        assertEquals("上海市闵行区漕宝路3366号", takeMode.getFormItemAddress().getInputValue());

        input(takeMode.getFormItemInputAddressee()).setText("张三");
        input(takeMode.getFormItemInputContactPhone()).setText("13800000000");
        input(takeMode.getFormItemInputAddressDetail()).setText("3号楼201");
        EVehicleSureOrderInsurancePackageView insurance = activity.findViewById(R.id.view_insurance_package);
        input(insurance.getFormItemInputApplicant()).setText("张三");
        input(insurance.getFormItemInputIdCard()).setText("11010519491231002X");

        // Counting before submit proves the submit adds exactly one order.
        int before = orders.size();
        TestSupport.click(activity.findViewById(R.id.text_submit));
        TestSupport.waitFor(() -> "订单已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, orders.size());
        JsonNode order = new ObjectMapper().readTree(orders.get(orders.size() - 1));
        assertEquals("rent.powerBike.setOrder", order.get("action").getTextValue());
        assertEquals("M-S1", order.get("modelID").getTextValue());
        // carryType is 1 for the delivered order.
        assertEquals(1, order.get("carryType").getIntValue());
        assertEquals("上海市闵行区漕宝路3366号", order.get("deliveryAddress").getTextValue());
        assertEquals("021", order.get("cityCode").getTextValue());
        assertEquals("11010519491231002X", order.get("insurance").get("insurancePersonalId").getTextValue());
        assertEquals(99.0, order.get("insurance").get("insurancePrice").getDoubleValue(), 0);
        // The token sent is the account token in use when the order was made.
        assertEquals("token-13800000000", order.get("token").getTextValue());
    }

    @Test
    public void unverifiedUserIsSentToRealNameVerification() {
        // A different account token is stored before the screen opens; commit writes it before the
        // next line runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("token", "token-13900000000").commit();
        EVehicleSureOrderActivity activity = open(1);
        TestSupport.click(activity.findViewById(R.id.text_submit));
        // The dialog is awaited until it has a confirm button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提交订单前请先完成实名认证", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Confirming opens real-name verification, with the dialog's message passed on as the
        // "subtitle" extra.
        TestSupport.click(dialog.findViewById(R.id.text_confirm));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutonymFastActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("提交订单前请先完成实名认证", started.getStringExtra("subtitle"));
    }

    /**
     * With the token "expired", loading the screen makes the server refuse and a toast asks the
     * user to log in again.
     */
    @Test
    public void unknownTokenGetsServerRefusal() {
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("token", "expired").commit();
        EVehicleModelInfo model = new EVehicleModelInfo();
        model.setMinPrice(2999);
        // The activity is built from a hand-made intent with the same extras start would set.
        Robolectric.buildActivity(EVehicleSureOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EVehicleSureOrderActivity.class).putExtra("EXTRA_MODE_INFO", model).putExtra("EXTRA_ORDER_TYPE", 1)).setup();
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Records what the presenter shows. */
    private static class RecordingView implements SureOrderContract.SureOrderView {
        /**
         * Messages passed to showError, in the order the presenter reports them.
         */
        final List<String> errors = new ArrayList<>();

        @Override public void showLoading() { }

        @Override public void hideLoading() { }

        @Override public void showError(String message) {
            errors.add(message);
        }

        @Override public void updateInsurance(com.cytavel.evehicle.business.order.model.entity.InsuranceInfo info) { }

        @Override public void updateVoucher(com.cytavel.evehicle.business.order.model.entity.VoucherInfo info) { }

        @Override public void updateStoreInfo(NearStoreInfo info) { }

        @Override public void updateHuabei(com.cytavel.evehicle.business.order.model.entity.HuabeiList list) { }
    }

    /**
     * Each failing call adds exactly one message, so validation stops at the first failed field;
     * eight rejections give the eight messages below, and the two passing calls add none.
     */
    @Test
    public void orderFieldsAreCheckedInOrder() {
        RecordingView view = new RecordingView();
        SureOrderPresenter presenter = new SureOrderPresenter(RuntimeEnvironment.getApplication(), view);
        String id = "11010519491231002X";
        // For type 1 the delivery fields are checked first, in order: addressee, phone, address,
        // detail.
        assertFalse(presenter.checkOrderInfo(1, "", "138", "addr", "detail", 0, "张三", id, true));
        assertFalse(presenter.checkOrderInfo(1, "张三", "", "addr", "detail", 0, "张三", id, true));
        assertFalse(presenter.checkOrderInfo(1, "张三", "138", "", "detail", 0, "张三", id, true));
        assertFalse(presenter.checkOrderInfo(1, "张三", "138", "addr", "", 0, "张三", id, true));
        // For type 0 the empty delivery fields are skipped and the insured name is checked first.
        assertFalse(presenter.checkOrderInfo(0, "", "", "", "", 0, "", id, true));
        assertFalse(presenter.checkOrderInfo(0, "", "", "", "", 0, "张三", "", true));
        // An 18-character number that fails the ID rule gives the "incorrect" message rather than
        // the "missing" one.
        assertFalse(presenter.checkOrderInfo(0, "", "", "", "", 0, "张三", "110105194912310021", true));
        // With 1 as the sixth argument, the empty insurance fields are not checked, and only the
        // unchecked agreement (last argument false) fails.
        assertFalse(presenter.checkOrderInfo(0, "", "", "", "", 1, "", "", false));
        assertTrue(presenter.checkOrderInfo(0, "", "", "", "", 1, "", "", true));
        assertTrue(presenter.checkOrderInfo(1, "张三", "138", "addr", "detail", 0, "张三", id, true));
        assertEquals(java.util.Arrays.asList("请输入收件人", "请输入联系电话", "请选择收货地址", "请输入详细地址",
                "请输入被保险人姓名", "请输入被保险人身份证号", "身份证号码不正确", "请阅读并同意协议"), view.errors);
    }

    /**
     * The rule accepts an upper- or lower-case X as the last character and rejects a wrong last
     * digit, an impossible date such as 0230, a 17-character number and null.
     */
    @Test
    public void idNumberRuleChecksFormatDateAndCheckDigit() {
        assertTrue(ValidateUtils.isIdCardNo("11010519491231002X"));
        assertTrue(ValidateUtils.isIdCardNo("11010519491231002x"));
        assertTrue(ValidateUtils.isIdCardNo("440304198501014217"));
        assertFalse("wrong check digit", ValidateUtils.isIdCardNo("440304198501014218"));
        assertFalse("no such date", ValidateUtils.isIdCardNo("440304198502304217"));
        assertFalse("too short", ValidateUtils.isIdCardNo("44030419850101421"));
        assertFalse(ValidateUtils.isIdCardNo(null));
    }

    @Test
    public void phoneAndIdNumbersAreSpacedWhileTyping() {
        EVehicleSureOrderActivity activity = open(1);
        EVehicleSureOrderTakeModeView takeMode = activity.findViewById(R.id.view_take_mode);
        EditText phone = input(takeMode.getFormItemInputContactPhone());
        // Characters are appended one by one so the spacing is applied as each character is typed:
        // phone numbers group 3-4-4 and ID numbers 6-8-4.
        for (char c : "13800000000".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        assertEquals("138 0000 0000", phone.getText().toString());
        EVehicleSureOrderInsurancePackageView insurance = activity.findViewById(R.id.view_insurance_package);
        EditText idCard = input(insurance.getFormItemInputIdCard());
        for (char c : "11010519491231002X".toCharArray()) {
            idCard.append(String.valueOf(c));
        }
        assertEquals("110105 19491231 002X", idCard.getText().toString());
    }

    /**
     * Distances above 1000 metres are shown in kilometres, so 1500 gives "1.5km"; exactly 1000
     * stays in metres as "1000.0米", so the switch happens only strictly above 1000.
     */
    @Test
    public void storeDistanceTurnsToKilometresAbove1000Metres() {
        NearStoreInfo store = new NearStoreInfo();
        store.setDistance(1500);
        assertEquals("1.5km", store.getStoreDistance());
        store.setDistance(1000);
        assertEquals("1000.0米", store.getStoreDistance());
    }
}
