// Stand-in for the ad service's request. There is no ad service here, so it asks for nothing.
package com.google.ads;

public class AdRequest {
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    /**
     * Ignores the device, unlike the real AdRequest, which records it as a test device.
     */
    public void addTestDevice(String device) {
    }
}
