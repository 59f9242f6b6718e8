/*
 * Holds, as string constants, the SQLite statements the app runs against its event tables, plus
 * the fragments that complete them. Two kinds of slot appear. One is java.util.Formatter
 * positional specifiers such as %1$d and %2$s, filled by String.format. The other is the literal
 * tokens ##TAG_FILTER## and ##SORT_ORDER##, which String.format leaves untouched and which are
 * swapped in as plain text. Fragment constants (WHERE conditions, LIMIT, sort keys) fit particular
 * slots of larger statements. Where a show has no end time, several statements treat it as ending
 * 75 minutes after its start.
 */
package com.allevan.android.goevent;

/**
 * Has no methods or mutable state; every member is a compile-time String constant, so queries are
 * composed from these pieces by the code that runs them.
 */
public final class Requests {

	public static final String NO_EXPRESSION = "";

	/**
	 * Reads every row of Tags with no WHERE and no ORDER BY, so the SQL itself fixes no row order,
	 * and any ordering the display needs has to be applied to the results.
	 */
	public static final String TAG_REQUEST = "SELECT _id, external_id, object_type, title, color, is_visible_list, is_visible_page FROM Tags";
	/**
	 * The same whole-table read for VenueTags, adding the venue-specific columns
	 * can_associate_shows, image_suffix and is_visible_map to the visibility flags; rows again
	 * come back in no guaranteed order.
	 */
	public static final String VENUE_TAG_REQUEST = "SELECT _id, external_id, title, color, can_associate_shows, image_suffix, is_visible_list, is_visible_page, is_visible_map FROM VenueTags";
	/**
	 * Loads every configuration pair as config_key and value columns; it has no format specifiers
	 * and can be run as is, and if the table held duplicate keys all of them would be returned.
	 */
	public static final String CONFIG_REQUEST = "SELECT config_key, value FROM AppConfiguration";
	/**
	 * Returns each home-screen entry's start date and feature URL, unfiltered and unsorted, so
	 * choosing the entry that applies at a given moment is left to whatever reads the rows.
	 */
	public static final String HOME_SCREENS_REQUEST = "SELECT date_start, feature_url FROM MobileHomeScreen";
	/**
	 * Fetches one show row by ShowsExtended._id. The %1$d specifier makes String.format require an
	 * integral argument such as a long or Integer; a String there throws
	 * IllegalFormatConversionException. An id with no row yields an empty result, not an error.
	 * The column aliased Id holds object_id, not the show id that was looked up.
	 */
	public static final String REMINDER_REQUEST = 
			  "SELECT ShowsExtended.object_type          AS ObjectType, "
			+ "       ShowsExtended.object_id            AS Id, "
			+ "       ShowsExtended.object_title                AS Title, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       ShowsExtended.date_start           AS DateStart, "
			+ "       ShowsExtended.time_start           AS TimeStart "
			+ "FROM   ShowsExtended "
			+ "WHERE  ShowsExtended._id = %1$d";

	/**
	 * Whats On
	 */
	public static final String WHATSON =
			  "SELECT ShowsExtended.object_type                        AS ObjectType, "
			+ "       ShowsExtended.object_id                          AS ObjectId, "
			+ "       ShowsExtended.object_title                              AS Title, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       Venues.gps_latitude                              AS Latitude, "
			+ "       Venues.gps_longitude                             AS Longitude, "
			+ "       Venues.title                                     AS VenueTitle, "
			+ "       Venues._id                                       AS VenueId, "
			+ "       DATETIME(ShowsExtended.date_start, ShowsExtended.time_start) AS ShowDateTimeStart, "
			+ "       ShowsExtended.time_start                         AS ShowTimeStart, "
			+ "       CASE "
			+ "				WHEN ShowsExtended.time_end IS NULL THEN DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes') "
			+ "				ELSE DATETIME(ShowsExtended.date_end, ShowsExtended.time_end) "
			+ "		  END                                               AS ShowDateTimeEnd, "
			+ "		  CASE WHEN ShowsExtended.time_end IS NULL THEN TIME(ShowsExtended.time_start, '+75 minutes') ELSE ShowsExtended.time_end END AS ShowTimeEnd, "
			+ "		  CASE WHEN ShowsExtended.time_end IS NULL THEN 0 ELSE 1 END                             AS ShowHasTimeEnd, "
			+ "       ShowsExtended.tags                               AS Tags, "
			+ "       1                               AS TagType "
			+ "FROM   ShowsExtended, Venues "
			+ "WHERE  ( %1$s ) AND ShowsExtended.venue_id = Venues._id AND ShowsExtended.date_start IS NOT NULL AND ShowsExtended.time_start IS NOT NULL "
			+ "##TAG_FILTER## "
			+ "ORDER BY ShowsExtended.date_start, ShowsExtended.time_start %2$s";

	/**
	 * Condition for the %1$s slot of WHATSON: it keeps shows starting at or after the given
	 * datetime, compared as text against the ShowDateTimeStart alias, which SQLite allows in
	 * WHERE. The value must be in the 'YYYY-MM-DD HH:MM:SS' form that DATETIME() produces, or the
	 * text comparison orders wrongly. Format this fragment with the datetime before inserting it,
	 * since formatting WHATSON does not expand specifiers inside its arguments.
	 */
	public static final String WHATSON_WHERE_NEXT = "ShowDateTimeStart >= '%1$s'";
	/**
	 * Condition for WHATSON's %1$s slot that keeps shows overlapping the three hours after the
	 * given datetime. With the moment at 20:00 the window closes at 23:00. A show starting at
	 * 21:00 passes the first test, one from 19:00 to 21:00 passes the second, and one from 18:00
	 * to 23:30 passes the third, which catches shows spanning the whole window. A show without
	 * time_end counts as ending 75 minutes after its start. The datetime is repeated through %1$s,
	 * so one format argument fills all six uses.
	 */
	public static final String WHATSON_WHERE_DURING =
		  "(ShowDateTimeStart >= '%1$s' AND ShowDateTimeStart <= DATETIME('%1$s', '+3 hour')) OR "
		+ "(ShowDateTimeEnd >= '%1$s' AND ShowDateTimeEnd <= DATETIME('%1$s', '+3 hour')) OR "
		+ "(ShowDateTimeStart <= '%1$s' AND ShowDateTimeEnd >= DATETIME('%1$s', '+3 hour'))";

	/**
	 * Goes in WHATSON's %2$s slot after its ORDER BY on date_start and time_start, so only the
	 * earliest qualifying show comes back; with WHATSON_WHERE_NEXT that is the next show to start.
	 * When two shows share the earliest start, which one is returned is not fixed by the SQL.
	 */
	public static final String WHATSON_LIMIT_NEXT = "LIMIT 1";

	/**
	 * Music recommendation : favorite artists names
	 */
	public static final String MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES =
			  "SELECT Artists.title AS Title, "
			+ "       Artists._id AS Id "
			+ "FROM   Artists "
			+ "WHERE  Artists._id IN (%1$s) "
			+ "ORDER BY Artists.sort_order";

