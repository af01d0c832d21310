/*
 * Lists special-function beans as text rows, collapsing each double line break in a title into a
 * single one before display. setFunctions replaces the list and redraws at once, while getView
 * reuses each recycled view's cached holder.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class SpecialFunctionAdapter2 extends BaseAdapter {
	public ArrayList<BasicSpeciaFunctionBean> functions;
	public LayoutInflater inflater;
	public int selectedIndex = 0;
	public int columns = 2;
	public SpecialFunctionHolder holder = null;
	public Context context;
	
	public SpecialFunctionAdapter2(ArrayList<BasicSpeciaFunctionBean> functions, Context context, int columns){
		this.functions = functions;
		inflater = LayoutInflater.from(context);
		this.columns = columns;
		this.context = context;
	}

	public void setFunctions(ArrayList<BasicSpeciaFunctionBean> functions) {
		this.functions = functions;
		// Redraws immediately, so the new list shows without a separate call.
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int selectedIndex) {
		// Stores the index without requesting a redraw.
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return functions == null ? 0 : functions.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this throws when the list is null.
		return functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SpecialFunctionHolder();
			// Inflated without a parent, so the row takes default layout params from the list.
			convertView = inflater.inflate(R.layout.item_list_speciafunction, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (SpecialFunctionHolder) convertView.getTag();
		}
		
		String funTitle = functions.get(position).getTitle();
		// Replacement is a single left-to-right pass: "A\n\nB" becomes "A\nB", but "A\n\n\nB"
		// becomes "A\n\nB", keeping one blank line.
		funTitle = funTitle.replace("\n\n", "\n");
		holder.title.setText(funTitle);
		return convertView;
	}

	public class SpecialFunctionHolder {
		public TextView title;
	}
}
