/*
 * Robolectric tests for the product detail screen: its sections, tabs and dialogs, and the rows it
 * renders for each item type. They also cover the presenter's section positions, the type
 * registry's lookup order, the mileage gauge's tick count, and the launcher's pre-sell and info
 * tabs. Helpers read text views, find dialog fragments by tag, fetch rows after scrolling them
 * into view, and tell which tab is coloured as selected. Presenter state is injected and its
 * private buildItems is called by reflection, so section positions can be checked without loading
 * data. The pre-sell test starts the stub server and reads the signed-in user from the "account"
 * preferences.
 */
package com.cytavel.evehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.common.utils.JsonUtils;
import com.cytavel.evehicle.business.goods.EVehicleGoodsDetailActivity;
import com.cytavel.evehicle.business.main.EVehicleInfoFragment;
import com.cytavel.evehicle.business.main.EVehiclePreSellFragment;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderGoodsView;
import com.cytavel.evehicle.business.productdetail.EVehicleProductDetailActivity;
import com.cytavel.evehicle.business.productdetail.item.BannerItem;
import com.cytavel.evehicle.business.productdetail.item.EmptyItem;
import com.cytavel.evehicle.business.productdetail.item.PictureListItem;
import com.cytavel.evehicle.business.productdetail.item.PriceItem;
import com.cytavel.evehicle.business.productdetail.item.PriceItemBinder;
import com.cytavel.evehicle.business.productdetail.item.ProductColorItem;
import com.cytavel.evehicle.business.productdetail.item.QuestionItem;
import com.cytavel.evehicle.business.productdetail.model.entity.ProductDetailEntity;
import com.cytavel.evehicle.business.productdetail.multitype.TypeRegistryImpl;
import com.cytavel.evehicle.business.productdetail.presenter.ProductDetailContract;
import com.cytavel.evehicle.business.productdetail.presenter.ProductDetailPresenter;
import com.cytavel.evehicle.business.productdetail.view.ElectricMileageView;
import com.cytavel.evehicle.business.widget.EVehicleFormItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Product detail, the pre-sell and info tabs, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAndTabsTest {

    /**
     * Throws a NullPointerException if the id is not found under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null once the dialog has been dismissed and its fragment removed, which the
     * insurance check relies on.
     */
    private static DialogFragment dialog(EVehicleProductDetailActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A row off screen has no view holder. So the list is scrolled first, and the test waits until
     * layout has bound the holder at that position.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Selection is read only from the text colour: a tab counts as selected when its colour equals
     * color_ff0078ff.
     */
    private static boolean tabSelected(EVehicleProductDetailActivity activity, int tab) {
        return ((TextView) activity.findViewById(tab)).getCurrentTextColor()
                == activity.getResources().getColor(R.color.color_ff0078ff);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void productDetailShowsSectionsAndOpensDialogs() {
        // With no extras the screen shows its own default detail. These assertions fix its layout:
        // row 0 is the banner, row 1 the price, and row 2 holds the insurance link.
        EVehicleProductDetailActivity activity = Robolectric.setupActivity(EVehicleProductDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("小蓝电动车 E1", text(root, R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Thirteen rows in all; row 7 starts the parameter section, matching the {4, 7, 12}
        // positions checked in sectionPositionsFollowTheOptionalItems.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("1/3", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_index));
        assertEquals("￥299", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_price));

        // tv_insurance opens the dialog tagged InsuranceDialogFragment, and its tv_ok button
        // dismisses and removes it.
        TestSupport.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_insurance));
        DialogFragment insurance = dialog(activity, "InsuranceDialogFragment");
        assertTrue(insurance.getDialog().isShowing());
        TestSupport.click(insurance.getView().findViewById(R.id.tv_ok));
        assertNull(dialog(activity, "InsuranceDialogFragment"));

        // The parameter tab scrolls row 7 until its top sits 80dp from the top of the list. Under
        // xhdpi the density is 2, so that is 160px.
        TestSupport.click(activity.findViewById(R.id.tv_parameter));
        final int offset = DisplayUtils.dp2px(activity, 80);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(7) != null
                && list.getLayoutManager().findViewByPosition(7).getTop() == offset);
        assertTrue(tabSelected(activity, R.id.tv_parameter));
        // Scrolling by offset − belowBars, which is −40dp or −80px at xhdpi, moves row 7's top
        // down to 120dp. The parameters then sit below the bars, so the detail tab must be
        // selected again.
        final int belowBars = DisplayUtils.dp2px(activity, 120);
        list.scrollBy(0, offset - belowBars);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(7).getTop() == belowBars);
        assertTrue("parameters still below the bars", tabSelected(activity, R.id.tv_detail));
        assertFalse(tabSelected(activity, R.id.tv_parameter));

        // Replacing the list with a single EmptyItem needs a fresh layout pass before its row can
        // be clicked. That row's rl_insurance opens the service dialog.
        activity.showItems(Collections.<Object>singletonList(new EmptyItem()));
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_insurance));
        assertTrue(dialog(activity, "ServiceDialogFragment").getDialog().isShowing());

        // The back arrow finishes the activity.
        TestSupport.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailRowsShowEachNewItem() {
        EVehicleProductDetailActivity activity = Robolectric.setupActivity(EVehicleProductDetailActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Both QuestionItems are parsed from this JSON, which holds one flow item and two question
        // items.
        String flow = "{\"flowTitle\":\"流程\",\"questionTitle\":\"问题\",\"flowItems\":[{\"name\":\"a\"}],"
                + "\"questionItems\":[{\"name\":\"b\"},{\"name\":\"c\"}]}";
        // Eight rows: a banner with two pictures, a price, two colours, two picture lists and two
        // question rows.
        activity.showItems(Arrays.<Object>asList(new BannerItem(Arrays.asList("a.png", "b.png"), 100, 80, "km"),
                new PriceItem("月付", "199", "元", "新品", "花呗"), new ProductColorItem("红色"), new ProductColorItem("黑色"),
                new PictureListItem(Collections.singletonList("p.png")), new PictureListItem(Arrays.asList("p.png", "q.png")),
                JsonUtils.fromJson(flow, QuestionItem.class), JsonUtils.fromJson(flow, QuestionItem.class)));
        // Two banner pictures give the index "1/2", and the price row prefixes ￥ to 199.
        assertEquals("1/2", text(row(list, 0), R.id.tv_index));
        assertEquals("￥199", text(row(list, 1), R.id.tv_price));
        assertEquals("红色", text(row(list, 2), R.id.tv_color));
        assertEquals("黑色", text(row(list, 3), R.id.tv_color));
        // Each picture list's inner list has one cell per picture: 1 for the first row, 2 for the
        // second.
        assertEquals(1, ((RecyclerView) row(list, 4).findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) row(list, 5).findViewById(R.id.recycler)).getAdapter().getItemCount());
        // Rows 6 and 7 are the two question rows. Each starts with 1 inner entry and shows 2 after
        // its radio button is clicked.
        for (int position = 6; position < 8; position++) {
            RecyclerView options = row(list, position).findViewById(R.id.recycler);
            assertEquals(1, options.getAdapter().getItemCount());
            TestSupport.click(row(list, position).findViewById(R.id.radio_button_question));
            assertEquals(2, options.getAdapter().getItemCount());
        }

        // The mileage view is in the banner row. Waiting for its first layout to finish means the
        // next check sees only a layout request caused by setProgress.
        final ElectricMileageView mileage = row(list, 0).findViewById(R.id.em_view);
        TestSupport.waitFor(() -> !mileage.isLayoutRequested());
        mileage.setProgress(50, 100, "12345km");
        assertTrue("new text is measured again", mileage.isLayoutRequested());
    }

    /** Records the section positions the presenter reports. */
    private static class RecordingView implements ProductDetailContract.ProductDetailView {
        /**
         * Null until setSectionPositions is called. It then holds topSectionEnd, paramSectionStart
         * and footerStart, in that order.
         */
        int[] positions;

        /**
         * The other view callbacks do nothing; only section positions matter here.
         */
        @Override public void showProductDetail(ProductDetailEntity detail) { }

        @Override public void showItems(List<Object> items) { }

        @Override public void setSectionPositions(int topSectionEnd, int paramSectionStart, int footerStart) {
            positions = new int[]{topSectionEnd, paramSectionStart, footerStart};
        }

        @Override public void showMessage(String message) { }

        @Override public void showLoading() { }

        @Override public void hideLoading() { }

        @Override public void showError(String message) { }
    }

    /**
     * Sets the private productDetail field and invokes the private buildItems by reflection, so
     * nothing is loaded. Renaming either member makes this helper throw. It returns null if
     * buildItems never reports positions.
     */
    private static int[] sectionsOf(ProductDetailEntity detail) throws Exception {
        RecordingView view = new RecordingView();
        ProductDetailPresenter presenter = new ProductDetailPresenter(RuntimeEnvironment.getApplication(), view);
        Field field = ProductDetailPresenter.class.getDeclaredField("productDetail");
        field.setAccessible(true);
        field.set(presenter, detail);
        Method build = ProductDetailPresenter.class.getDeclaredMethod("buildItems");
        build.setAccessible(true);
        build.invoke(presenter);
        return view.positions;
    }

    @Test
    public void sectionPositionsFollowTheOptionalItems() throws Exception {
        RecordingView full = new RecordingView();
        // loadDetail with its default data reports 4, 7 and 12.
        new ProductDetailPresenter(RuntimeEnvironment.getApplication(), full).loadDetail();
        assertTrue(Arrays.equals(new int[]{4, 7, 12}, full.positions));

        // With two parameters and transaction type "2" the positions are {1, 2, 5}, and per the
        // message an EmptyItem fills the transaction slot.
        ProductDetailEntity bare = new ProductDetailEntity();
        ProductDetailEntity.ParametersBean parameter = new ProductDetailEntity.ParametersBean();
        bare.setParameters(Arrays.asList(parameter, parameter));
        bare.setTransactionType("2");
        assertTrue("an EmptyItem holds the transaction slot", Arrays.equals(new int[]{1, 2, 5}, sectionsOf(bare)));
        // Adding a colour and a picture list moves the top end by 1, from 1 to 2, and each later
        // position by 2: 2 to 4 and 5 to 7.
        bare.setColor("红");
        bare.setPictureShow(Collections.singletonList("p.png"));
        assertTrue(Arrays.equals(new int[]{2, 4, 7}, sectionsOf(bare)));
        // An entity with nothing set gives {0, 1, 2}.
        assertTrue("no transaction type or parameters", Arrays.equals(new int[]{0, 1, 2},
                sectionsOf(new ProductDetailEntity())));
    }

    @Test
    public void registryFindsExactThenFirstSupertype() {
        // An empty registry returns −1.
        TypeRegistryImpl registry = new TypeRegistryImpl();
        assertEquals(-1, registry.indexOfClass(String.class));
        registry.register(Object.class, new PriceItemBinder(), (p, t) -> 0);
        registry.register(CharSequence.class, new PriceItemBinder(), (p, t) -> 0);
        registry.register(String.class, new PriceItemBinder(), (p, t) -> 0);
        // An exact match wins: String resolves to its own index, 2.
        assertEquals(2, registry.indexOfClass(String.class));
        // Otherwise the first registered supertype in registration order wins. StringBuilder is
        // also a CharSequence (index 1), but Object at index 0 comes first. For the same reason
        // String falls back to 0 after it is unregistered.
        assertEquals(0, registry.indexOfClass(StringBuilder.class));
        assertTrue(registry.unregister(String.class));
        assertEquals(0, registry.indexOfClass(String.class));
    }

    @Test
    public void mileageTicksFollowTheRemainingShare() throws Exception {
        ElectricMileageView view = new ElectricMileageView(RuntimeEnvironment.getApplication());
        // scaleSelect is private, so it is read by reflection.
        Field ticks = ElectricMileageView.class.getDeclaredField("scaleSelect");
        ticks.setAccessible(true);
        // 50 of 100 gives 4 ticks and 30 of 100 gives 2. A progress of 0 leaves the previous value
        // of 2 in place.
        view.setProgress(50, 100, "50km");
        assertEquals(4, ticks.getInt(view));
        view.setProgress(30, 100, "30km");
        assertEquals(2, ticks.getInt(view));
        view.setProgress(0, 100, "0km");
        assertEquals("non-positive progress leaves the ticks", 2, ticks.getInt(view));
    }

    /**
     * Searches the view tree depth first and returns the first WebView, or null if there is none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void preSellPageFollowsLoginAndInfoTabShows() {
        // The account preferences start empty, so the URL carries AccountManager's default token,
        // guid and mobile.
        TestSupport.startServer();
        EVehicleLauncherActivity activity = Robolectric.setupActivity(EVehicleLauncherActivity.class);
        TestSupport.click(activity.findViewById(R.id.tv_tab_pre_sell));
        EVehiclePreSellFragment preSell = (EVehiclePreSellFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        ViewGroup container = activity.findViewById(R.id.layout_container);
        assertEquals("https://m.h5.example/AppRentH5Web/latest/index.html#/presell?token=token-13800000000"
                + "&guid=guid-0001&mobile=13800000000", shadowOf(webViewIn(container)).getLastLoadedUrl());

        // commit() writes synchronously, so the new user is stored before the login broadcast
        // makes the fragment reload.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("token", "token-13900000000").putString("guid", "guid-0002")
                .putString("mobile", "13900000000").commit();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.cytavel.login.action"));
        TestSupport.waitFor(() -> shadowOf(webViewIn(container)).getLastLoadedUrl().contains("token-13900000000"));
        // After the reload the container still has exactly one child, so no second view was added.
        assertEquals(1, container.getChildCount());

        // getUrl maps environments. uat gets its own /uat/ segment, and vuat matches uat once any
        // /uat/ segment is removed. fat and dev get their own segments, and staging gives the same
        // URL as pro.
        assertTrue(preSell.getUrl("uat").startsWith("https://m.h5.example/AppRentH5Web/uat/latest/"));
        assertEquals(preSell.getUrl("uat").replace("/uat/", "/"), preSell.getUrl("vuat").replace("/uat/", "/"));
        assertTrue(preSell.getUrl("fat").contains("/fat/latest/"));
        assertTrue(preSell.getUrl("dev").contains("/dev/latest/"));
        assertEquals(preSell.getUrl("pro"), preSell.getUrl("staging"));

        TestSupport.click(activity.findViewById(R.id.tv_tab_info));
        // Switching to info empties layout_container. sendBroadcast returning false shows that no
        // receiver for the login action is left.
        assertEquals(0, container.getChildCount());
        assertFalse(LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.cytavel.login.action")));
        EVehicleInfoFragment info = (EVehicleInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The info fragment's root view is itself a TextView.
        assertTrue(((TextView) info.getView()).getText().toString().startsWith("电动车租售"));
    }

    @Test
    public void remainingScreensOpenWithTheirViews() {
        assertNotNull(Robolectric.setupActivity(EVehicleGoodsDetailActivity.class));
        EVehicleSureOrderGoodsView goods = new EVehicleSureOrderGoodsView(RuntimeEnvironment.getApplication());
        goods.hideGoodsTag();
        assertEquals(View.GONE, goods.findViewById(R.id.image_goods_tags).getVisibility());
        // Measured at an exact 320px width and an unbounded height, a row built in code must still
        // come out at size_dp_50.
        EVehicleFormItemView row = new EVehicleFormItemView(RuntimeEnvironment.getApplication());
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals("a row built in code is 50dp high",
                row.getResources().getDimensionPixelSize(R.dimen.size_dp_50), row.getMeasuredHeight());
    }
}
