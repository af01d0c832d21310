/*
 * Callback surface for pushing diagnose data of many kinds to a page: fault codes, special
 * functions, data streams, flow charts, system status and plain messages.
 */
package app.diag.callback;

import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicFlowChartBean;
import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;
import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * The page showing now gets the engine's data of the kinds it shows; each page overrides only those.
 */
public interface DiagnosePageListener {

    /**
     * Every method has an empty default body, so an implementer that overrides none of them still
     * compiles and silently ignores each call.
     */
    default void onFaultCodes(ArrayList<BasicFaultCodeBean> faultCodes) {}

    default void onSpecialFunctions(ArrayList<BasicSpeciaFunctionBean> functions, ArrayList<ArrayList<BasicSpeciaFunctionBean>> functionRows, ArrayList<BasicButtonBean> buttons) {}

    default void onAithdimData(String name, ArrayList<BasicAITHDIMData> dataList) {}

    /**
     * Accepts a list of any element type, so the receiver must check or cast the elements itself.
     */
    default void onList(ArrayList<?> list) {}

    /**
     * Two separate data stream lists arrive together in one call rather than as two updates.
     */
    default void onDataStreamPair(ArrayList<BasicDataStreamBean> first, ArrayList<BasicDataStreamBean> second) {}

    default void onDataStreamButtons(ArrayList<BasicDataStreamBean> dataStreams, ArrayList<BasicButtonBean> buttons) {}

    default void onDataStreamUpdate(ArrayList<BasicDataStreamBean> dataStreams) {}

    default void onFlowChart(BasicFlowChartBean flowChart) {}

    default void onMessage(String message) {}

    /**
     * Receives an untyped Object, and the receiver decides what it is by inspecting it.
     */
    default void onObject(Object object) {}

    default void onJlDataStream(String name, ArrayList<BasicJLDatastreamBean> dataStreams) {}

    default void onSystemStatus(ArrayList<BasicSystemStatusBean> statuses, boolean flag) {}
}
