package com.github.iielse.imageviewer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.iielse.imageviewer.R;

/** Stand-in for the imageviewer library (not served): the page of a large picture shown in tiles. */
public class SubsamplingViewHolder extends RecyclerView.ViewHolder {
    public final SubsamplingScaleImageView subsamplingView;

    public SubsamplingViewHolder(View itemView) {
        super(itemView);
        subsamplingView = itemView.findViewById(R.id.subsamplingView);
    }
}
