package com.evratix.baseproject.widget;

import android.content.Context;
import android.graphics.Color;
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
 * The tab bar of the pager screens: an optional left image (back), one title a page of the
 * ViewPager, and a divider under them. Tapping a title shows its page and tells the
 * TabClickListener; the title of the page shown is coloured, and bigger or bold when asked.
 */
public class TabSelectView extends LinearLayout {

    /** Told the position of each tab tapped. */
    public interface TabClickListener {
        void tabClickListener(int position);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#8C8C8C");
    private static final int COLOR_SELECTED = Color.parseColor("#262626");
    private static final float TEXT_SIZE = 15f;
    private static final float TEXT_SIZE_BIG = 18f;

    private final ImageView mLeftImage;
    private final LinearLayout mTabContainer;
    private final View mDivider;
    private final List<TextView> mTabViews = new ArrayList<>();
    private ViewPager mViewPager;
    private TabClickListener mTabClickListener;

    private boolean adjustMode = true;
    private int tabSpacing;
    private int indicatorMode;
    private boolean needChooseItemToBig;
    private boolean needChooseItemToBold;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mLeftImage = new ImageView(context);
        int pad = dp(12);
        mLeftImage.setPadding(pad, pad, pad, pad);
        bar.addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(HORIZONTAL);
        mTabContainer.setGravity(Gravity.CENTER_VERTICAL);
        scroll.addView(mTabContainer);
        bar.addView(scroll, new LayoutParams(0, dp(44), 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 0 hides the left image. */
    public void setLeftImg(int resId) {
        if (resId == 0) {
            mLeftImage.setVisibility(GONE);
        } else {
            mLeftImage.setImageResource(resId);
            mLeftImage.setVisibility(VISIBLE);
        }
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setTabClickListener(TabClickListener listener) {
        mTabClickListener = listener;
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** One title a page, in page order; the pager and the titles follow each other. */
    public void initTabView(ViewPager viewPager, List<String> titles) {
        mViewPager = viewPager;
        mTabContainer.removeAllViews();
        mTabViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                if (mTabClickListener != null) {
                    mTabClickListener.tabClickListener(position);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (i > 0) {
                params.leftMargin = tabSpacing;
            }
            mTabContainer.addView(tab, params);
            mTabViews.add(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView tab = mTabViews.get(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && needChooseItemToBig ? TEXT_SIZE_BIG : TEXT_SIZE);
            tab.setTypeface(selected && needChooseItemToBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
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
}
