package com.cydatra.richtexteditorlib.view.api;

import android.view.View;

/**
 * One item of the editor's bottom toolbar: an id, its view, and the listener told when it is clicked.
 */
public interface IBottomMenuItem {

    long getItemId();

    View getMainView();

    interface OnItemClickListener {
        void onItemClick(IBottomMenuItem item);
    }
}
