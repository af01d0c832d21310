/*
 * Replays recorded datastream rows into a combined chart, one row every 200 ms. initData creates
 * the combinedData buffer, then initChart builds the chart and starts a background loop that posts
 * the current row index to the handler. The handler appends that row's values to combinedData, one
 * list per series, and asks the chart to redraw. The loop and onDestroy share the stopped flag,
 * which ends the replay.
 */
package datastream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.utils.TaskExecutor;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.datastream.BlackBoxDataStreamFragment;
import app.chart.CustomCombinedGraphPage;

public class DatastreamChartFragment extends TSFragment {
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * chart updates run there rather than on the polling thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                // Counter value captured by the polling task when it sent this message.
                long pos = msg.arg1;
                if(chart != null && BlackBoxDataStreamFragment.sharedDataStreams != null){
                    // If position reaches size, the index is clamped to the last row.
                    // With 10 rows, position 10 redraws row 9.
                    int index = pos >= BlackBoxDataStreamFragment.sharedDataStreams.size()
                            ? BlackBoxDataStreamFragment.sharedDataStreams.size() -1 : (int) pos;
                    // Transposes one row into per-series lists: value j of the row is appended to
                    // combinedData entry j, and a new list is created when that entry is missing
                    // or null. With 3 values per row, after rows 0 and 1 each of the 3 lists holds
                    // 2 values.
                    for(int j=0;j<BlackBoxDataStreamFragment.sharedDataStreams.get(index).size();j++){
                       if(j < combinedData.size() && combinedData.get(j) != null){
                           combinedData.get(j).add(BlackBoxDataStreamFragment.sharedDataStreams.get(index).get(j));
                       }else{
                           List<DsBean> list = new ArrayList<>();
                           list.add(BlackBoxDataStreamFragment.sharedDataStreams.get(index).get(j));
                           combinedData.add(j, list);
                       }

                    }
                    chart.updateCombinedData(combinedData, pos, null);
                }
            }
        }
    };
    public CustomCombinedGraphPage chart;
    public boolean isRealTime = false;
    /**
     * Indexed by series; each inner list grows by one value per handled message. It must exist
     * before polling starts, because the handler reads it.
     */
    public List<List<DsBean>> combinedData;
    public String mode = "";
    /**
     * Row index for the next message, advanced only by the polling loop; it is never reset, so a
     * second startPolling call continues from where the first stopped.
     */
    public long position = 0;
    /**
     * Volatile so the polling thread sees the write made in onDestroy.
     */
    private volatile boolean stopped = false;
    public static DatastreamChartFragment newInstance(Bundle bundle){
        DatastreamChartFragment fragment = new DatastreamChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_blackbox_datastream_chart_show;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.us.thinkdiag.plus.R.string.fragment_title_datastreamshow);
    }

    private void initChart() {
        RelativeLayout rl_customCombine = (RelativeLayout) getActivity().findViewById(R.id.rl_customCombine);
        if (null != chart) {
            if (chart.isVisible()) {
                chart.reset();
            }
            chart = null;
        }

        chart = new CustomCombinedGraphPage(getActivity(), rl_customCombine, isRealTime);
        // Standard values are shown only when mode equals "1", ignoring case; with the default
        // empty mode they stay hidden.
        chart.setStandValueVisible((mode.compareToIgnoreCase("1") == 0));
        if(BlackBoxDataStreamFragment.sharedDataStreams != null){
            chart.setGraphCount(BlackBoxDataStreamFragment.sharedDataStreams.get(0).size(), true);
        }

        chart.show();
        startPolling();
    }

    public final void startPolling(){
        TaskExecutor.getInstance(DatastreamChartFragment.class.getSimpleName()).submit(new Runnable() {
            @Override
            public void run() {
                // One message every 200 ms while position is below size. From 0 with 10 rows
                // that is 10 messages.
                while(!stopped && position < BlackBoxDataStreamFragment.sharedDataStreams.size()){
                    handler.sendMessage(handler.obtainMessage(0, (int) position, 0));
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    position ++;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        combinedData = new ArrayList<>();
        initChart();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the polling loop at its next check, and the following line drops messages already
        // queued so no update reaches the released chart.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (null != chart) {
            chart.setChartListener(null);
            chart = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != chart && chart.isVisible()) {
            chart.reset();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