	/**
	 * Music recommendation : favorite artists names from their shows
	 */
	public static final String MUSIC_RECOMMENDER_FAVORITE_ARTISTS_NAMES_RETROCOMPATIBLE =
			  "SELECT DISTINCT Artists.title AS Title, "
			+ "                Artists._id AS Id "
			+ "FROM   Shows, Artists "
			+ "WHERE  Shows.object_type = %1$d AND Shows._id IN (%2$s) AND Artists._id = Shows.object_id "
			+ "ORDER BY Artists.sort_order";

	/**
	 * Music recommendation : Get artist suffix
	 */
	public static final String MUSIC_RECOMMENDER_SUFFIX =
			  "SELECT Artists.photo_suffix AS PhotoSuffix "
			+ "FROM   Artists "
			+ "WHERE  Artists._id = %1$s";

	/**
	 * 50 random artists names
	 */
	public static final String ARTISTS_NAMES =
			  "SELECT Artists.title AS Title "
			+ "FROM   Artists "
			+ "ORDER BY RANDOM() LIMIT 50";

	/**
	 *	Augmented reality
	 */
	public static final String AUGMENTED_REALITY =
			  "SELECT Venues._id                                                      AS VenueId, "
			+ "       Venues.title                                                    AS VenueTitle, "
			+ "       Venues.gps_latitude                                             AS Latitude, "
			+ "       Venues.gps_longitude                                            AS Longitude, "
			+ "       0    AS VenueDistance, "
			+ "       ShowsExtended.date_start                                        AS DateStart, "
			+ "       ShowsExtended.time_start                                        AS TimeStart, "
			+ "       ShowsExtended.date_end                                          AS DateEnd, "
			+ "       ShowsExtended.time_end                                          AS TimeEnd, "
			+ "       ShowsExtended.object_id                                         AS ObjectId, "
			+ "       ShowsExtended.object_title                                      AS Title, "
			+ "       ShowsExtended.object_type                                       AS ObjectType, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix "
			+ "FROM   Venues "
			+ "LEFT OUTER JOIN ShowsExtended "
			+ "  ON ShowsExtended.venue_id = Venues._id AND ( (ShowsExtended.date_end = '%1$s' AND (ShowsExtended.time_end >= '%2$s' OR ShowsExtended.time_end IS NULL)) "
			+ "                                               OR (ShowsExtended.ref_date = '%1$s' AND (ShowsExtended.date_end = date('%1$s', '+3 hour') OR ShowsExtended.date_end IS NULL)) ) "
			+ "WHERE Venues.gps_latitude IS NOT NULL AND Venues.gps_longitude IS NOT NULL "
			+ "ORDER BY VenueDistance, VenueId, DateStart, TimeStart";
	
	/**
	 * On Air & Discover
	 */
	public static final String DISCOVER_LAST_SHOW_DATETIME = "SELECT MAX(CASE WHEN Shows.time_end IS NULL THEN DATETIME(Shows.date_start, Shows.time_start, '+75 minutes') ELSE DATETIME(Shows.date_end, Shows.time_end) END) AS MaxDate FROM Shows";

	/**
	 * Return both show and object data on top of venue data
	 */
	public static final String DISCOVER_DURING =
			  "SELECT ShowsExtended._id           AS Id, "
			+ "       ShowsExtended.object_type   AS ObjectType, "
			+ "       ShowsExtended.object_id     AS ObjectId, "
			+ "       ShowsExtended.object_title        AS Title, "
			+ "       ShowsExtended.object_subtitle     AS Subtitle, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       ShowsExtended.object_link1        AS Link1, "
			+ "       ShowsExtended.object_link2        AS Link2, "
			+ "       ShowsExtended.object_link3        AS Link3, "
			+ "       ShowsExtended.object_link4        AS Link4, "
			+ "       ShowsExtended.object_link5        AS Link5, "
			+ "       ShowsExtended.object_link6        AS Link6, "
			+ "       ShowsExtended.ref_date     AS DateStart, "
			+ "       ShowsExtended.time_start   AS TimeStart, "
			+ "       Venues.title        AS VenueTitle, "
			+ "       ShowsExtended.tags         AS Tags, "
			+ "       1                          AS TagType, "
			+ "		  ( CASE WHEN '%4$s' < DATETIME(ShowsExtended.date_start, ShowsExtended.time_start)"
			+ "					THEN %3$d"
			+ "				 WHEN ShowsExtended.date_end IS NOT NULL AND ShowsExtended.time_end IS NOT NULL AND '%4$s' > DATETIME(ShowsExtended.date_end, ShowsExtended.time_end)"
			+ "					THEN %1$d"
			+ "				 WHEN ShowsExtended.time_end IS NULL AND '%4$s' > DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')"
			+ "					THEN %1$d"
			+ "					ELSE %2$d"
			+ "		  	END ) 													AS OnAir "
			+ "FROM   ShowsExtended, Venues "
			+ "WHERE  ShowsExtended.date_start IS NOT NULL AND ShowsExtended.time_start IS NOT NULL AND Venues._id = ShowsExtended.venue_id AND ShowsExtended.object_discoverable = 1 "
			+ "ORDER BY OnAir, ShowsExtended.date_start, ShowsExtended.time_start, ShowsExtended.object_title COLLATE LOCALIZED ASC";

	/**
	 * Discoverable events and artists
	 */
	public static final String DISCOVER_OFF = 
			  "SELECT ObjectType, ObjectId, Id, Title, Subtitle, PhotoSuffix, Link1, Link2, Link3, Link4, Link5, Link6, SortOrder, Tags, TagType "
			+ "FROM ( "
			+ "SELECT 0                   AS ObjectType, "
			+ "       Events._id          AS ObjectId, "
			+ "       Events._id          AS Id, "
			+ "       Events.title        AS Title, "
			+ "       Events.subtitle     AS Subtitle, "
			+ "       Events.photo_suffix AS PhotoSuffix, "
			+ "       Events.link1        AS Link1, "
			+ "       Events.link2        AS Link2, "
			+ "       Events.link3        AS Link3, "
			+ "       Events.link4        AS Link4, "
			+ "       Events.link5        AS Link5, "
			+ "       Events.link6        AS Link6, "
			+ "       Events.sort_order   AS SortOrder, "
			+ "       Events.tags         AS Tags, "
			+ "       0                   AS TagType "
			+ "FROM   Events "
			+ "WHERE  Events.discoverable = 1 "
			+ "UNION ALL "
			+ "SELECT 2                    AS ObjectType, "
			+ "       Artists._id          AS ObjectId, "
			+ "       Artists._id          AS Id, "
			+ "       Artists.title        AS Title, "
			+ "       Artists.subtitle     AS Subtitle, "
			+ "       Artists.photo_suffix AS PhotoSuffix, "
			+ "       Artists.link1        AS Link1, "
			+ "       Artists.link2        AS Link2, "
			+ "       Artists.link3        AS Link3, "
			+ "       Artists.link4        AS Link4, "
			+ "       Artists.link5        AS Link5, "
			+ "       Artists.link6        AS Link6, "
			+ "       Artists.sort_order   AS SortOrder, "
			+ "       Artists.tags         AS Tags, "
			+ "       2                    AS TagType "
			+ "FROM   Artists "
			+ "WHERE  Artists.discoverable = 1 "
			+ ") %1$s ORDER BY ##SORT_ORDER##";

