/*
 * Data binding support for SeekBar. One adapter fans the bar's single change listener out to up to
 * three optional callbacks plus the two-way binding notifier, and another pushes progress from the
 * model into the bar. The inverse mapping on android:progress lets two-way binding read the value
 * back from the bar after the notifier fires from onProgressChanged.
 */
package adapters;

import android.widget.SeekBar;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@InverseBindingMethods(@InverseBindingMethod(attribute = "android:progress", type = SeekBar.class))
public class SeekBarBindings {
    @BindingAdapter(requireAll = false, value = {"android:onStartTrackingTouch",
            "android:onStopTrackingTouch", "android:onProgressChanged",
            "android:progressAttrChanged"})
    public static void setOnSeekBarChangeListeners(SeekBar view, final OnSeekBarStartTrackingListener startListener, final OnSeekBarStopTrackingListener stopListener,
            final OnSeekBarProgressChangedListener progressListener, final InverseBindingListener attrChanged) {
        SeekBar.OnSeekBarChangeListener listener;
        // When nothing is bound, the listener is cleared instead of installing a wrapper that
        // would do nothing.
        if (startListener == null && stopListener == null && progressListener == null && attrChanged == null) {
            listener = null;
        } else {
            listener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progressListener != null) {
                        progressListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                    // The user callback runs first, then attrChanged tells two-way binding to pull
                    // the new progress into the model; the start and stop of tracking never notify
                    // it.
                    if (attrChanged != null) {
                        attrChanged.onChange();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (startListener != null) {
                        startListener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (stopListener != null) {
                        stopListener.onStopTrackingTouch(seekBar);
                    }
                }
            };
        }
        view.setOnSeekBarChangeListener(listener);
    }

    @BindingAdapter("android:progress")
    public static void setSeekBarProgress(SeekBar view, int value) {
        // Skipping an equal value stops a round trip in which a progress value the bar just
        // reported through the inverse binding would be written straight back to it.
        if (value != view.getProgress()) {
            view.setProgress(value);
        }
    }

    public interface OnSeekBarStartTrackingListener {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface OnSeekBarStopTrackingListener {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface OnSeekBarProgressChangedListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
