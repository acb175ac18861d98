package com.activity;

import com.base.BaseActivity;

/**
 * 立即评价: the order's comment form, opened with the order's id; the screen is outside this code.
 */
public class ActivityComment extends BaseActivity {
}
