/*
 * Shows one ImageView per URL in a ViewPager that fills the frame, loading each image through
 * ImageLoader when the pager creates that page. The adapter and the auto-play task share one URL
 * list. Each of setImagesUrl, setCurrentItem and setAutoPlayAble restarts the timer, so the next
 * automatic turn comes a full interval after that call. The pending turn is cancelled when the
 * view leaves the window.
 */
package com.cytavel.evehicle.business.main.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytavel.evehicle.business.coverage.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging image banner. Each page change is reported with its 0-based page; pages turn by themselves
 * every few seconds unless auto play is turned off.
 */
public class EVehicleFlyBanner extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private OnItemChangeListener listener;
    private boolean autoPlayAble = true;

    /**
     * Moves one page forward and wraps from the last page to page 0; with 3 URLs the order is 0,
     * 1, 2, 0. The task reposts itself, so once started it runs until removeCallbacks.
     * restartAutoPlay posts it only when there are at least two URLs.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public EVehicleFlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key, because instantiateItem returns the ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadBannerImage(container.getContext(), urls.get(position), imageView);
                // The page must be added to the container here, and destroyItem removes that same
                // view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onItemChange(position);
                }
            }
        });
    }

    /**
     * Copies the URLs into the banner's own list, then refreshes the pager and returns to page 0.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        urls.addAll(imagesUrl);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0);
        restartAutoPlay();
    }

    public void setCurrentItem(int position) {
        pager.setCurrentItem(position);
        restartAutoPlay();
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /**
     * Removing the task first keeps at most one turn pending, so repeated calls don't make the
     * paging faster.
     */
    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && urls.size() > 1) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task so it does not keep running after the view is detached.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }
}
