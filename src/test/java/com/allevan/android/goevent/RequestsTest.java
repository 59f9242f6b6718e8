/*
 * Builds the schedule database from the shipped schema under Robolectric and seeds it with fixed
 * rows. Each query template from Requests is then filled the way callers fill it: String.format
 * for its % placeholders and markers for its ##TAG_FILTER## and ##SORT_ORDER## tokens. The first
 * test compares one named column with the values the seed rows should yield; the second only
 * counts rows.
 */
package com.allevan.android.goevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allevan.android.goevent.goframework.manager.GOScheduleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every query in Requests, on the schema that the app ships, with a few rows: two venues, an event
 * and two artists, with shows, a performance and tags.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /**
     * These are the object_type codes the seed rows use for events and artists; ENDED, ON_AIR and
     * UPCOMING are the OnAir values as read back in text.
     */
    private static final int EVENT = 0;
    private static final int ARTIST = 2;
    private static final String ENDED = "2", ON_AIR = "0", UPCOMING = "1";

    private GOScheduleDatabase database;
    private SQLiteDatabase db;

    /**
     * Takes column names and values in pairs and stores every value as its toString text, keeping
     * null as null. An odd count fails at i + 1, and insertOrThrow stops setUp on any rejected
     * row.
     */
    private void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], columnsAndValues[i + 1] == null ? null : columnsAndValues[i + 1].toString());
        }
        db.insertOrThrow(table, null, values);
    }

    @Before
    public void setUp() {
        database = new GOScheduleDatabase(RuntimeEnvironment.getApplication());
        // Opening for writing runs GOScheduleDatabase.onCreate, which builds the tables from
        // schedule.sql, when the database does not exist yet.
        db = database.getWritableDatabase();
        // Only venue 1 has coordinates, which is why the distance-sorted venue list returns Main
        // stage alone.
        insert("Venues", "_id", 1, "title", "Main stage", "gps_latitude", 43.52, "gps_longitude", 5.44, "sort_order", 1, "can_associate_shows", 1);
        insert("Venues", "_id", 2, "title", "Cloister", "description", "An old cloister", "sort_order", 2);
        insert("Events", "_id", 1, "title", "Opening night", "subtitle", "Gala", "sort_order", 1, "discoverable", 1);
        insert("Artists", "_id", 1, "title", "Zebra Quartet", "discoverable", 1);
        // This artist's name starts in lower case and it is not discoverable, which the sort and
        // menu checks below rely on.
        insert("Artists", "_id", 2, "title", "alice Piano", "sort_order", 1, "discoverable", 0);
        // Show 1 is the event at venue 1 from 21:00 to 23:00 on the first seeded day. Show 2 is
        // artist 1 at venue 2 from 18:00 on the next day, with no end.
        insert("Shows", "_id", 1, "object_type", EVENT, "object_id", 1, "venue_id", 1, "ref_date", "2018-07-20",
                "date_start", "2018-07-20", "time_start", "21:00", "date_end", "2018-07-20", "time_end", "23:00");
        insert("Shows", "_id", 2, "object_type", ARTIST, "object_id", 1, "venue_id", 2, "ref_date", "2018-07-21",
                "date_start", "2018-07-21", "time_start", "18:00");
        // Artist 2 performs in show 1, which links alice Piano to Opening night for the event and
        // artist detail queries.
        insert("Performances", "_id", 1, "show_id", 1, "artist_id", 2, "date_start", "2018-07-20", "time_start", "21:00");
        insert("Tags", "_id", 1, "title", "Jazz", "object_type", ARTIST);
        insert("VenueTags", "_id", 1, "title", "Stages");
        insert("ArtistsTags", "object_id", 1, "tag_id", 1);
        insert("EventsTags", "object_id", 1, "tag_id", 2);
        insert("VenuesTags", "object_id", 1, "tag_id", 3);
        insert("ShowsTags", "object_id", 2, "tag_id", 1);
        insert("MobileHomeScreen", "date_start", "2018-07-20", "feature_url", "internal://schedule");
    }

    @After
    public void tearDown() {
        // Closing the helper after each test releases the database opened in setUp.
        database.close();
    }

    /** The values of one column of the query's rows, in order. */
    private List<String> column(String sql, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow fails on a misspelt column name, and getString returns
                // numbers as text, so counts and OnAir values are compared as strings.
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    private static String markers(String sql, String tagFilter, String sortOrder) {
        return sql.replace("##TAG_FILTER##", tagFilter).replace("##SORT_ORDER##", sortOrder);
    }

    private static List<String> list(String... values) {
        return Arrays.asList(values);
    }

    @Test
    public void everyQueryReturnsItsRows() {
        // At 22:00 on the first day, show 1 is running and show 2 is still to come.
        String now = "2018-07-20 22:00:00";
        String whatsOn = markers(Requests.WHATSON, "", "");
        // The next-show filter keeps show 2, and the during filter keeps show 1.
        assertEquals(list("Zebra Quartet"), column(String.format(whatsOn, String.format(Requests.WHATSON_WHERE_NEXT, now), Requests.WHATSON_LIMIT_NEXT), "Title"));
        assertEquals(list("Opening night"), column(String.format(whatsOn, String.format(Requests.WHATSON_WHERE_DURING, now), ""), "Title"));
        // Restricting to shows tagged 1 keeps only show 2, even from an earlier time when both
        // shows are still upcoming.
        String artistShowsOnly = markers(Requests.WHATSON, "AND ShowsExtended._id IN (SELECT object_id FROM ShowsTags WHERE tag_id = 1)", "");
        assertEquals(list("Zebra Quartet"), column(String.format(artistShowsOnly, String.format(Requests.WHATSON_WHERE_NEXT, "2018-07-01 00:00:00"), ""), "Title"));

        // The same query is read at two moments: on air then upcoming at 22:00, and both ended
        // after midnight on the third day.
        assertEquals(list(ON_AIR, UPCOMING), column(String.format(Requests.DISCOVER_DURING, 2, 0, 1, now), "OnAir"));
        assertEquals(list(ENDED, ENDED), column(String.format(Requests.DISCOVER_DURING, 2, 0, 1, "2018-07-22 00:00:00"), "OnAir"));
        assertEquals(list("Opening night", "Zebra Quartet"), column(markers(String.format(Requests.DISCOVER_OFF, ""), "", Requests.DISCOVER_SORT_ORDER_HEADLINERS_THEN_ALPHABETICAL), "Title"));
        // Random orders cannot be checked by position, so only the row count is checked.
        for (String order : new String[]{Requests.DISCOVER_SORT_ORDER_RANDOM, Requests.DISCOVER_SORT_ORDER_ALPHABETICAL, Requests.DISCOVER_SORT_ORDER_HEADLINERS_THEN_RANDOM}) {
            assertEquals(2, column(markers(String.format(Requests.DISCOVER_OFF, "WHERE ObjectType IN (0, 2)"), "", order), "Title").size());
        }
        // alice Piano appears here although it is not discoverable.
        assertEquals(list("Opening night", "Zebra Quartet", "alice Piano"), column(String.format(Requests.RIGHT_MENU, EVENT, ARTIST, "1", "1, 2"), "Title"));
        assertEquals(list("Opening night", "Zebra Quartet"), column(markers(Requests.TIMELINE, "", ""), "Title"));

        assertEquals(list("Opening night"), column(markers(Requests.EVENTS_LIST, "WHERE Events._id IN (SELECT object_id FROM EventsTags WHERE tag_id = 2)", Requests.OBJECTS_LIST_SORT_ORDER_ALPHABETICAL), "Title"));
        // The expected order puts alice before Zebra, which plain byte order would reverse because
        // Z comes before lower-case a, so this checks that the alphabetical sort ignores case.
        assertEquals(list("alice Piano", "Zebra Quartet"), column(markers(Requests.ARTISTS_LIST, "", Requests.ARTISTS_LIST_SORT_ORDER_ALPHABETICAL), "Title"));
        // alice Piano carries the only sort_order among the artists and comes first under the
        // headliners order.
        assertEquals(list("alice Piano", "Zebra Quartet"), column(markers(Requests.ARTISTS_LIST, "", Requests.OBJECTS_LIST_SORT_ORDER_HEADLINERS), "Title"));
        assertEquals(list("Main stage"), column(markers(String.format(Requests.VENUES_LIST, "", "", Requests.VENUES_LIST_WHERE_COORDINATES_NOT_NULL), "", Requests.VENUES_LIST_SORT_ORDER_DISTANCE), "Title"));
        // Each venue hosts one of the two shows, and each count is expected to be 1.
        assertEquals(list("1", "1"), column(markers(String.format(Requests.VENUES_LIST, "", "", ""), "", "SortOrder"), "NbObjects"));
        assertEquals(list("Opening night", "Zebra Quartet"), column(markers(String.format(Requests.SHOWS_LIST, ""), "", Requests.SHOWS_LIST_SORT_ORDER_BY_VENUE), "Title"));
        // The date filter keeps the second day, so only show 2 remains, while venue 1 below hosts
        // only show 1.
        assertEquals(list("Zebra Quartet"), column(markers(String.format(Requests.SHOWS_LIST, String.format(Requests.SHOWS_DATE_FILTER, "2018-07-21")), "", Requests.SHOWS_LIST_SORT_ORDER_BY_HOUR), "Title"));
        assertEquals(list("Opening night"), column(markers(String.format(Requests.SHOWS_LIST, String.format(Requests.SHOWS_VENUE_FILTER, 1)), "", ""), "Title"));

        assertEquals(list("Zebra Quartet"), column(String.format(Requests.ARTIST_COMPLEX_GENERAL, 1), "Title"));
        // Artist 1's show is at venue 2, the Cloister.
        assertEquals(list("Cloister"), column(String.format(Requests.ARTIST_COMPLEX_SCHEDULE, 1, ARTIST), "VenueTitle"));
        // Artist 2 reaches Opening night only through the Performances row.
        assertEquals(list("Opening night"), column(String.format(Requests.ARTIST_COMPLEX_EVENTS, 2), "Title"));
        assertEquals(list("Opening night"), column(String.format(Requests.EVENT_COMPLEX_GENERAL, 1), "Title"));
        assertEquals(list("Main stage"), column(String.format(Requests.EVENT_COMPLEX_SCHEDULE, 1, EVENT), "VenueTitle"));
        assertEquals(list("alice Piano"), column(String.format(Requests.EVENT_COMPLEX_PERFORMERS, 1), "Title"));
        assertEquals(list("Cloister"), column(String.format(Requests.VENUE_COMPLEX_GENERAL, 2), "Title"));
        assertEquals(list("Zebra Quartet"), column(markers(String.format(Requests.VENUE_SCHEDULE, 2), "", ""), "Title"));

        // All three titles contain an a, and the expected order again puts lower-case alice first.
        assertEquals(list("alice Piano", "Opening night", "Zebra Quartet"), column(String.format(Requests.SEARCH_SHOWS, "a"), "Title"));
        assertEquals(list("1"), column(String.format(Requests.ARTISTS_TAGS_LIST, "", ""), "tag_id"));
        // Both reference dates fall in the range. Narrowing it to the day before and the first day
        // leaves show 1, whose date and time come back joined as MinDatetime.
        assertEquals(list("2018-07-20", "2018-07-21"), column(markers(String.format(Requests.DATE_MANAGER, "2018-07-20", "2018-07-21"), "", ""), "RefDate"));
        assertEquals(list("2018-07-20 21:00:00"), column(markers(String.format(Requests.DATE_MANAGER, "2018-07-19", "2018-07-20"), "", ""), "MinDatetime"));
        // No AppConfiguration row is seeded, so the web_deployed row comes from schedule.sql
        // itself; GOConfigManager reads this same query.
        assertEquals(list("web_deployed"), column(Requests.CONFIG_REQUEST, "config_key"));
    }

    @Test
    public void theOtherQueriesRun() {
        String[] queries = {
                Requests.TAG_REQUEST, Requests.VENUE_TAG_REQUEST, Requests.HOME_SCREENS_REQUEST,
                String.format(Requests.REMINDER_REQUEST, 1),
                String.format(Requests.MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES, "1, 2"),
                String.format(Requests.MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES_RETROCOMPATIBLE, ARTIST, "2"),
                String.format(Requests.MUSIC_RECOMMENDER_SUFFIX, "1"),
                Requests.ARTISTS_NAMES,
                String.format(Requests.AUGMENTED_REALITY, "2018-07-20", "22:00"),
                Requests.DISCOVER_LAST_SHOW_DATETIME,
                String.format(Requests.RIGHT_MENU_RETROCOMPATIBLE, "1, 2"),
                String.format(Requests.FAVORITE_REMINDER_REFRESH, EVENT, ARTIST, "1", "1"),
                String.format(Requests.FAVORITE_REMINDER_RETROCOMPATIBLE_REFRESH, 3, "1", "2"),
                String.format(Requests.EVENTS_TAGS_LIST, "", ""),
                String.format(Requests.VENUES_TAGS_LIST, "WHERE " + Requests.MAPS_LIST_VENUES_WHERE_CAN_ASSOCIATE_SHOWS, ""),
                String.format(Requests.SHOWS_TAGS_LIST, "", "AND ShowsTags.tag_id = 1"),
                String.format(Requests.SEARCH_ARTISTS, "Quartet"),
                String.format(Requests.SEARCH_EVENTS, "Gala"),
                String.format(Requests.MAPS_TAGS_LIST, "", "1, 2", ""),
                markers(String.format(Requests.MAPS_LIST_VENUES, "", "", "1, 2"), "", ""),
                Requests.USER_METRICS_VENUES_LIST,
        };
        // rows[i] is the expected count for queries[i], so both arrays must change together; there
        // are 21 of each.
        int[] rows = {1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2, 1};
        for (int i = 0; i < queries.length; i++) {
            try (Cursor cursor = db.rawQuery(queries[i], null)) {
                // The query text is the failure message, which names the query that gave the wrong
                // count.
                assertEquals(queries[i], rows[i], cursor.getCount());
            }
        }
    }
}
