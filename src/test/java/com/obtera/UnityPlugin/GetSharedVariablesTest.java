/*
 * Checks that GetSharedVariables returns the stored FTYPE, RemoveAdsBG, DUC and addsRefreshTime
 * values, and falls back to fixed defaults when the preferences hold none.
 */
package com.obtera.UnityPlugin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetSharedVariablesTest {

    private static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("unity", Context.MODE_PRIVATE);
    }

    @Test
    public void storedValuesComeBackAndAbsentOnesGiveTheirDefaults() {
        // commit writes synchronously, so the values are in place before GetSharedVariables is
        // built on the next line.
        preferences().edit()
                .putString("FTYPE", "2")
                .putString("RemoveAdsBG", "0")
                .putString("DUC", "B100")
                .putInt("addsRefreshTime", 45)
                .commit();
        GetSharedVariables stored = new GetSharedVariables(preferences());
        assertEquals("2", stored.getFileType());
        assertEquals("0", stored.getIsAdsDisable());
        assertEquals("B100", stored.getDUC());
        assertEquals(45, stored.getaddsRefreshTime());

        // After clearing, each getter is expected to give its default: "1" for the file type and
        // the ads flag, "A410" for DUC and 30 for the refresh time.
        preferences().edit().clear().commit();
        GetSharedVariables absent = new GetSharedVariables(preferences());
        assertEquals("1", absent.getFileType());
        assertEquals("1", absent.getIsAdsDisable());
        assertEquals("A410", absent.getDUC());
        assertEquals(30, absent.getaddsRefreshTime());
    }
}
