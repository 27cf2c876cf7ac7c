/*
 * Drives the vehicle main screen. On construction it loads banner and price config and pushes
 * images, tags and prices to the view. It also launches the scan screen, checks whether a scanned
 * bike already has an owner, and fetches rentable or sellable models to open a spec dialog that
 * leads to order confirmation. Each network path calls showLoading first and hideLoading in its
 * success handler. Scan results arrive through handleScanResult (request code 1000) or
 * handleScanIntent, and both end in checkBikeState.
 */
package com.cytavel.evehicle.business.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.cytavel.user.account.AccountManager;
import com.cytavel.bundlelibrary.business.scancode.autoscan.OpenLockActivity;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.callback.EVehicleApiCallback;
import com.cytavel.evehicle.business.main.model.api.EVehicleQueryVehicleStateRequest;
import com.cytavel.evehicle.business.main.model.api.FetchBannerAndPriceInfoRequest;
import com.cytavel.evehicle.business.main.model.api.FetchCanRentRequest;
import com.cytavel.evehicle.business.main.model.api.FetchCanSellRequest;
import com.cytavel.evehicle.business.main.model.entity.EVehicleBikesInfo;
import com.cytavel.evehicle.business.main.model.entity.EVehicleMainConfigInfo;
import com.cytavel.evehicle.business.main.model.entity.EVehicleModelInfo;
import com.cytavel.evehicle.business.main.model.entity.EVehicleSpecInfo;
import com.cytavel.evehicle.business.main.model.entity.EVehicleVehicleStateInfo;
import com.cytavel.evehicle.business.main.view.EVehicleAlertDialog;
import com.cytavel.evehicle.business.main.view.EVehicleSpecDialogFragment;
import com.cytavel.evehicle.business.order.EVehicleSureOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own MainView-typed reference to the view so the screen-specific update methods can be
 * called.
 */
public class MainPresenter extends com.cytavel.bundlelibrary.business.fragments.business.presenter.BaseBusinessPresenter implements MainContract {

    private MainContract.MainView view;

