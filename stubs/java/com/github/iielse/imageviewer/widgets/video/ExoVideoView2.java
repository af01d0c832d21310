package com.github.iielse.imageviewer.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the imageviewer library's draggable video view (not served): dragging it down moves
 * it; letting go far enough releases (closes) it, else it goes back.
 */
public class ExoVideoView2 extends ExoVideoView {

    public interface Listener {
        void onDrag(ExoVideoView2 view, float fraction);

        void onRelease(ExoVideoView2 view);

        void onRestore(ExoVideoView2 view, float fraction);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private float downY;
    private boolean dragging;

    public ExoVideoView2(Context context) {
        this(context, null);
    }

    public ExoVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Puts the view back where it was before a drag. */
    public void restore() {
        setTranslationY(0f);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getRawY() - downY;
                if (dy > 0 && getHeight() > 0) {
                    dragging = true;
                    float fraction = Math.min(1f, dy / getHeight());
                    setTranslationY(dy);
                    for (Listener l : listeners) l.onDrag(this, fraction);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float fraction = getHeight() > 0 ? getTranslationY() / getHeight() : 0f;
                    dragging = false;
                    if (fraction > 0.25f) {
                        for (Listener l : listeners) l.onRelease(this);
                    } else {
                        for (Listener l : listeners) l.onRestore(this, fraction);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
