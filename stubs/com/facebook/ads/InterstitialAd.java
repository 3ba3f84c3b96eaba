/*
 * Stand-in for the Audience Network SDK's interstitial (an ad service, not rebuilt here). A load
 * makes the ad loaded and reports it on the main thread; an empty placement id fails through
 * onError. show() of a loaded ad reports it displayed and uses it up; destroy() drops the ad and
 * its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
