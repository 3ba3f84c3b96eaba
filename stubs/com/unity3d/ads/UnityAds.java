/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here). initialize makes ready every
 * placement the app has asked about through isReady and reports each to the listener on the main
 * thread; show of a ready placement reports its start and a COMPLETED finish and uses it up. An
 * empty game or placement id, or a show of a placement that is not ready, fails through the
 * listener's error callback.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId.isEmpty()) {
                adsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
                return;
            }
            for (String placementId : asked) {
                if (placementId.isEmpty()) {
                    adsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No placement id");
                } else if (ready.add(placementId)) {
                    adsListener.onUnityAdsReady(placementId);
                }
            }
            asked.clear();
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
