/*
 * Pages a fixed list of views that are built beforehand; the object for each page is the view
 * itself. instantiateItem detaches the view from any old parent and then adds it to the ViewPager,
 * and destroyItem removes it again. No pager state is saved or restored.
 */
package diagnose.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evratix.common.utils.MLog;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {


    /**
     * A null list gives getCount 0.
     */
    private ArrayList<View> pages;

    private static final String logTag = "i0";
    /**
     *
     * @param pages 子控件的列表集合
     */
    public ViewPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    public ArrayList<View> getPages() {
        return pages;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do that for the pager to see the new
     * pages.
     */
    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }


    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default is POSITION_UNCHANGED, so existing pages stay in place when the
        // data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the page index as text, for example "2" for position 2.
        return position + "";
    }

    @Override
    public Object instantiateItem(View container, int position) {

        MLog.d(logTag, "instantiateItem enter.");

        View child = pages.get(position);
        ViewGroup viewGroup = (ViewGroup) child.getParent();
        MLog.d(logTag, "viewGroup=" + viewGroup + ",arg1=" + position + ",childView=" + child);
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // throws IllegalStateException.
        if (viewGroup != null) {
            viewGroup.removeView(child);
        }

        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        // Returns null, so no pager state is kept; restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
