package com.evratix.baseproject.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar above a ViewPager: an optional image at the left, then one tab per page title with
 * a line under the chosen one, and a divider at the bottom. Tapping a tab turns the pager to it
 * and tells the TabClickListener. With adjustMode the tabs share the width; otherwise they scroll,
 * tabSpacing apart. The chosen tab can be drawn bigger and/or bold. indicatorMode sets the line's
 * width: 0 the tab's, 1 the title's, 2 a fixed short line.
 */
public class TabSelectView extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF262626;
    private static final int COLOR_INDICATOR = 0xFFE95454;

    private final ImageView mLeftImg;
    private final HorizontalScrollView mScroll;
    private final LinearLayout mTabs;
    private final View mDivider;
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<View> mIndicators = new ArrayList<>();
    private final int mDp;

    private boolean adjustMode = true;
    private int tabSpacing;
    private int indicatorMode;
    private boolean needChooseItemToBig;
    private boolean needChooseItemToBold;
    private TabClickListener mTabClickListener;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 44 * mDp));

        mLeftImg = new ImageView(context);
        mLeftImg.setPadding(12 * mDp, 0, 12 * mDp, 0);
        row.addView(mLeftImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mScroll = new HorizontalScrollView(context);
        mScroll.setHorizontalScrollBarEnabled(false);
        mScroll.setFillViewport(true);
        row.addView(mScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mTabs = new LinearLayout(context);
        mTabs.setOrientation(HORIZONTAL);
        mScroll.addView(mTabs, new HorizontalScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFEEEEEE);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, mDp / 2)));
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public int getTabSpacing() {
        return tabSpacing;
    }

    public void setTabSpacing(int tabSpacing) {
        this.tabSpacing = tabSpacing;
    }

    public int getIndicatorMode() {
        return indicatorMode;
    }

    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public boolean getNeedChooseItemToBig() {
        return needChooseItemToBig;
    }

    public void setNeedChooseItemToBig(boolean needChooseItemToBig) {
        this.needChooseItemToBig = needChooseItemToBig;
    }

    public boolean getNeedChooseItemToBold() {
        return needChooseItemToBold;
    }

    public void setNeedChooseItemToBold(boolean needChooseItemToBold) {
        this.needChooseItemToBold = needChooseItemToBold;
    }

    public void setTabClickListener(TabClickListener listener) {
        this.mTabClickListener = listener;
    }

    /** The image at the left; 0 hides it. */
    public void setLeftImg(int resId) {
        if (resId == 0) {
            mLeftImg.setVisibility(GONE);
        } else {
            mLeftImg.setImageResource(resId);
            mLeftImg.setVisibility(VISIBLE);
        }
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** Builds one tab per title for the pager and follows its page. */
    public void initTabView(ViewPager viewPager, List<String> titles) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabs.removeAllViews();
        mTitleViews.clear();
        mIndicators.clear();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            View indicator = new View(getContext());
            indicator.setBackgroundColor(COLOR_INDICATOR);
            int width = indicatorMode == 0 ? LayoutParams.MATCH_PARENT
                    : indicatorMode == 1 ? (int) title.getPaint().measureText(titles.get(i)) : 16 * mDp;
            tab.addView(indicator, new LayoutParams(width, 3 * mDp));
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                if (mTabClickListener != null) {
                    mTabClickListener.tabClickListener(position);
                }
            });
            LayoutParams lp = adjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (!adjustMode && i > 0) {
                lp.leftMargin = tabSpacing;
            }
            mTabs.addView(tab, lp);
            mTitleViews.add(title);
            mIndicators.add(indicator);
        }
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean chosen = i == position;
            TextView title = mTitleViews.get(i);
            title.setTextColor(chosen ? COLOR_SELECTED : COLOR_NORMAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, chosen && needChooseItemToBig ? 18 : 15);
            title.setTypeface(chosen && needChooseItemToBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mIndicators.get(i).setVisibility(chosen ? VISIBLE : INVISIBLE);
        }
        if (position >= 0 && position < mTitleViews.size()) {
            View tab = (View) mTitleViews.get(position).getParent();
            mScroll.smoothScrollTo(Math.max(0, tab.getLeft() - tabSpacing), 0);
        }
    }

    public interface TabClickListener {
        void tabClickListener(int position);
    }
}
