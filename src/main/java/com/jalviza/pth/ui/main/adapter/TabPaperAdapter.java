/*
 * Serves a list of fragments to a ViewPager as tab pages; addPage and delPage edit the list and
 * then notify the pager. Because getItemPosition always returns POSITION_NONE, each change makes
 * the pager drop and rebuild its pages, so indices shifted by an insert or removal do not leave a
 * stale fragment on screen.
 */
package com.jalviza.pth.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : tab 适配器
 * </pre>
 */
public class TabPaperAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFm;

    public TabPaperAdapter(FragmentManager fm, List<Fragment> ff) {
        super(fm);
        this.mFm = fm;
        // Copies the fragments into the adapter's own list, so later changes to the caller's list
        // do not change the pages.
        for (Fragment fragment : ff) {
            this.mFragmentList.add(fragment);
        }
    }

    public void addPage(int position, Fragment fragment) {
        // position may range from 0 to the current count; outside that ArrayList throws
        // IndexOutOfBoundsException.
        mFragmentList.add(position, fragment);
        notifyDataSetChanged();
    }

    public void delPage(int position) {
        mFragmentList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
