// Stand-in for the ad service's banner: an empty View. There is no ad service here, so loadAd
// loads nothing and, with no ad to show, the banner takes no room.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    /**
     * Ignores the size and ad unit, which the real view keeps.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0 by 0, while the real banner measures to its ad size.
        setMeasuredDimension(0, 0);
    }

    /**
     * Fetches nothing, where the real loadAd requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
