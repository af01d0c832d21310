/*
 * Plays back recorded data-stream groups, where each group is the list of DsBean values for one
 * moment. initData copies them from DatastreamSelectFragment.sharedGroups. A daemon Timer posts
 * messages to a Handler on the main thread, which moves currentIndex forward, wraps it to zero
 * after the last group, and redraws the list, seek bar and time label. Holding the seek bar pauses
 * the stepping, and dragging it jumps to a group. The timer stops in onPause and onDestroy and
 * restarts in onResume. The confirm button copies the selected row positions of every group into
 * the static sharedDataStreams, which onDestroy clears.
 */
package app.ui.datastream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.widget.view.IndicatorSeekBar;
import com.renvenix.diagnose.widget.view.TimeProgress;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;

import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class BlackBoxDataStreamFragment extends TSFragment {
    public int groupCount;
    /**
     * One inner list per playback step; currentIndex indexes this list and groupCount holds its
     * size.
     */
    public List<List<DsBean>> dataGroups;
    public RecyclerView recyclerView;
    public List<DsBean> currentGroup;
    public DatastreamAdapter adapter;
    /**
     * Static, so it outlives the fragment instance; onConfirmClick fills it and onDestroy clears
     * and nulls it.
     */
    public static List<List<DsBean>> sharedDataStreams;
    public IndicatorSeekBar seekBar;
    public TimeProgress timeProgress;
    public Timer timer;
    /**
     * Only the first entry is used, as the timer period in milliseconds, so playback advances one
     * group per second.
     */
    public int[] intervals = new int[]{1000, 500, 333, 125};

    public int intervalMs = intervals[0];
    public boolean autoScroll = true;
    public int currentIndex = 0;
    /**
     * Only the last eight characters of the formatted text, the HH:mm:ss part, are ever displayed.
     */
    public SimpleDateFormat formatFullTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null)
                return;
            if (dataGroups == null)
                return;
            switch (msg.what) {
                case 0:
                    currentIndex = 0;
                    updateGroupView();
                    break;
                case 1:
                    currentIndex++;
                    // The timer thread decides to step before this runs, so the index is clamped.
                    // With 5 groups, an index of 4 stays at 4.
                    if (currentIndex > groupCount - 1) {
                        currentIndex = groupCount - 1;
                    }
                    updateGroupView();
                    break;
                case 2:
                    if (currentIndex > groupCount - 1) {
                        currentIndex = groupCount - 1;
                    }
                    updateGroupView();
                    break;
            }
        }
    };

    @Override
    public String setCenterTitle() {
        return getString(com.us.thinkdiag.plus.R.string.fragment_title_datastreamshow);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static BlackBoxDataStreamFragment newInstance(Bundle bundle) {
        BlackBoxDataStreamFragment fragment = new BlackBoxDataStreamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_blackbox_datastream_show;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Wraps the code and bundle in a successful CommonEvent and posts it on the default EventBus.
     */
    private void postEvent(int what, Bundle bundle) {
        MLog.e("ykw", "black box show 将事件发送给监听者:" + what);
        CommonEvent event = new CommonEvent();
        event.setEventType(what);
        event.setSuccessful(true);
        event.setData(bundle);
        EventBus.getDefault().post(event);
    }

    private void startTimer() {
        // The null check keeps a second timer from being created; the timer runs as a daemon and
        // fires its first tick at once.
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // autoScroll is false while the seek bar is held, so ticks do nothing. With 3
                    // groups the ticks run 0→1→2, and at 2 message 0 rewinds to 0.
                    if (autoScroll) {
                        if (currentIndex < groupCount - 1) {
                            // The handler ignores the message object and reads the currentIndex
                            // field itself.
                            handler.obtainMessage(1, currentIndex).sendToTarget();
                        } else if (currentIndex >= groupCount - 1) {
                            handler.obtainMessage(0).sendToTarget();
                        }
                    }
                }
            }, 0, intervalMs);
        }
    }

    private void refreshData(List<DsBean> datas) {
        adapter.refreshData(datas);
    }

    private void stopTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is nulled to let startTimer
        // create a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The outer list is reused and refilled, but the inner group lists are the same objects as
        // in sharedGroups.
        if (dataGroups == null) {
            dataGroups = new ArrayList<>();
        } else {
            dataGroups.clear();
        }
        dataGroups.addAll(DatastreamSelectFragment.sharedGroups);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // With no groups, no adapter, seek bar setup or timer is created, and onConfirmClick then
        // returns early.
        if (dataGroups != null && dataGroups.size() > 0) {
            currentGroup = dataGroups.get(0);
            adapter = new DatastreamAdapter(getActivity(), R.layout.item_blackbox_datastream_show, currentGroup);
            recyclerView.setAdapter(adapter);
            groupCount = dataGroups.size();
            initSeekBar();
            startTimer();
        }
    }

    public void onConfirmClick(View view) {
        if (view.getId() == R.id.btn_blackbox_confrim) {
            if (getActivity() == null || dataGroups == null || adapter == null) {
                return;
            }
            if (sharedDataStreams == null)
                sharedDataStreams = new ArrayList<>();
            else
                sharedDataStreams.clear();

            //get select all
            ArrayList<Integer> selIndex = adapter.getSelectedPositions();
            // An empty selection only shows a toast, leaving sharedDataStreams cleared.
            if (selIndex.size() == 0) {
                ToastUtils2.show(getView(), getActivity(), getString(com.us.thinkdiag.plus.R.string.common_unselect_any));
                return;
            }

            List<DsBean> tempDataSteams = null;
            // Each group yields one list, possibly empty, so sharedDataStreams ends up the same
            // size as dataGroups. Positions past the end of a group are skipped; for example, a
            // selection of [0, 3] against a 3-bean group keeps only index 0.
            for (List<DsBean> dsBeans : dataGroups) {
                tempDataSteams = new ArrayList<>();
                for (int i = 0; i < selIndex.size(); i++) {
                    if (i < selIndex.size() && selIndex.get(i) < dsBeans.size())
                        tempDataSteams.add(dsBeans.get(selIndex.get(i)));
                }
                sharedDataStreams.add(tempDataSteams);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initSeekBar() {
        // The seek bar range is 0 to groupCount - 1, so its progress equals the group index.
        seekBar.setMax(groupCount - 1);
        seekBar.setListDatastrems(dataGroups);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by updateGroupView arrives with fromUser false, so only real drags
                // move the index and no feedback loop forms.
                if (fromUser) {
                    currentIndex = progress;
                    handler.obtainMessage(2, currentIndex).sendToTarget();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Returning false lets the seek bar handle the touch too. Auto-scroll pauses only between
        // down and up or cancel.
        seekBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                autoScroll = false;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                autoScroll = true;
            }
            return false;
        });

        // The time bar uses the same range, so its text position matches the group index.
        timeProgress.setMaxProgress(groupCount - 1);
    }

    /**
     * Syncs the seek bar, shows the current group's rows, and labels the time bar with the time of
     * that group's first bean.
     */
    public final void updateGroupView() {
        seekBar.setProgress(currentIndex);
        if (dataGroups != null && dataGroups.size() > currentIndex) {
            refreshData(dataGroups.get(currentIndex));
            if (dataGroups.get(currentIndex) != null && dataGroups.get(currentIndex).size() > 0) {
                String currentTime = String.valueOf(dataGroups.get(currentIndex).get(0).getTime());
                if (!StringUtils2.isEmpty(currentTime)) {
                    String fullTime = currentTime;
                    // A value of at most 10 digits is treated as seconds and turned into
                    // milliseconds by appending "000". For example, 1700000000 becomes
                    // 1700000000000.
                    if (fullTime.length() <= 10) {
                        fullTime += "000";
                    }
                    Date currentDate = new Date(Long.parseLong(fullTime));
                    String dateString = formatFullTime.format(currentDate);
                    dateString = dateString.substring(dateString.length() - 8);
                    timeProgress.setProgressText(currentIndex, dateString);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the static selection along with the fragment.
        stopTimer();
        if (sharedDataStreams != null) {
            sharedDataStreams.clear();
            sharedDataStreams = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataGroups is non-null only after initData has run, so the timer is not started before
        // the data is loaded.
        if (dataGroups != null) {
            startTimer();
        }
    }
}
