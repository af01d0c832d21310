package refresh.api;

import android.view.View;

import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import smartrefresh.listener.OnStateChangedListener;

/**
 * Header 和 Footer 的公共接口
 */
public interface RefreshComponent extends OnStateChangedListener {

    //<editor-fold desc="公共接口">
    /**
     * 获取真实视图
     * @return 实际的View
     */
    @NonNull
    View getView();

    /**
     * 获取变换方式
     * @return 变换方式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     * @param colors 颜色数组
     */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 尺寸定义初始化完成
     * @param kernel 核心支持
     * @param height 标准高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 正在被拖动
     *
     * @param isDragging 是否正在被拖动
     * @param percent    拖动的百分比
     * @param offset     拖动的偏移量
     * @param headHeight 标准高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int headHeight, int maxDragHeight);

    /**
     * 释放时
     * @param layout RefreshLayout
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout layout, int headHeight, int extendHeight);

    /**
     * 开始执行动画
     * @param layout RefreshLayout
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /**
     * 动画结束
     *
     * @param layout RefreshLayout
     * @param success 数据是否成功刷新 或 加载
     * @return 延迟的时间毫秒数
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    //</editor-fold>

    //<editor-fold desc="支持接口">

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();


    /**
     * 水平拖动
     * @param percentX 手指水平拖动的百分比
     * @param offsetX 手指拖动的位移-像素
     * @param bound 水平宽度-像素
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHorizontalDrag(float percentX, int offsetX, int bound);

    //</editor-fold>

}
