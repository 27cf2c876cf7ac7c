package com.cytavel.evehicle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
    private Fragment home;
    private Fragment other;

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
        home = new EVehicleMainFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, home).commit();
    }

    /**
     * The home tab stays alive while hidden, as the host keeps its business tab; the other tab is
     * made anew each time and removed when left.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (other != null) {
            transaction.remove(other);
            other = null;
        }
        if (v.getId() == R.id.tv_tab_home) {
            transaction.show(home);
        } else {
            other = v.getId() == R.id.tv_tab_pre_sell ? new EVehiclePreSellFragment() : new EVehicleInfoFragment();
            transaction.hide(home).add(R.id.fl_container, other);
        }
        transaction.commit();
    }
}
