package com.evratix.thinksnsplus.comment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.SoftComment;
import com.us.evtavo.R;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observer.ApiObserver;

/**
 * All comments of one software package ("see all" on the software detail). The package id comes
 * in the arguments under comment_soft_package_id. Comments load a page at a time; the next page
 * asks for the comments after the id of the last one shown, until a page comes back short.
 */
public class CommentListFragment extends TSFragment<CommentListPresenter> {
    public static final String KEY_SOFT_PACKAGE_ID = "comment_soft_package_id";
    public static final int PAGE_SIZE = 15;

    @Inject
    public ApiClients serviceManager;

    public String softPackageId;
    public RecyclerView recyclerView;
    public CommentAdapter adapter;

    public static CommentListFragment newInstance(Bundle bundle) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_shop_comment_list;
    }

    @Override
    protected String setCenterTitle() {
        return getString(com.evratix.common.R.string.comment);
    }

    @Override
    protected void initView(View rootView) {
        if (serviceManager == null) {
            AppApplication.AppComponentHolder.getAppComponent().inject(this);
        }
        softPackageId = getArguments() == null ? null : getArguments().getString(KEY_SOFT_PACKAGE_ID);
        recyclerView = rootView.findViewById(R.id.rv_comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadComments(lastCommentId()));
        recyclerView.setAdapter(adapter);
        loadComments(0L);
    }

    /** Id of the last comment shown, from which the next page starts; 0 for the first page. */
    public Long lastCommentId() {
        List<SoftComment.Comment> data = adapter.getData();
        return data.isEmpty() ? 0L : (long) data.get(data.size() - 1).getId();
    }

    public void loadComments(Long after) {
        serviceManager.getSessionStore().getPointCommentList(softPackageId, PAGE_SIZE, after)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResult<SoftComment>>() {
                    @Override
                    public void onSuccess(BaseResult<SoftComment> result) {
                        SoftComment page = result.getData();
                        List<SoftComment.Comment> list = page == null || page.getList() == null
                                ? new ArrayList<>() : page.getList();
                        showPage(after == 0L, list);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        adapter.getLoadMoreModule().loadMoreFail();
                        showSnackErrorMessage(message);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        adapter.getLoadMoreModule().loadMoreFail();
                        showSnackErrorMessage(getString(com.evratix.common.R.string.network_error));
                    }
                });
    }

    /** The first page replaces the list, later ones add to it; a short page ends the loading. */
    public void showPage(boolean first, List<SoftComment.Comment> list) {
        if (first) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        setEmptyViewVisiable(adapter.getData().isEmpty());
        if (list.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(first);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public class CommentAdapter extends BaseQuickAdapter<SoftComment.Comment, BaseViewHolder> implements LoadMoreModule {
        public CommentAdapter() {
            super(R.layout.item_shop_comment, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, SoftComment.Comment comment) {
            // A missing user name falls back to the user id, as on the software detail.
            holder.setText(R.id.user_name, comment.getUser_name() == null ? comment.getUser_id() : comment.getUser_name());
            holder.setText(R.id.tv_time, TimeUtils.getTimeFormat(comment.getCreate_time()));
            holder.setText(R.id.comment, comment.getComment());
            BaseRatingBar rating = holder.getView(R.id.rating_user);
            rating.setRating(comment.getPoint());
        }
    }
}
