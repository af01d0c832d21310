/*
 * Shows the vehicle history stored for the serial number kept in preferences as a list with an
 * empty-state label, and lets the user delete or open entries. initData reads that serial number,
 * queries HistoryRepository and fills the inner adapter, and reloadVehicleList repeats the query
 * after a deletion. A long press builds an ActionPopupWindow whose delete item removes the vehicle
 * by id and reloads the list. A tap starts DiagnoseActivity with that row's VehicleInfo. The
 * fragment and the adapter share the vehicleInfos field, and row positions index into it.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.history.model.VehicleInfo;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.utils.ToastUtils;
import com.fenrerix.video.R;

import app.diagnose.config.DateUtils;
import storage.history.HistoryRepository;
import prefs.PreferenceHelper;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HisDecodingFragment extends TSFragment {
    /**
     * Read once in initData and passed to every history query, so both loads ask for the same
     * device's vehicles.
     */
    private String serialNo;

    private HisDecodingAdapter adapter;

    /**
     * The list last handed to the adapter; delete and the row click both look up entries in it by
     * adapter position.
     */
    private List<VehicleInfo> vehicleInfos;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecycleView;

    @BindView(com.us.evtavo.R.id.tv_empty_view)
    public TextView mTvEmptyView;

    /**
     * Holds the popup built most recently, so the confirm and cancel handlers hide that same
     * instance.
     */
    public ActionPopupWindow actionPopupWindow;

    public static void promptDelete(HisDecodingFragment fragment, int position) {
        fragment.showDeletePopup(position);
    }

    public static Activity getHostActivity(HisDecodingFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Returns a raw List, so the caller must cast the element it takes out.
     */
    public static List getVehicleInfos(HisDecodingFragment fragment) {
        return fragment.vehicleInfos;
    }

    public static Activity getFragmentActivity(HisDecodingFragment fragment) {
        return fragment.mActivity;
    }

    public static HisDecodingFragment newInstance(Bundle bundle) {
        HisDecodingFragment fragment = new HisDecodingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the adapter created in initData, so it may only run after that. It uses the same query
     * arguments as initData, so a refresh shows the same selection minus deleted rows.
     */
    private void reloadVehicleList() {
        vehicleInfos = HistoryRepository.getInstance(mActivity).getVehicleList("", serialNo, false, 2);
        if (vehicleInfos != null && vehicleInfos.size() > 0) {
            mTvEmptyView.setVisibility(View.GONE);
        } else {
            mTvEmptyView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(vehicleInfos);
    }

    @Override
    public void initData() {
        super.initData();
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        vehicleInfos = HistoryRepository.getInstance(mActivity).getVehicleList("", serialNo, false, 2);

        if (vehicleInfos.size() > 0) {
            mTvEmptyView.setVisibility(View.GONE);
        } else {
            mTvEmptyView.setVisibility(View.VISIBLE);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HisDecodingAdapter();

        mRecycleView.setAdapter(adapter);
        adapter.setNewData(vehicleInfos);
        
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                showDeletePopup(position);
                
                return true;
            }

        });
    }

    /**
     * Only an index below the list size is used; with 3 entries, position 3 does nothing.
     */
    private void deleteVehicle(int position) {
        if(vehicleInfos.size() > position){
            VehicleInfo vehicleInfo = vehicleInfos.get(position);
            if (vehicleInfo != null) {
                // On success the list is re-queried, which also updates the empty label. On
                // failure only a toast appears and the list stays as it was.
                if (HistoryRepository.getInstance(mActivity).deleteVehicle(vehicleInfo.getVehicleId())) {
                    ToastUtils.showToast(getResources().getString(R.string.delete_sucess));
                    // 删除后刷新列表
                    reloadVehicleList();
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.delete_fail));
                }
            }
        }
    }

    /**
     * Builds a fresh popup on each long press and captures the pressed position in the delete
     * lambda. Item 1 holds the confirmation text, item 2 the highlighted delete action and the
     * bottom item cancels.
     */
    private void showDeletePopup(int position) {
        actionPopupWindow = ActionPopupWindow.builder()
                .item1Str(getString(R.string.chat_delete_sure))
                .item2Str(getString(R.string.ts_delete))
                .item2Color(ContextCompat.getColor(getContext(), R.color.important_for_note))
                .bottomStr(getString(R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(mActivity)
                .item2ClickListener(() -> confirmDelete(position))
                .bottomClickListener(() -> dismissPopup())
                .build();
        actionPopupWindow.show();
    }

    /**
     * Deletes first and then hides the popup stored in the field.
     */
    private void confirmDelete(final int position) {
        deleteVehicle(position);
        actionPopupWindow.hide(); // 确保隐藏弹框
    }

    private void dismissPopup() {
        actionPopupWindow.hide(); // 隐藏弹框
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public String setCenterTitle() {
        return mActivity.getString(R.string.history);
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_his_decoding;
    }

    /**
     * Left empty because this fragment reads its data straight from HistoryRepository instead of
     * through a presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * A non-static inner class, so its click handler can reach the fragment's activity and vehicle
     * list through the static accessors.
     */
    public class HisDecodingAdapter extends BaseQuickAdapter<VehicleInfo, BaseViewHolder> {
        private final DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        public HisDecodingAdapter() {
            super(com.us.evtavo.R.layout.his_decoding_item, new ArrayList<VehicleInfo>());
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, VehicleInfo vehicleInfo) {
            holder.setText(com.us.evtavo.R.id.car_vin, vehicleInfo.getVIN());
            holder.setText(com.us.evtavo.R.id.car_year, vehicleInfo.getYear());
            holder.setText(com.us.evtavo.R.id.car_name, vehicleInfo.getCar_name());
            // The timestamp is first formatted as yyyy-MM-dd HH:mm:ss, then passed to
            // DateUtils.formatTime for display.
            String value = DateUtils.formatTime("" + DateUtils.formatDate("" + vehicleInfo.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
            holder.setText(com.us.evtavo.R.id.tv_time, value);
            // A new listener is set on each bind. It reads getAdapterPosition at click time, so
            // after a reload the index still points into the current vehicleInfos.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getHostActivity(HisDecodingFragment.this), DiagnoseActivity.class);
                    // The entry is cast to Serializable and passed under the key "vehicleInfo".
                    intent.putExtra("vehicleInfo", (Serializable) getVehicleInfos(HisDecodingFragment.this).get(holder.getAdapterPosition()));
                    getFragmentActivity(HisDecodingFragment.this).startActivity(intent);
                }
            });
        }
    }
}
