/*
 * Shows the stored black box records as a list. initView starts loadHistoryData, which reads every
 * BlackBoxDataBean from the database on a TaskScheduler task into mListDatas, then sends message 0
 * to refreshHandler. The handler builds a fresh BlackBoxHistoryAdapter over that list and sets it
 * on mRvList, so each load replaces the adapter rather than notifying the old one.
 */
package ui.blackboxhistory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.renvenix.diagnose.utils.TaskScheduler;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSListFragment;

public class BlackBoxHistoryFragment extends TSListFragment {
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment, and the adapter swap runs there.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 falls out of the switch into the adapter rebuild; any other code
            // returns early.
            switch (msg.what) {
                default:
                    return;
                case 0:
            }
            mAdapter = getAdapter();
            mRvList.setAdapter(mAdapter);
        }
    };

    public BlackBoxHistoryFragment() {
        //Required empty public constructor
    }

    public static BlackBoxHistoryFragment newInstance(Bundle args) {
        BlackBoxHistoryFragment fragment = new BlackBoxHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.black_box);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    /**
     * 加载历史数据
     */
    public final void loadHistoryData() {
        // The database read is handed to TaskScheduler, so it does not run on the calling thread.
        TaskScheduler.getInstance(BlackBoxHistoryFragment.class.getSimpleName()).submit(new Runnable() {
            @Override
            public void run() {
                BlackBoxDataManager blackboxDataManager = BlackBoxDataManager
                        .getInstance(BlackBoxHistoryFragment.this.getActivity());
                // loadAll returns every stored row; replacing mListDatas outright means the
                // adapter built afterwards sees the new list.
                mListDatas = blackboxDataManager.getDaoSession().getBlackBoxDataBeanDao().loadAll();

                // Sent only after mListDatas is assigned, so the handler always builds the adapter
                // over the freshly loaded rows.
                refreshHandler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Wraps whatever mListDatas holds at call time, so a call before the load finishes shows
        // the list as it stood then.
        return new BlackBoxHistoryAdapter(getActivity(), R.layout.item_history_black_box, mListDatas);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Loading starts only after the base class has set up the view.
        loadHistoryData();
    }
}
