/*
 * Shared base for data-stream screens that connects a fragment to the diagnose host and to the
 * DataStreamManager singleton. onAttach takes the host as a DiagnoseView when it implements one
 * and sets normalMode from it. onActivityCreated registers with the manager and keeps it as the
 * listener for range and page updates, and onDestroyView drops and unregisters it before the view
 * goes. The page counters and the streaming flag are static, so every instance of every subclass
 * shares them.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import app.datastream.graph.DataStreamCallback;
import app.datastream.graph.DataStreamListener;
import app.datastream.graph.DataStreamManager;

import prefs.PreferenceHelper;

import java.util.List;

import base.BaseFragment2;
import app.diag.callback.DiagnoseView;

/**
 * 数据流界面基类
 */
public abstract class BaseDataStreamFragment extends BaseFragment2 implements DataStreamCallback {
    public static final String DATA_STREAM_MASK = "DataStreamMask";
    public static final String DATA_STREAM_SHOW_TYPE = "DataStreamShow_Type";
    public static final String DATA_STREAM_COUNT = "DataStreamCount";
    public static final String DATA_STREAM_CUR_PAGE = "DataStreamCurPage";
    public static final String DATA_STREAM_HAVE_VALUE_STATUS = "DataStreamShow_HaveValueStatus";
    protected DiagnoseView diagnoseHost = null;
    protected boolean combinedGrabNoSelect = false;
    protected String title = "";
    protected boolean normalMode = false;
    private DataStreamListener dataStreamListener;
    protected static int currentPage = 1;
    protected static int shownPageCount;

    /**
     * Read and written only while holding streamingFlagLock, so every thread sees the latest
     * value.
     */
    private static Boolean streamingFlag = Boolean.FALSE;
    private static final Object streamingFlagLock = new Object();

    protected static boolean getStreamingFlag() {
        synchronized (streamingFlagLock) {
            return streamingFlag.booleanValue();
        }
    }

    protected static void setStreamingFlag(boolean isStreamingFlag) {
        synchronized (streamingFlagLock) {
            streamingFlag = isStreamingFlag;
        }
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public boolean shouldRegisterMenuListener() {
        return false;
    }

    /**
     * Sends a fixed UI message carrying the soft and source ids to the host; does nothing when the
     * host is not a DiagnoseView.
     */
    protected void requestDataStream(String softId, String sourceId) {
        if (diagnoseHost != null)
            diagnoseHost.sendUiMessage("100", "90", softId, sourceId, 12);
    }

    /**
     * Passes a start and an end position; e.g. start 20 and size 10 give 20 and 30.
     */
    protected void notifyDataRange(int startPos, int streamSize) {
        if (dataStreamListener != null)
            dataStreamListener.updateRange(startPos, startPos + streamSize);
    }

    protected void notifyDataStreamPage(int page) {
        if (dataStreamListener != null)
            dataStreamListener.updatePage(page);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the manager is null, the listener is null too and the notify methods do nothing.
        if (DataStreamManager.getInstance() != null) {
            DataStreamManager.getInstance().register(this);
        }
        dataStreamListener = DataStreamManager.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            diagnoseHost = (DiagnoseView) activity;
            // normalMode is true when the running diagnose status is 0 or feedback has finished.
            normalMode = diagnoseHost.getRunningInfo().getDiagnoseStatue() == 0
                    || DiagnoseLogAutoFeedback.isFeedbackFinished();
        } catch (ClassCastException e) {
            diagnoseHost = null;
        }
        combinedGrabNoSelect = PreferenceHelper.getInstance(getActivity()).getBoolean("is_combined_grap_no_select", false);
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared first so late calls to the notify methods do nothing.
        dataStreamListener = null;
        if (DataStreamManager.getInstance() != null) {
            DataStreamManager.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDataStreamChanged(long total, List<BasicDataStreamBean> list) {

    }

}
