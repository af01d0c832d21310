/*
 * Stand-in for SmartRefreshLayout 1.x's constant.SpinnerStyle (not fetchable here): how a header
 * or footer moves with the content.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