    public MainPresenter(Context context, MainContract.MainView view) {
        // The 4 given to the base presenter is the same value sent as bikeTabType in openScanLock.
        super(context, 4, view);
        this.view = view;
        // Loading starts inside the constructor, so the view must already accept showLoading and
        // update calls when the presenter is built.
        loadBannerAndPrice();
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onBikeNoInput(String bikeNo) {

    }

    public void openScanLock() {
        Intent intent = new Intent(context, OpenLockActivity.class);
        // CLEAR_TOP reuses an existing OpenLockActivity in the task and clears the activities
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //设置租电单车
        intent.putExtra("bikeTabType", 4);
        intent.putExtra("isReceiverNo", true);
        // Request code 1000 must match the check in handleScanResult, or the scanned bike is never
        // processed.
        view.startActivityForResult(intent, 1000);
    }

    public void handleScanResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, is ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            final String bikeNo = data.getStringExtra("bikeNo");
            // A missing flag reads as false, so the not-belonging message is shown.
            final boolean isEVehicleBike = data.getBooleanExtra("isEVehicleBike", false);
            if (isEVehicleBike) {
                checkBikeState(bikeNo);
            } else {
                view.showMessage(getString(R.string.evehicle_not_belong_to_the_business));
            }
            Log.e("EVehicleScan", "bikeNo: " + bikeNo);
            Log.e("EVehicleScan", "isEVehicleBike: " + isEVehicleBike);
        }
    }

    /**
     * Unlike handleScanResult, this path skips the isEVehicleBike check and sends the bike number
     * straight to the state query. A null intent does nothing.
     */
    public void handleScanIntent(Intent intent) {
        if (intent != null) {
            final String bikeNo = intent.getStringExtra("bikeNo");
            checkBikeState(bikeNo);
        }
    }

    private void checkBikeState(String bikeNo) {
        view.showLoading();
        // buildCmd pairs the request with its callback, and execute sends it.
        new EVehicleQueryVehicleStateRequest().setToken(AccountManager.getInstance().getUserInfo().getToken()).
                setBikeNo(bikeNo).buildCmd(context, new EVehicleApiCallback<EVehicleVehicleStateInfo>(context) {
            public void handleVehicleState(final EVehicleVehicleStateInfo vehicleStateInfo) {
                view.hideLoading();
                // An owned bike opens a dialog whose positive button restarts scanning and whose
                // negative button has an empty handler. An unowned bike only shows a message.
                if (vehicleStateInfo.isBinding()) {   //车已经有车主
                    // The cast requires the presenter to be built with an Activity context,
                    // otherwise it throws ClassCastException.
                    new EVehicleAlertDialog((Activity) MainPresenter.this.context).builder()
                            .setMsg(MainPresenter.this.getString(R.string.evehicle_have_owner))
                            .setPositiveButton(MainPresenter.this.getString(R.string.evehicle_exchange_scan), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Rescanning reopens the scanner, so the new result comes back
                                    // through handleScanResult.
                                    openScanLock();
                                }
                            })
                            .setNegativeButton(MainPresenter.this.getString(R.string.evehicle_make_an_appointment), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                } else {
                    view.showMessage("跳车辆详情");
                }
            }

            // The success callback only delegates. Loading is hidden inside the handler before the
            // state is checked.
            @Override
            public void onApiSuccess(EVehicleVehicleStateInfo data) {
                handleVehicleState(data);
            }
        }).execute();
    }

    public void showSellSpecDialog(final FragmentManager fragmentManager) {
        view.showLoading();
        new FetchCanSellRequest().setToken(AccountManager.getInstance().getUserInfo().getToken()).buildCmd(context, new EVehicleApiCallback<EVehicleBikesInfo>(context) {
            public void handleBikes(EVehicleBikesInfo bikesInfo) {
                view.hideLoading();
                // A null or empty model list ends after hiding loading, so no dialog appears.
                if (bikesInfo.getModelInfo() == null || bikesInfo.getModelInfo().isEmpty()) {
                    return;
                }
                // Only the first returned model is offered, even when several come back.
                final EVehicleModelInfo modelInfo = bikesInfo.getModelInfo().get(0);
                // The value 1 given here is also given to the order screen below, which separates
                // this flow from the rent flow's 0.
                EVehicleSpecDialogFragment.show(fragmentManager, modelInfo,
                        1,
                        true, new EVehicleSpecDialogFragment.SpecSelectedListener() {
                            @Override
                            public void onSpecConfirm(EVehicleSpecDialogFragment dialogFragment,
                                                      EVehicleSpecInfo modelSpecInfo, int count) {
                                // The order screen starts before the dialog is dismissed, with the
                                // model and the same mode value 1.
                                EVehicleSureOrderActivity.start(MainPresenter.this.getContext(), modelInfo, 1);
                                dialogFragment.dismiss();
                            }
                        });
            }

            @Override
            public void onApiSuccess(EVehicleBikesInfo data) {
                handleBikes(data);
            }
        }).execute();
    }

    /**
     * Mirrors showSellSpecDialog, but sends FetchCanRentRequest and uses mode value 0 for both the
     * dialog and the order screen.
     */
    public void showRentSpecDialog(final FragmentManager fragmentManager) {
        view.showLoading();
        new FetchCanRentRequest().setToken(AccountManager.getInstance().getUserInfo().getToken()).buildCmd(context, new EVehicleApiCallback<EVehicleBikesInfo>(context) {
            public void handleBikes(EVehicleBikesInfo bikesInfo) {
                view.hideLoading();
                if (bikesInfo.getModelInfo() == null || bikesInfo.getModelInfo().isEmpty()) {
                    return;
                }
                final EVehicleModelInfo modelInfo = bikesInfo.getModelInfo().get(0);
                EVehicleSpecDialogFragment.show(fragmentManager, modelInfo,
                        0,
                        true, new EVehicleSpecDialogFragment.SpecSelectedListener() {
                            @Override
                            public void onSpecConfirm(EVehicleSpecDialogFragment dialogFragment,
                                                      EVehicleSpecInfo modelSpecInfo, int count) {
                                EVehicleSureOrderActivity.start(MainPresenter.this.getContext(), modelInfo, 0);
                                dialogFragment.dismiss();
                            }
                        });
            }

            @Override
            public void onApiSuccess(EVehicleBikesInfo data) {
                handleBikes(data);
            }
        }).execute();
    }

    public void loadBannerAndPrice() {
        view.showLoading();
        // No token is set here, unlike the other requests in this presenter.
        new FetchBannerAndPriceInfoRequest().buildCmd(context, new EVehicleApiCallback<EVehicleMainConfigInfo>(context) {
            public void handleConfig(EVehicleMainConfigInfo data) {
                view.hideLoading();
                List<EVehicleMainConfigInfo.BannerInfo> bannerInfos = data.getBannerInfo();
                // Nothing is pushed when the banner list is null or empty, and that includes the
                // price. Three banners give image and tag lists of three each, aligned by index.
                if (bannerInfos != null && !bannerInfos.isEmpty()) {
                    List<String> images = new ArrayList<>();
                    List<String> tags = new ArrayList<>();
                    for (EVehicleMainConfigInfo.BannerInfo bannerInfo : bannerInfos) {
                        images.add(bannerInfo.getBannerImg());
                        tags.add(bannerInfo.getBannerTag());
                    }
                    MainPresenter.this.view.updateBannerImages(images);
                    MainPresenter.this.view.updateTags(tags);
                    // The price update receives the whole config object rather than a derived
                    // value.
                    MainPresenter.this.view.updatePrice(data);
                }
            }

            @Override
            public void onApiSuccess(EVehicleMainConfigInfo data) {
                handleConfig(data);
            }
        }).execute();
    }

}
