// Stand-in for the ad service's AdRequest: the ad network is not rebuilt here. It is the argument
// that AdView.loadAd takes.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Carries no settings, unlike the library's request.
            return new AdRequest();
        }
    }
}
