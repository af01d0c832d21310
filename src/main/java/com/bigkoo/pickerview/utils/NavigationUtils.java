/*
 * Pads the bottom of an activity's content view by the navigation bar's height on API 34 and
 * above, so content clears the bar. A window-insets listener recomputes that padding each time
 * insets are dispatched.
 */
package com.bigkoo.pickerview.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NavigationUtils {
    int SUPPORT_EDGE_TO_EDGE_VERSION = 34;
    boolean isEdgeToEdgeSupported = android.os.Build.VERSION.SDK_INT >= SUPPORT_EDGE_TO_EDGE_VERSION;

    public void applyNavigationBarInsets(View view) {
        //根据底部导航栏的显示高度，对底部导航栏进行间距的计算，从而防止高版本出现遮挡
        int oldPadding = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets innerPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Bottom padding is the value captured when the listener was set plus the current
            // inset, not the view's current padding, so dispatches never add up. For example, 16
            // plus a 48 inset gives 64 on every pass, and back to 16 when the inset is 0.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), oldPadding + innerPadding.bottom);
            return insets;
        });
    }



    public void applyNavigationBarPadding(Activity activity) {
        // Below API 34 the method does nothing; the flag is fixed when this object is built.
        if(isEdgeToEdgeSupported){
            View decorView = activity.getWindow().getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);

            if(contentView != null){
                applyNavigationBarInsets(contentView);
            }
        }
    }
}
