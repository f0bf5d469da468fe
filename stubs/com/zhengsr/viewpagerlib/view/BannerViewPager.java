/*
 * Stand-in for the banner library com.zhengsr.viewpagerlib (not served): a looping ViewPager
 * that advances by itself while started.
 */
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;

import java.util.List;

public class BannerViewPager extends ViewPager implements Runnable {

    /**
     * The three-second interval is fixed here, whereas the library lets the loop time be set.
     */
    private static final int DELAY = 3000;
    // Pages repeat this many times, and the start is in the middle, so both ways seem endless.
    private static final int LOOPS = 1000;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> void setPageListener(PageBean bean, final int layoutId, final PageHelperListener<T> listener) {
        final List<T> datas = (List<T>) bean.datas;
        final TransIndicator indicator = bean.indicator;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size() * LOOPS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, datas.get(position % datas.size()));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.setCount(datas.size());
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.select(position % datas.size());
                }
            });
        }
        setCurrentItem(datas.size() * LOOPS / 2);
    }

    public void startAnim() {
        removeCallbacks(this);
        postDelayed(this, DELAY);
    }

    public void stopAnim() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        setCurrentItem(getCurrentItem() + 1);
        postDelayed(this, DELAY);
    }
}
