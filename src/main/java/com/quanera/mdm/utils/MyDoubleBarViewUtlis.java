/*
 * Sizes a bar view's layout params from a percentage, converting the height from dip to pixels
 * through the Koin-provided Application context.
 */
package com.quanera.mdm.utils;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.common.commonutils.DisplayUtils;
import com.common.commonutils.ViewUtils;

import org.koin.java.KoinJavaComponent;

public class MyDoubleBarViewUtlis {

    private static final Application mApplication = (Application) KoinJavaComponent.get(Context.class);

    /**
     * 根据当前进度绘制 ProgressBar
     *
     * @param v        ProgressBar
     * @param progress 进度
     */
    public static LayoutParams onDraw(View v, Float progress) {

        // Values between 0 and 5 become 5 so a small positive bar stays visible.
        if (progress < 5 && progress > 0) {
            progress = 5F;
        }
        if (progress > 100) {
            progress = 100f;
        }

        LayoutParams lp = v.getLayoutParams();
        // Zero or negative hides the view and returns its params unchanged.
        if (progress.intValue() > 0) {
            ViewUtils.showView(v);
            // Example: progress 50 gives 50/100*374 = 187 dip of height.
            lp.height = DisplayUtils.dip2px(mApplication, progress / 100 * 374);
            lp.width = 40;
        } else {
            ViewUtils.hideView(v);
        }
        return lp;
    }

}
