/*
 * Joins refresh and load-more callbacks into one listener type.
 */
package smartrefresh.listener;

public interface RefreshLoadListener extends OnRefreshListener,OnLoadMoreListener {
}
