package scroll;

import androidx.core.widget.NestedScrollView;

import cn.IOUtils2;

import androidx.annotation.CheckResult;

import org.jetbrains.annotations.NotNull;

import w20.RxObservable;

public final class ScrollObservables {
    /**
     * 观察NestedScrollView的滚动
     */
    @NotNull
    @CheckResult
    public static final RxObservable<IOUtils2> observeScroll(@NotNull NestedScrollView scrollView) {
        // Construction is left to ScrollSource; this method only exposes it as a public entry
        // point.
        return ScrollSource.create(scrollView);
    }
}
