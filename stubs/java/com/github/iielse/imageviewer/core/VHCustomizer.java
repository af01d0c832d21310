package com.github.iielse.imageviewer.core;

import androidx.recyclerview.widget.RecyclerView;

import app.image.Identifiable;

/**
 * Stand-in for the imageviewer library (com.github.iielse:imageviewer, not served): lets the app
 * set up each page's holder when it is made and when it shows an item.
 */
public interface VHCustomizer {
    void initialize(int type, RecyclerView.ViewHolder viewHolder);

    void bind(int type, Identifiable data, RecyclerView.ViewHolder viewHolder);
}
