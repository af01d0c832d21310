package com.cydatra.richtexteditorlib.view.logiclist;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.cydatra.richtexteditorlib.view.menuitem.ImageViewButtonItem;

/**
 * Builds the editor's toolbar items.
 */
public final class MenuItemFactory {

    private MenuItemFactory() {
    }

    public static ImageViewButtonItem createImageViewButtonItem(Context context, long id, @DrawableRes int imageResourceId, boolean autoSelect) {
        return new ImageViewButtonItem(context, id, imageResourceId, autoSelect);
    }
}
