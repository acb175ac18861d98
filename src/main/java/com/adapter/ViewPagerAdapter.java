package com.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.base.BaseCompanyFragment;

import java.util.List;

/**
 * Pages of the company page's tabs; asks the fragment of a page whether its content can scroll.
 * A page, once made, keeps its fragment and view, so a tab shows what it showed when reopened.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseCompanyFragment> mFragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<BaseCompanyFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public BaseCompanyFragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public boolean canScrollVertically(int position, int direction) {
        return getItem(position).canScrollVertically(direction);
    }
}