	/**
	 *  Sort order
	 */
	public static final String DISCOVER_SORT_ORDER_HEADLINERS_THEN_RANDOM = "SortOrder IS NULL ASC, SortOrder ASC, RANDOM()";
	/**
	 * Key for DISCOVER_OFF's ##SORT_ORDER## token. RANDOM() is evaluated per row on every run, so
	 * repeated queries list the discoverable events and artists in a different order each time.
	 */
	public static final String DISCOVER_SORT_ORDER_RANDOM = "RANDOM()";
	/**
	 * The first key, SortOrder IS NULL, is 0 for rows that have a value and 1 for NULL, so ranked
	 * rows come first. With SortOrder values 2, NULL and 1, the result is 1, then 2, then the NULL
	 * row. Unranked rows are then ordered by title with Android's LOCALIZED collation, which
	 * follows the device locale rather than byte order.
	 */
	public static final String DISCOVER_SORT_ORDER_HEADLINERS_THEN_ALPHABETICAL = "SortOrder IS NULL ASC, SortOrder ASC, Title COLLATE LOCALIZED ASC";
	/**
	 * Purely alphabetical: SortOrder is ignored, so ranked and unranked entries are mixed, ordered
	 * by title under the locale-aware LOCALIZED collation.
	 */
	public static final String DISCOVER_SORT_ORDER_ALPHABETICAL = "Title COLLATE LOCALIZED ASC";

	// MENU
	public static final String RIGHT_MENU = "SELECT IsSchedule, ObjectType, ObjectId, ShowDateStart, DateStart, TimeStart, DateEnd, TimeEnd, Title, Subtitle, PhotoSuffix, Tags, TagType "
			+ "FROM ( "
			+ "SELECT 1 AS IsSchedule, "
			+ "       ShowsExtended.object_type AS ObjectType, "
			+ "       ShowsExtended.object_id AS ObjectId, "
			+ "       ShowsExtended.ref_date AS ShowDateStart, "
			+ "       ShowsExtended.date_start AS DateStart, "
			+ "       ShowsExtended.time_start AS TimeStart, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN DATE(DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')) ELSE ShowsExtended.date_end END AS DateEnd, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN TIME(ShowsExtended.time_start, '+75 minutes') ELSE ShowsExtended.time_end END AS TimeEnd, "
			+ "       ShowsExtended.object_title AS Title, "
			+ "       Venues.title AS Subtitle, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       ShowsExtended.tags AS Tags, "
			+ "       1 AS TagType "
			+ "FROM ShowsExtended, Venues "
			+ "WHERE ((ShowsExtended.object_type = %1$d AND ShowsExtended.object_id IN (%3$s)) OR (ShowsExtended.object_type = %2$d AND ShowsExtended.object_id IN (%4$s))) AND ShowsExtended.venue_id = Venues._id "
			+ "UNION ALL "
			+ "SELECT 0 AS IsSchedule, "
			+ "       %2$d AS ObjectType, "
			+ "       Artists._id AS ObjectId, "
			+ "       NULL AS ShowDateStart, "
			+ "       NULL AS DateStart, "
			+ "       NULL AS TimeStart, "
			+ "       NULL AS DateEnd, "
			+ "       NULL AS TimeEnd, "
			+ "       Artists.title AS Title, "
			+ "       Artists.subtitle AS Subtitle, "
			+ "       Artists.photo_suffix AS PhotoSuffix, "
			+ "       Artists.tags AS Tags, "
			+ "       2 AS TagType "
			+ "FROM Artists "
			+ "LEFT OUTER JOIN Shows AS ArtistShow ON ArtistShow.object_type = %2$d AND ArtistShow.object_id = Artists._id "
			+ "WHERE Artists._id IN (%4$s) AND ArtistShow._id IS NULL "
			+ "UNION ALL "
			+ "SELECT 0 AS IsSchedule, "
			+ "       %1$d AS ObjectType, "
			+ "       Events._id AS ObjectId, "
			+ "       NULL AS ShowDateStart, "
			+ "       NULL AS DateStart, "
			+ "       NULL AS TimeStart, "
			+ "       NULL AS DateEnd, "
			+ "       NULL AS TimeEnd, "
			+ "       Events.title AS Title, "
			+ "       Events.subtitle AS Subtitle, "
			+ "       Events.photo_suffix AS PhotoSuffix, "
			+ "       Events.tags AS Tags, "
			+ "       0 AS TagType "
			+ "FROM Events "
			+ "LEFT OUTER JOIN Shows AS EventShow ON EventShow.object_type = %1$d AND EventShow.object_id = Events._id "
			+ "WHERE Events._id IN (%3$s) AND EventShow._id IS NULL "
			+ ") "
			+ "ORDER BY IsSchedule DESC, ShowDateStart ASC, CASE WHEN DateStart IS NULL THEN ShowDateStart ELSE DateStart END ASC, TimeStart ASC, Title ASC, Subtitle ASC";

	/**
	 * Builds the right menu from show ids written as text into IN (%1$s), for example '4,9,12'.
	 * When time_end is NULL, the end falls back to start plus 75 minutes: a show starting at 23:30
	 * gets TimeEnd 00:45, and through DATE(DATETIME(...)) its DateEnd is the following day. Unlike
	 * RIGHT_MENU, it returns only scheduled shows and has no IsSchedule column. It sorts by
	 * ref_date, then date_start (or ref_date when that is NULL), then time and title.
	 */
	public static final String RIGHT_MENU_RETROCOMPATIBLE = "SELECT ShowsExtended._id AS Id, "
			+ "       ShowsExtended.object_type AS ObjectType, "
			+ "       ShowsExtended.object_id AS ObjectId, "
			+ "       ShowsExtended.ref_date AS ShowDateStart, "
			+ "       ShowsExtended.date_start AS DateStart, "
			+ "       ShowsExtended.time_start AS TimeStart, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN DATE(DATETIME(ShowsExtended.date_start, ShowsExtended.time_start, '+75 minutes')) ELSE ShowsExtended.date_end END AS DateEnd, " 
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN TIME(ShowsExtended.time_start, '+75 minutes') ELSE ShowsExtended.time_end END AS TimeEnd, "
			+ "       ShowsExtended.object_title AS Title, "
			+ "       Venues.title AS Subtitle, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       ShowsExtended.tags AS Tags, "
			+ "       1 AS TagType "
			+ "FROM ShowsExtended, Venues "
			+ "WHERE ShowsExtended._id IN (%1$s) AND ShowsExtended.venue_id = Venues._id " 
			+ "ORDER BY ShowDateStart ASC, CASE WHEN DateStart IS NULL THEN ShowDateStart ELSE DateStart END ASC, TimeStart ASC, Title ASC";

