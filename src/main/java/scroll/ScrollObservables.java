/*
 * Exposes scroll events of a NestedScrollView as an RxJava Observable of ViewScrollChangeEvent by
 * delegating to ScrollSource.create; CheckResult flags callers that ignore the returned
 * Observable.
 */
package scroll;

import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent;

import androidx.annotation.CheckResult;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observable;

public final class ScrollObservables {
    /**
     * 观察NestedScrollView的滚动
     */
    @NotNull
    @CheckResult
    public static final Observable<ViewScrollChangeEvent> observeScroll(@NotNull NestedScrollView scrollView) {
        return ScrollSource.create(scrollView);
    }
}
