/*
 * Stand-in for com.cjj's MaterialRefreshListener, which no registry here serves: told when a pull
 * on MaterialRefreshLayout asks for a refresh or for more.
 */
package com.cjj;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
