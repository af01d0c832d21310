package app.datastream.graph;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the data stream pages that are open, the range and page they show, and the values cached
 * for the graphs.
 */
public class DataStreamManager implements DataStreamListener {
    private static DataStreamManager instance;
    private final List<DataStreamCallback> callbacks = new ArrayList<>();
    private final Map<String, String> cache = new LinkedHashMap<>();
    private int rangeStart;
    private int rangeEnd;
    private int page;
    private boolean recordingEnabled;

    public static synchronized DataStreamManager getInstance() {
        if (instance == null) {
            instance = new DataStreamManager();
        }
        return instance;
    }

    /** The graph state of the data stream shown; null while no data stream page is open. */
    public static DataStreamManager getCurrentGraph() {
        DataStreamManager manager = getInstance();
        return manager.callbacks.isEmpty() ? null : manager;
    }

    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public void register(DataStreamCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(DataStreamCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void updateRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    @Override
    public void updatePage(int page) {
        this.page = page;
    }

    /** Drops the cached values, when the graphs move to another group of streams. */
    public void clearCache() {
        cache.clear();
    }

    // --- data stream pages ---
    /** The values each stream had, by its position in the streams the engine sends. */
    private final List<ArrayList<BasicDataStreamBean>> histories = new ArrayList<>();

    /**
     * New values of the streams from the engine: each is added to its stream's history, and the
     * open data stream pages get them (the graph pages the histories).
     */
    public void addValues(List<BasicDataStreamBean> streams) {
        if (histories.size() != streams.size()) {
            histories.clear();
            for (int i = 0; i < streams.size(); i++) {
                histories.add(new ArrayList<BasicDataStreamBean>());
            }
        }
        for (int i = 0; i < streams.size(); i++) {
            histories.get(i).add(streams.get(i));
        }
        long now = System.currentTimeMillis();
        for (DataStreamCallback callback : new ArrayList<>(callbacks)) {
            callback.onDataStreamChanged(streams.size(), streams);
            callback.updateData(now, histories, streams, null);
        }
    }
    // --- end data stream pages ---
}
