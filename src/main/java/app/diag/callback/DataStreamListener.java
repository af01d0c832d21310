package app.diag.callback;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;

/**
 * Interface to communicate data stream actions to the view
 */

public interface DataStreamListener {
    /**
     * The whole list of data stream beans comes in one call.
     */
    void onDataStreams(ArrayList<BasicDataStreamBean> data);

}
