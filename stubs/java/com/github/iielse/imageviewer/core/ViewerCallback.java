package com.github.iielse.imageviewer.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the imageviewer library (not served): what the viewer tells the app about its
 * pages.
 */
public interface ViewerCallback {
    default void onPageSelected(int position, RecyclerView.ViewHolder viewHolder) {
    }

    /** The viewer closes, leaving from the page of this holder. */
    default void onRelease(RecyclerView.ViewHolder viewHolder, View view) {
    }
}
