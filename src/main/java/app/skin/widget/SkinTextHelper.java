/*
 * Extends the skin text helper so compound drawables also honour the start and end attributes.
 * loadAttributes reads drawableStart and drawableEnd, then hands the rest to the base class.
 * applyCompoundDrawables resolves each id through ResourceCompat and loads the drawables through
 * OverrideResources. Start and end drawables take the left and right slots. onApplyTheme reruns
 * this after each theme change, so the drawables follow the current skin.
 */
package app.skin.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import app.resource.OverrideResources;

import skin.support.R;

@android.annotation.TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class SkinTextHelper extends BaseTextHelper {

    /**
     * Zero means there is no start drawable; set from the drawableStart attribute or from
     * setCompoundDrawableResIds.
     */
    public int startDrawableResId = 0;
    public int endDrawableResId = 0;

    public SkinTextHelper(TextView view) {
        super(view);
    }

    @Override
    public void onApplyTheme() {
        super.onApplyTheme();
        this.applyCompoundDrawables();
    }

    @Override
    public void applyCompoundDrawables() {
        Drawable leftDrawable = null;
        // The resolved id is written back into the field, so later calls and the final nonzero
        // check use the resolved value.
        this.drawableLeftResId = ResourceCompat.resolveResourceId(this.drawableLeftResId);
        if (this.drawableLeftResId != 0) {
            leftDrawable = OverrideResources.getInstance().getDrawable(this.drawableLeftResId);
        }

        Drawable topDrawable = null;
        this.drawableTopResId = ResourceCompat.resolveResourceId(this.drawableTopResId);
        if (this.drawableTopResId != 0) {
            topDrawable = OverrideResources.getInstance().getDrawable(this.drawableTopResId);
        }

        Drawable rightDrawable = null;
        this.drawableRightResId = ResourceCompat.resolveResourceId(this.drawableRightResId);
        if (this.drawableRightResId != 0) {
            rightDrawable = OverrideResources.getInstance().getDrawable(this.drawableRightResId);
        }

        Drawable bottomDrawable = null;
        this.drawableBottomResId = ResourceCompat.resolveResourceId(this.drawableBottomResId);
        if (this.drawableBottomResId != 0) {
            bottomDrawable = OverrideResources.getInstance().getDrawable(this.drawableBottomResId);
        }
        Drawable startDrawable = null;
        if (startDrawableResId!=0){
            startDrawable = OverrideResources.getInstance().getDrawable(this.startDrawableResId);
        }
        // A start drawable that loads replaces the left one; if the start id is zero or loading
        // yields null, the left drawable stays.
        if (startDrawable!=null){
            leftDrawable = startDrawable;
        }
        Drawable endDrawable = null;
        if (endDrawableResId!=0){
            endDrawable = OverrideResources.getInstance().getDrawable(this.endDrawableResId);
        }
        if (endDrawable!=null){
            rightDrawable = endDrawable;
        }
        // The setter is skipped only when every id is zero, so a view with no drawable ids keeps
        // whatever drawables it already had.
        if (this.drawableLeftResId != 0 || this.drawableTopResId != 0 || this.drawableRightResId != 0 || this.drawableBottomResId != 0|| this.startDrawableResId != 0|| this.endDrawableResId != 0) {
            // This is the relative setter, whose first and third slots mean start and end and swap
            // sides in right-to-left layouts, so the left slot here is really start.
            this.view.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Only drawableStart and drawableEnd are read here, and the array is recycled before the
        // base class reads its own attributes.
        TypedArray a = this.view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        int start = R.styleable.SkinCompatTextHelper_android_drawableStart;
        if (a.hasValue(start)) {
            this.startDrawableResId = a.getResourceId(start, 0);
            // The id is resolved once at load time.
            this.startDrawableResId = ResourceCompat.resolveResourceId(this.startDrawableResId);
        }

        int end = R.styleable.SkinCompatTextHelper_android_drawableEnd;
        if (a.hasValue(end)) {
            this.endDrawableResId = a.getResourceId(end, 0);
            this.endDrawableResId = ResourceCompat.resolveResourceId(this.endDrawableResId);
        }
        a.recycle();
        super.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawableResIds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        startDrawableResId = start;
        drawableTopResId = top;
        endDrawableResId = end;
        drawableBottomResId = bottom;
        applyCompoundDrawables();
    }
}
