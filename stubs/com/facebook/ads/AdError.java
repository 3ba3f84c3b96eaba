/*
 * Stand-in for the Audience Network SDK's load error (an ad service, not rebuilt here).
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
