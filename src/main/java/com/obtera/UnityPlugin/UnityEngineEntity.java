/*
 * Holds one process-wide set of ad, session and device settings in static fields, each with a
 * static getter and setter and no instance state. Values start at the declared defaults, or at
 * null and zero where none is given, and change only through the setters. So every caller in the
 * same class loader reads the last value any caller stored. Setters accept any value, including
 * null, without checks, and nothing is synchronized.
 */
package com.obtera.UnityPlugin;

public class UnityEngineEntity {

    private static int BackGround_Ads_Referesh = 0;
    /**
     * These starting values for DUC and PID differ from the fallbacks GetSharedVariables returns
     * for the same keys.
     */
    private static String DUC = "A700";
    private static String PID = "23450";
    private static String AdsH = "50";
    private static String AdsW = "480";
    private static String adsId = "";
    private static String sessionId = "1";
    private static String IMEI = "000000000000000";
    /**
     * A fixed starting user-agent string, returned until setUser_Agent replaces it; nothing here
     * reads it from the device.
     */
    private static String user_Agent = "Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9100G Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
    private static String android_id = "0000000000000000";
    /**
     * Fields without an initializer, such as this one, return null until set. GetSharedVariables
     * returns an empty string for the same names.
     */
    private static String ads_ides;
    private static String device_hieght="800";
    private static String device_width="480";
    /**
     * A free-form string starting as "Paused"; setActivityState accepts any value.
     */
    private static String activityState = "Paused";

    private static String acuLink;
    private static String acuId;
    /**
     * A long here but read as an int by GetSharedVariables, so copying a value across needs a
     * cast, which keeps only the low 32 bits.
     */
    private static long adsDetailFetchTime;


    // UnityEngine Ads Information
    private static String backGroundAdds = "1";

    private static String bg_header;
    private static String bg_footer;
    private static String upperAdsID;
    private static String lowerAdsID;
    private static String bg_count;
    /**
     * Int counters and limits left without an initializer start at 0, the same fallback
     * GetSharedVariables uses for these keys.
     */
    private static int BackGround_Ads_Referesh_Max = 0;
    private static int Acu_background_max_hit;
    private static String ACU;
    private static int Acu_background_count;
    private static int Acu_bacground_sucess_count;
    private static int addCounter=0;
    private static int adsdetails=0;
    private static String localIpAddress="NA";
    /**
     * Starts at 10, while GetSharedVariables falls back to 30 for this key.
     */
    private static int addsRefreshTime=10;
    private static int secCounter;
    /**
     * Returned as is until setAdsDetail runs; nothing in this class parses it.
     */
    private static String adsDetail = "1#12#1#25#3";





    public static int getBackGround_Ads_Referesh() {
        return BackGround_Ads_Referesh;
    }

    public static void setBackGround_Ads_Referesh(int backGround_Ads_Referesh) {
        BackGround_Ads_Referesh = backGround_Ads_Referesh;
    }

    public static String getBg_header() {
        return bg_header;
    }

    public static void setBg_header(String bg_header) {
        UnityEngineEntity.bg_header = bg_header;
    }

    public static String getBg_footer() {
        return bg_footer;
    }

    public static void setBg_footer(String bg_footer) {
        UnityEngineEntity.bg_footer = bg_footer;
    }

    public static String getUpperAdsID() {
        return upperAdsID;
    }

    public static void setUpperAdsID(String upperAdsID) {
        UnityEngineEntity.upperAdsID = upperAdsID;
    }

    public static String getLowerAdsID() {
        return lowerAdsID;
    }

    public static void setLowerAdsID(String lowerAdsID) {
        UnityEngineEntity.lowerAdsID = lowerAdsID;
    }

    public static String getDUC() {
        return DUC;
    }

    public static void setDUC(String DUC) {
        UnityEngineEntity.DUC = DUC;
    }

    public static String getPID() {
        return PID;
    }

    public static void setPID(String PID) {
        UnityEngineEntity.PID = PID;
    }

    public static String getAdsH() {
        return AdsH;
    }

    public static void setAdsH(String adsH) {
        AdsH = adsH;
    }

    public static String getAdsW() {
        return AdsW;
    }

    public static void setAdsW(String adsW) {
        AdsW = adsW;
    }

    public static String getAdsId() {
        return adsId;
    }

    public static void setAdsId(String adsId) {
        UnityEngineEntity.adsId = adsId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        UnityEngineEntity.sessionId = sessionId;
    }

    public static String getIMEI() {
        return IMEI;
    }

    public static void setIMEI(String IMEI) {
        UnityEngineEntity.IMEI = IMEI;
    }

    public static String getUser_Agent() {
        return user_Agent;
    }

