package app.datastream.graph;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A data stream page registered with DataStreamManager: it gets the new values of the streams.
 */
public interface DataStreamCallback {
    void onDataStreamChanged(long total, List<BasicDataStreamBean> list);

    /** Values for graph pages: one list per page, the titles and the values by stream id. */
    void updateData(long timestamp, List<ArrayList<BasicDataStreamBean>> bean, List<BasicDataStreamBean> title,
                    SerializableMap dataMap);
}
