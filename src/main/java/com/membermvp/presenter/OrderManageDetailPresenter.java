package com.membermvp.presenter;

/**
 * Presenter of the seller's order screen, which is outside this code; that screen hands it to its
 * bottom bar's OrderManageDetailsAdapter.
 */
public class OrderManageDetailPresenter {
}
