/*
 * Stand-in for the AdMob SDK's ad request (an ad service, not rebuilt here): carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
