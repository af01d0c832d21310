package com.evratix.thinksnsplus.modules.usertag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.thinksnsplus.data.beans.TagCategoryBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user-tag editor: the user's tags on top (a tap removes one), every category with its tags
 * below (a tap adds one). Opened after registering it has its own header and a skip button that
 * goes on to the home screen.
 */
public class EditUserTagFragment extends TSFragment<EditUserTagContract.Presenter> implements EditUserTagContract.View {
    public static final String BUNDLE_TAG_FROM = "tag_from";
    public static final String BUNDLE_CHOOSED_TAGS = "choosed_tags";

    public TextView mTvChoosedTagTip;
    public RecyclerView mRvChoosedTag;
    public RecyclerView mRvTagClass;
    public RelativeLayout rlTopHeader;
    public TextView tvTopHeaderTitle;
    public LoadingButton btSkip;
    public LinearLayout llBottomContainer;
    public ImageView ivSelect;
    public TextView tvAgreementText;

    private TagFrom mFrom = TagFrom.USER_EDIT;
    private final List<UserTagBean> mChoosedTags = new ArrayList<>();
    /** Category rows (TagCategoryBean) and tag rows (UserTagBean), in order. */
    private final List<Object> mRows = new ArrayList<>();

    public static void startEditUserTag(Context context, TagFrom from, ArrayList<UserTagBean> choosedTags) {
        Intent intent = new Intent(context, EditUserTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_TAG_FROM, from);
        bundle.putSerializable(BUNDLE_CHOOSED_TAGS, choosedTags);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static EditUserTagFragment newInstance(Bundle bundle) {
        EditUserTagFragment fragment = new EditUserTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable(BUNDLE_TAG_FROM) != null) {
            mFrom = (TagFrom) getArguments().getSerializable(BUNDLE_TAG_FROM);
        }
        if (getArguments() != null && getArguments().getSerializable(BUNDLE_CHOOSED_TAGS) != null) {
            mChoosedTags.addAll((List<UserTagBean>) getArguments().getSerializable(BUNDLE_CHOOSED_TAGS));
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_edit_user_tag;
    }

    @Override
    protected boolean showToolbar() {
        return mFrom != TagFrom.REGISTER;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.user_tag_label);
    }

    @Override
    protected void initView(android.view.View rootView) {
        boolean register = mFrom == TagFrom.REGISTER;
        rlTopHeader.setVisibility(register ? android.view.View.VISIBLE : android.view.View.GONE);
        llBottomContainer.setVisibility(register ? android.view.View.VISIBLE : android.view.View.GONE);
        tvTopHeaderTitle.setText(R.string.user_tag_label);
        btSkip.setOnClickListener(v -> goHome());
        ivSelect.setOnClickListener(v -> ivSelect.setSelected(!ivSelect.isSelected()));
        mRvChoosedTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvChoosedTag.setAdapter(new TagAdapter(mChoosedTags, true));
        mRvTagClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTagClass.setAdapter(new TagAdapter(mRows, false));
        updateChoosedTip();
    }

    @Override
    protected void initData() {
        mPresenter.getAllTags();
    }

    public void onBackPressed() {
        if (mFrom == TagFrom.REGISTER) {
            goHome();
        } else {
            mActivity.finish();
        }
    }

    private void goHome() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        mActivity.finish();
    }

    @Override
    public void updateTags(List<TagCategoryBean> categories, List<UserTagBean> chosen) {
        mChoosedTags.clear();
        mChoosedTags.addAll(chosen);
        mRows.clear();
        for (TagCategoryBean category : categories) {
            mRows.add(category);
            if (category.getTags() != null) {
                mRows.addAll(category.getTags());
            }
        }
        refresh();
    }

    @Override
    public void addTagSuccess(UserTagBean tag) {
        mChoosedTags.add(tag);
        refresh();
    }

    @Override
    public void deleteTagSuccess(UserTagBean tag) {
        for (int i = mChoosedTags.size() - 1; i >= 0; i--) {
            if (mChoosedTags.get(i).getId().equals(tag.getId())) {
                mChoosedTags.remove(i);
            }
        }
        refresh();
    }

    private boolean isChoosed(UserTagBean tag) {
        for (UserTagBean choosed : mChoosedTags) {
            if (choosed.getId().equals(tag.getId())) {
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        mRvChoosedTag.getAdapter().notifyDataSetChanged();
        mRvTagClass.getAdapter().notifyDataSetChanged();
        updateChoosedTip();
    }

    private void updateChoosedTip() {
        mTvChoosedTagTip.setText(getString(R.string.user_tag_choosed_count, mChoosedTags.size()));
    }

    /** One text row per item: a category name in bold, or a tag (tap to add or remove it). */
    private class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<?> mItems;
        private final boolean mChoosedList;

        TagAdapter(List<?> items, boolean choosedList) {
            mItems = items;
            mChoosedList = choosedList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            Object item = mItems.get(position);
            if (item instanceof TagCategoryBean) {
                text.setText(((TagCategoryBean) item).getName());
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setSelected(false);
                text.setOnClickListener(null);
                return;
            }
            UserTagBean tag = (UserTagBean) item;
            boolean choosed = isChoosed(tag);
            text.setText(tag.getName());
            text.setTypeface(Typeface.DEFAULT);
            text.setSelected(choosed);
            text.setOnClickListener(v -> {
                if (mChoosedList || choosed) {
                    mPresenter.deleteTag(tag);
                } else {
                    mPresenter.addTag(tag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
