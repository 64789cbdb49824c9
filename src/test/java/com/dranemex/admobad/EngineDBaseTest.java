/*
 * Exercises EngineDBase's ad_click table in one pass: two categories are inserted, a row is
 * fetched by cubeId, updated and re-read, an update of an unknown cubeId is refused, all cubeIds
 * are listed, and clearing empties the table.
 */
package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rest.AdCategoryBean;
import rest.AdTypeBean;

@RunWith(RobolectricTestRunner.class)
public class EngineDBaseTest {

    /**
     * The cubeId goes in the type field and the first position entry is read as the click count,
     * so the trailing 99 is expected to be ignored.
     */
    private static AdCategoryBean category(String addtype, String cubeId, int totalClicks) {
        AdCategoryBean bean = new AdCategoryBean();
        bean.addtype = addtype;
        bean.type = cubeId;
        bean.position = Arrays.asList(totalClicks, 99);
        return bean;
    }

    @Test
    public void storesFetchesUpdatesListsAndClearsAdClicks() {
        EngineDBase db = new EngineDBase(RuntimeEnvironment.getApplication());
        db.insertCustomFeildsadnew(category(EngineConstant.AdTYPE_BANNER, "cube-a", 5));
        db.insertCustomFeildsadnew(category(EngineConstant.AdTYPE_VIDEO, "cube-b", 8));

        AdTypeBean row = db.fetchAppEvent("cube-b");
        // Ids are expected to count from 1 in insert order, so the second insert is "2", and a new
        // row starts with user_click 0.
        assertEquals("2", row.id);
        assertEquals(EngineConstant.AdTYPE_VIDEO, row.adtype);
        assertEquals("cube-b", row.cubeId);
        assertEquals(8, row.clicks);
        assertEquals(0, row.user_click);

        row.clicks = 9;
        row.user_click = 1;
        assertTrue(db.updateCustomFeild(row));
        AdTypeBean updated = db.fetchAppEvent("cube-b");
        assertEquals(9, updated.clicks);
        assertEquals(1, updated.user_click);
        // Confirms the update changed only the cube-b row.
        assertEquals(5, db.fetchAppEvent("cube-a").clicks);

        row.cubeId = "cube-none";
        assertFalse(db.updateCustomFeild(row));
        assertNull(db.fetchAppEvent("cube-none"));

        assertEquals(new HashSet<String>(Arrays.asList("cube-a", "cube-b")),
                new HashSet<String>(db.fetchAllCubeIds()));
        db.clearEventsData();
        assertTrue(db.fetchAllCubeIds().isEmpty());
    }
}
