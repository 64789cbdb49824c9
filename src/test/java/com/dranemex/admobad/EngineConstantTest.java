/*
 * Checks that EngineConstant.getMacAddrMobileData reads the Wi-Fi MAC through the context's
 * WifiManager and returns it in lower case, with Robolectric's shadow WifiInfo and WifiManager
 * supplying the connection.
 */
package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class EngineConstantTest {

    @Test
    public void wifiMacComesBackInLowerCase() {
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Mixed-case hex digits are what make the lower-case expectation meaningful.
        shadowOf(info).setMacAddress("0A:1B:2C:3D:4E:5F");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        assertEquals("0a:1b:2c:3d:4e:5f", EngineConstant.getMacAddrMobileData(context));
    }
}
