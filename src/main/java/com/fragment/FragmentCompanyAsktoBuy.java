package com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.BaseCompanyFragment;

/**
 * The company page's 商家求购 tab, whose content is outside this code: an empty view.
 */
public class FragmentCompanyAsktoBuy extends BaseCompanyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public void onFlingOver(int y, long duration) {
    }
}
