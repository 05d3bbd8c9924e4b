// Stand-in for the ads library's AdRequest: the ad service is not rebuilt here, so a request
// carries nothing and is built by Builder only so that the screens that load ads can run.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
