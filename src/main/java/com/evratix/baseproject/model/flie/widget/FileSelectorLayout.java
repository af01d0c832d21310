package com.evratix.baseproject.model.flie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The file selector's view: the entries of the folder being browsed, one a row (the parent
 * folder first, as ".."). FileSelector fills it and takes its taps.
 */
public class FileSelectorLayout extends ListView {

    public FileSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
