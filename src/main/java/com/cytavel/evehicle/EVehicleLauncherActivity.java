package com.cytavel.evehicle;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;
import com.cytavel.evehicle.business.main.EVehicleInfoFragment;
import com.cytavel.evehicle.business.main.EVehicleMainFragment;
import com.cytavel.evehicle.business.main.EVehiclePreSellFragment;

/**
 * The host app's part: shows this module's remote fragments, the home tab first, and switches
 * between them with the tab row.
 */
public class EVehicleLauncherActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.evehicle_activity_launcher;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.tv_tab_home).setOnClickListener(this);
        findViewById(R.id.tv_tab_pre_sell).setOnClickListener(this);
        findViewById(R.id.tv_tab_info).setOnClickListener(this);
        showTab(new EVehicleMainFragment());
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_home) {
            showTab(new EVehicleMainFragment());
        } else if (v.getId() == R.id.tv_tab_pre_sell) {
            showTab(new EVehiclePreSellFragment());
        } else if (v.getId() == R.id.tv_tab_info) {
            showTab(new EVehicleInfoFragment());
        }
    }
}
