/*
 * Builds Android views from resource IDs and picks the kind of view from the resource-type ID
 * range the ID falls in: a drawable gives an ImageView, a string gives a single-line marquee text
 * view, and a layout is inflated. The constructor computes those ranges once by reflection over
 * the generated R classes. createView, createItemView and getResourceType compare IDs against the
 * ranges. The button builders wrap a label from createTextView in a RelativeLayout with a rounded
 * background. Exceptions are caught and printed, and the method then returns null, or 0 for
 * getResourceType.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.view.MarqueeScrollView;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.evratix.common.R;

import java.lang.reflect.Field;

import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import androidx.core.content.ContextCompat;

public class ViewFactory {
    public static final String DRAWABLE_CLASS = "com.renvenix.x431.diag.R$drawable";
    public static final String LAYOUT_CLASS = "com.renvenix.x431.diag.R$layout";
    public static final String STRING_CLASS = "com.renvenix.x431.diag.R$string";

    public Context context;
    public LayoutInflater inflater;
    public Resources resources;

    /**
     * Each range is a two-element inclusive {start, end}. It is null when reflection failed, and
     * range checks then throw inside the try blocks.
     */
    public int[] drawableIdRange;
    public int[] layoutIdRange;
    public int[] stringIdRange;
    /**
     * Text size in sp, used when createTextView receives no explicit size.
     */
    public int textSizeSp;
    public int buttonBgRes;

    /**
     * When true, requested sizes of 40 or more are reduced by 5, so 44 becomes 39 and 38 is left
     * as is.
     */
    public boolean shrinkLargeText = false;

    public ViewFactory(Context context, LayoutInflater inflater) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = inflater;

        this.textSizeSp = (int) NetworkUtils3.getSpValue(context, R.dimen.sp_16);
        this.buttonBgRes = com.renvenix.x431.diag.R.drawable.title_button_bg_selector;
        this.stringIdRange = resolveIdRange(STRING_CLASS);
        this.drawableIdRange = resolveIdRange(DRAWABLE_CLASS);
        this.layoutIdRange = resolveIdRange(LAYOUT_CLASS);
    }

    /**
     * Only the first varargs element is read. A null or empty array falls back to textSizeSp.
     */
    public TextView createTextView(String text, int colorId, int ... textSizeArray) {
        final MarqueeScrollView scrollView = new MarqueeScrollView(this.context);

        if (textSizeArray != null && textSizeArray.length > 0) {
            int textSize = textSizeArray[0];

            if (shrinkLargeText && textSize >= 40) {
                textSize -= 5;
            }

            scrollView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // The bold check uses the requested size from before any shrink. It compares that size
            // with the truncated pixel value of title_left_textsize.
            if (textSizeArray[0] == (int) context
                    .getResources().getDimension(R.dimen.title_left_textsize)) {
                scrollView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            scrollView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSizeSp);
        }

        scrollView.setText(text);
        scrollView.setSingleLine(true);
        scrollView.setLines(1);
        scrollView.setPadding(
                NetworkUtils3.getDimensionValue(this.context, R.dimen.home_page_item_margin ),
                0,
                NetworkUtils3.getDimensionValue(this.context, R.dimen.home_page_item_margin ),
                0);
        // A marquee only scrolls on a single-line view that is selected or focused, so these calls
        // together keep the text scrolling. The repeat limit Integer.MAX_VALUE makes it repeat
        // practically without end.
        scrollView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        scrollView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        scrollView.setSelected(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setFocusable(true);
        scrollView.setTextColor(ContextCompat.getColorStateList(this.context, colorId));
        scrollView.setGravity(Gravity.CENTER);
        // Schedules one extra layout pass 100 ms later on the view's own message queue.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.requestLayout();
            }
        }, 100L);
        return scrollView;
    }

    /**
     * The checks run in order drawable, string, layout. For example, with a string range of
     * 0x7f0f0000 to 0x7f0fffff, the ID 0x7f0f0012 gives white marquee text. An ID outside all
     * three ranges returns null.
     */
    public View createView(int viewId, int ... textSizeArray) {
        try {
            if (viewId >= drawableIdRange[0] && viewId <= drawableIdRange[1]) {
                final ImageView view = new ImageView(this.context);
                view.setImageResource(viewId);
                return view;
            } else if (viewId >= stringIdRange[0] && viewId <= stringIdRange[1]) {
                final String text = this.context.getString(viewId);
                final int colorId = R.color.white;
                return createTextView(text, colorId, textSizeArray);
            } else if (viewId >= layoutIdRange[0] && viewId <= layoutIdRange[1]) {
                // With a null parent, the layout_* attributes of the inflated root are not
                // applied.
                return this.inflater.inflate(viewId, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a button view showing the given text.
     */
    public View createButtonWithText(String text) {
        // The label uses the default size and the color_selector_dtc color selector. The margins
        // are raw pixels, not dp. The container keeps a bottom padding of dp_10, which
        // createButton does not.
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    (int) AppBootstrap.getContext().getResources().getDimension(R.dimen.dp_40));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            params.setMargins(20, 10, 20, 10);
            relativeLayout.setBackgroundResource(R.drawable.shape_98_6dp_bg);
            relativeLayout.setMinimumHeight((int)(this.context.getResources().getDimension(R.dimen.bottom_btn_hight)));
            final int colorId = com.renvenix.x431.diag.R.color.color_selector_dtc;
            relativeLayout.addView(createTextView(text, colorId, new int[0]), params);
            relativeLayout.setPadding(0, 0, 0, (int) (this.context.getResources().getDimension(R.dimen.dp_10)));
            return relativeLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * A drawable ID returns a bare ImageView without the buttonBgRes container. String and layout
     * IDs are centered inside a RelativeLayout with that background, and strings are shown at 16
     * sp, below the shrink threshold.
     */
    public View createItemView(int viewId) {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            relativeLayout.setBackgroundResource(buttonBgRes);
            if (viewId >= drawableIdRange[0] && viewId <= drawableIdRange[1]) {
                final ImageView imageView = new ImageView(this.context);
                imageView.setImageResource(viewId);
                return imageView;
            } else if (viewId >= stringIdRange[0] && viewId <= stringIdRange[1]) {
                final String text = this.context.getString(viewId);
                final int colorId = R.color.white;
                relativeLayout.addView(createTextView(text, colorId, 16), params);
                return relativeLayout;
            } else if (viewId >= layoutIdRange[0] && viewId <= layoutIdRange[1]) {
                relativeLayout.addView(this.inflater.inflate(viewId, null), params);
                return relativeLayout;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * viewId must name a string resource. Any other ID makes getString throw, and the method
     * returns null.
     */
    public View createButton(int viewId) {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    (int) AppBootstrap.getContext().getResources().getDimension(R.dimen.dp_40));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            params.setMargins(20, 10, 20, 10);
            relativeLayout.setBackgroundResource(R.drawable.shape_98_6dp_bg);
            relativeLayout.setMinimumHeight((int)(this.context.getResources().getDimension(R.dimen.bottom_btn_hight)));
            final String text = this.context.getString(viewId);
            final int colorId = R.color.white;
            relativeLayout.addView(createTextView(text, colorId, new int[0]), params);
            relativeLayout.setPadding(0,0,0,0);
            return relativeLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as createButton, but without CENTER_IN_PARENT, so the label sits at the container's
     * top-left, offset by the pixel margins.
     */
    public View createMarginButton(int viewId) {
        try {
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    (int) AppBootstrap.getContext().getResources().getDimension(R.dimen.dp_40));
            params.setMargins(20, 10, 20, 10);
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            relativeLayout.setBackgroundResource(R.drawable.shape_98_6dp_bg);
            relativeLayout.setMinimumHeight((int)(this.context.getResources().getDimension(R.dimen.bottom_btn_hight)));
            final String text = this.context.getString(viewId);
            final int colorId = R.color.white;
            relativeLayout.addView(createTextView(text, colorId, new int[0]), params);
            relativeLayout.setPadding(0,0,0,0);
            return relativeLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The centered ImageView has no image set.
     */
    public View createPlaceholderView() {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            ViewGroup itemView = new RelativeLayout(this.context);
            final ImageView imageView = new ImageView(this.context);
            itemView.addView(imageView, params);
            return itemView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 1 only for string IDs. Drawable IDs, layout IDs, IDs out of every range and failed
     * lookups all return 0.
     */
    public int getResourceType(int viewId) {
        try {
            if (viewId >= drawableIdRange[0] && viewId <= drawableIdRange[1]) {
                return 0;
            } else if (viewId >= stringIdRange[0] && viewId <= stringIdRange[1]) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Derives the ID range of the given R class from the package/type prefix
     * (first four hex digits) of its second public field.
     */
    public int[] resolveIdRange(String refClassName) {
        // A null return here makes every later range comparison fail and fall into the callers'
        // catch blocks.
        if (StringUtils2.isEmpty(refClassName)) {
            return null;
        }
        try {
            int[] idRange = new int[2];

            Class<?> refClass = Class.forName(refClassName);
            // Reads the second public static field. Its value only serves to supply the package
            // and type prefix.
            Field idField = refClass.getFields()[1];
            // The field is static, so the object passed to get is ignored.
            int firstId = (Integer) idField.get(refClass);
            // For example, the value 0x7f080012 becomes "7f080012", whose prefix "7f08" gives the
            // range 0x7f080000 to 0x7f08ffff.
            String prefix = Integer.toHexString(firstId).substring(0, 4);
            String startId = prefix + "0000";
            String endId = prefix + "ffff";
            // For a prefix of 8000 or higher, the end value exceeds Integer.MAX_VALUE. parseInt
            // then throws and the method returns null.
            idRange[0] = Integer.parseInt(startId, 16);
            idRange[1] = Integer.parseInt(endId, 16);
            return idRange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
