/*
 * Shows the feedback log history for the serial number stored in preferences. PhotoManager loads
 * the history and returns the result through the DiagHistoryListener callbacks onSuccess and
 * onHistoryResult. The fragment registers as that listener after its views are set up and
 * unregisters on detach. Loads start on resume, when the fragment becomes visible to the user, and
 * on pull-to-refresh; each of these first marks a refresh as required. Tapping an entry marks it
 * as read and opens its detail screen.
 */
package app.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshBase;
import com.renvenix.diagnose.widget.view.pulltorefresh.PullToRefreshListView;
import com.renvenix.feedback.DiagnoseFeedbackHistoryDetailActivity;
import com.renvenix.feedback.model.DiagLogHistoryInfo;
import com.evratix.common.R;

import java.util.List;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;
import base.BaseFragment2;
import feedback.ui.DiagLogHistoryAdapter;
import photo.DiagHistoryListener;
import photo.PhotoManager;
import prefs.PreferenceHelper;

/**
 * The fragment of diagnose feedback history list.
 */
public class HistoryListFragment extends BaseFragment2 implements DiagHistoryListener {

	public PullToRefreshListView listView;
	public DiagLogHistoryAdapter historyAdapter;
	public List<DiagLogHistoryInfo> historyList;
	public String serialNo;
	public RelativeLayout contentLayout;
	public LinearLayout emptyLayout;
	/**
	 * Only used as the id passed to onFailure when the history callback reports type -100.
	 */
	public final int requestDetailId = 2104;

	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_diagnose_feedback_history,
				container, false);
	}

	private void initListView() {
		setTitleRes(R.string.history_title);
	
		listView = (PullToRefreshListView) rootView
				.findViewById(com.renvenix.x431.diag.R.id.lv_diagnose_feedback_history);

		contentLayout = (RelativeLayout) rootView
				.findViewById(com.renvenix.x431.diag.R.id.rl_content);
		emptyLayout = (LinearLayout) rootView
				.findViewById(com.renvenix.x431.diag.R.id.ll_default);
		historyAdapter = new DiagLogHistoryAdapter(getActivity());
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entry index is the clicked position minus one, so position 1 maps to the
				// first element of historyList.
				DiagLogHistoryInfo diagLogHistoryInfo = historyList
						.get(position - 1);
				// Setting readed to the current state makes the unread test in onSuccess (readed <
				// currentState) skip this entry, and the database update keeps that across
				// reloads.
				if (diagLogHistoryInfo.getReaded() != diagLogHistoryInfo.getCurrentState()) {
					diagLogHistoryInfo.setReaded(diagLogHistoryInfo.getCurrentState());
					ProDbManager.getInstance(getActivity()).getDaoSession()
							.getDiagLogHistoryInfoDao()
							.update(diagLogHistoryInfo);
				}
				Intent intent = new Intent(context,
						DiagnoseFeedbackHistoryDetailActivity.class);
				intent.putExtra("diagLogHistoryInfo", diagLogHistoryInfo);
				context.startActivity(intent);
				// Pending PhotoManager work is cancelled one second after the detail activity is
				// started.
				listView.postDelayed(new Runnable() {

					@Override
					public void run() {
						PhotoManager.getInstance(context).cancelPending();
					}
				}, 1000);
			}
		});
		

		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Offline, no request is made; after a one-second delay a network toast is shown
				// and listView.onRefreshComplete() is called.
				if (!NetworkUtils3.isConnected(context)) {
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							ToastUtils2.showToastText(
									HistoryListFragment.this.getView(),
									context,
									context.getString(R.string.network));
							listView.onRefreshComplete();
						}
					}, 1000);
				} else {
					PhotoManager.getInstance(context).setRefreshRequired(true);
					requestHistoryList();
					// With no serial number or no Wi-Fi, requestHistoryList starts no load, so no
					// callback would end the refresh. The spinner is closed here instead.
					if (StringUtils2.isEmptyString(serialNo)
							|| !DeviceUtils2.isWifiConnected(context)) {
						listView.post(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
							}
						});
					}
				}
			}
		});
		
	}

	@Override
	public boolean shouldShowTitleBar() {
		return false;
	}

	@Override
	public void onDetach() {
		// Unregisters before detaching so that PhotoManager stops calling back into a fragment
		// that has no activity.
		PhotoManager.getInstance(context).removeListener(this);
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListView();
		// Registers only after initListView, because the callbacks use listView and the layouts
		// that it sets.
		PhotoManager.getInstance(context).addListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		setBottomMenuVisible(false); 
		listView.requestFocus();

		PhotoManager.getInstance(context).setRefreshRequired(true);

		requestHistoryList();
	}

	/**
	 * Reads the serial number again on each call, so a changed preference applies to the next
	 * load. The load starts only when the serial is non-empty and both Wi-Fi and the network are
	 * connected; otherwise nothing happens.
	 */
	public final void requestHistoryList() {
		serialNo = PreferenceHelper.getInstance(context).getString(
				"serialNo");
		if (!StringUtils2.isEmptyString(serialNo)
				&& DeviceUtils2.isWifiConnected(context)
				&& NetworkUtils3.isConnected(context)) {
			PhotoManager.getInstance(context).loadHistory(serialNo);
		}
	}

	@Override
	public void onHistoryResult(int type, int httpResult, String errorMsg) {
		// While the root view is not shown, the result is dropped and the refresh indicator is
		// left as it is.
		if (rootView != null && rootView.isShown()) {
			// Type -100 is reported as a failure of requestDetailId. Any other type only shows
			// errorMsg as a toast, and only if it is non-empty.
			if (-100 == type) {
				this.onFailure(requestDetailId, httpResult, errorMsg);
			} else {
				if(!StringUtils2.isEmptyString(errorMsg)){
					ToastUtils2.showToastText(this.getView(), context, errorMsg);
				}
			}
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(List<DiagLogHistoryInfo> diagLogHistoryInfos) {
		 historyList = diagLogHistoryInfos;
		// A null or empty list shows the empty layout instead of the content. The adapter still
		// receives the list, even when it is null.
		if (historyList == null || historyList.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		historyAdapter.setLogs(historyList);
		historyAdapter.notifyDataSetChanged();
		// Scrolls to the first entry whose readed value is below its current state; for example,
		// readed 0 with state 2 is selected. The null check sits in the loop condition.
		for (int i = 0; historyList != null && i < historyList.size(); i++) {
			DiagLogHistoryInfo historyInfo = historyList.get(i);
			if (historyInfo.getReaded() < historyInfo.getCurrentState()) {
				listView.setSelection(i);
				break;
			}
		}
		listView.onRefreshComplete();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads only once rootView exists. Visibility changes that arrive before the view is
		// created are ignored.
		if (isVisibleToUser) {
			if (rootView != null) {
				this.listView.requestFocus();

				PhotoManager.getInstance(context).setRefreshRequired(true);

				requestHistoryList();
			}
		}
	}
}
