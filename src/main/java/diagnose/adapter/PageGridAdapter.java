/*
 * Shows pageCount grid cells, one image per page, and marks the cell at selectedPage as activated
 * so its drawable state can highlight the current page. setSelectedPage stores the index and
 * redraws the grid.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvenix.x431.diag.R;

public class PageGridAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public int pageCount;
    public int selectedPage = 0;
    public PageViewHolder holder = null;
	public PageGridAdapter(Context context, int pageCount) {
		super();
		this.pageCount = pageCount;
		this.inflater = LayoutInflater.from(context);
	}

    public int getSelectedPage() {
        return selectedPage;
    }

    /**
     * Redraws right away so the new page's cell is highlighted and the old one is cleared.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
            holder = new PageViewHolder();
			view = inflater.inflate(R.layout.item_grid_image, null);
            holder.pageImage = (ImageView) view.findViewById(R.id.image_page);
			view.setTag(holder);
		} else {
            holder = (PageViewHolder)view.getTag();
		}
        // Set on every bind and true only for the selected cell, so a recycled cell drops an
        // earlier highlight. An index outside 0 to pageCount - 1 highlights no cell.
        holder.pageImage.setActivated(selectedPage == i);
		return view;
	}
    public class PageViewHolder{
        public ImageView pageImage;
    }

}