	/**
	 * Uses RIGHT_MENU's argument layout: type code %1$d goes with id list %3$s, and %2$d with
	 * %4$s. In RIGHT_MENU the first pair is matched against Events and the second against Artists.
	 * This returns one row per matching show, so an object with three shows gives three rows and
	 * one with none gives no row. Its column names are the same as
	 * FAVORITE_REMINDER_RETROCOMPATIBLE_REFRESH's.
	 */
	public static final String FAVORITE_REMINDER_REFRESH = "SELECT ShowsExtended.object_type AS FavType, "
			+ "       ShowsExtended._id AS FavId, "
			+ "       ShowsExtended.object_id AS Id, "
			+ "       ShowsExtended.object_title AS Title, "
			+ "       ShowsExtended.date_start AS DateStart, "
			+ "       ShowsExtended.time_start AS TimeStart "
			+ "FROM ShowsExtended "
			+ "WHERE (ShowsExtended.object_type = %1$d AND ShowsExtended.object_id IN (%3$s)) OR (ShowsExtended.object_type = %2$d AND ShowsExtended.object_id IN (%4$s))";

	/**
	 * Older-format counterpart taking two id lists. Performance ids in %2$s are each mapped to
	 * their artist and labelled with the fixed type code %1$d. Show ids in %3$s are read from
	 * ShowsExtended. UNION ALL keeps both halves without removing duplicates, and with no ORDER BY
	 * the row order is unspecified. A performance whose artist_id has no Artists row is dropped by
	 * the inner join.
	 */
	public static final String FAVORITE_REMINDER_RETROCOMPATIBLE_REFRESH = "SELECT FavType, FavId, Id, Title, DateStart, TimeStart "
			+ "FROM "
			+ "( SELECT %1$d AS FavType, "
			+ "       Performances._id AS FavId, "
			+ "       Artists._id AS Id, "
			+ "       Artists.title AS Title, "
			+ "       Performances.date_start AS DateStart, "
			+ "       Performances.time_start AS TimeStart "
			+ "FROM Performances, Artists "
			+ "WHERE Performances._id IN (%2$s) AND Artists._id = Performances.artist_id "
			+ "UNION ALL "
			+ "SELECT ShowsExtended.object_type AS FavType, "
			+ "       ShowsExtended._id AS FavId, "
			+ "       ShowsExtended.object_id AS Id, "
			+ "       ShowsExtended.object_title AS Title, "
			+ "       ShowsExtended.date_start AS DateStart, "
			+ "       ShowsExtended.time_start AS TimeStart "
			+ "FROM ShowsExtended "
			+ "WHERE ShowsExtended._id IN (%3$s) )";


	/**
	 * Timeline
	 */
	public static final String TIMELINE = 
			  "SELECT ShowsExtended._id           AS Id, "
			+ "       ShowsExtended.object_id     AS ObjectId, "
			+ "       ShowsExtended.object_type   AS ObjectType, "
			+ "       ShowsExtended.object_title         AS Title, "
			+ "       ShowsExtended.ref_date      AS RefDate, "
			+ "       Venues._id                  AS VenueId, "
			+ "       Venues.title                AS VenueTitle, "
			+ "       ShowsExtended.date_start    AS ShowDateStart, "
			+ "       ShowsExtended.time_start    AS ShowTimeStart, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN DATE(DATETIME(ShowsExtended.date_start, "
			+					"ShowsExtended.time_start, '+75 minutes')) ELSE ShowsExtended.date_end END AS ShowDateEnd, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN time(ShowsExtended.time_start, '+75 minutes') "
					+ "ELSE ShowsExtended.time_end END AS ShowTimeEnd, "
			+ "       DATETIME(ShowsExtended.date_start, ShowsExtended.time_start) AS ShowDateTimeStart, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN DATETIME(ShowsExtended.date_start, "
			+					"ShowsExtended.time_start, '+75 minutes') ELSE DATETIME(ShowsExtended.date_end, "
			+					"ShowsExtended.time_end) END AS ShowDateTimeEnd, "
			+ "       CASE WHEN ShowsExtended.time_end IS NULL THEN 0 ELSE 1 END AS ShowHasTimeEnd, "
			+ "       ShowsExtended.tags          AS Tags, "
			+ "       1                           AS TagType, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix "
			+ "FROM ShowsExtended, Venues "
			+ "WHERE ShowsExtended.venue_id = Venues._id AND ShowsExtended.date_start IS NOT NULL AND ShowsExtended.time_start IS NOT NULL "
			+ "##TAG_FILTER## "
			+ "ORDER BY Venues.sort_order IS NULL ASC, Venues.sort_order ASC, Venues.title COLLATE LOCALIZED ASC, ShowsExtended.date_start, ShowsExtended.time_start, Title COLLATE LOCALIZED ASC";

	/**
	 * Objects lists
	 */
	public static final String OBJECTS_LIST_SORT_ORDER_ALPHABETICAL = "Title COLLATE LOCALIZED ASC, Subtitle COLLATE LOCALIZED ASC";
	/**
	 * Sort key for ##SORT_ORDER## in EVENTS_LIST and ARTISTS_LIST, which both expose SortOrder.
	 * Ranked rows come first in ascending order and NULL rows last. Rows with equal or NULL
	 * SortOrder have no tie-break here, so their relative order is not fixed by the SQL.
	 */
	public static final String OBJECTS_LIST_SORT_ORDER_HEADLINERS = "SortOrder IS NULL ASC, SortOrder ASC";

	// Events
	public static final String EVENTS_LIST =
			  "SELECT Events._id AS Id, "
				+ "Events.title AS Title, "
				+ "Events.subtitle AS Subtitle, "
				+ "0 AS ObjectType, "
				+ "Events.photo_suffix AS PhotoSuffix, "
				+ "Events.sort_order AS SortOrder, "
				+ "Events.tags AS Tags "
				+ "FROM Events "
				+ "##TAG_FILTER## "
				+ "ORDER BY ##SORT_ORDER##";

	// Artists
	public static final String ARTISTS_LIST =
			  "SELECT Artists._id AS Id, "
				+ "Artists.title AS Title, "
				+ "Artists.subtitle AS Subtitle, "
				+ "2 AS ObjectType, "
				+ "Artists.photo_suffix AS PhotoSuffix, "
				+ "Artists.sort_order AS SortOrder, "
				+ "Artists.tags AS Tags "
				+ "FROM Artists "
				+ "##TAG_FILTER## "
				+ "ORDER BY ##SORT_ORDER##";

