/*
 * Lets a new user choose an account type and a sex before going on to the e-mail code step.
 * onCreate reads the user name and password from the arguments. initView finds the views and sets
 * layout managers, and initData fills two two-item option lists, builds their adapters and binds
 * events. The click listeners keep userType and sex in step with taps. The throttled next button
 * starts RegisterEmailCodeActivity carrying all four values.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.OptionToggleItemBean;
import com.evratix.thinksnsplus.modules.register2.adapter.OptionToggleAdapter;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;

import app.device.DaggerFragmentComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public class RegisterOptionFragment extends TSFragment<RegisterOptionContract.Presenter> implements RegisterOptionContract.View {
    /**
     * The type and sex codes are also the ids of the option items built in initData; TYPE_NONE is
     * the value that blocks navigation.
     */
    public static final int TYPE_OWNER = 1;
    public static final int TYPE_TECHNICIAN = 2;
    public static final int TYPE_NONE = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    /**
     * Argument keys; they hold the same strings used as the userName and passWord intent extras.
     */
    private static final String USER_NAME_KEY = "userName";
    private static final String PASS_WORD_KEY = "passWord";
    RecyclerView mRvType;
    RecyclerView mRvSex;
    Button mBtnNext;
    private String userName;
    private String passWord;

    /**
     * The defaults match the items created with true in initData, owner and male, so the next
     * button sends these if nothing is tapped.
     */
    private int userType = TYPE_OWNER;
    private int sex = SEX_MALE;

    List<OptionToggleItemBean> typeItems = new ArrayList<>();
    List<OptionToggleItemBean> sexItems = new ArrayList<>();
    OptionToggleAdapter typeAdapter;
    OptionToggleAdapter sexAdapter;

    private void bindEvents() {
        // The choice goes by position, not item id: position 0 is the owner item and any other
        // position is the technician. Reordering typeItems in initData would change what each row
        // means.
        typeAdapter.setOnItemClickListener(new OptionToggleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OptionToggleAdapter.ItemViewHolder holder, int position) {
                // Tapping the chosen option again keeps it, as the list keeps it shown chosen.
                if (position == 0) {
                    userType = TYPE_OWNER;
                } else {
                    userType = TYPE_TECHNICIAN;
                }
            }
        });
        sexAdapter.setOnItemClickListener(new OptionToggleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OptionToggleAdapter.ItemViewHolder holder, int position) {
                // Position 0 is the male item, added first to sexItems.
                if (position == 0) {
                    sex = SEX_MALE;
                } else {
                    // As in the type list, tapping the second option again keeps female, so sex
                    // is never cleared.
                    if (sex == SEX_MALE) {
                        sex = SEX_FEMALE;
                    }
                }
            }
        });
        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // cannot start two activities. bindToLifecycle is composed in before subscribe.
        RxView.clicks(mBtnNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::startEmailCodeActivity);
    }

    private void startEmailCodeActivity(Unit unit) {
        // TextUtils.isEmpty is true for null as well as an empty string, so without arguments
        // (userName null) the button does nothing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || userType == TYPE_NONE) {
            return;
        }
        Intent intent = new Intent(getContext(), RegisterEmailCodeActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("passWord", passWord);
        intent.putExtra("userType", userType);
        intent.putExtra("sex", sex);
        startActivity(intent);
    }

    private void onCloseClick(View view) {
        mActivity.finish();
    }

    /** The bound clicks: close, or go on to the e-mail code with the chosen options. */
    void onViewClick(View view) {
        // Any view other than the close icon counts as next, so it goes through the same checks as
        // the button.
        if (view.getId() == R.id.iv_top_close) {
            onCloseClick(view);
        } else {
            startEmailCodeActivity(Unit.INSTANCE);
        }
    }

    /**
     * The bundle becomes the arguments that onCreate reads. RegisterOptionsActivity passes its
     * intent extras, which may be null.
     */
    public static RegisterOptionFragment newInstance(Bundle bundle) {
        RegisterOptionFragment fragment = new RegisterOptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_register_option;
    }

    @Override
    public void initData() {
        super.initData();
        // The last argument is 0 for the type items and a mipmap resource for the sex items.
        OptionToggleItemBean ownerItem = new OptionToggleItemBean(TYPE_OWNER, getString(com.evratix.common.R.string.user_type_owner), true, 0);
        OptionToggleItemBean technicianItem = new OptionToggleItemBean(TYPE_TECHNICIAN, getString(com.evratix.common.R.string.user_type_technician), false, 0);
        OptionToggleItemBean maleItem = new OptionToggleItemBean(SEX_MALE, getString(com.evratix.common.R.string.male), true, com.us.thinkdiag.plus.R.mipmap.ic_male);
        OptionToggleItemBean femaleItem = new OptionToggleItemBean(SEX_FEMALE, getString(com.evratix.common.R.string.female), false, com.us.thinkdiag.plus.R.mipmap.ic_female);
        typeItems.add(ownerItem);
        typeItems.add(technicianItem);
        sexItems.add(maleItem);
        sexItems.add(femaleItem);
        // mRvType and mRvSex are read here, so initView must have assigned them before initData
        // runs.
        typeAdapter = new OptionToggleAdapter(getContext(), typeItems, mRvType);
        sexAdapter = new OptionToggleAdapter(getContext(), sexItems, mRvSex);
        mRvType.setAdapter(typeAdapter);
        mRvSex.setAdapter(sexAdapter);
        // bindEvents needs both adapters and mBtnNext, so it must stay after the adapters are
        // created.
        bindEvents();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRvType = rootView.findViewById(R.id.rv_type);
        mRvSex = rootView.findViewById(R.id.rv_sex);
        mBtnNext = rootView.findViewById(R.id.bt_regist_regist);
        rootView.findViewById(R.id.iv_top_close).setOnClickListener(this::onCloseClick);
        // Injection here goes through a separate DaggerFragmentComponent, not the activity's
        // RegisterOptionComponent.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectOption(this);
        mRvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvSex.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and startEmailCodeActivity then never
        // navigates.
        if (getArguments() != null) {
            userName = getArguments().getString(USER_NAME_KEY);
            passWord = getArguments().getString(PASS_WORD_KEY);
        }
    }

    /**
     * These hooks set the base fragment's chrome: a light grey status bar colour, and no toolbar
     * or divider.
     */
    @Override
    public int setStatusBarColor() {
        return com.evratix.common.R.color.color_fff8f8f8;
    }

    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public boolean setStatusbarGrey() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }
}
