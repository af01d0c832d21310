/*
 * Callback contract for indicator content: attaching to and detaching from its container,
 * following page scroll, selection and scroll state, and refreshing on data changes.
 */
package widget.indicator;

public interface MagicIndicatorListener {
    //将指示器内容添加到容器上
    void onAttachToMagicIndicator();
    //将指示器内容从容器上删除
    void onDetachFromMagicIndicator();
    //当页面滑动时调用
    void onPageScrolled(int position, float offset, int positionOffsetPixels);
    //当选定页面时调用
    void onPageSelected(int position);
    //当页面滚动状态改变时调用
    void onPageScrollStateChanged(int state);
    //当数据改变时调用
    void notifyDataSetChanged();
}
