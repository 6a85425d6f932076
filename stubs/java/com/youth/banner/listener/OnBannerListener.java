// Stand-in for the youth Banner library (com.youth.banner), written for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
