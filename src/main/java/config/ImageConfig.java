package config;

/** The video trimmer's settings: the range's icons, colours and border, and the shortest and longest trim. */
public interface ImageConfig {
    int getStartIconOrientation();

    int getEndIconOrientation();

    int getRangePadding();

    String getShadowColor();

    int getCornerRadius();

    long getMaxTrimDuration();

    int getVisibleFrameCount();

    int getFrameMargin();

    String getRangeColor();

    int getBorderWidth();

    boolean isShowShadow();

    int getMinTrimDuration();
}
