package com.activity;

import com.base.BaseActivity;

/**
 * A product's details (extra id); they are outside this code.
 */
public class ActivityProductDetail extends BaseActivity {
}
