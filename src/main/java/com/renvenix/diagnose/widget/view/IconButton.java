/*
 * Builds a button-like layout holding a text label and, when a drawable attribute is given, an
 * icon placed before or after it. The constructor reads the IconButton styleable once. It picks a
 * drawable side, sets the orientation from that side, adds the children in that order, applies
 * optional text padding, caches the on/off labels, then recycles the attributes. The public
 * setters pass text, colour, checked, enabled and visibility state on to whichever children exist.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.widget.view.lcview.LcLinearLayout;
import com.evratix.common.R;

public class IconButton extends LcLinearLayout {
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    public static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    public final String padNamespace = "http://schemas.android.com/apk/res/com.renvenix.padII";

    /**
     * The constructor always creates textView; iconView is created only when one of the four
     * drawable attributes is present, so it stays null for text-only buttons.
     */
    public TextView textView = null;
    public ImageView iconView = null;

    /**
     * Recycled at the end of the constructor, so it must not be read after construction.
     */
    public TypedArray styledAttributes = null;
    public TypedArray secondaryAttributes = null;



    /**
     * Both labels must be non-empty for setChecked to swap the text; if either is missing the text
     * is left as it is.
     */
    public String textOn = null;
    public String textOff = null;

    public DrawableInfo drawableInfo;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IconButton);
        drawableInfo = new DrawableInfo();

        // Falls back to LayoutParams.WRAP_CONTENT when button_minheight is absent from the XML.
        int _minheight = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_button_minheight, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(_minheight);

        // Sides are tried in the order left, top, right, bottom, and the first one present wins.
        // For example, if both drawableleft and drawabletop are set, the icon goes on the left and
        // the top drawable is ignored.
        drawableInfo.drawable = styledAttributes.getDrawable(R.styleable.IconButton_drawableleft);
        if(drawableInfo.drawable != null) {
            drawableInfo.position = DrawableInfo.DRAWABLE_LEFT;
        } else {
            drawableInfo.drawable = styledAttributes.getDrawable(R.styleable.IconButton_drawabletop);
            if(drawableInfo.drawable != null) {
                drawableInfo.position = DrawableInfo.DRAWABLE_TOP;
            } else {
                drawableInfo.drawable = styledAttributes.getDrawable(R.styleable.IconButton_drawableright);
                if(drawableInfo.drawable != null) {
                    drawableInfo.position = DrawableInfo.DRAWABLE_RIGHT;
                } else {
                    drawableInfo.drawable = styledAttributes.getDrawable(R.styleable.IconButton_drawablebottom);
                    if(drawableInfo.drawable != null) {
                        drawableInfo.position = DrawableInfo.DRAWABLE_BOTTOM;
                    }
                }
            }
        }

        // With no drawable, position keeps its int default 0, which equals DRAWABLE_LEFT, so a
        // text-only button is horizontal and takes the left/top branch.
        if(drawableInfo.position == DrawableInfo.DRAWABLE_LEFT
                || drawableInfo.position == DrawableInfo.DRAWABLE_RIGHT) {
            setOrientation(HORIZONTAL);
        } else {
            setOrientation(VERTICAL);
        }

        // icon before the text for left/top drawables, after it otherwise
        if(drawableInfo.position == DrawableInfo.DRAWABLE_TOP
                || drawableInfo.position == DrawableInfo.DRAWABLE_LEFT) {
            if(!drawableInfo.hasNoDrawable()) {
                iconView = new ImageView(context);
                iconView.setImageDrawable(drawableInfo.drawable);
                // Icon size defaults to WRAP_CONTENT per dimension when iconwidth or iconheight is
                // absent.
                int _iconWidth = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_iconwidth, LayoutParams.WRAP_CONTENT);
                int _iconHeight = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_iconheight, LayoutParams.WRAP_CONTENT);
                addView(iconView, new LinearLayout.LayoutParams(_iconWidth, _iconHeight));
            }

            // The TextView is given this view's AttributeSet, so it picks up standard TextView
            // attributes such as text and text size from the same XML element.
            textView = new TextView(context, attrs);
            PaddingInfo paddingInfo = new PaddingInfo();
            // The per-side values are read only when drawablepadding is absent, detected by the -1
            // default. When drawablepadding is set, all four sides stay 0.
            if (styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepadding, -1) == -1) {
                paddingInfo.paddingLeft = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingleft, 0);
                paddingInfo.paddingTop = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingtop, 0);
                paddingInfo.paddingRight = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingright, 0);
                paddingInfo.paddingBottom = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingbottom, 0);
            }

            // Padding is applied only when the sum is positive, so the TextView keeps the padding
            // from its attributes otherwise. For example, left 4 and the rest 0 gives a sum of 4
            // and setPadding(4, 0, 0, 0), which replaces that padding.
            if(paddingInfo.paddingLeft + paddingInfo.paddingTop + paddingInfo.paddingRight + paddingInfo.paddingBottom > 0) {
                textView.setPadding(paddingInfo.paddingLeft,
                        paddingInfo.paddingTop,
                        paddingInfo.paddingRight,
                        paddingInfo.paddingBottom);
            }

            // Overrides any background the TextView inherited from the shared attributes, so this
            // layout's own background shows through.
            textView.setBackgroundResource(R.color.transparent);
            textOn = styledAttributes.getString(R.styleable.IconButton_text_on);
            textOff = styledAttributes.getString(R.styleable.IconButton_text_off);
            addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

        } else {
            // Right and bottom drawables: the text is added first and the icon after it, so the
            // icon ends up to the right of or below the label.
            textView = new TextView(context, attrs);
            PaddingInfo paddingInfo = new PaddingInfo();
            if (styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepadding, -1) == -1) {
                paddingInfo.paddingLeft = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingleft, 0);
                paddingInfo.paddingTop = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingtop, 0);
                paddingInfo.paddingRight = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingright, 0);
                paddingInfo.paddingBottom = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_drawablepaddingbottom, 0);
            }

            if(paddingInfo.paddingLeft + paddingInfo.paddingTop + paddingInfo.paddingRight + paddingInfo.paddingBottom > 0) {
                textView.setPadding(paddingInfo.paddingLeft,
                        paddingInfo.paddingTop,
                        paddingInfo.paddingRight,
                        paddingInfo.paddingBottom);
            }

            textView.setBackgroundResource(R.color.transparent);
            textOn = styledAttributes.getString(R.styleable.IconButton_text_on);
            textOff = styledAttributes.getString(R.styleable.IconButton_text_off);
            addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            if(!drawableInfo.hasNoDrawable()) {
                iconView = new ImageView(context);
                iconView.setImageDrawable(drawableInfo.drawable);
                int _iconWidth = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_iconwidth, LayoutParams.WRAP_CONTENT);
                int _iconHeight = styledAttributes.getDimensionPixelOffset(R.styleable.IconButton_iconheight, LayoutParams.WRAP_CONTENT);
                addView(iconView, new LinearLayout.LayoutParams(_iconWidth, _iconHeight));
            }
        }

        // Runs only after every attribute read in both branches has finished.
        styledAttributes.recycle();

    }


    /**
     * Carries the four optional text paddings read in the constructor; each side defaults to 0.
     */
    public class PaddingInfo {
        public int paddingLeft = 0;

        public int paddingRight = 0;

        public int paddingTop = 0;

        public int paddingBottom = 0;
    }


    /**
     * Records which drawable attribute was found and on which side; the DRAWABLE_* values are
     * compared against position.
     */
    public class DrawableInfo {
        public static final int DRAWABLE_LEFT = 0;
        public static final int DRAWABLE_TOP = 1;
        public static final int DRAWABLE_RIGHT = 2;
        public static final int DRAWABLE_BOTTOM = 3;

        public Drawable drawable = null;
        public int position;

        public boolean hasNoDrawable() {
            return drawable == null;
        }
    }



    /**
     * Returns null rather than throwing when no TextView exists.
     */
    public CharSequence getText() {
        if(textView != null)
            return textView.getText();
        else
            return null;
    }

    public void setText(CharSequence text) {
        if(textView != null)
            textView.setText(text);
    }


    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setChecked(boolean bChecked) {
        if(textView != null) {
            // For example, with textOn "ON" and textOff "OFF", setChecked(true) shows "ON". If
            // either label is empty, only the activated state changes.
            if(!TextUtils.isEmpty(textOn) && !TextUtils.isEmpty(textOff)) {
                textView.setText(bChecked ? textOn : textOff);
            }
            
            // The activated state lets state-list drawables and colours on the children and the
            // layout switch appearance.
            textView.setActivated(bChecked);
        }

        if(iconView != null) {
            iconView.setActivated(bChecked);
        }

        setActivated(bChecked);
    }

    @Override
    public void setEnabled(boolean bEnabled) {
        if(textView != null) {
            textView.setEnabled(bEnabled);
        }

        if(iconView != null) {
            iconView.setEnabled(bEnabled);
        }

        // The children are updated before the layout itself, so each child's enabled state follows
        // this call.
        super.setEnabled(bEnabled);
    }

    @Override
    public void setVisibility(int visibility) {
        // The children receive the same visibility as the layout, so a later VISIBLE on the layout
        // shows them again.
        super.setVisibility(visibility);

        if(textView != null) {
            textView.setVisibility(visibility);
        }

        if(iconView != null) {
            iconView.setVisibility(visibility);
        }
    }

    public void setText(int iResId) {
        if(textView != null)
            textView.setText(iResId);
    }

    /**
     * Has no effect on a button built without any drawable attribute, because iconView is then
     * null.
     */
    public void setImage(Drawable drawable) {
        if (iconView != null) {
            iconView.setVisibility(ImageView.VISIBLE);
        }

        if(iconView != null)
            iconView.setImageDrawable(drawable);
    }
}
