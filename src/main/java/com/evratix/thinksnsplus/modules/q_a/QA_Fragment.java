package com.evratix.thinksnsplus.modules.q_a;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.thinksnsplus.data.beans.qa.QAListInfoBean;
import com.evratix.thinksnsplus.data.beans.qa.QATopicBean;
import com.us.evtavo.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Q&A home (QA_Activity): a toolbar switching between the questions (rb_qa) and the topics
 * (rb_topic), the chosen list in qa_fragment_container. Views are bound by QA_Fragment_ViewBinding.
 */
public class QA_Fragment extends TSFragment {
    /** The question list the screen shows: the latest questions. */
    public static final String QA_TYPE_NEW = "new";
    public static final int DEFAULT_PAGE_SIZE = 20;

    public ImageView mIvBack;
    public RadioButton mRbQa;
    public RadioButton mRbTopic;
    public RadioGroup mRgQaType;
    public ImageView mIvSerach;
    public RelativeLayout mRlToolbarContainer;
    public FrameLayout mQaFragmentContainer;
    public LinearLayout mLlToolbarContainerParent;
    public ImageView mBtnSendDynamic;

    public ListView mLvList;
    public final List<String> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private QAClient mClient;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_qa;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mClient = HttpClientModule.getRetrofit().create(QAClient.class);
        mLvList = rootView.findViewById(R.id.lv_qa_list);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mItems);
        mLvList.setAdapter(mAdapter);
        mIvBack.setOnClickListener(v -> getActivity().finish());
        mRgQaType.setOnCheckedChangeListener((group, checkedId) -> loadList());
        mRbQa.setChecked(true);
    }

    /** Fills the container with the list the radio group names. */
    public void loadList() {
        if (mRbTopic.isChecked()) {
            addSubscrebe(mClient.getAllTopic()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(topics -> {
                        List<String> names = new ArrayList<>();
                        for (QATopicBean topic : topics) {
                            names.add(topic.getName());
                        }
                        show(names);
                    }, this::showError));
        } else {
            addSubscrebe(mClient.getQuestionList(QA_TYPE_NEW, 0, DEFAULT_PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(questions -> {
                        List<String> subjects = new ArrayList<>();
                        for (QAListInfoBean question : questions) {
                            subjects.add(question.getSubject());
                        }
                        show(subjects);
                    }, this::showError));
        }
    }

    private void show(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    private void showError(Throwable throwable) {
        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
