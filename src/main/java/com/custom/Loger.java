/*
 * Logs any object as an error under the tag wysg; null is logged as the text "null".
 */
package com.custom;

import android.util.Log;

public class Loger {

    public static void e(Object o) {
        Log.e("wysg", String.valueOf(o));
    }
}
