package com.activity;

import com.base.BaseActivity;

/**
 * 申请退款: the refund application, opened with the order's id; the screen is outside this code.
 */
public class ActivityApplySubmit extends BaseActivity {
}
