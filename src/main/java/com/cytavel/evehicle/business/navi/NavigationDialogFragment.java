/*
 * Bottom dialog that lets the user choose an installed map app to navigate to a target coordinate
 * passed in through the arguments bundle. On attach it builds a NavigationLauncher with itself as
 * the callback and asks it to detect map apps. The launcher reports synchronously through
 * onMapAppsLoaded, which stores the names that initView later binds to the list. Tapping a row
 * hands the coordinate and the chosen name to the launcher and dismisses the dialog. When no app
 * is found, navigation starts at once with a null app.
 */
package com.cytavel.evehicle.business.navi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.view.EVehicleBaseDialogFragment;
import com.cytavel.evehicle.business.navi.apps.NavigationContract;
import com.cytavel.evehicle.business.navi.apps.NavigationLauncher;
import com.cytavel.evehicle.business.nearsend.adapter.EVehicleLocationAdapter;
import com.cytavel.evehicle.business.nearsend.adapter.NavigationAdapter;

import java.util.List;

public class NavigationDialogFragment extends EVehicleBaseDialogFragment implements NavigationContract.NavigationCallback {

    /**
     * Read from the arguments in initDataBundle; 0.0 when the bundle lacks the key.
     */
    private double targetLat;
    private double targetLng;
    /**
     * Names reported by the launcher; the adapter shows this same list, so a row position indexes
     * it directly.
     */
    private List<String> mapApps;
    private NavigationLauncher launcher;

    public NavigationDialogFragment() {

    }

    /**
     * Creates the fragment, stores the target under the same keys initDataBundle reads, and shows
     * it tagged with the class simple name.
     */
    public static NavigationDialogFragment show(FragmentManager fm, double targetLat, double targetLng) {
        Bundle bundle = new Bundle();

        NavigationDialogFragment fragment = new NavigationDialogFragment();
        bundle.putDouble("target_lat", targetLat);
        bundle.putDouble("target_lag", targetLng);
        fragment.setArguments(bundle);
        fragment.show(fm, NavigationDialogFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    public void onMapAppsLoaded(List<String> names) {
        mapApps = names;
        // With no app detected, the call goes straight to the launcher's geo: intent path with a
        // null app; the dialog itself is not dismissed here.
        if (names.size() <= 0) {
            launcher.navigateTo(targetLat, targetLng, null);
        }
    }

    @Override
    protected void dismissDialog() {
        this.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.evehicle_dialog_navi;
    }

    @Override
    protected void initDataBundle(Bundle data) {
        if (data != null) {
            targetLat = data.getDouble("target_lat", 0.0);
            targetLng = data.getDouble("target_lag", 0.0);
        }
    }

    @Override
    protected void initView() {
        View rootView = getView();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (rootView != null) {
            rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            NavigationAdapter adapter = new NavigationAdapter(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // mapApps is already set here because onAttach runs before the view exists, and
            // detectMapApps reports back synchronously.
            adapter.setItems(mapApps);
            adapter.setOnItemClickListener(new EVehicleLocationAdapter.OnLocationClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position maps into mapApps; with names [X, Y], a tap on row 1 launches
                    // Y.
                    String app = mapApps.get(position);
                    launcher.navigateTo(targetLat, targetLng, app);
                    // Dismisses right after the request, while the launch itself happens later in
                    // the reverse-geocode callback.
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher keeps this Context for package checks, intents and toasts.
        launcher = new NavigationLauncher(context, this);
        launcher.detectMapApps();
    }
}
