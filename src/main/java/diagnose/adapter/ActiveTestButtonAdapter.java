/*
 * Supplies a Gallery with one wrap-content cell per button bean, each showing the bean's title in
 * bold. setButtons replaces the held list and requests a redraw only when the new list differs in
 * size or in some title at the same index, so an identical title sequence leaves the held list and
 * the view untouched. getView reuses each recycled view's cached holder.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class ActiveTestButtonAdapter extends BaseAdapter {
	public ArrayList<BasicButtonBean> buttons;
	public LayoutInflater inflater;
	/**
	 * Shared slot that getView overwrites on every call, so it holds the holder of the most
	 * recently bound cell only.
	 */
	public ButtonHolder holder = null;

	public void setButtons(ArrayList<BasicButtonBean> buttons) {
		// Reads the size of the held list, so a list must already be held (non-null) before this
		// is called.
		if (this.buttons.size() != buttons.size()) {
			this.buttons = buttons;
			this.notifyDataSetChanged();
			return;
		}
		// Example: held titles [A, B] and new [A, C] differ at index 1, so the new list is taken;
		// new [A, B] matches all the way, so the method ends without keeping the new list or
		// redrawing.
		for (int i = 0; i < this.buttons.size(); i++) {
			if (!this.buttons.get(i).getTitle().equals(buttons.get(i).getTitle())) {
				this.buttons = buttons;
				this.notifyDataSetChanged();
				return;
			}
		}
	}

	public ActiveTestButtonAdapter(Context context,ArrayList<BasicButtonBean> buttons){
		this.buttons = buttons;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(buttons==null){
			return 0;
		}
		return buttons.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the button bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			holder = new ButtonHolder();
			convertView = inflater.inflate(R.layout.item_button_activetest, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.title.getPaint().setFakeBoldText(true); // 设置粗体字
			convertView.setTag(holder);
		}else {
			holder = (ButtonHolder) convertView.getTag();
		}
		holder.title.setText(buttons.get(position).getTitle());
		// Gallery.LayoutParams are set because the cells are laid out by a Gallery and sized to
		// their content.
		convertView.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return convertView;
	}

	public class ButtonHolder{
		public TextView title;
	}
}
