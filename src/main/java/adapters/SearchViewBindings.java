/*
 * Connects SearchView listeners to data binding layout attributes. The class-level mappings hand
 * three attributes straight to the view's own setters. Each of the two adapter methods merges a
 * pair of attributes into the single listener object SearchView accepts, and forwards each
 * callback to whichever binding-supplied interface was set.
 */
package adapters;

import android.os.Build;
import android.widget.SearchView;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import android.annotation.TargetApi;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({@BindingMethod(attribute = "android:onQueryTextFocusChange", method = "setOnQueryTextFocusChangeListener", type = SearchView.class),
        @BindingMethod(attribute = "android:onSearchClick", method = "setOnSearchClickListener", type = SearchView.class),
        @BindingMethod(attribute = "android:onClose", method = "setOnCloseListener", type = SearchView.class)})
public class SearchViewBindings {
    // Because requireAll is false, data binding calls this whenever either attribute is bound and
    // passes null for the one that is absent. SearchView keeps only one query listener, so both
    // halves must be wrapped together; binding them through separate setters would let the second
    // replace the first.
    @BindingAdapter(requireAll = false, value = {"android:onQueryTextSubmit", "android:onQueryTextChange"})
    public static void setQueryTextListeners(
            SearchView view, final OnQueryTextSubmitListener submitListener,
            final OnQueryTextChangeListener changeListener) {
        SearchView.OnQueryTextListener listener;
        // With neither callback bound, the view's listener is cleared instead of being given a
        // wrapper that does nothing.
        if (submitListener == null && changeListener == null) {
            listener = null;
        } else {
            listener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // An unbound half reports false, the not-handled result, so SearchView falls
                    // back to its default handling of that event.
                    return submitListener != null && submitListener.onQueryTextSubmit(query);
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return changeListener != null && changeListener.onQueryTextChange(newText);
                }
            };
        }
        view.setOnQueryTextListener(listener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public interface OnQueryTextSubmitListener {
        boolean onQueryTextSubmit(String query);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public interface OnQueryTextChangeListener {
        boolean onQueryTextChange(String newText);
    }

    // Does the same merge as setQueryTextListeners for the one suggestion listener SearchView
    // holds; the position is passed through untouched.
    @BindingAdapter(requireAll = false, value = {"android:onSuggestionSelect", "android:onSuggestionClick"})
    public static void setSuggestionListeners(
            SearchView view,
            final OnSuggestionSelectListener selectListener,
            final OnSuggestionClickListener clickListener) {
        SearchView.OnSuggestionListener listener;
        if (selectListener == null && clickListener == null) {
            listener = null;
        } else {
            listener = new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return selectListener != null && selectListener.onSuggestionSelect(position);
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    return clickListener != null && clickListener.onSuggestionClick(position);
                }
            };
        }
        view.setOnSuggestionListener(listener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public interface OnSuggestionSelectListener {
        boolean onSuggestionSelect(int i);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public interface OnSuggestionClickListener {
        boolean onSuggestionClick(int i);
    }
}
