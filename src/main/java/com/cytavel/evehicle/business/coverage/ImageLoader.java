/*
 * Static helpers for images and positions. The image loaders fill views with Glide and show a
 * default drawable while loading, on error and for a null URL. parsePositions turns a
 * comma-separated coordinate string into PositionData points.
 */
package com.cytavel.evehicle.business.coverage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.view.EVehicleGlideRoundTransform;
import com.cytavel.mapbundle.cover.data.PositionData;

public class ImageLoader {

    /**
     * The image is center-cropped first and the round transform comes second, so the rounding is
     * cut from the cropped frame.
     */
    public static void loadRoundImage(Context context, String url, ImageView imagev) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.evehicle_ic_default)
            .error(R.drawable.evehicle_ic_default)
            .fallback(R.drawable.evehicle_ic_default)
            .transform(new CenterCrop(context), new EVehicleGlideRoundTransform(context, 2))
            .into(imagev);
    }

    /**
     * Expects "lng lat" pairs separated by commas. For example, "116.4 39.9,116.5 40.0" gives two
     * points: lng 116.4 with lat 39.9, then lng 116.5 with lat 40.0. Empty or null input gives
     * null.
     */
    public static PositionData[] parsePositions(String positions) {
        if (TextUtils.isEmpty(positions)) {
            return null;
        }

        String[] pos = positions.split(",");

        // The array has one slot per comma part, so a skipped part leaves a null element that
        // callers must check.
        PositionData[] result = new PositionData[pos.length];
        for (int i = 0; i < pos.length; i++) {
            String[] ps = pos[i].split(" ");
            if (ps.length < 2) {
                continue;
            }

            // The object is stored before parsing, so a bad number leaves a point whose unparsed
            // coordinates keep their defaults instead of a null slot.
            try {
                result[i] = new PositionData();
                result[i].lng = Double.parseDouble(ps[0]);
                result[i].lat = Double.parseDouble(ps[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static void loadBannerImage(Context context, String url, ImageView imagev) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.evehicle_ic_banner_default)
            .error(R.drawable.evehicle_ic_banner_default)
            .fallback(R.drawable.evehicle_ic_banner_default)
            .into(imagev);
    }

}
