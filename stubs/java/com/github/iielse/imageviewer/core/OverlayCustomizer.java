package com.github.iielse.imageviewer.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the imageviewer library (not served): an optional view laid over the pages.
 */
public interface OverlayCustomizer {
    default View provideView(ViewGroup parent) {
        return null;
    }
}