	/**
	 * Sorts first on Generic1, then on title and subtitle, so the statement it is placed into has
	 * to expose a column named Generic1. Entries sharing a Generic1 value fall back to localized
	 * title order.
	 */
	public static final String ARTISTS_LIST_SORT_ORDER_ALPHABETICAL = "Generic1 COLLATE LOCALIZED ASC, Title COLLATE LOCALIZED ASC, Subtitle COLLATE LOCALIZED ASC";

	/**
	 * Venues
	 */
	public static final String VENUES_LIST_WHERE_COORDINATES_NOT_NULL = "WHERE Venues.gps_latitude IS NOT NULL AND Venues.gps_longitude IS NOT NULL";
	/**
	 * Sort key naming the VenueDistance column that VENUES_LIST, MAPS_LIST_VENUES and
	 * AUGMENTED_REALITY select; in the SQL text that column is the constant 0.
	 */
	public static final String VENUES_LIST_SORT_ORDER_DISTANCE = "VenueDistance";

	/**
	 * Its only specifier is %3$s, so String.format needs at least three arguments, the third being
	 * a clause such as VENUES_LIST_WHERE_COORDINATES_NOT_NULL; fewer throw
	 * MissingFormatArgumentException. ##TAG_FILTER## follows that slot, so its replacement has to
	 * fit after that clause. NbObjects counts Shows rows at the venue through a correlated
	 * subquery. DetailViewType is 0 when the venue has link1, link2, a description or a photo, and
	 * 1 otherwise: a venue with only a photo gets 0, and one with none of the four gets 1.
	 */
	public static final String VENUES_LIST =
			  "SELECT Venues._id                 AS Id, "
			+ "       Venues.title             AS Title, "
			+ "       Venues.subtitle         AS Subtitle, "
			+ "       Venues.photo_suffix AS PhotoSuffix, "
			+ "       Venues.gps_latitude     AS Latitude, "
			+ "       Venues.gps_longitude    AS Longitude, "
			+ "       Venues.pin_image     AS PinImage, "
			+ "       Venues.pin_color     AS PinColor, "
			+ "       Venues.is_rateable   AS Rateable, "
			+ "       (SELECT COUNT(Shows._id) FROM Shows WHERE Venues._id = Shows.venue_id) AS NbObjects, "
			+ "       0    AS VenueDistance, "
			+ "       Venues.tags AS Tags, "
			+ "       Venues.sort_order AS SortOrder, "
			+ "       CASE WHEN Venues.link1 IS NOT NULL OR Venues.link2 IS NOT NULL OR Venues.description IS NOT NULL OR Venues.photo_suffix IS NOT NULL THEN 0 ELSE 1 END AS DetailViewType "
			+ "FROM Venues "
			+ "%3$s "
			+ "##TAG_FILTER## "
			+ "ORDER BY ##SORT_ORDER##";

	/**
	 * A bare condition with no WHERE or AND in front, so it has to be joined into an existing
	 * clause. It keeps venues flagged can_associate_shows = 1, the same flag MAPS_LIST_VENUES
	 * returns as Landmark.
	 */
	public static final String MAPS_LIST_VENUES_WHERE_CAN_ASSOCIATE_SHOWS = "Venues.can_associate_shows = 1";

	/**
	 * Shows
	 */
	public static final String SHOWS_LIST_SORT_ORDER_BY_HOUR = "ShowsExtended.sort_order, ShowsExtended.date_start, ShowsExtended.time_start,";
	/**
	 * Fills ##SORT_ORDER## in SHOWS_LIST. The trailing comma is required: SHOWS_LIST writes
	 * ShowsExtended.object_title right after the token, so without the comma the ORDER BY would
	 * not parse. Venues are ordered by sort_order (NULLs first under SQLite's ascending order),
	 * then localized title. Shows within a venue are ordered by their own sort_order, date and
	 * time. SHOWS_LIST_SORT_ORDER_BY_HOUR follows the same comma rule.
	 */
	public static final String SHOWS_LIST_SORT_ORDER_BY_VENUE = "Venues.sort_order, Venues.title COLLATE LOCALIZED, ShowsExtended.sort_order, ShowsExtended.date_start, ShowsExtended.time_start,";

	/**
	 * Goes into SHOWS_LIST's %1$s slot, which follows the join condition in WHERE, hence the
	 * leading AND; %1$d takes the integer venue id. Both this and SHOWS_DATE_FILTER use %1$, so
	 * each is formatted on its own. The results are then concatenated with a separating space to
	 * filter by venue and date together.
	 */
	public static final String SHOWS_VENUE_FILTER = "AND Venues._id = %1$d";
	/**
	 * date('%1$s') reduces the given value to a YYYY-MM-DD string before the text comparison with
	 * ref_date, so a full datetime still matches shows on that day. A value date() cannot parse
	 * gives NULL, and then no rows match.
	 */
	public static final String SHOWS_DATE_FILTER = "AND ShowsExtended.ref_date = date('%1$s')";

	/**
	 * Lists shows with their venue. %1$s takes optional filters such as SHOWS_VENUE_FILTER or
	 * SHOWS_DATE_FILTER, and ##TAG_FILTER## follows them inside the same WHERE clause.
	 * ##SORT_ORDER## comes before the fixed localized title key, which is why the matching sort
	 * constants end with a comma. Unlike TIMELINE, ShowDateEnd and ShowTimeEnd here are raw
	 * columns and stay NULL when a show has no end.
	 */
	public static final String SHOWS_LIST = 
			  "SELECT ShowsExtended._id               AS Id, "
			+ "       ShowsExtended.object_type       AS ObjectType, "
			+ "       ShowsExtended.object_id         AS ObjectId, "
			+ "       ShowsExtended.object_title             AS Title, "
			+ "       ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "       Venues._id                      AS VenueId, "
			+ "       Venues.title                    AS VenueTitle, "
			+ "       ShowsExtended.date_start        AS ShowDateStart, "
			+ "       ShowsExtended.time_start        AS ShowTimeStart, "
			+ "       ShowsExtended.date_end          AS ShowDateEnd, "
			+ "       ShowsExtended.time_end          AS ShowTimeEnd, "
			+ "       ShowsExtended.ref_date          AS RefDate, "
			+ "       ShowsExtended.tags              AS Tags "
			+ "FROM Venues, ShowsExtended "
			+ "WHERE ShowsExtended.venue_id = Venues._id "
			+ "%1$s "
			+ "##TAG_FILTER## "
			+ "ORDER BY ##SORT_ORDER## ShowsExtended.object_title COLLATE LOCALIZED ASC";

