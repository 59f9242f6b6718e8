-- Schema of the schedule database (schedule_%d.sqlite), as the queries in Requests read it.
CREATE TABLE Tags (_id INTEGER PRIMARY KEY, external_id TEXT, object_type INTEGER, title TEXT, color TEXT, is_visible_list INTEGER, is_visible_page INTEGER);
CREATE TABLE VenueTags (_id INTEGER PRIMARY KEY, external_id TEXT, title TEXT, color TEXT, can_associate_shows INTEGER, image_suffix TEXT, is_visible_list INTEGER, is_visible_page INTEGER, is_visible_map INTEGER);
CREATE TABLE AppConfiguration (config_key TEXT PRIMARY KEY, value TEXT);
CREATE TABLE MobileHomeScreen (_id INTEGER PRIMARY KEY, date_start TEXT, feature_url TEXT);
CREATE TABLE Events (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, description TEXT, photo_suffix TEXT, photo_suffix2 TEXT, photo_credit TEXT, photo_credit2 TEXT, link1 TEXT, link2 TEXT, link3 TEXT, link4 TEXT, link5 TEXT, link6 TEXT, generic1 TEXT, generic2 TEXT, generic3 TEXT, generic4 TEXT, generic5 TEXT, generic6 TEXT, sort_order INTEGER, tags TEXT, discoverable INTEGER);
CREATE TABLE Artists (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, description TEXT, country TEXT, style TEXT, photo_suffix TEXT, photo_suffix2 TEXT, photo_credit TEXT, photo_credit2 TEXT, link1 TEXT, link2 TEXT, link3 TEXT, link4 TEXT, link5 TEXT, link6 TEXT, generic1 TEXT, generic2 TEXT, generic3 TEXT, generic4 TEXT, generic5 TEXT, generic6 TEXT, sort_order INTEGER, tags TEXT, discoverable INTEGER);
CREATE TABLE Venues (_id INTEGER PRIMARY KEY, title TEXT, subtitle TEXT, description TEXT, photo_suffix TEXT, photo_suffix2 TEXT, photo_credit TEXT, photo_credit2 TEXT, gps_latitude REAL, gps_longitude REAL, pin_image TEXT, pin_color TEXT, is_rateable INTEGER, can_associate_shows INTEGER, link1 TEXT, link2 TEXT, link3 TEXT, link4 TEXT, link5 TEXT, link6 TEXT, generic1 TEXT, generic2 TEXT, generic3 TEXT, generic4 TEXT, generic5 TEXT, generic6 TEXT, sort_order INTEGER, tags TEXT);
CREATE TABLE Shows (_id INTEGER PRIMARY KEY, object_type INTEGER, object_id INTEGER, venue_id INTEGER, ref_date TEXT, date_start TEXT, time_start TEXT, date_end TEXT, time_end TEXT, price TEXT, link_ticket TEXT, sort_order INTEGER, tags TEXT);
CREATE TABLE Performances (_id INTEGER PRIMARY KEY, show_id INTEGER, artist_id INTEGER, date_start TEXT, time_start TEXT, date_end TEXT, time_end TEXT);
CREATE TABLE ArtistsTags (object_id INTEGER, tag_id INTEGER);
CREATE TABLE EventsTags (object_id INTEGER, tag_id INTEGER);
CREATE TABLE VenuesTags (object_id INTEGER, tag_id INTEGER);
CREATE TABLE ShowsTags (object_id INTEGER, tag_id INTEGER);
-- A show's object is an event (object_type 0) or an artist (object_type 2).
CREATE VIEW ShowsExtended AS
SELECT Shows.*,
       COALESCE(Events.title, Artists.title) AS object_title,
       COALESCE(Events.subtitle, Artists.subtitle) AS object_subtitle,
       COALESCE(Events.photo_suffix, Artists.photo_suffix) AS object_photo_suffix,
       COALESCE(Events.link1, Artists.link1) AS object_link1,
       COALESCE(Events.link2, Artists.link2) AS object_link2,
       COALESCE(Events.link3, Artists.link3) AS object_link3,
       COALESCE(Events.link4, Artists.link4) AS object_link4,
       COALESCE(Events.link5, Artists.link5) AS object_link5,
       COALESCE(Events.link6, Artists.link6) AS object_link6,
       COALESCE(Events.discoverable, Artists.discoverable) AS object_discoverable
FROM Shows
LEFT JOIN Events ON Shows.object_type = 0 AND Events._id = Shows.object_id
LEFT JOIN Artists ON Shows.object_type = 2 AND Artists._id = Shows.object_id;
INSERT INTO AppConfiguration (config_key, value) VALUES ('web_deployed', 'true');
