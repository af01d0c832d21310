package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ImageWatcher library (byc.imagewatcher, not served by the registries): a
 * full-screen pager over a list of image Uris, loaded through the caller's Loader. A tap closes it,
 * a long press goes to the OnPictureLongPressListener; state listeners hear the open and close.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private int errorImageRes;
    private List<Uri> uris = new ArrayList<>();
    private ImageView clicked;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int resId) {
        this.errorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    /**
     * Shows urlList starting at the page of the tapped view i (its key in imageGroupList). False
     * when i is not in the group.
     */
    public boolean show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        int index = imageGroupList.indexOfValue(i);
        if (index < 0 || urlList == null || urlList.isEmpty()) return false;
        int position = imageGroupList.keyAt(index);
        clicked = i;
        uris = new ArrayList<>(urlList);
        pager.setAdapter(new Pages());
        pager.setCurrentItem(position, false);
        setVisibility(View.VISIBLE);
        for (OnStateChangedListener l : stateListeners) {
            l.onStateChangeUpdate(this, i, position, uris.get(position), 1f, STATE_ENTER_DISPLAYING);
            l.onStateChanged(this, position, uris.get(position), STATE_ENTER_DISPLAYING);
        }
        return true;
    }

    /** Closes the watcher if it is open; true when it was. */
    public boolean handleBackPressed() {
        if (getVisibility() != View.VISIBLE) return false;
        int position = pager.getCurrentItem();
        setVisibility(View.GONE);
        for (OnStateChangedListener l : stateListeners) {
            l.onStateChangeUpdate(this, clicked, position, uris.get(position), 0f, STATE_EXIT_HIDING);
            l.onStateChanged(this, position, uris.get(position), STATE_EXIT_HIDING);
        }
        return true;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final Uri uri = uris.get(position);
            view.setOnClickListener(v -> handleBackPressed());
            view.setOnLongClickListener(v -> {
                if (longPressListener != null) longPressListener.onPictureLongPress(view, uri, position);
                return true;
            });
            if (loader != null) {
                loader.load(getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) view.setImageDrawable(errorDrawable);
                        else if (errorImageRes != 0) view.setImageResource(errorImageRes);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
