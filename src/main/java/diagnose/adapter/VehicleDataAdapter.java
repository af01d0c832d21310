/*
 * Lists one row per data stream bean, with the order number, name, value, unit and frequency. The
 * name, value text and unit come from the VehicleData whose id equals the bean's dsID, found by a
 * linear search. The frequency is the bean's total count. Rows alternate between a tinted
 * background and white.
 */
package diagnose.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.model.VehicleData;
import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class VehicleDataAdapter extends BaseAdapter{
	/**
	 * The lookup table searched by id; only the first match for an id is used.
	 */
	private LinkedList<VehicleData> vehicleDataList;
	private ArrayList<BasicJLDatastreamBean> dataStreams;
	private LayoutInflater inflater;
	private String flagValue = "255";
	private Context context;

	public VehicleDataAdapter(ArrayList<BasicJLDatastreamBean> dataStreams, LinkedList<VehicleData> vehicleDataList,
	                          Context context, String flagValue) {
		this.dataStreams = dataStreams;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.flagValue = flagValue;
		this.vehicleDataList = vehicleDataList;
		
	}
	// 找到id对应的索引
	private int indexOfVehicleDataId(int id) {
		for( int i = 0; i < vehicleDataList.size(); i++) {
			VehicleData vehicleData = vehicleDataList.get(i);
			if(vehicleData.getId()==id) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Replaces the list by reference and redraws; the VehicleData lookup list is kept.
	 */
	public void setDataStreams(ArrayList<BasicJLDatastreamBean> dataStreams){
		this.dataStreams = dataStreams;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (dataStreams ==null){
			return 0;
		}
		return dataStreams.size();
	}

	@Override
	public Object getItem(int position) {		
		// Returns the position itself, not the bean, so callers get an Integer back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder2 viewHolder = null;
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = inflater.inflate(R.layout.item_list_vehicle_data, null);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ll_vehicle_item);
			viewHolder.orderNumText = (TextView) convertView.findViewById(R.id.tv_vehicle_data_order_num);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_vehicle_data_name);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.tv_vehicle_data_value);
			viewHolder.unitText = (TextView) convertView.findViewById(R.id.tv_vehicle_data_unit);
			viewHolder.frequencyText = (TextView) convertView.findViewById(R.id.tv_vehicle_data_frequency);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		// The background is set on every bind because recycled rows keep their last color.
		if (position % 2 == 0) {
			viewHolder.rowLayout.setBackgroundColor(context.getResources().getColor(com.evratix.common.R.color.vehicle_data_item));
		} else {
			viewHolder.rowLayout.setBackgroundColor(context.getResources().getColor(com.evratix.common.R.color.white));
		}
		if (position >= 0 && position <= dataStreams.size()) {				

			int id = dataStreams.get(position).getDsID();
				
			// A stream with no matching VehicleData shows its order number with empty name, value,
			// unit and frequency.
			if (indexOfVehicleDataId(id) != -1) {
				VehicleData vehicleData = vehicleDataList.get(indexOfVehicleDataId(id));
				String name = vehicleData.getTitle(); 			// title
				String value = vehicleData.getContent(dataStreams.get(position).getDataStreamValue(),dataStreams.get(position).getDsID() < 190);	// value
				String unit = "";
				// The unit falls back to an empty string, so a recycled row does not keep the
				// previous row's unit.
				if (vehicleData.getHasUnit()) {
					unit = vehicleData.getUnit();
				}
				int frequency = dataStreams.get(position).getTotalNumber();													// frequency
				// order
				viewHolder.orderNumText.setText(String.valueOf((position + 1)));
				viewHolder.nameText.setText(name);
				viewHolder.valueText.setText(value);
				viewHolder.unitText.setText(unit);
				viewHolder.frequencyText.setText(String.valueOf(frequency));
			} else {
				viewHolder.orderNumText.setText(String.valueOf((position + 1)));
				// Clears every field so that a recycled row shows no stale text.
				viewHolder.nameText.setText("");
				viewHolder.valueText.setText("");
				viewHolder.unitText.setText("");
				viewHolder.frequencyText.setText("");
			}
		}

		return convertView;
	}



	class ViewHolder2 {
		TextView orderNumText;
		TextView nameText;
		TextView valueText;
		TextView unitText;
		TextView frequencyText;
		LinearLayout rowLayout;
		
	}
	
	

}
