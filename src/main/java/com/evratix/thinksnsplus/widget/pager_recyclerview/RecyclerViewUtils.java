package com.evratix.thinksnsplus.widget.pager_recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared set-up of the plain lists.
 */
public class RecyclerViewUtils {

    /** A vertical list: one row under the other. */
    public static void initVeRecyleView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
