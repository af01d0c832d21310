package com.github.iielse.imageviewer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.imageviewer.R;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/** Stand-in for the imageviewer library (not served): the page of a video. */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ExoVideoView2 videoView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.videoView);
    }
}
