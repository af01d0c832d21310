/*
 * Stand-in for SimpleRatingBar's BaseRatingBar (com.github.ome450901:SimpleRatingBar, not
 * fetchable here): a row of five stars showing a rating in whole or half steps; touching a star
 * sets the rating to it and tells the listener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, value));
        showStars();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    rating >= i + 0.5f ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() && !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int star = (int) (event.getX() / getWidth() * NUM_STARS) + 1;
            setRating(star, true);
        }
        return true;
    }
}