	/**
	 * Artist complex object data
	 */
	 public static final String ARTIST_COMPLEX_GENERAL =
			 "SELECT Artists._id            AS Id, "
			+ "       Artists.title           AS Title, "
			+ "       Artists.subtitle       AS Subtitle, "
			+ "       Artists.photo_credit   AS PhotoCredit, "
			+ "       Artists.photo_credit2  AS PhotoCredit2, "
			+ "       Artists.photo_suffix   AS PhotoSuffix, "
			+ "       Artists.photo_suffix2  AS PhotoSuffix2, "
			+ "       Artists.description    AS Description, "
			+ "       Artists.country        AS ArtistCountry, "
			+ "       Artists.style          AS ArtistStyle, "
			+ "       Artists.link1          AS Link1, "
			+ "       Artists.link2          AS Link2, "
			+ "       Artists.link3          AS Link3, "
			+ "       Artists.link4          AS Link4, "
			+ "       Artists.link5          AS Link5, "
			+ "       Artists.link6          AS Link6, "
			+ "       Artists.generic1       AS Generic1, "
			+ "       Artists.generic2       AS Generic2, "
			+ "       Artists.generic3       AS Generic3, "
			+ "       Artists.generic4       AS Generic4, "
			+ "       Artists.generic5       AS Generic5, "
			+ "       Artists.generic6       AS Generic6, "
			+ "       Artists.tags         AS Tags "
			+ "FROM Artists "
			+ "WHERE Artists._id = %1$d";

	/**
	 * Schedule of one artist: %1$d is the artist id and %2$d the object type code that marks
	 * artist shows in Shows. The Artists join only requires the artist row to exist. Shows at
	 * untitled venues or without date_start are left out. DISTINCT drops only rows identical in
	 * every selected column. Rows are ordered by the show's sort_order, then date and time.
	 */
	public static final String ARTIST_COMPLEX_SCHEDULE =
			  "SELECT DISTINCT Shows._id            AS ShowId, "
			+ "       Venues.title         AS VenueTitle, "
			+ "       Shows.price          AS ShowPrice, "
			+ "       Shows.link_ticket    AS ShowLinkTicket, "
			+ "       Shows.ref_date       AS RefDate, "
			+ "       Shows.date_start     AS ShowDateStart, "
			+ "       Shows.time_start     AS ShowTimeStart, "
			+ "       Shows.date_end       AS ShowDateEnd, "
			+ "       Shows.time_end       AS ShowTimeEnd, "
			+ "       Venues.subtitle      AS VenueSubtitle, "
			+ "       Venues.gps_latitude  AS Latitude, "
			+ "       Venues.gps_longitude AS Longitude, "
			+ "       Venues._id           AS VenueId, "
			+ "       Venues.pin_image     AS PinImage, "
			+ "       Venues.pin_color     AS PinColor, "
			+ "       Venues.is_rateable   AS Rateable, "
			+ "       Shows.tags           AS Tags "
			+ "FROM Shows, Venues, Artists "
			+ "WHERE Shows.object_type = %2$d AND Shows.object_id = %1$d AND Artists._id = Shows.object_id AND Shows.venue_id = Venues._id AND Venues.title IS NOT NULL AND Shows.date_start IS NOT NULL "
			+ "ORDER BY Shows.sort_order, Shows.date_start, Shows.time_start";

	/**
	 * Lists the shows an artist performs in, reached through Performances rows with artist_id %1$d
	 * and then their show, event and venue. Only shows with matching Events and Venues rows
	 * appear. ShowDateStart here holds ref_date while the ORDER BY uses date_start, so when the
	 * two differ the listed date is not the one the rows are ordered by.
	 */
	public static final String ARTIST_COMPLEX_EVENTS =
			  "SELECT DISTINCT Shows.object_id       AS Id, "
			+ "       Shows.ref_date AS ShowDateStart, "
			+ "       Shows.time_start     AS ShowTimeStart, "
			+ "       Shows.date_end       AS ShowDateEnd, "
			+ "       Shows.time_end       AS ShowTimeEnd, "
			+ "       Events.title          AS Title, "
			+ "       Venues.title          AS VenueTitle, "
			+ "       Venues.pin_image     AS PinImage, "
			+ "       Venues.pin_color     AS PinColor, "
			+ "       Venues.is_rateable   AS Rateable, "
			+ "       Events.photo_suffix   AS PhotoSuffix, "
			+ "       Shows.tags         AS Tags, "
			+ "       1                          AS TagType "
			+ "FROM Performances, Shows, Events, Venues "
			+ "WHERE Performances.artist_id = %1$d AND Performances.show_id = Shows._id AND Shows.object_id = Events._id AND Shows.venue_id = Venues._id "
			+ "ORDER BY Shows.date_start, Shows.time_start, Events.title COLLATE LOCALIZED ASC";

	/**
	 * Event complex object data
	 */
	 public static final String EVENT_COMPLEX_GENERAL =
			 "SELECT Events._id             AS Id, "
			+ "       Events.title            AS Title, "
			+ "       Events.subtitle        AS Subtitle, "
			+ "       Events.photo_credit    AS PhotoCredit, "
			+ "       Events.photo_credit2    AS PhotoCredit2, "
			+ "       Events.photo_suffix   AS PhotoSuffix, "
			+ "       Events.photo_suffix2  AS PhotoSuffix2, "
			+ "       Events.description        AS Description, "
			+ "       Events.link1            AS Link1, "
			+ "       Events.link2            AS Link2, "
			+ "       Events.link3            AS Link3, "
			+ "       Events.link4            AS Link4, "
			+ "       Events.link5            AS Link5, "
			+ "       Events.link6            AS Link6, "
			+ "       Events.generic1        AS Generic1, "
			+ "       Events.generic2        AS Generic2, "
			+ "       Events.generic3        AS Generic3, "
			+ "       Events.generic4        AS Generic4, "
			+ "       Events.generic5        AS Generic5, "
			+ "       Events.generic6        AS Generic6, "
			+ "       Events.tags         AS Tags "
			+ "FROM Events "
			+ "WHERE Events._id = %1$d";

	/**
	 * Has the same seventeen columns as ARTIST_COMPLEX_SCHEDULE but in a different order, so code
	 * reading both has to look columns up by name, not position. Arguments follow the same layout,
	 * %1$d the event id and %2$d the type code, and untitled venues and undated shows are again
	 * excluded.
	 */
	public static final String EVENT_COMPLEX_SCHEDULE = 
			  "SELECT DISTINCT Shows._id            AS ShowId, "
			+ "       Shows.ref_date       AS RefDate, "
			+ "       Shows.date_start     AS ShowDateStart, "
			+ "       Shows.time_start     AS ShowTimeStart, "
			+ "       Shows.date_end       AS ShowDateEnd, "
			+ "       Shows.time_end       AS ShowTimeEnd, "
			+ "       Venues.title          AS VenueTitle, "
			+ "       Shows.link_ticket    AS ShowLinkTicket, "
			+ "       Shows.price          AS ShowPrice, "
			+ "       Venues._id           AS VenueId, "
			+ "       Venues.subtitle      AS VenueSubtitle, "
			+ "       Venues.gps_latitude  AS Latitude, "
			+ "       Venues.gps_longitude AS Longitude, "
			+ "       Venues.pin_image     AS PinImage, "
			+ "       Venues.pin_color     AS PinColor, "
			+ "       Venues.is_rateable   AS Rateable, "
			+ "       Shows.tags           AS Tags "
			+ "FROM Shows, Venues "
			+ "WHERE Shows.object_id = %1$d AND Shows.object_type = %2$d AND Shows.venue_id = Venues._id AND Venues.title IS NOT NULL AND Shows.date_start IS NOT NULL "
			+ "ORDER BY Shows.sort_order, Shows.date_start, Shows.time_start ASC";

