/*
 * Pages through a fixed list of prebuilt views. A view is added to the container when its page is
 * instantiated and removed when the page is destroyed, and the view itself serves as the page key.
 * Page 0 is titled with the error-code string and every other page with the normal-code string.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evratix.common.R;

import java.util.List;

/**
 * 故障码页适配器
 *
 */
public class FaultPagerAdapter extends PagerAdapter {
    public List<View> pages;
    public Context context;

    public FaultPagerAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == pages ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (0 == position) {
            return context.getString(R.string.tv_fault_errcode);
        } else {
            return context.getString(R.string.tv_fault_normalcode);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity match, which works because instantiateItem returns the view object
        // itself.
        return view == object;
    }
}
