package com.common.commonutils;

import android.content.Context;

public class DisplayUtils {

    /** Converts dp to whole pixels at the context's screen density, rounding to nearest. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
