/*
 * Reads ad, session and device values from a SharedPreferences instance passed in by the caller,
 * one key per getter, and writes nothing back. Each getter returns its own hard-coded fallback
 * when its key is absent. The instance is not checked, so a null one makes every getter throw
 * NullPointerException. Several fallbacks differ from the starting values UnityEngineEntity gives
 * the same names, so the two sources can disagree until a value is stored.
 */
package com.obtera.UnityPlugin;

import android.content.SharedPreferences;

public class GetSharedVariables {
    static String val = "1";
    /**
     * Set once by the constructor and never replaced.
     */
    SharedPreferences preferences = null; 
   
    
    
    public GetSharedVariables(SharedPreferences pref){   	
    	 this.preferences = pref; 
    }
   
    public int getBackGround_Ads_Referesh ()
    {
    	// getInt throws ClassCastException if the stored entry has another type. This key, and
    	// every other key read with getInt below, must be written as an int.
    	return  preferences.getInt("BackGround_Ads_Referesh", 0);
    }
    
    public String getbg_header ()
    {
    	return  preferences.getString("bg_header", "");
    }
    
    public String getbg_footer ()
    {
    	return  preferences.getString("bg_footer", "");
    }
    
    public String getupperAdsID ()
    {
    	return  preferences.getString("upperAdsID", "");
    }
    
    public String getlowerAdsID ()
    {
    	return  preferences.getString("lowerAdsID", "");
    }
    
    public String getDUC ()
    {
    	// The fallbacks here for DUC and PID are not the starting values UnityEngineEntity uses
    	// for the same names.
    	return  preferences.getString("DUC","A410");
    }
    
    public String getPID ()
    {
    	return  preferences.getString("PID", "22750");
    }
    
    public String getAdsH ()
    {
    	return  preferences.getString("AdsH", "50");
    }
    
    public String getAdsW ()
    {
    	return  preferences.getString("AdsW", "480");
    }
    
    public String getadsId ()
    {
    	return  preferences.getString("adsId", "");
    }
    
    public String getsessionId ()
    {
    	return  preferences.getString("sessionId", "1");
    }
    
   
    public String getIMEI ()
    {
    	return  preferences.getString("IMEI", "IMEI");
    }
    
    public String getuser_Agent ()
    {
    	return  preferences.getString("user_Agent", "NA");
    }
    
    public String getbg_count ()
    {
    	return  preferences.getString("bg_count", "0");
    }
    
    public String getandroid_id ()
    {
    	return  preferences.getString("android_id", "0000000000000000");
    }
    
    public String getads_ides ()
    {
    	return  preferences.getString("ads_ides", "");
    }
    
    public String getdevice_hieght ()
    {
    	return  preferences.getString("device_hieght", "800");
    }
    
    public String getdevice_width ()
    {
    	return  preferences.getString("device_width", "480");
    }
    
    public String getacuLink ()
    {
    	return  preferences.getString("acuLink", "");
    }
    
    public String getacuId ()
    {
    	return  preferences.getString("acuId", "");
    }
  
    
    public int getadsDetailFetchTime ()
    {
    	// Read as an int, while UnityEngineEntity holds this value as a long. An entry written
    	// with putLong would make this getter throw ClassCastException.
    	return  preferences.getInt("adsDetailFetchTime", 0);
    }
    
    public String getbackGroundAdds ()
    {
    	return  preferences.getString("backGroundAdds", "");
    }
    
    
    public int getBackGround_Ads_Referesh_Max ()
    {
    	return  preferences.getInt("BackGround_Ads_Referesh_Max", 0);
    }
    
    public int getAcu_background_max_hit ()
    {
    	return  preferences.getInt("Acu_background_max_hit", 0);
    }
    
    public String getACU ()
    {
    	return  preferences.getString("ACU","");
    }
    
    public int getAcu_background_count ()
    {
    	return  preferences.getInt("Acu_background_count", 0);
    }
    
    public int getAcu_bacground_sucess_count ()
    {
    	return  preferences.getInt("Acu_bacground_sucess_count", 0);
    }
    
    public int getaddCounter ()
    {
    	return  preferences.getInt("addCounter", 0);
    }
    
    public int getadsdetails ()
    {
    	return  preferences.getInt("adsdetails", 0);
    }
    
    public String getlocalIpAddress ()
    {
    	return  preferences.getString("localIpAddress", "NA");
    }
    
    public int getaddsRefreshTime ()
    {
    	// Falls back to 30, whereas UnityEngineEntity starts this value at 10.
    	return  preferences.getInt("addsRefreshTime", 30);
    }
    
    public int getsecCounter ()
    {
    	return  preferences.getInt("secCounter", 0);
    }
    
    
    public String getFileType ()
    {
    	// The stored key is "FTYPE", not the method name; writers must use that key.
    	return  preferences.getString("FTYPE", "1");
    }
    
    public String getIsAdsDisable ()
    {
    	// Reads key "RemoveAdsBG" as a string, not a boolean, with "1" when absent.
    	return  preferences.getString("RemoveAdsBG", "1");
    }
    
    
   

}
