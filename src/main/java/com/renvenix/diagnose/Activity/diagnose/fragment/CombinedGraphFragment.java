/*
 * Shows data stream values as graphs, at most four per ViewPager page, with page-number text and
 * left and right arrows. onActivityCreated reads the launch arguments, builds the GraphPage map,
 * wires the views and installs the adapter, and each step reads fields the one before it sets.
 * updateData then feeds each new sample: outside type "900" the chosen streams go to the current
 * page and up to two pages before it, while in type "900" every page of the current group is
 * refreshed. onPageSelected forwards each page change to the diagnose host, which can in turn
 * scroll the pager through scrollListener.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.datastream.graph.DataStreamManager;
import app.datastream.graph.GraphPage;
import app.datastream.graph.GraphPageBase;
import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;
import diagnose.adapter.ViewPagerAdapter2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CombinedGraphFragment extends BaseDataStreamFragment implements ViewPager.OnPageChangeListener {
    public static final int ITEMS_PER_PAGE = 4; // 每页显示的最大序列图数
    /**
     * Shared by all instances. In type "900" it is the number of streams per group; elsewhere it
     * is the divisor that turns a page's first item into its group number. onActivityCreated
     * replaces the default 15 with DiagnoseConstants.DATASTREAM_PAGE before any page is built.
     */
    public static int pageSize = 15;
    public int groupCount = 0;
    public int totalPages = 0;  // 总页数
    /**
     * Positions of the '1' characters in the DataStreamMask argument; for example, mask "1011"
     * gives [0, 2, 3].
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
    public ArrayList<ArrayList<BasicDataStreamBean>> groupLists = new ArrayList<ArrayList<BasicDataStreamBean>>();
    /**
     * Pages keyed by their pager position; the linked map iterates its values in insertion order,
     * which is page order.
     */
    public Map<Integer,GraphPage> graphPages = new LinkedHashMap<>();
    public ViewPager viewPager;
    public TextView pageNumberCurrent;
    public TextView pageNumberTotal;
    public TextView rightArrow;
    public TextView leftArrow;
    public String showType;
    /**
     * Group the host is showing; compared with each page's group index when paging and when
     * refreshing in type "900".
     */
    public int currentGroup;
    public int currentPageIndex = 0;
    public int dataStreamCount;

    public SerializableMap dataMap = null;
    public static final String TAG = "CombineGraphFragment";
    /**
     * Busy flag shared by all instances, accessed under sBusyLock by isBusy and setBusy and passed
     * to the pages on type "900" refreshes.
     */
    public static Boolean sBusy = false;
    private static final Object sBusyLock = new Object();
    private static boolean isBusy() {
        boolean retVal;
        synchronized (sBusyLock) {
            retVal = sBusy;
        }
        return retVal;
    }
    public static void setBusy(boolean busy) {
        synchronized (sBusyLock) {
            sBusy = busy;
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_combined_graph, container, false);
    }
    @Override
    public void updateData(long timestamp, List<ArrayList<BasicDataStreamBean>> bean, List<BasicDataStreamBean> title, SerializableMap dataMap) {
        // Both lists must be non-empty; otherwise the sample is dropped and lastDataStreams keeps
        // its previous value.
        if(null != bean && bean.size() > 0 && null != title && title.size() > 0){
            if(showType.equals("810")){
                // In type "810" the pages are rebuilt on the first sample and whenever the title
                // count differs from the previous sample's; currentPageIndex then resets to 0 and
                // a new adapter is installed.
                if(lastDataStreams == null || (lastDataStreams != null && lastDataStreams.size() != title.size())){
                    dataStreamCount = bean.size();
                    // Ceiling of count / 4: 10 streams give 2 + 1 = 3 pages of 4, 4 and 2 graphs
                    // at offsets 0, 4 and 8.
                    totalPages = dataStreamCount / ITEMS_PER_PAGE + ((dataStreamCount % ITEMS_PER_PAGE == 0) ? 0 : 1);
                    graphPages.clear();
                    int groupOffset = 0;
                    for(int i = 0; i < totalPages; i++){
                        int groupSize = totalPages == i + 1 ? dataStreamCount - i * ITEMS_PER_PAGE : ITEMS_PER_PAGE;
                        // The group number is the page's first item divided by pageSize. With a
                        // pageSize of 15, pages 0 to 3 start at items 0, 4, 8 and 12 and get group
                        // 0, while page 4 starts at item 16 and gets group 1.
                        GraphPage graphPage = new GraphPage(getActivity(),i * ITEMS_PER_PAGE / pageSize,groupOffset,groupSize);
                        graphPage.setActive(true);
                        graphPages.put(i,graphPage);
                        groupOffset += groupSize;
                    }
                    pageNumberTotal.setText(String.valueOf(totalPages));
                    pageNumberCurrent.setText("1");
                    currentPageIndex = 0;
                    applyAdapter();
                }
            }
            if(lastDataStreams == null){
                lastDataStreams = title;
            }
            // Stored before the refresh, so refreshPages in type "900" sees the map of this update.
            this.dataMap = dataMap;
            if (!showType.equals("900")) {
                // Builds the list in page-offset order. Types "ActiveTest" and "810" take every
                // incoming stream, while other types pick only the masked positions, so with
                // selectedIndexes [1, 3] the list is bean[1], bean[3].
                List<ArrayList<BasicDataStreamBean>> fixedList = new ArrayList<ArrayList<BasicDataStreamBean>>(selectedIndexes.size());
                int length = selectedIndexes.size();
                if(showType.equals("ActiveTest") || showType.equals("810") ){
                    length = bean.size();
                    int i, size = bean.size();
                    for (i = 0; i < size; i++) {
                        fixedList.add(bean.get(i));
                    }
                } else {
                    int i, position;
                    for (i = 0; i < length; i++) {
                        position = selectedIndexes.get(i);
                        fixedList.add(bean.get(position));
                    }
                }
                // Cached so onPageSelected can repaint a newly selected page without waiting for
                // the next sample.
                lastTimestamp = timestamp;
                groupedDataStreams = fixedList;
                int start = 0;
                // Refreshes the current page and up to two pages before it. For example, current
                // page 5 of 8 updates pages 3, 4 and 5, and current page 1 updates pages 0 and 1.
                // Pages after the current one are skipped.
                if (currentPageIndex - 2 > 0) {
                    start = currentPageIndex - 2;
                }
                int end = currentPageIndex + 1 > totalPages ? totalPages : currentPageIndex + 1;
                for (int pageIndex = start; pageIndex < end; pageIndex++) {
                    graphPages.get(pageIndex).updateData(fixedList,timestamp,dataMap);
                }
                // Only the current page's range is reported to notifyDataRange, using its global
                // offset.
                GraphPageBase currentPage = graphPages.get(currentPageIndex);
                if (currentPage != null) {
                    notifyDataRange(currentPage.getOffset(), currentPage.getSize());
                }
            } else {
                // In type "900" the whole sample goes to the current group's pages, together with
                // the shared busy flag.
                refreshPages(bean,timestamp,isBusy());
            }
            // Remembered so the next "810" sample can detect a change in stream count.
            lastDataStreams = title;
        }
    }
    /**
     * Parses the launch arguments; getArguments and its DataStreamMask string must be non-null. It
     * must run before initPages, which reads showType, selectedIndexes and dataStreamCount.
     */
    public final void initBundle(){
        Bundle bundle = getArguments();
        Log.d("Marlo", "CombineGraph initBundle" + bundle.toString());
        int index, i, size;
        if (null != selectedIndexes)
            selectedIndexes.clear();
        String strTmp = bundle.getString("DataStreamMask");
        String indexTmp;
        char cTmp;
        for (index = 0, size = strTmp.length(); index < size; index++) {
            cTmp = strTmp.charAt(index);
            // Each character is compared as a one-character string, and only "1" marks a selected
            // stream.
            indexTmp = "" + cTmp;
            if (indexTmp.equals("1"))
                selectedIndexes.add(index);
        }
        // One empty list per selected stream.
        for (i = 0, size = selectedIndexes.size(); i < size; i++)
            groupLists.add(new ArrayList<BasicDataStreamBean>());
        showType = bundle.getString("DataStreamShow_Type");
        currentGroup = bundle.getInt("DataStreamCurPage");
        dataStreamCount = bundle.getInt("DataStreamCount");
    }
    /**
     * Builds graphPages and totalPages. Outside type "900" the selected streams are laid out
     * consecutively, four to a page; for example, 6 selected streams give pages of 4 and 2 at
     * offsets 0 and 4.
     */
    public final void initPages() {
        if (!showType.equals("900")) {
            int page, pageGroupOffset, pageGroupSize;
            int selectedRealCount = selectedIndexes.size();
            if (selectedRealCount % ITEMS_PER_PAGE > 0) {
                totalPages = selectedRealCount / ITEMS_PER_PAGE + 1;
            } else {
                totalPages = selectedRealCount / ITEMS_PER_PAGE;
            }
            page = 0;
            pageGroupOffset = 0;
            while (page < totalPages) {
                if (totalPages == page + 1) {
                    pageGroupSize = selectedRealCount - page * ITEMS_PER_PAGE;
                } else {
                    pageGroupSize = ITEMS_PER_PAGE;
                }
                GraphPage graphPage = new GraphPage(getActivity(),page * ITEMS_PER_PAGE / pageSize, pageGroupOffset, pageGroupSize);
                graphPage.setActive(true);
                graphPages.put(page,graphPage);
                pageGroupOffset += pageGroupSize;
                page++;
            }
        } else {
            // Type "900" splits dataStreamCount into groups of pageSize streams and each group
            // into pages of four, with offsets restarting at 0 in every group. With a pageSize of
            // 15 and 40 streams: currB is 4 pages per full group (sized 4, 4, 4, 3), yu2 is 10
            // streams in the last group, currA is 3 pages for that group (sized 4, 4, 2),
            // groupCount is 3 and totalPages is 4 * 2 + 3 = 11.
            int pageSizeN = pageSize;
            int yu = pageSizeN % 4;
            int currB = pageSizeN / 4 + (yu > 0 ? 1 : 0);
            int D_mCount = dataStreamCount;
            int yu2 = D_mCount % pageSizeN;
            int currA = yu2 % 4 > 0 ? yu2 / 4 + 1 : yu2 / 4;
            groupCount = D_mCount / pageSizeN + (D_mCount % pageSizeN > 0 ? 1 : 0);
            if (currA > 0) {
                totalPages = currB * (groupCount - 1) + currA;
            } else {
                totalPages = currB * groupCount;
            }
            int page = 0, pageGroupSize, pageGroupOffset;
            // The last group is partial here, so each full group gets currB pages and the last
            // group gets currA pages sized from yu2.
            if (currA > 0 || yu2 > 0) {
                for (int gcI = 0; gcI < groupCount - 1; gcI++) {
                    int currBI = 0;
                    pageGroupOffset = 0;
                    while (currBI < currB) {
                        currBI++;
                        if(currB == currBI){
                            pageGroupSize = ((yu > 0 ) ? pageSizeN%4 : 4);
                        } else {
                            pageGroupSize = 4;
                        }
                        GraphPage graphPage = new GraphPage(getActivity(),gcI,pageGroupOffset,pageGroupSize);
                        graphPage.setActive(true);
                        graphPages.put(page,graphPage);
                        pageGroupOffset += pageGroupSize;
                        page++;
                    }
                }
                pageGroupOffset = 0;
                int currAI = 0;
                while (currAI < currA) {
                    currAI++;
                    if (currA == currAI) {
                        pageGroupSize = yu2 - (currAI - 1) * 4;
                    } else {
                        pageGroupSize = 4;
                    }
                    GraphPage graphPage = new GraphPage(getActivity(),groupCount - 1,pageGroupOffset, pageGroupSize);
                    graphPage.setActive(true);
                    graphPages.put(page,graphPage);
                    pageGroupOffset += pageGroupSize;
                    page++;
                }
            } else if (yu2 == 0 && currA == 0) {
                for (int gcI = 0; gcI < groupCount; gcI++) {
                    int currBI = 0;
                    pageGroupOffset = 0;
                    while (currBI < currB) {
                        currBI++;
                        if (currB == currBI) {
                            pageGroupSize = ((yu > 0) ? pageSizeN % 4 : 4);
                        } else {
                            pageGroupSize = 4;
                        }
                        GraphPage graphPage = new GraphPage(getActivity(), gcI, pageGroupOffset, pageGroupSize);
                        graphPage.setActive(true);
                        graphPages.put(page, graphPage);
                        pageGroupOffset += pageGroupSize;
                        page++;
                    }
                }
            }
        }
    }
    /**
     * Looks up the pager, page numbers and arrows in the activity's layout rather than in this
     * fragment's view. The arrows are wired only when the pager and both page-number views exist,
     * and applyAdapter and updateArrows then rely on them.
     */
    private void initView(){
        diagnoseHost.getRunningInfo().setDataStreamJumpType(2);
        viewPager = (ViewPager) getActivity().findViewById(R.id.combinedGraphContainer);
        pageNumberCurrent = (TextView) getActivity().findViewById(R.id.tv_page_number_current);
        pageNumberTotal = (TextView) getActivity().findViewById(R.id.tv_page_number_total);
        if (null != viewPager && null != pageNumberCurrent && null != pageNumberTotal) {
            rightArrow = (TextView) getActivity().findViewById(R.id.ds_right_arrow);
            leftArrow = (TextView) getActivity().findViewById(R.id.ds_left_arrow);
            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each arrow moves the pager by one page; the resulting change runs
                    // onPageSelected through the page listener added in onResume.
                    if(currentPageIndex < totalPages && viewPager != null){
                        viewPager.setCurrentItem(currentPageIndex + 1);
                    }
                }
            });
            leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentPageIndex > 0 && viewPager != null){
                        viewPager.setCurrentItem(currentPageIndex - 1);
                    }
                }
            });
            pageNumberTotal.setText(String.valueOf(totalPages));
        }
    }
    /**
     * Installs a fresh adapter over graphPages and queues the first page of group currentGroup:
     * group 2 with pageSize 15 gives page 2 * 4 = 8, and onResume jumps there. The arrows from
     * initView must exist.
     */
    public final void applyAdapter() {
        ViewPagerAdapter2 pagerAdapter = new ViewPagerAdapter2(graphPages);
        viewPager.setAdapter(pagerAdapter);
        int pageSizeN = pageSize;
        int yu = pageSizeN % 4;
        int currB = pageSizeN / 4 + (yu != 0 ? 1 : 0);
        pendingPage = currentGroup * currB;
        updateArrows();
    }
    /**更新向左向右箭头状态**/
    public final void updateArrows(){
        // With 3 pages, page 0 enables only the right arrow and page 2 enables only the left; a
        // single page disables both.
        if(currentPageIndex > 0){
            leftArrow.setEnabled(true);
        } else {
            leftArrow.setEnabled(false);
        }
        if(currentPageIndex < (totalPages - 1)){
            rightArrow.setEnabled(true);
        } else {
            rightArrow.setEnabled(false);
        }
    }
    /**
     * Passes the full sample to every page of currentGroup, together with the stream count, group
     * size and busy flag, while pages of other groups keep their data. The current page's range is
     * reported with its offset inside the group.
     */
    public final void refreshPages(List<ArrayList<BasicDataStreamBean>> bean,long timestamp, boolean busy) {
        for (GraphPage graphPage : graphPages.values()) {
            if(graphPage.getGroupIndex() == currentGroup){
                graphPage.updateGroupData(bean,timestamp,dataStreamCount,pageSize,busy,dataMap);
            }
        }
        GraphPageBase currentPage = graphPages.get(currentPageIndex);
        if (currentPage != null) {
            notifyDataRange(currentPage.getGroupOffset(), currentPage.getSize());
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initBundle();
        pageSize = DiagnoseConstants.DATASTREAM_PAGE;
        initPages();
        initView();
        applyAdapter();
        if (null != diagnoseHost)
            diagnoseHost.getRemoteDispatcher().setScrollListener(scrollListener);
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        graphPages.clear();
        groupLists.clear();
        if (null != selectedIndexes) {
            selectedIndexes.clear();
        }
        if(diagnoseHost != null){
            diagnoseHost.getRemoteDispatcher().clearScrollListener();
        }
        if(viewPager != null){
            viewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        pageNumberCurrent.setText(String.valueOf(position + 1));
        // Group of the newly selected page, compared with currentGroup below.
        int pageIndexInGroup = graphPages.get(position).getGroupIndex();
        boolean datastreamRecord = diagnoseHost.getRunningInfo().isDatastreamRecord();
        String cmd = "0"; //0 OnPageSelected 8 PageRight 9 PageLeft
        // For the same group nothing changes and the code stays "0". For another group outside
        // type "900", or while recording, only currentGroup follows. For another group in type
        // "900" while not recording, all cached and page data is dropped. A move to the
        // neighbouring group also requests fresh data and sends "9" or "8"; a longer jump keeps
        // "0".
        if ((!datastreamRecord && showType.equals("900")) || currentGroup == pageIndexInGroup) {
            if (!diagnoseHost.getRunningInfo().isDatastreamRecord() && currentGroup != pageIndexInGroup && showType.equals("900")) {
                if (currentGroup != pageIndexInGroup) {
                    DataStreamManager.getInstance().clearCache();
                    for (GraphPage graphPage : graphPages.values()) {
                        graphPage.clearData();
                    }
                }
                if (currentGroup - 1 == pageIndexInGroup) {
                    requestDataStream(getString(com.evratix.common.R.string.custom_diaglog_title),
                            getString(com.evratix.common.R.string.custom_diaglog_message));
                    MLog.d(TAG, "onPageSelected go previous page, old:" + currentGroup + ", new:" + position);
                    cmd = "9";
                } else if (currentGroup + 1 == pageIndexInGroup) {
                    requestDataStream(getString(com.evratix.common.R.string.custom_diaglog_title),
                            getString(com.evratix.common.R.string.custom_diaglog_message));
                    MLog.d(TAG, "onPageSelected go next page, old:" + currentGroup + ", new" + position);
                    cmd = "8";
                }
                currentGroup = pageIndexInGroup;
            }
        }else {
            currentGroup = pageIndexInGroup;
        }
        if(null != diagnoseHost){
            MLog.e("qrt", "组合图形翻页时发送指令mCurrentPageIndex = " + currentGroup);
            MLog.e("qrt", "组合图形翻页时发送指令pageControl = " + cmd);
            // currentPageIndex moves only when a host is present.
            diagnoseHost.forwardCommandWithExtra("34",cmd,currentGroup, 4);
            currentPageIndex = position;
        }
        GraphPage currentPage = graphPages.get(currentPageIndex);
        if(currentPage != null){
            if (!showType.equals("900")) {
                // Outside type "900" the page is filled from the list that updateData cached; in
                // type "900" its data comes from the next refreshPages.
                currentPage.updateData(groupedDataStreams,lastTimestamp,dataMap);
            }
            // Type "900" pages report their offset inside the group; other types report their
            // global offset.
            notifyDataRange(showType.equals("900") ? currentPage.getGroupOffset() : currentPage.getOffset(),currentPage.getSize());
        }
        notifyDataStreamPage(currentGroup);
        // When the diagnose status is 1, the selected position is also forwarded as a scroll_page
        // command.
        if (diagnoseHost != null && diagnoseHost.getRunningInfo().getDiagnoseStatue() == 1) {
            diagnoseHost.forwardCommandWithExtra("special_cmd", "scroll_page", position, 22);
        }
        updateArrows();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(this);
            int currentItem = viewPager.getCurrentItem();
            if (pendingPage != -1 && pendingPage != currentItem) {
                viewPager.setCurrentItem(pendingPage);
            }
            if (pageNumberCurrent != null) {
                pageNumberCurrent.setText(String.valueOf(viewPager.getCurrentItem() + 1));
            }
            pendingPage = -1;
        }
        updateArrows();
    }
    public int pendingPage = -1; // recording page pos when are not onscreen.
    public int previousPageIndex = -1;

    /**
     * Lets the remote dispatcher move the pager; any exception from the jump is logged and
     * swallowed rather than thrown back to the dispatcher.
     */
    public RemoteDiagDispatcher.ScrollPageListener scrollListener = new RemoteDiagDispatcher.ScrollPageListener() {
        @Override
        public void onScrollPage(int pos) {
            try {
                if (null != viewPager)
                    viewPager.setCurrentItem(pos);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Marlo","OnScrollPage:" + e.toString());
            }
        }
    };
    /**
     * Stream list from the latest sample outside type "900", in page-offset order; null until the
     * first such sample arrives.
     */
    public List<ArrayList<BasicDataStreamBean>> groupedDataStreams;

    public long lastTimestamp;
    /**
     * Titles of the previous sample; null until the first sample, which is what makes type "810"
     * build its pages.
     */
    public List<BasicDataStreamBean> lastDataStreams;
}
