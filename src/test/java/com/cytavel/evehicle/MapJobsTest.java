/*
 * Drives the delivery-location picker, the place search and the navigation dialog on real
 * activities under Robolectric, with device location and the stub server set up first in setUp.
 * Other tests call the presenter, area polygon, position parser and address cleaner directly to
 * pin down the rules behind the screens. Activity tests chain screens by hand: they capture an
 * intent started for a result, build the next activity from it, and feed its result back with
 * receiveResult. Most screen checks wait on TestSupport.waitFor, because lists and camera moves
 * only settle after their searches finish.
 */
package com.cytavel.evehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.cytavel.evehicle.business.coverage.ImageLoader;
import com.cytavel.evehicle.business.navi.apps.NavigationLauncher;
import com.cytavel.evehicle.business.nearsend.EVehicleSendLocationActivity;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.nearsend.presenter.NearSendSearchPresenter;
import com.cytavel.evehicle.business.nearsend.presenter.SearchContract;
import com.cytavel.evehicle.business.order.EVehicleSureOrderActivity;
import com.cytavel.evehicle.business.main.model.entity.EVehicleModelInfo;
import com.cytavel.evehicle.business.search.EVehicleSendSearchActivity;
import com.cytavel.evehicle.cover.polygon.EVehicleSendAreaItem;
import com.cytavel.mapbundle.cover.data.PositionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Map jobs: the delivery-location picker with its service area, place search and navigation, and
 * the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Each test starts from a running stub server and a device placed at the service-area point; a
     * test that needs another position overrides it before creating its activity.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.setDeviceLocation(TestSupport.AREA_LAT, TestSupport.AREA_LNG);
    }

    /**
     * Every map assertion reads the live AMap behind the picker's TextureMapView, so camera,
     * polygon and polyline checks see what the screen drew.
     */
    private static AMap map(EVehicleSendLocationActivity activity) {
        return ((TextureMapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Covers both ways of returning a place: the top-bar confirm returns the place named at the
     * top, and tapping a row returns that row's place; both finish with result code 100 and a
     * "location" extra.
     */
    @Test
    public void pickerListsPlacesInsideTheServiceAreaAndReturnsTheChosenOne() {
        final EVehicleSendLocationActivity activity = Robolectric.setupActivity(EVehicleSendLocationActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler);
        // The list fills only after the nearby search answers, so the count is read once it is
        // non-zero.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("places within 1000 m and inside the area, nearest first", 4, list.getAdapter().getItemCount());
        assertEquals("七宝万科广场", ((TextView) activity.findViewById(R.id.target_top_msg)).getText().toString());
        AMap map = map(activity);
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        assertEquals(0x330078FF, map.getPolygons().get(0).getFillColor());
        // The area appears twice on the map: a 4-point filled polygon and an outline polyline that
        // repeats the first point at the end, hence 5 points with equal first and last latitude.
        List<LatLng> outline = map.getPolylines().get(0).getPoints();
        assertEquals("the outline is closed", 5, outline.size());
        assertEquals(outline.get(0).latitude, outline.get(4).latitude, 0);

        ViewGroup topBar = activity.findViewById(R.id.top_bar);
        // The top bar's second child confirms the place shown in target_top_msg.
        TestSupport.click(topBar.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        SearchHisInfo picked = (SearchHisInfo) shadowOf(activity).getResultIntent().getSerializableExtra("location");
        assertEquals("七宝万科广场", picked.getName());

        // A fresh picker is used because the first one has already finished.
        EVehicleSendLocationActivity again = Robolectric.setupActivity(EVehicleSendLocationActivity.class);
        RecyclerView rows = again.findViewById(R.id.recycler);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // Rows are only bound once laid out, so the test scrolls to row 1 and waits for its view
        // holder before tapping it.
        rows.scrollToPosition(1);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        TestSupport.click(second);
        picked = (SearchHisInfo) shadowOf(again).getResultIntent().getSerializableExtra("location");
        // The returned name must match the tapped row's label, not the top place.
        assertEquals(((TextView) second.findViewById(R.id.tv_location_name)).getText().toString(), picked.getName());
    }

    @Test
    public void pickerOutsideTheAreaShowsTheOutOfAreaText() {
        // This position lies outside the service area, and it must be set before the activity is
        // created, since the picker reads it on start.
        TestSupport.setDeviceLocation(31.2304, 121.4737);
        final EVehicleSendLocationActivity activity = Robolectric.setupActivity(EVehicleSendLocationActivity.class);
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("当前位置不在配送范围内", ((TextView) activity.findViewById(R.id.target_top_msg)).getText().toString());
        TestSupport.click(activity.findViewById(R.id.map_cur_pos));
        // The current-position button still works outside the area and zooms the camera to 18.
        assertEquals(18f, map(activity).getCameraPosition().zoom, 0);
    }

    /**
     * Goes picker to search to picker: the search starts for a result, answers with code 200, and
     * that answer moves the picker's camera.
     */
    @Test
    public void placeSearchFindsCityPlacesAndMovesThePicker() {
        final EVehicleSendLocationActivity picker = Robolectric.setupActivity(EVehicleSendLocationActivity.class);
        TestSupport.click(picker.findViewById(R.id.ll_search));
        // The started intent is kept so the same request can be answered later through
        // receiveResult.
        Intent searchIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        final EVehicleSendSearchActivity search = Robolectric.buildActivity(EVehicleSendSearchActivity.class, searchIntent)
                .setup().get();
        EditText edit = search.findViewById(R.id.search_edt);
        final RecyclerView results = search.findViewById(R.id.recycler);

        edit.setText("西湖");
        TestSupport.waitFor(() -> true);
        // A keyword that matches only another city leaves the result list hidden.
        assertEquals("the city limit leaves out other cities", View.GONE, results.getVisibility());

        edit.setText("七宝");
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(4, results.getAdapter().getItemCount());
        TextView firstName = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_location_name);
        Spanned name = (Spanned) firstName.getText();
        // The first result's name is a Spanned carrying exactly one StyleSpan.
        assertEquals(1, name.getSpans(0, name.length(), StyleSpan.class).length);

        // Clearing the query hides the results again without a new search.
        TestSupport.click(search.findViewById(R.id.iv_clear));
        assertEquals(View.GONE, results.getVisibility());

        edit.setText("七宝老街");
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        TestSupport.click(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(200, shadowOf(search).getResultCode());
        Intent data = shadowOf(search).getResultIntent();

        // Passing the search's result back into the picker is what moves its camera to 31.1230,
        // 121.3620.
        shadowOf(picker).receiveResult(searchIntent, 200, data);
        assertEquals(31.1230, map(picker).getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.3620, map(picker).getCameraPosition().target.longitude, 1e-9);
    }

    /**
     * Coordinates of the store the order screen picks as nearest; route URIs embed them through
     * plain double-to-string, so 31.125 appears as "31.125".
     */
    private static final double STORE_LAT = 31.125;
    private static final double STORE_LNG = 121.361;

    /**
     * Each call builds a new sell order screen (type 1), waits for its store to load, taps
     * navigation and returns the dialog found by its tag.
     */
    private DialogFragment openNavigation() {
        EVehicleModelInfo model = new EVehicleModelInfo();
        model.setMinPrice(2999);
        EVehicleSureOrderActivity order = Robolectric.buildActivity(EVehicleSureOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EVehicleSureOrderActivity.class)
                        .putExtra("EXTRA_MODE_INFO", model).putExtra("EXTRA_ORDER_TYPE", 1)).setup().get();
        TestSupport.waitFor(() -> ((TextView) order.findViewById(R.id.text_store_name)).getText().length() > 0);
        TestSupport.click(order.findViewById(R.id.fl_navigation));
        return (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("NavigationDialogFragment");
    }

    /**
     * Registers a fake app whose activity takes ACTION_VIEW with the DEFAULT category and the
     * given scheme, so a VIEW intent with that scheme resolves to it.
     */
    private static void install(String packageName, String scheme) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".RouteActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // addIntentFilterForActivity declares a checked exception; turning it into an
        // AssertionError fails the test at once.
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The dialog lists only resolvable map apps, so with two installed it waits for two rows, taps
     * the one whose label matches, and returns the data URI of the launched route.
     */
    private String routeOf(String appName) {
        DialogFragment dialog = openNavigation();
        RecyclerView apps = dialog.getView().findViewById(R.id.recycler);
        TestSupport.waitFor(() -> apps.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TextView app = apps.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_map_name);
            if (appName.equals(app.getText().toString())) {
                TestSupport.click(app);
            }
        }
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so a second routeOf call reads
        // only its own launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void navigationOpensTheChosenMapAppRoute() {
        // Both schemes are installed so the dialog lists two apps.
        install("com.autonavi.minimap", "amapuri");
        install("com.baidu.BaiduMap", "baidumap");
        String address = Uri.encode("上海市闵行区青年路1号");
        // The store address is URI-encoded before it is compared, since the route URIs carry it
        // encoded.
        assertEquals("the nearest store's route", "amapuri://route/plan/?dlat=" + STORE_LAT + "&dlon=" + STORE_LNG
                + "&dname=" + address + "&dev=0&t=0", routeOf("高德地图"));
        assertEquals("baidumap://map/direction?mode=driving&destination=name:" + address + "|latlng:"
                + STORE_LAT + "," + STORE_LNG + "&src=YOUR_BAIDU_SRC", routeOf("百度地图"));
    }

    @Test
    public void navigationWithoutMapAppsFallsBackToGeoOrToast() {
        // With no map app installed, opening navigation only shows a toast.
        openNavigation();
        TestSupport.waitFor(() -> "未找到可用的地图应用".equals(ShadowToast.getTextOfLatestToast()));

        // A single app that handles geo: URIs is enough for the fallback, which opens a geo URI at
        // the store's coordinates with a q= query.
        install("com.example.maps", "geo");
        openNavigation();
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String geo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(geo, geo.startsWith("geo:" + STORE_LAT + "," + STORE_LNG + "?q="));
    }

    @Test
    public void routeAddressesLoseBracketedParts() throws Exception {
        // cleanAddress is private, so it is called through reflection on a launcher built with a
        // no-op listener.
        Method clean = NavigationLauncher.class.getDeclaredMethod("cleanAddress", String.class);
        clean.setAccessible(true);
        NavigationLauncher launcher = new NavigationLauncher(RuntimeEnvironment.getApplication(), names -> { });
        // Parts in round, square and curly brackets are all removed together with their brackets:
        // "A(B)C" becomes "AC".
        assertEquals("七宝万科广场", clean.invoke(launcher, "七宝万科广场(北门)[B1]{停车场}"));
        assertEquals("AC", clean.invoke(launcher, "A(B)C"));
        // A null address yields an empty string rather than an exception.
        assertEquals("", clean.invoke(launcher, (Object) null));
    }

    /** Records what the search presenter answers. */
    private static class RecordingCallback implements SearchContract.SearchCallback {
        /**
         * Each answer is appended in arrival order, null results included, so tests can count and
         * index the answers.
         */
        final List<ArrayList<SearchHisInfo>> results = new ArrayList<>();

        @Override public void onResult(ArrayList<SearchHisInfo> infos) {
            results.add(infos);
        }

        @Override public void showMessage(String message) { }

        @Override public void showLoading() { }

        @Override public void hideLoading() { }

        @Override public void showError(String message) { }
    }

    /**
     * A centre at latitude 0, a centre outside the area and a failed search must each answer null;
     * only in-area searches answer with lists.
     */
    @Test
    public void nearbySearchRefusesBadCentresAndFailedSearches() {
        RecordingCallback callback = new RecordingCallback();
        NearSendSearchPresenter presenter = new NearSendSearchPresenter(RuntimeEnvironment.getApplication(), callback);
        presenter.initSendArea(new AMap());

        // These two rejections and the failed callback below are counted right away with no wait,
        // so all three answers arrive before searchPois or onPoiSearched returns.
        presenter.searchPois("", 0, 121.36, "上海市");
        presenter.searchPois("", 31.2304, 121.4737, "上海市");
        // A search reported with a null result and a non-zero code is passed on as null.
        presenter.onPoiSearched(null, 1802);
        assertEquals(3, callback.results.size());
        for (ArrayList<SearchHisInfo> result : callback.results) {
            assertNull(result);
        }

        // An empty keyword at the area point gives the same 4 places as the picker list; the "万科"
        // keyword narrows this to one place.
        presenter.searchPois("", TestSupport.AREA_LAT, TestSupport.AREA_LNG, "上海市");
        TestSupport.waitFor(() -> callback.results.size() == 4);
        assertEquals(4, callback.results.get(3).size());
        presenter.searchPois("万科", TestSupport.AREA_LAT, TestSupport.AREA_LNG, "上海市");
        TestSupport.waitFor(() -> callback.results.size() == 5);
        assertEquals("七宝万科广场", callback.results.get(4).get(0).getName());
        assertEquals(1, callback.results.get(4).size());
    }

    /**
     * The test square spans longitude 121.0 to 121.1 and latitude 31.0 to 31.1; one point inside
     * is contained, and points just north of and just west of the square are not.
     */
    @Test
    public void areaPolygonContainsOnlyInsidePoints() {
        EVehicleSendAreaItem area = new EVehicleSendAreaItem(RuntimeEnvironment.getApplication());
        // Each pair is "longitude latitude", separated by commas.
        area.setPositions(ImageLoader.parsePositions("121.0 31.0,121.1 31.0,121.1 31.1,121.0 31.1"));
        assertTrue(area.contains(new LatLng(31.05, 121.05)));
        assertFalse(area.contains(new LatLng(31.15, 121.05)));
        assertFalse(area.contains(new LatLng(31.05, 120.95)));
    }

    @Test
    public void positionsParseAsLongitudeLatitudePairs() {
        // An empty string parses to null, not to an empty array.
        assertNull(ImageLoader.parsePositions(""));
        // A malformed pair still takes a slot in the array, holding null, so "120.1 30.2,x" gives
        // length 2.
        PositionData[] positions = ImageLoader.parsePositions("120.1 30.2,x");
        assertEquals(2, positions.length);
        assertEquals(120.1, positions[0].lng, 0);
        assertEquals(30.2, positions[0].lat, 0);
        assertNull(positions[1]);
    }
}
