/*
 * Shows each DriverVinInfo.Bean as a row of VIN and car details, hiding the divider under the last
 * row.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.common.comment.DriverVinInfo;

import java.util.List;

public class DriverVinAdapter extends CommonAdapter<DriverVinInfo.Bean> {

    public DriverVinAdapter(Context context, List<DriverVinInfo.Bean> data) {
        super(context, R.layout.driver_free_item, data);
    }


    @Override
    public void convert(ViewHolder holder, DriverVinInfo.Bean s, int position) {
        holder.setText(R.id.tv_vin, "VIN:" + s.getVin());

        // Parts are joined with slashes and empty ones are skipped: make M, an empty model and
        // year 2019 give M/2019.
        String carinfo = s.getCar_make();
        if (!TextUtils.isEmpty(s.getCar_model())) {
            carinfo = carinfo + "/" + s.getCar_model();
        }
        if (!TextUtils.isEmpty(s.getCar_year())) {
            carinfo = carinfo + "/" + s.getCar_year();
        }
        holder.setText(R.id.tv_msg, carinfo);

        // The divider is hidden only on the last row: with 3 items, position 2 gives 3 == 3.
        holder.setVisible(R.id.v_line, getDatas().size() == (position + 1) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Only swaps the backing list; no refresh is triggered here.
     */
    public void setData(List<DriverVinInfo.Bean> data) {
        mDatas = data;
    }
}
