/*
 * Builds a banner AdView for the given activity, positions it by pixel margins and starts loading
 * an ad before returning it.
 */
package ads.nokey.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdUtil {
    private Context context;
    private static String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
    public AdUtil(Context context) {
        this.context = context;
    }
    
    
    public AdView initAdmobAdView(int moveLeft, int moveTop){
        // The stored context is cast to Activity, so the constructor must be given an Activity or
        // this throws ClassCastException.
        AdView adView = new AdView((Activity)context, AdSize.BANNER, AD_UNIT_ID);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);
        // The frame is a fixed 500 by 100 pixels, and the margins apply only when the view is
        // added to a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(500, 100, Gravity.FILL);
        layoutParams.leftMargin = moveLeft;
        layoutParams.topMargin = moveTop;
        adView.setLayoutParams(layoutParams);
        AdRequest adReq = new AdRequest();
        adView.loadAd(adReq);
        return adView;

    }

}
