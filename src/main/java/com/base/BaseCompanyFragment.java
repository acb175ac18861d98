package com.base;

/**
 * A tab of the company page: tells the page's scrollable layout whether its content can still
 * scroll, and takes the rest of a fling once the header is gone.
 */
public abstract class BaseCompanyFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);
}
