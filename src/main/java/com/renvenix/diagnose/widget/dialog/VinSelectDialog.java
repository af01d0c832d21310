/*
 * Lists CarIcon entries in a vertical RecyclerView inside a BaseDialog and reports the tapped
 * entry through OnCarSelectListener. The constructor sets the title from the cloud diagnose flag,
 * inflates the content view, hides the bottom area and fills the adapter. createContentView hands
 * that inflated view to BaseDialog. Each row shows the full name, a one-letter badge and a badge
 * background that cycles through three drawables.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.common.R;

import java.util.ArrayList;
import java.util.List;

public class VinSelectDialog extends BaseDialog {
    /**
     * Null until the constructor inflates it, so createContentView returns null if it is called
     * before that assignment.
     */
    public View contentView = null;
    public RecyclerView recyclerView;
    public OnCarSelectListener listener;
    public Context context;

    public VinSelectDialog(Context context, List<CarIcon> carIconList, OnCarSelectListener listener) {
        super(context);
        this.context = context;
        if (DiagnoseConstants.isCloudDiagnose) {
            setTitle(R.string.cloud_vin_select);
        } else {
            setTitle(R.string.vin_select);
        }
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.vinscan_car_select, null);
        setBottomLayoutGone();
        recyclerView = contentView.findViewById(com.renvenix.x431.diag.R.id.gridview);
        CarIconAdapter adapter = new CarIconAdapter(this.context);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(carIconList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells the RecyclerView that item changes do not change its own size, so it skips
        // re-measuring itself for them.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 10 off-screen rows bound, so scrolling back to them needs no rebinding.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        /**
         * Badge backgrounds in the order shape_car_icon_red, shape_car_icon_org,
         * shape_car_icon_blue, chosen by row index modulo 3.
         */
        public int[] itemBackgrounds = new int[]{com.evratix.baseproject.R.drawable.shape_car_icon_red, com.evratix.baseproject.R.drawable.shape_car_icon_org,
                com.evratix.baseproject.R.drawable.shape_car_icon_blue};

        public CarIconAdapter(Context context) {
            super(com.renvenix.x431.diag.R.layout.soft_select_mian_list_item, new ArrayList<>());
            // Writes the outer dialog's context field again, with the same value the dialog
            // constructor already stored.
            VinSelectDialog.this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, final CarIcon icon) {
            helper.setText(com.renvenix.x431.diag.R.id.name, icon.getName());
            // The first character goes in the round badge only when the name is not empty.
            if (icon.getName().length() > 0) {
                helper.setText(com.renvenix.x431.diag.R.id.icon_name, icon.getName().substring(0, 1));
            }
            // Subtracting the header count makes the first data row take the first drawable. Data
            // rows 0, 1, 2 and 3 get red, org, blue and red.
            helper.setBackgroundResource(com.renvenix.x431.diag.R.id.icon_name, itemBackgrounds[(getItemPosition(icon) - getHeaderLayoutCount()) % 3]);
            // The listener is read at tap time and the tap is ignored when it is null. The dialog
            // itself is not dismissed here.
            helper.getView(com.renvenix.x431.diag.R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCarSelected(icon);
                    }
                }
            });
        }
    }

    public interface OnCarSelectListener {
        void onCarSelected(CarIcon carIcon);
    }
}
