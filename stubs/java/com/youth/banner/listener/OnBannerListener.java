/*
 * Stand-in for Banner 1.4's listener.OnBannerListener (not fetchable here): a tap on a page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
