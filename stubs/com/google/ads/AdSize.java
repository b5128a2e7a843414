// Stand-in for the ad service's banner sizes: only the one size that is asked for.
package com.google.ads;

public class AdSize {
    /**
     * Carries no size, unlike the real BANNER of 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
