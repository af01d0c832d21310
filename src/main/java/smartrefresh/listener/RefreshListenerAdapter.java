/*
 * Implements every refresh callback as an empty method, so a listener can extend it and override
 * only the events it reacts to. Nothing here keeps state or calls back into the layout.
 */
package smartrefresh.listener;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import androidx.annotation.NonNull;

import refresh.api.RefreshFooter;
import refresh.api.RefreshHeader;
import refresh.api.RefreshLayout;

public class RefreshListenerAdapter implements RefreshEventListener {


    /**
     * Empty by default; a subclass that does not override it never reacts to load-more requests.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * The finish, moving, release and animation hooks below are likewise empty; overriding one has
     * no effect on the others.
     */
    @Override
    public void onHeaderFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onHeaderMoving(RefreshFooter footer, int percent, int num) {

    }

    @Override
    public void onHeaderReleased(RefreshFooter footer, boolean press, float f, int lastPos, int refreshHeight, int headMaxHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshFooter footer, int refreshHeight, int headMaxHeight) {

    }

    @Override
    public void onFooterMoving(RefreshHeader header, int percent, int num) {

    }

    @Override
    public void onFooterFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshHeader header, int refreshHeight, int headMaxHeight) {

    }

    @Override
    public void onFooterReleased(RefreshHeader header, boolean press, float f, int lastPos, int refreshHeight, int headMaxHeight) {

    }


}
