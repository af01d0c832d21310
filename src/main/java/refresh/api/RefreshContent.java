package refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 刷新内容视图
 */
public interface RefreshContent {

    /**
     * 初始化内容视图
     *
     * @param kernel          刷新核心功能实现{@link RefreshKernel}
     * @param contentView     内容视图
     * @param fixedHeaderView 固定视图
     */
    void initContent(RefreshKernel kernel, View contentView, View fixedHeaderView);

    /**
     * 设置滚动边界判断
     *
     * @param boundary 边界判断
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    /**
     * 指定是否启用内容不满一屏时的加载
     *
     * @param enable 是否启用
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    /**
     * 获取滚动视图
     */
    @NonNull
    View getScrollableView();

    /**
     * 创建滚动动画监听
     *
     * @param duration 动画时长
     * @return ValueAnimator.AnimatorUpdateListener
     */
    ValueAnimator.AnimatorUpdateListener createScrollAnimatorListener(int duration);

    /**
     * 处理事件
     *
     * @param ev onTouch 事件
     */
    void handleTouchEvent(MotionEvent ev);

    /**
     * 更新滚动状态通知
     */
    void updateScrollState(int rate, int offset, int boundaryOffset);

    /**
     * Pairs with setEnableLoadMoreWhenContentNotFull.
     */
    boolean isEnableLoadMoreWhenContentNotFull();

    /**
     * Takes no direction, unlike the separate top and bottom checks in ScrollBoundaryDecider.
     */
    boolean canScroll();

    /**
     * 获取此刷新功能服务的视图
     */
    @NonNull
    View getView();

}
