package com.cydatra.richtexteditorlib.view.menuitem;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * A toolbar item shown as an image. An item with autoSelect on toggles its selected state on each
 * click (a style such as bold stays shown as on); one without is a one-shot action.
 */
public class ImageViewButtonItem extends AbstractBottomMenuItem<ImageView> {

    private final int mImageResourceId;
    private final boolean mAutoSelect;

    public ImageViewButtonItem(Context context, long itemId, @DrawableRes int imageResourceId, boolean autoSelect) {
        super(context, itemId);
        mImageResourceId = imageResourceId;
        mAutoSelect = autoSelect;
    }

    @Override
    protected ImageView createView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(mImageResourceId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    protected void onViewClick() {
        if (mAutoSelect) {
            getMainView().setSelected(!getMainView().isSelected());
        }
    }
}
