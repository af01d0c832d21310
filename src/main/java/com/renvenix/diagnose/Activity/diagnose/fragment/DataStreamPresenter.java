package com.renvenix.diagnose.Activity.diagnose.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A page showing the engine's data streams in a DataStreamAdapter2: it keeps which parent rows are
 * expanded and which of their sub-items are charted, and takes the adapter's row events.
 */
public abstract class DataStreamPresenter extends BaseDiagnoseFragment {
    /** The charted sub-item positions of each parent row, by the parent's sn. */
    public HashMap<Integer, ArrayList<Integer>> subCheckedMap = new HashMap<>();
    /** The sns of the parent rows shown open. */
    public Set<Integer> expandedSns = new HashSet<>();

    public boolean isExpanded(int sn) {
        return expandedSns.contains(sn);
    }

    /** A parent row's title was tapped: it opens or closes. */
    public void onSpinnerClicked(int sn) {
        if (!expandedSns.remove(sn)) {
            expandedSns.add(sn);
        }
    }

    /** A sub-item of a parent row was charted or taken off the chart. */
    public void onSubItemChecked(int parentSn, int positionInParent, boolean checked) {
        ArrayList<Integer> checkedItems = subCheckedMap.get(parentSn);
        if (checkedItems == null) {
            checkedItems = new ArrayList<>();
            subCheckedMap.put(parentSn, checkedItems);
        }
        if (checked) {
            if (!checkedItems.contains(positionInParent)) checkedItems.add(positionInParent);
        } else {
            checkedItems.remove(Integer.valueOf(positionInParent));
        }
    }

    /** A row was tapped; in pick mode it is the stream picked. */
    public abstract void onDataStreamClicked(boolean pickMode, int position);

    /** The graph of a row (or of one of its sub-items) was asked for. */
    public abstract void onGraphRequested(boolean pickMode, int position, boolean subItem, int positionInParent);

    /** The range dialog set the shown value range. */
    public abstract void onValueRangeSet(double max, double min);
}
