package com.evratix.thinksnsplus.modules.home.mine.friends;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.fenrerix.video.R;

/**
 * The user's friends, one name a row, loaded from the server when the page opens; pull to
 * refresh, pull up for the next page. The toolbar's back text closes the page.
 */
public class MyFriendsListFragment extends TSListFragment<MyFriendsListContract.Presenter, UserInfoBean> implements MyFriendsListContract.View {

    public TextView mTextView;

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                name.setPadding(pad, pad, pad, pad);
                name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mListDatas.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return mListDatas.size();
            }
        };
    }

    public void onClick(android.view.View view) {
        if (view.getId() == R.id.tv_toolbar_left) {
            mActivity.finish();
        }
    }
}
