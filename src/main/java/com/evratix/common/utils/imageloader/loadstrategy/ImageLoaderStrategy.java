package com.evratix.common.utils.imageloader.loadstrategy;

import android.content.Context;

import com.evratix.common.utils.imageloader.core.ImageConfig;

/**
 * The engine an ImageLoader hands its requests to.
 */
public interface ImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
