// Stand-in for the ad service's banner: an empty View. There is no ad service here, so loadAd
// loads nothing and the banner shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
