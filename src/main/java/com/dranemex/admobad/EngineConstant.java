/*
 * Holds shared string keys for ad providers, ad types and screen codes, mutable static counters,
 * and a lookup of the device Wi-Fi MAC address. getMacAddrMobileData gets the Wi-Fi service and
 * passes it to recupAdresseMAC. recupAdresseMAC uses the reported address unless it equals the
 * placeholder. In that case it tries the wlan0 network interface, then the sysfs address file if
 * the interface gives null. Failures end as "NA" or the placeholder instead of reaching the
 * caller.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.io.FileInputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class EngineConstant {
    public static final String Pro_APPBRAIN="appbrain";
    public static final String Pro_ADMOB="admob";
    public static final String Pro_VUNGLE="vungle";
    public static final String Pro_MOPUb="mopub";
    public static final String AdTYPE_BANNER="Banner";
    public static final String AdTYPE_INTERSTITIAL="Interstitial";
    public static final String AdTYPE_VIDEO="video";
    public static final String AdTYPE_NATIVEEXPRESS="NativeAddExpress";
    public static final String Ads_Homeage="101";
    public static final String Ads_Category="201";
    public static final String Ads_Subcategory="202";
    public static final String Ads_ProductDetail="203";
    public static final String Ads_After_Video_Play="204";
    public static final String Ads_Contactus="300";
    public static final String Ads_Aboutus="301";

    /**
     * Process-wide mutable state that starts at zero and true; any caller can read or change it
     * directly.
     */
    public static int ADMOB=0,VUNGLE=0,APPBRAIN=0,MOPUB=0;
    public static boolean isFirst=true;
    public static int ADMOB_COUNT=0,VUNGLE_COUNT=0,APPBRAIN_COUNT=0,MOPUB_COUNT=0;
    /**
     * Lowercases whatever recupAdresseMAC returns; any exception from the service lookup or from
     * reading the connection info yields "NA".
     */
    public static String getMacAddrMobileData(Context context) {
        String macAddress = "NA";
        try {
            WifiManager             wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            macAddress=recupAdresseMAC(wifiMan).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
    /**
     * The fallback can return an empty string when a wlan0 interface exists but reports no
     * hardware address.
     */
    public static String recupAdresseMAC(WifiManager wifiMan) {
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String macAddress = "02:00:00:00:00:00";

        // "02:00:00:00:00:00" is the placeholder returned when the real address is hidden
        if(wifiInf.getMacAddress().equals(macAddress)) {
            try {
                // Null here means no interface named wlan0 was found or enumeration threw, and
                // only then is the sysfs file read.
                macAddress = getAddressMacByInterface();
                if(macAddress == null) {
                    macAddress = getAddressMacByFile(wifiMan);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure in either fallback reports the placeholder again.
                macAddress = "02:00:00:00:00:00";
            }
        } else {
            macAddress = wifiInf.getMacAddress();
        }

        return macAddress;
    }

    /**
     * Inner do-while skips interfaces until one is named wlan0, ignoring case; the outer loop runs
     * once, since every path after that returns.
     */
    private static String getAddressMacByInterface() {
        try {
            ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator<NetworkInterface> interfaceIterator = interfaces.iterator();

            while(true) {
                NetworkInterface nif;
                do {
                    if(!interfaceIterator.hasNext()) {
                        return null;
                    }

                    nif = interfaceIterator.next();
                } while(!nif.getName().equalsIgnoreCase("wlan0"));

                byte[] macBytes = nif.getHardwareAddress();
                if(macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();

                for(byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is removed.
                    mac.append(String.format("%02X:", b));
                }

                // Guard keeps deleteCharAt from running on an empty builder when the hardware
                // address has zero bytes.
                if(mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }

                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Exceptions, including a missing file, propagate to recupAdresseMAC, which turns them into
     * the placeholder.
     */
    private static String getAddressMacByFile(WifiManager wifiMan) throws Exception {
        System.out.println("EngineConstant.getAddressMacByFile "+wifiMan.isWifiEnabled());
        String ret;
        File fl = new File("/sys/class/net/wlan0/address");
        FileInputStream fin = new FileInputStream(fl);

        StringBuilder builder = new StringBuilder();
        int ch;
        // Each byte is cast straight to a char, which matches the ASCII text of the file; an empty
        // file makes the newline removal below throw.
        while((ch = fin.read()) != -1) {
            builder.append((char)ch);
        }

        // drop the trailing newline
        builder.deleteCharAt(builder.length() - 1);
        ret = builder.toString();
        fin.close();

        return ret;
    }
}
