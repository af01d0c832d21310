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

public interface DiagnosePageListener {

    void onFaultCodes(ArrayList<BasicFaultCodeBean> faultCodes);

    /**
     * Functions come both as a flat list and as rows of lists, together with their buttons.
     */
    void onSpecialFunctions(ArrayList<BasicSpeciaFunctionBean> functions, ArrayList<ArrayList<BasicSpeciaFunctionBean>> functionRows, ArrayList<BasicButtonBean> buttons);

    void onAithdimData(String name, ArrayList<BasicAITHDIMData> dataList);

    /**
     * The element type is not fixed, so implementers must check what the list holds.
     */
    void onList(ArrayList<?> list);

    /**
     * Two separate data stream lists are passed together in one call.
     */
    void onDataStreamPair(ArrayList<BasicDataStreamBean> first, ArrayList<BasicDataStreamBean> second);

    void onDataStreamButtons(ArrayList<BasicDataStreamBean> dataStreams, ArrayList<BasicButtonBean> buttons);

    void onDataStreamUpdate(ArrayList<BasicDataStreamBean> dataStreams);

    void onFlowChart(BasicFlowChartBean flowChart);

    void onMessage(String message);

    /**
     * Accepts any object; implementers must check its type before use.
     */
    void onObject(Object object);

    void onJlDataStream(String name, ArrayList<BasicJLDatastreamBean> dataStreams);

    /**
     * The boolean flag comes with the status list in the same call.
     */
    void onSystemStatus(ArrayList<BasicSystemStatusBean> statuses, boolean flag);
}
