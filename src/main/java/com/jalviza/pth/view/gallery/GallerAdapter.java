/*
 * Abstract ViewPager adapter that makes a gallery loop without end: getCount reports
 * Integer.MAX_VALUE pages, and instantiateItem folds each pager position back onto the real item
 * count from getGallerSize before asking the subclass for a view through getItemView, which it
 * then attaches to the container.
 */
package com.jalviza.pth.view.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 功能描述: 画廊适配器
 */
public abstract class GallerAdapter extends PagerAdapter {
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the huge pager index onto the real range, and a remainder of 0 becomes
        // getGallerSize(), so getItemView receives 1 to size; e.g. with size 3, position 7 gives 1
        // and position 6 gives 3. A size of 0 throws ArithmeticException here.
        position = position % getGallerSize();
        if (position <= 0) {
            position = position + getGallerSize();
        }
        View view = getItemView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of reusing the
        // cached views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 近似无限的页数，用于循环滑动
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * 实际的Galler数
     */
    public abstract int getGallerSize();

    /**
     * 子控件
     */
    public abstract View getItemView(int position);


}
