package com.github.iielse.imageviewer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.github.iielse.imageviewer.core.DataProvider;
import com.github.iielse.imageviewer.core.OverlayCustomizer;
import com.github.iielse.imageviewer.core.VHCustomizer;
import com.github.iielse.imageviewer.core.ViewerCallback;

import app.image.ImageProvider;
import app.image.ItemRenderer;

/**
 * Stand-in for the imageviewer library's entry (com.github.iielse:imageviewer, not served): a
 * full-screen pager over the data provider's items, opened at the item whose id is initKey.
 */
public class ImageViewerBuilder {
    final Context context;
    final ItemRenderer loader;
    final DataProvider dataProvider;
    final ImageProvider transformer;
    final long initKey;
    VHCustomizer vhCustomizer;
    ViewerCallback viewerCallback;
    OverlayCustomizer overlayCustomizer;

    public ImageViewerBuilder(Context context, ItemRenderer loader, DataProvider dataProvider,
                              ImageProvider transformer, long initKey) {
        this.context = context;
        this.loader = loader;
        this.dataProvider = dataProvider;
        this.transformer = transformer;
        this.initKey = initKey;
    }

    public ImageViewerBuilder setVHCustomizer(VHCustomizer customizer) {
        this.vhCustomizer = customizer;
        return this;
    }

    public ImageViewerBuilder setViewerCallback(ViewerCallback callback) {
        this.viewerCallback = callback;
        return this;
    }

    public ImageViewerBuilder setOverlayCustomizer(OverlayCustomizer customizer) {
        this.overlayCustomizer = customizer;
        return this;
    }

    /** Opens the viewer over the builder's activity. */
    public void show() {
        FragmentActivity activity = (FragmentActivity) context;
        ImageViewerDialogFragment fragment = new ImageViewerDialogFragment();
        fragment.builder = this;
        fragment.show(activity.getSupportFragmentManager(), "image_viewer");
    }
}
