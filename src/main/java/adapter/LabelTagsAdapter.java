package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evratix.thinksnsplus.data.beans.community.TopLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags of a search history (ModelSearchFragment's VIN history): one text tag a label, showing
 * its name.
 */
public class LabelTagsAdapter extends TagAdapter<TopLabelBean> {
    private final Context mContext;

    public LabelTagsAdapter(List<TopLabelBean> labels, Context context) {
        super(labels);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TopLabelBean label) {
        TextView tag = new TextView(mContext);
        int padH = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        int padV = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tag.setPadding(padH, padV, padH, padV);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(12);
        tag.setText(label.getName());
        return tag;
    }
}
