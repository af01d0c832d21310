package refresh.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import androidx.annotation.NonNull;

/**
 * 刷新核心接口
 */
public interface RefreshKernel {

    //<editor-fold desc="RefreshLayout">

    /**
     * @return RefreshLayout
     */
    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * @return RefreshContent
     */
    @NonNull
    RefreshContent getRefreshContent();

    //</editor-fold>

    //<editor-fold desc="RefreshState">

    /**
     * 设置状态
     *
     * @param state RefreshState
     * @return Kernel
     */
    RefreshKernel setState(@NonNull RefreshState state);

    /**
     * @return Kernel
     */
    RefreshKernel resetState();
    //</editor-fold>

    /**
     * @return Kernel
     */
    RefreshKernel setHeaderHeight(int height);

    //<editor-fold desc="View Operation">

    /**
     * @return ValueAnimator
     */
    ValueAnimator animSpinner(int height);

    /**
     * @return Kernel
     */
    RefreshKernel finishRefresh(boolean success);

    /**
     * @return Kernel
     */
    RefreshKernel finishRefreshDelayed(int delayed, boolean success);

    /**
     * Each request names the component it acts for and returns the kernel so calls chain; false
     * withdraws the touch request.
     */
    RefreshKernel requestTouchEventFor(@NonNull RefreshComponent component, boolean request);

    /**
     * The color is passed through as an int and applies for the given component only.
     */
    RefreshKernel requestBackgroundFor(@NonNull RefreshComponent component, int color);

    RefreshKernel requestRemeasureFor(@NonNull RefreshComponent component);

    /**
     * The translate flag turns translation on or off for this one component.
     */
    RefreshKernel requestTranslationFor(@NonNull RefreshComponent component, boolean translate);

    //</editor-fold>

}
