/*
 * Feeds a list view with one row per CarIcon, showing each entry's display name in a single
 * TextView. Callers hand the list over with setIcons; the adapter keeps that list reference, and
 * getView reuses rows through the holder stored in each view's tag.
 */
package feedback.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.x431.diag.R;

import java.util.List;

/**
 * 车型列表适配器
 */
public class CarIconAdapter extends BaseAdapter {

  public Context context;
  public List<CarIcon> icons;

  public LayoutInflater inflater;
  public CarIconViewHolder holder;
  public CarIcon currentIcon;

  public CarIconAdapter(Context activity){
    this.context=activity;
    inflater= LayoutInflater.from(context);
  }

  public List<CarIcon> getIcons() {
    return icons;
  }

  public void setIcons(List<CarIcon> icons) {
    this.icons = icons;
  }

  @Override
  public int getCount() {
    // A list that has not been set counts as empty, so no rows appear until setIcons is called.
    return icons!=null?icons.size():0;
  }

  @Override
  public Object getItem(int position) {
    return icons.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      holder=new CarIconViewHolder();
      convertView= inflater.inflate(R.layout.fragment_diagnose_feedback_diag_car_item,parent,false);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_car_name);
      convertView.setTag(holder);
    } else {
      holder = (CarIconViewHolder) convertView.getTag();
    }
    // The name falls back to the soft package id when it is empty, and the name EOBD2 is shown as
    // OBDII.
    currentIcon = (CarIcon) getItem(position);
    String carName = currentIcon.getName();
    if(carName.equals("EOBD2"))
      carName="OBDII";
    if(TextUtils.isEmpty(carName)){
      carName = currentIcon.getSoftPackageId();
    }
    holder.nameView.setText(carName);
    return convertView;
  }



  public class CarIconViewHolder {
    public TextView nameView;
  }

}
