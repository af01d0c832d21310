/*
 * Shows one graph page per position in a pager, looking up each page by its Integer position key,
 * so keys are expected to run from 0 to size minus 1. instantiateItem adds the page's view at full
 * size and returns that view as the page's key, which isViewFromObject matches by identity and
 * destroyItem removes.
 */
package diagnose.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

import app.datastream.graph.GraphPageBase;

public class ViewPagerAdapter2 extends PagerAdapter {
	private Map<Integer, ? extends GraphPageBase> pages;

	private ViewGroup.LayoutParams layoutParams;

	public ViewPagerAdapter2(Map<Integer, ? extends GraphPageBase> pages) {
		this.pages = pages;
		layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
							Object object) {
		// Skips positions past the map size or without a page, whereas instantiateItem assumes the
		// page exists.
		if (pages.size() > position && pages.get(position) != null) {
			View v = pages.get(position).getView();
			container.removeView(v);
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		GraphPageBase page = pages.get(position);
		View v = page.getView();
		container.addView(v, layoutParams);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
