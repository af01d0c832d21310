package app.datastream.graph;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph page: one line chart per stream of the page, each over the values the stream had, its
 * title and latest value with unit above it.
 */
public class GraphPage extends GraphPageBase {
    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.rgb(0, 150, 0), Color.MAGENTA};

    private final LinearLayout layout;
    private final List<LineChart> charts = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();

    public GraphPage(Context context, int groupIndex, int groupOffset, int size) {
        super(context, groupIndex, groupOffset, size);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < size; i++) {
            TextView title = new TextView(context);
            LineChart chart = new LineChart(context);
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(false);
            layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            titles.add(title);
            charts.add(chart);
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    /** The page's streams taken from all the streams shown, from its offset on. */
    public void updateData(List<ArrayList<BasicDataStreamBean>> streams, long timestamp, SerializableMap dataMap) {
        draw(streams, getOffset());
    }

    /**
     * The page's streams taken from its group's streams; nothing is drawn while the graphs are
     * busy.
     */
    public void updateGroupData(List<ArrayList<BasicDataStreamBean>> streams, long timestamp, int streamCount,
                                int pageSize, boolean busy, SerializableMap dataMap) {
        if (!busy) {
            draw(streams, getGroupOffset());
        }
    }

    /** Removes the lines, when the graphs move to other streams. */
    public void clearData() {
        for (int i = 0; i < size; i++) {
            charts.get(i).setData(null);
            charts.get(i).invalidate();
            titles.get(i).setText("");
        }
    }

    private void draw(List<ArrayList<BasicDataStreamBean>> streams, int from) {
        if (!active || streams == null) {
            return;
        }
        for (int i = 0; i < size && from + i < streams.size(); i++) {
            ArrayList<BasicDataStreamBean> history = streams.get(from + i);
            if (history == null || history.isEmpty()) {
                continue;
            }
            List<Entry> entries = new ArrayList<>();
            for (int x = 0; x < history.size(); x++) {
                try {
                    entries.add(new Entry(x, Float.parseFloat(history.get(x).getValue().trim())));
                } catch (RuntimeException notANumber) {
                    // A value that is no number leaves a gap.
                }
            }
            BasicDataStreamBean latest = history.get(history.size() - 1);
            LineDataSet set = new LineDataSet(entries, latest.getTitle());
            set.setColor(COLORS[i % COLORS.length]);
            set.setDrawCircles(false);
            set.setDrawValues(false);
            List<ILineDataSet> sets = new ArrayList<>();
            sets.add(set);
            charts.get(i).setData(new LineData(sets));
            charts.get(i).invalidate();
            titles.get(i).setText(latest.getTitle() + "  " + latest.getValue()
                    + (latest.getUnit() == null ? "" : " " + latest.getUnit()));
        }
    }
}
