package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * A text view that rolls through a list of texts, one after another from the bottom up, like a
 * reel, while scrolling is on (e.g. the characters of a VIN being read). stopScroll stops it on
 * the text shown.
 */
public class UpDownTextview extends AppCompatTextView {
    private static final long STEP_MS = 80;

    private ArrayList<String> textList = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || textList.isEmpty()) {
                return;
            }
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            setTranslationY(getHeight() / 2f);
            animate().translationY(0).setDuration(STEP_MS / 2).start();
            postDelayed(this, STEP_MS);
        }
    };

    public UpDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(ArrayList<String> textList) {
        this.textList = textList == null ? new ArrayList<String>() : textList;
        index = 0;
        if (!this.textList.isEmpty()) {
            setText(this.textList.get(0));
        }
    }

    public void start() {
        startScroll();
    }

    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            postDelayed(step, STEP_MS);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(step);
        animate().cancel();
        setTranslationY(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
