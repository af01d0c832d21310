package adapter;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * Picks the systems of a scan that a status comparison lists.
 */
public class StatusFilter {

    /**
     * The systems holding at least minCodes fault codes, in their order; a null list gives an
     * empty one.
     */
    public static ArrayList<BasicSystemStatusBean> filterStatuses(ArrayList<BasicSystemStatusBean> statuses, int minCodes) {
        ArrayList<BasicSystemStatusBean> kept = new ArrayList<>();
        if (statuses == null) {
            return kept;
        }
        for (BasicSystemStatusBean status : statuses) {
            if (status.getSystemFaultCodeBean() != null && status.getSystemFaultCodeBean().size() >= minCodes) {
                kept.add(status);
            }
        }
        return kept;
    }
}
