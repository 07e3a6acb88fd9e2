// Stand-in for Banner 1.4.x (not served): receives the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
