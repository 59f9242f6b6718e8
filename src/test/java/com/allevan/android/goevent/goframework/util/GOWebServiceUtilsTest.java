/*
 * Plain JUnit with no Android runtime. It checks that the web service URL constants are
 * String.format templates which, in a production build, expand to full URLs on the production
 * hosts.
 */
package com.allevan.android.goevent.goframework.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GOWebServiceUtilsTest {

    @Test
    public void urlsUseTheProductionHostsOfThisBuild() {
        // Build here is this package's own class, not android.os.Build; the URL checks below hold
        // only in production mode.
        assertTrue(Build.isServerProductionMode());
        assertEquals("https://api1.vendor.example/photos/festival-2018/album-12/pictures/list/lang-1/android/",
                String.format(GOWebServiceUtils.PICTURE_PATH_GET_ALBUM_PICTURES, "12", 1, "android"));
        assertEquals("https://api3.vendor.example/musicrecommender/festival-2018/user-42/likes/",
                String.format(GOWebServiceUtils.MR_FB_LIKES, 42));
        assertEquals("https://cdn-api1.vendor.example/alerts/festival-2018/alert-7/lang-2/android/",
                String.format(GOWebServiceUtils.ALERT_PATH_GET_ITEM, "7", 2, "android"));
        assertEquals("https://files.vendor.example/festival/2018/latest/data-v3.zip",
                String.format(GOWebServiceUtils.OTA_PATH_FILE_DATA_ZIP_FORMAT, 3));
        assertEquals("https://api3.vendor.example/friendfinder/festival-2018/user/u1/location/",
                String.format(GOWebServiceUtils.FF_UPDATE_LOCATION, "u1"));
        // The schedule file name the format produces must match the pattern held in
        // OTA_FILE_SCHEDULE_SQLITE.
        assertTrue(String.format(GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, 12).matches(GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLITE));
    }
}
