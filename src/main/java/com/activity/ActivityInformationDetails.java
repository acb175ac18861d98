package com.activity;

import com.base.BaseActivity;

/**
 * A news item's details (extra id); they are outside this code.
 */
public class ActivityInformationDetails extends BaseActivity {
}
