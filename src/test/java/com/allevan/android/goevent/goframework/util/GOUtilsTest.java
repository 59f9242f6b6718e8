/*
 * Checks the two-way mapping between base type codes and their singular and plural names, plus the
 * preference keys GOUtils builds. Each row goes round trip through all four lookups, and then
 * aliases and unmapped inputs are probed.
 */
package com.allevan.android.goevent.goframework.util;

import com.allevan.android.goevent.goframework.manager.GOTutorialManager;
import com.allevan.android.goevent.goframework.util.GOUtils.BaseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GOUtilsTest {

    @Test
    public void baseTypesAndNamesMapBothWays() {
        Object[][] types = {
                {BaseType.EVENT, "event", "events"},
                {BaseType.SHOW, "show", "shows"},
                {BaseType.ARTIST, "artist", "artists"},
                {BaseType.PERFORMANCE, "performance", "performances"},
                {BaseType.VENUE, "venue", "venues"},
                {BaseType.DATE, "date", "dates"},
                {BaseType.HTML, "html", "htmls"},
                {BaseType.AD, "ad", "ads"},
        };
        for (Object[] type : types) {
            // The int cast works because BaseType members are int constants, autoboxed into the
            // Object row.
            assertEquals(type[1], GOUtils.getNameForType((int) type[0]));
            assertEquals(type[2], GOUtils.getPluralNameForType((int) type[0]));
            assertEquals(type[0], GOUtils.getTypeForName((String) type[1]));
            assertEquals(type[0], GOUtils.getTypeForPluralName((String) type[2]));
        }
        // festival and festivals are extra aliases for EVENT, while the reverse lookups above
        // still give event and events.
        assertEquals(BaseType.EVENT, GOUtils.getTypeForName("festival"));
        assertEquals(BaseType.EVENT, GOUtils.getTypeForPluralName("festivals"));
        // An int that matches no listed type has no name, and UNDEFINED has no plural name.
        assertNull(GOUtils.getNameForType(5));
        assertNull(GOUtils.getPluralNameForType(BaseType.UNDEFINED));
    }

    @Test
    public void preferenceKeys() {
        // The tutorial key joins a fixed prefix, the enum constant's name and the suffix shared
        // with the share-favorites key; the location key has no suffix.
        assertEquals("tutorial_displayed_MAP_roquedantheron-2018", GOUtils.getTutorialKey(GOTutorialManager.Type.MAP));
        assertEquals("share_favorites_roquedantheron-2018", GOUtils.getShareFavoritesKey());
        assertEquals("location_never_ask_again", GOUtils.getLocationNeverAskAgain());
    }
}
