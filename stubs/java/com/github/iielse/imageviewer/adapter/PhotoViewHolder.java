package com.github.iielse.imageviewer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.imageviewer.R;

/** Stand-in for the imageviewer library (not served): the page of a picture. */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView photoView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.photoView);
    }
}
