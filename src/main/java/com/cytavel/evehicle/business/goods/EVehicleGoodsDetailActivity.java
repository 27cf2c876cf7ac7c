/*
 * Activity subclass whose only override returns 0 as its content view id.
 */
package com.cytavel.evehicle.business.goods;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;

public class EVehicleGoodsDetailActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return 0;
    }
}
