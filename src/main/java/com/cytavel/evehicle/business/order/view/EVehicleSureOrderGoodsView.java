/*
 * A product summary block inflated into a FrameLayout, holding an image, a name, a description, an
 * optional tag image and a price. init looks up all five views once; afterwards the tag can be
 * given a drawable or hidden.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.goods.model.entity.GoodsInfo;

public class EVehicleSureOrderGoodsView extends FrameLayout {

    public EVehicleSureOrderGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public EVehicleSureOrderGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    ImageView mImageGoods;
    TextView mTextGoodsName;
    TextView mTextGoodsDesc;
    ImageView mImageGoodsTag;// 商品标签
    TextView mTextPrices;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_goods, this);
        mImageGoods = findViewById(R.id.image_goods);
        mTextGoodsName = findViewById(R.id.text_goods_name);
        mTextGoodsDesc = findViewById(R.id.text_goods_desc);
        mImageGoodsTag = findViewById(R.id.image_goods_tags);
        mTextPrices = findViewById(R.id.text_goods_prices);
    }


    public void setGoodsInfo(GoodsInfo goodsInfoGoods) {

    }

    /**
     * Sets only the image; a tag hidden earlier by hideGoodsTag stays hidden.
     */
    public void setGoodsTag(@DrawableRes int resourceId) {
        mImageGoodsTag.setImageResource(resourceId);
    }

    public void hideGoodsTag() {
        // GONE rather than INVISIBLE, so the tag takes no space in the layout.
        mImageGoodsTag.setVisibility(GONE);
    }
}
