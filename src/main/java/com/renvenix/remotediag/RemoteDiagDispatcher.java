/*
 * Routes remote command strings to up to four optional listeners, which callers register and clear
 * through setters. dispatchCommand first tests the action against the graph commands by
 * case-insensitive equality. It then tests the item click and key commands by case-sensitive
 * substring, and stops at the first match whose listener is present. Scroll positions skip this
 * matching and go straight to the scroll listener.
 */
package com.renvenix.remotediag;

/**
 * 远程诊断消息分发器，处理不同类型的远程指令
 */
public class RemoteDiagDispatcher {
    /**
     * Each listener may stay null, and every call site checks for null before invoking it.
     */
    public GraphActionListener graphListener = null;
    public ScrollPageListener scrollListener = null;
    public KeyClickListener keyListener = null;
    public GridItemClickListener gridListener = null;

    /**
     * 设置图表操作监听器
     */
    public void setGraphListener(GraphActionListener listener) {
        this.graphListener = listener;
    }

    /**
     * 设置滚动页面监听器
     */
    public void setScrollListener(ScrollPageListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 设置按键点击监听器
     */
    public void setKeyListener(KeyClickListener listener) {
        this.keyListener = listener;
    }

    /**
     * 设置Grid项点击监听器
     */
    public void setGridListener(GridItemClickListener listener) {
        this.gridListener = listener;
    }

    /**
     * 分发命令到对应监听器
     */
    public void dispatchCommand(String action) {
        // 图表相关命令
        if (action.equalsIgnoreCase(RemoteDiagCommands.GRAPH_VALUE)) {
            // Graph commands return even when no listener is set, so they never fall through to
            // the substring checks.
            if (graphListener != null) graphListener.onGraphValue();
            return;
        }
        
        if (action.equalsIgnoreCase(RemoteDiagCommands.GRAPH_COMBINE)) {
            if (graphListener != null) graphListener.onGraphCombine();
            return;
        }
        
        if (action.equalsIgnoreCase(RemoteDiagCommands.GRAPH_MULTIPLE)) {
            if (graphListener != null) graphListener.onGraphMultiple();
            return;
        }
        
        if (action.equalsIgnoreCase(RemoteDiagCommands.GRAPH_FREE_COMBINE)) {
            if (graphListener != null) graphListener.onGraphFreeCombine();
            return;
        }
        
        // 图表项点击
        if (action.contains(RemoteDiagCommands.GRAPH_ITEM_CLICK) && keyListener != null) {
            // The index is whatever remains after removing the command text, e.g.
            // "graph_item_click3" gives 3. A non-numeric remainder throws NumberFormatException to
            // the caller.
            int index = Integer.valueOf(action.replace(RemoteDiagCommands.GRAPH_ITEM_CLICK, ""));
            keyListener.onGraphItemClick(index);
            return;
        }
        
        // 按键点击
        if (action.contains(RemoteDiagCommands.KEY_DOWN_CLICK) && keyListener != null) {
            keyListener.onKeyDownClick();
            return;
        }
        
        // Grid项点击
        if (action.contains(RemoteDiagCommands.GRID_GRAPH_ITEM_CLICK) && gridListener != null) {
            // Parsed the same way as the graph item click, e.g. "onGridGraphItemClick5" gives 5.
            int index = Integer.valueOf(action.replace(RemoteDiagCommands.GRID_GRAPH_ITEM_CLICK, ""));
            gridListener.onGridItemClick(index);
            return;
        }
    }

    /**
     * 通知滚动页面
     */
    public void notifyScrollPage(int page) {
        // Dropped silently when no scroll listener is set.
        if (scrollListener != null) scrollListener.onScrollPage(page);
    }

    /**
     * 获取滚动监听器
     */
    public ScrollPageListener getScrollListener() {
        return scrollListener;
    }

    /**
     * 清除图表监听器
     */
    public void clearGraphListener() {
        this.graphListener = null;
    }

    /**
     * 清除滚动监听器
     */
    public void clearScrollListener() {
        this.scrollListener = null;
    }

    /**
     * 图表操作监听器接口
     */
    public interface GraphActionListener {
        void onGraphValue();
        void onGraphCombine();
        void onGraphMultiple();
        void onGraphFreeCombine();
    }

    /**
     * 滚动页面监听器接口
     */
    public interface ScrollPageListener {
        void onScrollPage(int position);
    }

    /**
     * 按键点击监听器接口
     */
    public interface KeyClickListener {
        void onGraphItemClick(int index);
        void onKeyDownClick();
    }

    /**
     * Grid项点击监听器接口
     */
    public interface GridItemClickListener {
        void onGridItemClick(int position);
    }
}
