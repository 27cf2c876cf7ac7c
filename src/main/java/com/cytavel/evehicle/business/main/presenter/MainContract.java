/*
 * Defines the presenter contract for the vehicle main screen and the view it drives. The view
 * receives banner image strings and tag strings in matching order, plus the price config. It also
 * launches activities for a result so that results come back to the screen.
 */
package com.cytavel.evehicle.business.main.presenter;

import android.content.Intent;

import com.cytavel.bundlelibrary.business.fragments.business.BusinessView;
import com.cytavel.bundlelibrary.business.fragments.business.presenter.BusinessPresenter;
import com.cytavel.evehicle.business.main.model.entity.EVehicleMainConfigInfo;

import java.util.List;

public interface MainContract extends BusinessPresenter {
    interface MainView extends BusinessView {
        void updateBannerImages(List<String> images);

        void updateTags(List<String> tags);

        void updatePrice(EVehicleMainConfigInfo mainConfigInfo);

        void startActivityForResult(Intent intent, int requestCode);
    }
}
