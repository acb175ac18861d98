/*
 * Static helpers: a short toast, a test for empty strings and the screen's width in pixels.
 */
package com.common;

import android.content.Context;
import android.widget.Toast;

public class CommonUntil {

    public static void Toast(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String s) {
        // A string of spaces has a length above zero, so it does not count as empty.
        return s == null || s.length() == 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