	/**
	 * Performers of an event, reached from shows with object_id %1$d through Performances. Rows
	 * are per performance, so an artist playing twice appears twice despite DISTINCT, which also
	 * compares the date and time columns. Artists with a sort_order come first, then rows are
	 * ordered by performance date. Performances with a start time come before those without, then
	 * come time and localized title and subtitle.
	 */
	public static final String EVENT_COMPLEX_PERFORMERS = 
			  "SELECT DISTINCT Artists._id        AS Id, "
			+ "       Artists.title       AS Title, "
			+ "       Artists.subtitle   AS Subtitle, "
			+ "       Artists.photo_suffix   AS PhotoSuffix, "
			+ "       Artists.tags       AS Tags, "
			+ "       2                   AS TagType, "
			+ "       Performances.date_start AS DateStart, "
			+ "       Performances.time_start AS TimeStart, "
			+ "       Performances.date_end   AS DateEnd, "
			+ "       Performances.time_end   AS TimeEnd "
			+ "FROM Shows, Performances, Artists "
			+ "WHERE Shows.object_id = %1$d AND Performances.show_id = Shows._id AND Artists._id = Performances.artist_id "
			+ "ORDER BY Artists.sort_order IS NULL, Artists.sort_order, Performances.date_start, Performances.time_start IS NULL, Performances.time_start, Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

	/**
	 * Venue complex object data
	 */
	 public static final String VENUE_COMPLEX_GENERAL =
			"SELECT Venues._id             AS Id, "
			+ "     Venues.title            AS Title, "
			+ "     Venues.subtitle        AS Subtitle, "
			+ "     Venues.photo_credit    AS PhotoCredit, "
			+ "     Venues.photo_credit2    AS PhotoCredit2, "
			+ "     Venues.photo_suffix   AS PhotoSuffix, "
			+ "     Venues.photo_suffix2  AS PhotoSuffix2, "
			+ "     Venues.gps_latitude    AS Latitude, "
			+ "     Venues.gps_longitude   AS Longitude, "
			+ "     Venues.title            AS VenueTitle, "
			+ "     Venues.subtitle        AS VenueSubtitle, "
			+ "     Venues.description        AS Description, "
			+ "     Venues.link1            AS Link1, "
			+ "     Venues.link2            AS Link2, "
			+ "     Venues.link3            AS Link3, "
			+ "     Venues.link4            AS Link4, "
			+ "     Venues.link5            AS Link5, "
			+ "     Venues.link6            AS Link6, "
			+ "     Venues.generic1       AS Generic1, "
			+ "     Venues.generic2       AS Generic2, "
			+ "     Venues.generic3       AS Generic3, "
			+ "     Venues.generic4       AS Generic4, "
			+ "     Venues.generic5       AS Generic5, "
			+ "     Venues.generic6       AS Generic6, "
			+ "     Venues.tags         AS Tags, "
			+ "     Venues.pin_image     AS PinImage, "
			+ "     Venues.pin_color     AS PinColor, "
			+ "     Venues.is_rateable   AS Rateable, "
			+ "     4                   AS TagType "
			+ "FROM Venues "
			+ "WHERE Venues._id = %1$d";

	 /**
	  * Schedule for venue %1$d, one row per ShowsExtended row there, with the venue's details
	  * repeated on each. NbObjects is the same Shows count on every row, taken from the base Shows
	  * table, so ##TAG_FILTER## does not change it. That token sits after the WHERE conditions, so
	  * its replacement continues that clause. Rows are sorted by reference date, start date, start
	  * and end time, then localized title.
	  */
	 public static final String VENUE_SCHEDULE =
			 "SELECT ShowsExtended.object_type                       AS ObjectType, "
			+ "      ShowsExtended.object_id                         AS ObjectId, "
			+ "      ShowsExtended.object_title                             AS Title, "
			+ "      ShowsExtended.object_subtitle                          AS Subtitle, "
			+ "      ShowsExtended.object_photo_suffix AS PhotoSuffix, "
			+ "      Venues.title                            AS VenueTitle, "
			+ "      Venues.subtitle                         AS VenueSubtitle, "
			+ "      Venues.gps_latitude                     AS Latitude, "
			+ "      Venues.gps_longitude                    AS Longitude, "
			+ "      Venues.pin_image                        AS PinImage, "
			+ "      Venues.pin_color                        AS PinColor, "
			+ "      Venues.is_rateable                      AS Rateable, "
			+ "      ShowsExtended._id                               AS Id, "
			+ "      ShowsExtended.ref_date                          AS ShowDateStart, "
			+ "      ShowsExtended.time_start                        AS ShowTimeStart, "
			+ "      ShowsExtended.date_end                          AS ShowDateEnd, "
			+ "      ShowsExtended.time_end                          AS ShowTimeEnd, "
			+ "      ShowsExtended.tags                              AS Tags, "
			+ "      1                                               AS TagType, "
			+ "     (SELECT COUNT(Shows._id) FROM Shows WHERE Venues._id = Shows.venue_id) AS NbObjects "
			+ "FROM Venues, ShowsExtended "
			+ "WHERE Venues._id = %1$d AND ShowsExtended.venue_id = Venues._id "
			+ "##TAG_FILTER## "
			+ "ORDER BY ShowsExtended.ref_date, ShowsExtended.date_start, ShowsExtended.time_start, ShowsExtended.time_end, ShowsExtended.object_title COLLATE LOCALIZED ASC";

	/*
	 * Tags lists
	 */
	public static final String ARTISTS_TAGS_LIST =
			  "SELECT DISTINCT ArtistsTags.tag_id "
			+ "FROM ArtistsTags, (SELECT DISTINCT ArtistsTags.object_id AS _id FROM ArtistsTags %1$s) AS Artists "
			+ "WHERE ArtistsTags.object_id = Artists._id %2$s";

	/**
	 * Returns each distinct tag id carried by events that pass %1$s, a clause for the inner SELECT
	 * over EventsTags. The inner query reduces the filter to a set of object ids, and the outer
	 * join collects every tag of those objects, not only the tags that matched. If event 7 passes
	 * and has tag rows 3 and 5, both ids come out. %2$s extends the outer WHERE, so it starts with
	 * AND.
	 */
	public static final String EVENTS_TAGS_LIST =
			  "SELECT DISTINCT EventsTags.tag_id "
			+ "FROM EventsTags, (SELECT DISTINCT EventsTags.object_id AS _id FROM EventsTags %1$s) AS Events "
			+ "WHERE EventsTags.object_id = Events._id %2$s";

