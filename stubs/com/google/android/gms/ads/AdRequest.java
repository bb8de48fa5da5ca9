// Stand-in for Google's Mobile Ads SDK (not served here): no ad network, so no ad ever loads.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
