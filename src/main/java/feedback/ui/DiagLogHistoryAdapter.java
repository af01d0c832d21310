/*
 * Lists diagnostic feedback history records, one row each with a trimmed log name, the feedback
 * time and a coloured status label. Rows are reused through the DiagLogViewHolder kept in each
 * view's tag. The name shown is the record's log name passed through StringUtils2.trimFileName
 * with the record's serial number, then through extractLogName, which cuts off the tail. setLogs
 * replaces the list reference that getView reads on each call.
 */
package feedback.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.feedback.model.DiagLogHistoryInfo;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.config.StringUtils2;

/**
 * 诊断反馈记录适配器
 */
public class DiagLogHistoryAdapter extends BaseAdapter {

  public Context context;
  public List<DiagLogHistoryInfo> logs = new ArrayList<>();

  public LayoutInflater inflater;
  public DiagLogViewHolder holder;

  public DiagLogHistoryAdapter(Context context) {
    super();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public List<DiagLogHistoryInfo> getLogs() {
    return logs;
  }

  public void setLogs(List<DiagLogHistoryInfo> logs) {
    this.logs = logs;
  }



  /**
   * 去掉末尾14个字符，并跳过开头 newReplace 长度的字符
   */
  public String extractLogName(String logName, String newReplace) {
    // Worked example: a 20-character name with an empty newReplace gives beginIndex 6, min 0 and
    // max 6, so characters 0 to 5 are kept; with a 3-character newReplace the result is characters
    // 3 to 5. Names of 14 characters or fewer give max 0 and so an empty string, and the clamps
    // keep min from passing max, so substring never gets a reversed range.
    int beginIndex = logName.length() - 14;
    int min = Math.max(Math.min(newReplace.length(), beginIndex), 0);
    int max = Math.max(beginIndex, 0);
    return logName.substring(min, max);
  }

  @Override
  public int getCount() {
    return logs!=null?logs.size():0;
  }

  @Override
  public Object getItem(int position) {
    return logs != null && logs.size() > position ? logs.get(position):null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
          holder = new DiagLogViewHolder();
      if (convertView == null) {
          convertView = inflater.inflate(R.layout.layout_diagnose_feedback_history_item, null);
          holder.nameView = (TextView) convertView.findViewById(R.id.tv_log_name);
          holder.timeView = (TextView) convertView.findViewById(R.id.tv_log_time);
          holder.stateView = (TextView) convertView.findViewById(R.id.iv_state);
          convertView.setTag(holder);
        } else {
          holder = (DiagLogViewHolder)convertView.getTag();
        }
    // A row whose record has no serial number gets a blank name and time, though its status label
    // is still set below.
    if(logs!=null&&logs.size()>0&&!TextUtils.isEmpty(logs.get(position).getSerialNo())){
      String time = logs.get(position).getFeedbackTime();
      String preFix = logs.get(position).getSerialNo();
      String fileExtension = logs.get(position).getLogName();
      fileExtension = StringUtils2.trimFileName(fileExtension, preFix, ".");
      // An empty newReplace means only the last 14 characters are removed.
      String formateName = extractLogName(fileExtension, "");
      if(formateName.equals("EOBD2"))
        formateName="OBDII";
      holder.nameView.setText(formateName);
      holder.timeView.setText(time);
    }else{
      holder.nameView.setText("");
      holder.timeView.setText("");
    }

    // Status 0 and status 2 each have their own background and text; every other value falls
    // through to the third style.
    if(logs.get(position).getCurrentState() == 0){
      holder.stateView.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_press_tcar));
      holder.stateView.setText(com.evratix.common.R.string.diagloghistory_inprocess);
    }else if(logs.get(position).getCurrentState() == 2) {
      holder.stateView.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_disable_tcar));
      holder.stateView.setText(com.evratix.common.R.string.diagloghistory_done);
    }else{
      holder.stateView.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_progress_tcar));
      holder.stateView.setText(com.evratix.common.R.string.diagloghistory_pending);//default state is waiting
    }
    return convertView;
  }



   public class DiagLogViewHolder {
   public TextView  nameView;
   public TextView timeView;
     public TextView stateView;
  }

}
