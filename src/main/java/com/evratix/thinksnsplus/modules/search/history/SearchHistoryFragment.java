package com.evratix.thinksnsplus.modules.search.history;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.qa.QASearchHistoryBean;
import com.evratix.thinksnsplus.modules.search.container.SearchContainerFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The history under the search bar: a tap on a word searches it again (through the container),
 * "clear" empties the history. Builds its own presenter (SearchHistoryComponent).
 */
public class SearchHistoryFragment extends TSFragment<SearchHistoryContract.Presenter> implements SearchHistoryContract.View {
    public RecyclerView mRvSearchHistory;
    public TextView mTvClear;
    @Inject
    public SearchHistoryPresenter mSearchHistoryPresenter;
    private final List<QASearchHistoryBean> mHistory = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerSearchHistoryComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .searchHistoryModule(new SearchHistoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mRvSearchHistory = rootView.findViewById(R.id.rv_search_history);
        mTvClear = rootView.findViewById(R.id.tv_clear);
        mRvSearchHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSearchHistory.setAdapter(new HistoryAdapter());
        mTvClear.setOnClickListener(v -> mSearchHistoryPresenter.clearHistory());
    }

    @Override
    protected void initData() {
        mSearchHistoryPresenter.getHistory();
    }

    /** Records a search (the container calls this when the user searches). */
    public void search(String keyword) {
        mSearchHistoryPresenter.saveHistory(keyword);
    }

    @Override
    public void showHistory(List<QASearchHistoryBean> history) {
        mHistory.clear();
        mHistory.addAll(history);
        mRvSearchHistory.getAdapter().notifyDataSetChanged();
        mTvClear.setVisibility(mHistory.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String keyword = mHistory.get(position).getContent();
            ((TextView) holder.itemView).setText(keyword);
            holder.itemView.setOnClickListener(v -> {
                if (getParentFragment() instanceof SearchContainerFragment) {
                    ((SearchContainerFragment) getParentFragment()).search(keyword);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHistory.size();
        }
    }
}
