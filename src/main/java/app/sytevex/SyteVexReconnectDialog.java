/*
 * Bottom-aligned, borderless dialog showing one line of text, used by SyteVexManager while a
 * reconnect is pending; the constructor builds the view at once, so either setter can be called
 * right after construction.
 */
package app.sytevex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrerix.video.R;

import androidx.annotation.NonNull;

public class SyteVexReconnectDialog extends Dialog {
    public TextView messageView;

    public SyteVexReconnectDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Sets the dialog theme before inflating, then makes the window full-width and bottom-aligned
     * with no dim and a fully transparent decor background, so only the layout itself is visible.
     */
    public final void initView() {
        Context context = getContext();
        context.setTheme(R.style.dialog_style);
        setContentView(com.renvenix.x431.diag.R.layout.sytevex_reconnect_dialog);

        messageView = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_show_message);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.y = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.0F;
            window.setAttributes(layoutParams);

            Drawable background = window.getDecorView().getBackground();
            background.setAlpha(0);
        }
    }

    /**
     * Takes a string resource id; setMessage below takes the text directly.
     */
    public void setMessageResId(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