	/**
	 * The same two-stage shape for venues, except the inner query LEFT JOINs Venues, so %1$s may
	 * test venue columns such as can_associate_shows. In the outer query the name Venues refers to
	 * the derived table, which exposes only _id, so %2$s cannot reach other venue columns.
	 */
	public static final String VENUES_TAGS_LIST = 
			"SELECT DISTINCT VenuesTags.tag_id "
			+ "FROM VenuesTags,( SELECT DISTINCT VenuesTags.object_id AS _id FROM VenuesTags LEFT JOIN Venues ON  Venues._id = VenuesTags.object_id %1$s ) AS Venues "
			+ "WHERE VenuesTags.object_id = Venues._id %2$s";

	/**
	 * The shows version of the same pattern: %1$s filters ShowsTags in the inner query, %2$s
	 * extends the outer WHERE, and the result is every tag id of the surviving shows, each listed
	 * once.
	 */
	public static final String SHOWS_TAGS_LIST =
			  "SELECT DISTINCT ShowsTags.tag_id "
			+ "FROM ShowsTags, (SELECT DISTINCT ShowsTags.object_id AS _id FROM ShowsTags %1$s) AS Shows "
			+ "WHERE ShowsTags.object_id = Shows._id %2$s";

	/**
	 * Search (SELECT Title)
	 */
	public static final String SEARCH_ARTISTS =
			  "SELECT Artists._id      AS Id, "
				+ "Artists.title     AS Title, "
				+ "Artists.subtitle AS Subtitle, "
				+ "Artists.photo_suffix AS PhotoSuffix, "
				+ "2 AS ObjectType "
				+ "FROM Artists "
				+ "WHERE Artists.title LIKE '%%%1$s%%' OR Artists.subtitle LIKE '%%%1$s%%' "
				+ "ORDER BY Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

	/**
	 * %% is Formatter's escape for a literal percent sign, so the term jazz becomes LIKE '%jazz%'
	 * and matches anywhere in title or subtitle. SQLite's LIKE ignores case only for ASCII
	 * letters, and a % or _ inside the term acts as a wildcard.
	 */
	public static final String SEARCH_EVENTS =
			  "SELECT Events._id      AS Id, "
				+ "Events.title     AS Title, "
				+ "Events.subtitle AS Subtitle, "
				+ "Events.photo_suffix AS PhotoSuffix, "
				+ "0 AS ObjectType "
				+ "FROM Events "
				+ "WHERE Events.title LIKE '%%%1$s%%' OR Events.subtitle LIKE '%%%1$s%%' "
				+ "ORDER BY Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

	/**
	 * Search in both artists and events
	 */
	public static final String SEARCH_SHOWS =
			  "SELECT Id, Title, Subtitle, PhotoSuffix, ObjectType FROM ( "
			+ "SELECT Artists._id      AS Id, "
				+ "Artists.title     AS Title, "
				+ "Artists.subtitle AS Subtitle, "
				+ "Artists.photo_suffix AS PhotoSuffix, "
				+ "2 AS ObjectType "
				+ "FROM Artists "
				+ "WHERE Artists.title LIKE '%%%1$s%%' OR Artists.subtitle LIKE '%%%1$s%%' "
			+ "UNION ALL "
			+ "SELECT Events._id      AS Id, "
				+ "Events.title     AS Title, "
				+ "Events.subtitle AS Subtitle, "
				+ "Events.photo_suffix AS PhotoSuffix, "
				+ "0 AS ObjectType "
				+ "FROM Events "
				+ "WHERE Events.title LIKE '%%%1$s%%' OR Events.subtitle LIKE '%%%1$s%%' "
			+ ") ORDER BY Title COLLATE LOCALIZED, Subtitle COLLATE LOCALIZED ASC";

	/**
	 * Maps
	 */
	public static final String MAPS_TAGS_LIST = 
			  "SELECT DISTINCT VenuesTags.tag_id "
			+ "FROM VenuesTags, (SELECT DISTINCT VenuesTags.object_id AS _id FROM VenuesTags LEFT JOIN Venues ON  Venues._id = VenuesTags.object_id %1$s) AS Venues "
			+ "WHERE VenuesTags.object_id IN (%2$s) AND VenuesTags.object_id = Venues._id %3$s";

	/**
	 * Map pins for venues whose ids are given as text in %3$s, its only specifier, so three format
	 * arguments are needed; MAPS_TAGS_LIST takes its id list in %2$s instead. DetailViewType has
	 * three values: 0 when the venue has a photo, description, link1 or link2, otherwise 1 when
	 * can_associate_shows = 1, otherwise -1. ##TAG_FILTER## follows the WHERE, and with no ORDER
	 * BY the pin order is unspecified.
	 */
	public static final String MAPS_LIST_VENUES =
			  "SELECT Venues._id              AS Id, "
			+ "Venues.title            AS Title, "
			+ "Venues.subtitle         AS Subtitle, "
			+ "Venues.description      AS Description, "
			+ "Venues.sort_order       AS SortOrder, "
			+ "Venues.photo_suffix     AS PhotoSuffix, "
			+ "Venues.gps_latitude     AS Latitude, "
			+ "Venues.gps_longitude    AS Longitude, "
			+ "0            AS VenueDistance, "
			+ "Venues.tags AS Tags, "
			+ "Venues.can_associate_shows AS Landmark, "
			+ "Venues.pin_image AS PinImage, "
			+ "Venues.pin_color AS PinColor, "
			+ "Venues.is_rateable   AS Rateable, "
			+ "CASE WHEN "
			+ "Venues.photo_suffix IS NOT NULL OR Venues.description IS NOT NULL OR Venues.link1 IS NOT NULL OR Venues.link2 IS NOT NULL "
			+ "THEN 0"
			+ " ELSE CASE WHEN Venues.can_associate_shows = 1 THEN 1"
				+ " ELSE -1 END END AS DetailViewType "
			+ "FROM Venues "
			+ "WHERE Venues._id IN (%3$s) "
			+ "##TAG_FILTER##";

	/**
	 * User Metrics
	 */
	public static final String USER_METRICS_VENUES_LIST =
			  "SELECT Venues._id              AS Id, "
			+ "Venues.title            AS Title, "
			+ "Venues.gps_latitude     AS Latitude, "
			+ "Venues.gps_longitude    AS Longitude "
			+ "FROM Venues "
			+ VENUES_LIST_WHERE_COORDINATES_NOT_NULL;

	/**
	 * Date sections
	 */
	
	public static final String DATE_MANAGER =
	          "SELECT Shows.ref_date AS RefDate, MIN(datetime(Shows.date_start, Shows.time_start)) AS MinDatetime, MAX(datetime(Shows.date_end, Shows.time_end)) AS MaxDatetime "
			+ "FROM Shows "
			+ "WHERE Shows.ref_date >= DATE('%1$s') AND Shows.ref_date <= DATE('%2$s') "
			+ "##TAG_FILTER## "
			+ "GROUP BY Shows.ref_date "
			+ "ORDER BY Shows.ref_date ASC";
}