    public static void setUser_Agent(String user_Agent) {
        UnityEngineEntity.user_Agent = user_Agent;
    }

    public static String getBg_count() {
        return bg_count;
    }

    public static void setBg_count(String bg_count) {
        UnityEngineEntity.bg_count = bg_count;
    }

    public static String getAndroid_id() {
        return android_id;
    }

    public static void setAndroid_id(String android_id) {
        UnityEngineEntity.android_id = android_id;
    }

    public static String getAds_ides() {
        return ads_ides;
    }

    public static void setAds_ides(String ads_ides) {
        UnityEngineEntity.ads_ides = ads_ides;
    }

    public static String getDevice_hieght() {
        return device_hieght;
    }

    public static void setDevice_hieght(String device_hieght) {
        UnityEngineEntity.device_hieght = device_hieght;
    }

    public static String getDevice_width() {
        return device_width;
    }

    public static void setDevice_width(String device_width) {
        UnityEngineEntity.device_width = device_width;
    }

    public static String getAcuLink() {
        return acuLink;
    }

    public static void setAcuLink(String acuLink) {
        UnityEngineEntity.acuLink = acuLink;
    }

    public static String getAcuId() {
        return acuId;
    }

    public static void setAcuId(String acuId) {
        UnityEngineEntity.acuId = acuId;
    }

    public static String getActivityState() {
        return activityState;
    }

    public static void setActivityState(String activityState) {
        UnityEngineEntity.activityState = activityState;
    }

    public static long getAdsDetailFetchTime() {
        return adsDetailFetchTime;
    }

    public static void setAdsDetailFetchTime(long adsDetailFetchTime) {
        UnityEngineEntity.adsDetailFetchTime = adsDetailFetchTime;
    }

    /**
     * Returns "1" until set, while GetSharedVariables falls back to an empty string for this key.
     */
    public static String getBackGroundAdds() {
        return backGroundAdds;
    }

    public static void setBackGroundAdds(String backGroundAdds) {
        UnityEngineEntity.backGroundAdds = backGroundAdds;
    }

    public static int getBackGround_Ads_Referesh_Max() {
        return BackGround_Ads_Referesh_Max;
    }

    public static void setBackGround_Ads_Referesh_Max(
            int backGround_Ads_Referesh_Max) {
        BackGround_Ads_Referesh_Max = backGround_Ads_Referesh_Max;
    }

    public static int getAcu_background_max_hit() {
        return Acu_background_max_hit;
    }

    public static void setAcu_background_max_hit(int acu_background_max_hit) {
        Acu_background_max_hit = acu_background_max_hit;
    }

    public static String getACU() {
        return ACU;
    }

    public static void setACU(String aCU) {
        ACU = aCU;
    }

    public static int getAcu_background_count() {
        return Acu_background_count;
    }

    public static void setAcu_background_count(int acu_background_count) {
        Acu_background_count = acu_background_count;
    }

    public static int getAcu_bacground_sucess_count() {
        return Acu_bacground_sucess_count;
    }

    public static void setAcu_bacground_sucess_count(
            int acu_bacground_sucess_count) {
        Acu_bacground_sucess_count = acu_bacground_sucess_count;
    }

    /**
     * With no locking, a get-then-set increment from two threads can lose an update. Callers
     * sharing this counter across threads must guard the pair themselves.
     */
    public static int getAddCounter() {

        return addCounter;
    }

    public static void setAddCounter(int addCounter) {

        UnityEngineEntity.addCounter = addCounter;

    }

    public static int getAdsdetails() {
        return adsdetails;
    }

    public static void setAdsdetails(int adsdetails) {
        UnityEngineEntity.adsdetails = adsdetails;
    }

    public static String getLocalIpAddress() {
        return localIpAddress;
    }

    public static void setLocalIpAddress(String localIpAddress) {
        UnityEngineEntity.localIpAddress = localIpAddress;
    }

    public static int getAddsRefreshTime() {
        return addsRefreshTime;
    }

    public static void setAddsRefreshTime(int addsRefreshTime) {
        UnityEngineEntity.addsRefreshTime = addsRefreshTime;
    }

    public static int getSecCounter() {
        return secCounter;
    }

    public static void setSecCounter(int secCounter) {
        UnityEngineEntity.secCounter = secCounter;
    }

    public static String getAdsDetail() {
        // Prints to standard output on every read, which Android routes to logcat, so polling each
        // frame fills the log.
        System.out.println("Ads Detail getting: "+adsDetail);
       return adsDetail;
    }

    public static void setAdsDetail(String adsDetail) {
        // Prints the new value before storing it; a null argument prints as "null" and is stored
        // as null.
        System.out.println("Ads Detail Setting: "+adsDetail);
        UnityEngineEntity.adsDetail = adsDetail;
    }
}
