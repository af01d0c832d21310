/*
 * Supplies fixed settings for a video trimming control: range icon orientations, padding, border
 * and corner sizes, range and shadow colors, frame count and margin, and minimum and maximum trim
 * durations. Every getter returns a constant, so instances hold no state and can be shared.
 */
package ui.constants;

import org.jetbrains.annotations.NotNull;

import config.ImageConfig;

/** 视频裁剪控件的配置参数 */
public class DefaultTrimmerConfig implements ImageConfig {
    @Override
    public int getStartIconOrientation() {
        // The start and end icon orientations are opposite in sign, 1 here and -1 for the end.
        return 1; // 范围起点图标的方向（ 范围的开始点 ）
    }

    @Override
    public int getEndIconOrientation() {
        return -1; // 范围终点图标的方向（ 范围的结束点 ）
    }

    @Override
    public int getRangePadding() {
        return 3; // 裁剪范围的pad
    }

    @NotNull
    @Override
    public String getShadowColor() {
        return "#9a000000"; // 裁剪范围两边的阴影color
    }

    @Override
    public int getCornerRadius() {
        return 10; // 裁剪范围的圆角
    }

    @Override
    public long getMaxTrimDuration() {
        // The L suffix keeps 15 * 1000 in long arithmetic, giving 15000.
        return 15 * 1000L; // 最大裁剪时间(ms)
    }

    @Override
    public int getVisibleFrameCount() {
        return -1;
    }

    @Override
    public int getFrameMargin() {
        return 0;
    }

    @NotNull
    @Override
    public String getRangeColor() {
        return "#59b6d7"; // 裁剪范围的 color
    }

    @Override
    public int getBorderWidth() {
        return 5; // 裁剪范围的 边框
    }

    @Override
    public boolean isShowShadow() {
        return true;
    }

    @Override
    public int getMinTrimDuration() {
        // This is an int, while the maximum is a long; 5000 stays below the 15000 maximum.
        return 5000;
    }
}
