package com.activity;

import com.base.BaseActivity;

/**
 * 查看物流: the order's shipping, opened with the order's id; the screen is outside this code.
 */
public class ActivityLogistics extends BaseActivity {
}
