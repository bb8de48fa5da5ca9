package com.example.lullabo.Model;

import android.app.Activity;
import android.content.Context;

import com.example.lullabo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's interstitial helper, one for the whole app. It shows an interstitial when one loads
 * and calls back when that closes; when none loads it calls back at once, so the caller's next
 * step always happens.
 */
public class loadads {
    private static loadads instance;
    private Context context;
    private InterstitialAd interstitialAd;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadads getInstance() {
        if (instance == null) {
            instance = new loadads();
        }
        return instance;
    }

    public void loadintertialads(Context context, final MyCallback callback) {
        this.context = context;
        final InterstitialAd ad = new InterstitialAd(context);
        interstitialAd = ad;
        ad.setAdUnitId(context.getString(R.string.interstitial));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onAdClosed() {
                callback.callbackCall();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.callbackCall();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Drops the interstitial and the context it was loaded for when they belong to this activity.
     */
    public void destroy(Activity activity) {
        if (context == activity) {
            context = null;
            interstitialAd = null;
        }
    }
}
