package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a price; a range "a,b" shows as "a-b".
 */
public class PriceTextView extends TextView {

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPrice(String price) {
        setText(price.replace(",", "-"));
    }
}
