package com.evratix.thinksnsplus.modules.draftbox;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.BaseDraftBean;
import com.evratix.thinksnsplus.modules.draftbox.adapter.BaseDraftItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import draft.items.InfoDraftItem;
import draft.items.PostDraftItem;
import draft.items.QaDraftItem;

/**
 * The draft box list: one row per draft with its kind, title and time; a long press deletes it.
 * Builds its own presenter (DraftBoxComponent) when created.
 */
public class DraftBoxFragment extends TSFragment<DraftBoxContract.Presenter> implements DraftBoxContract.View {
    public RecyclerView mRvList;
    private final List<BaseDraftBean> mDrafts = new ArrayList<>();
    private List<BaseDraftItem> mItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerDraftBoxComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .draftBoxModule(new DraftBoxModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_draft_box;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.draft_box);
    }

    @Override
    protected void initView(android.view.View rootView) {
        mItems = Arrays.asList(new InfoDraftItem(mActivity), new PostDraftItem(mActivity), new QaDraftItem(mActivity));
        mRvList = rootView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(new DraftAdapter());
    }

    @Override
    protected void initData() {
        mPresenter.getDrafts();
    }

    @Override
    public void showDrafts(List<BaseDraftBean> drafts) {
        mDrafts.clear();
        mDrafts.addAll(drafts);
        mRvList.getAdapter().notifyDataSetChanged();
        setEmptyViewVisiable(mDrafts.isEmpty());
    }

    private BaseDraftItem itemFor(BaseDraftBean draft, int position) {
        for (BaseDraftItem item : mItems) {
            if (item.isForViewType(draft, position)) {
                return item;
            }
        }
        return null;
    }

    private class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseDraftBean draft = mDrafts.get(position);
            BaseDraftItem item = itemFor(draft, position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(item.getTypeName());
            ((TextView) row.getChildAt(1)).setText(item.getTitle2(draft));
            ((TextView) row.getChildAt(2)).setText(item.getTime(draft));
            row.setOnLongClickListener(v -> {
                mPresenter.deleteDraft(draft);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mDrafts.size();
        }
    }
}
