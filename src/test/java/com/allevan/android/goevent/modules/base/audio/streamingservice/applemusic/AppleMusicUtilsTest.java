/*
 * Exercises the Apple Music helper on catalogue URLs and JSON. It classifies a URL, picks its
 * default title, turns it into a catalogue API request URL, and converts catalogue JSON into audio
 * track items. The track helper builds the JSON so that each test controls which fields exist.
 * Conversion appends to a list the caller owns, and the tests use that list to check both contents
 * and order.
 */
package com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic;

import android.content.Context;

import com.allevan.android.goevent.goframework.audio.GOAudioConstants;
import com.allevan.android.goevent.goframework.audio.GOAudioTrackItem;
import com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic.AppleMusicUtils.AppleMusicUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.allevan.android.goevent.modules.base.onboarding.OnboardingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class AppleMusicUtilsTest {

    private static final String ALBUM = "https://itunes.apple.com/fr/album/live-in-provence/1234";
    /**
     * The same album path with an i query parameter is classified as a track, so the query is what
     * separates TRACK from ALBUM.
     */
    private static final String TRACK = "https://itunes.apple.com/fr/album/live-in-provence/1234?i=5678";
    private static final String PLAYLIST = "https://itunes.apple.com/us/playlist/festival/pl.abc123";
    /**
     * The artist name contains a literal space, which comes back as a plus sign in the search
     * term.
     */
    private static final String ARTIST = "https://itunes.apple.com/gb/artist/the quartet/42";
    private static final String API = "https://api.music.apple.com/v1/catalog/";

    /**
     * JUnit makes a new instance for each test, so each test gets its own helper.
     */
    private final AppleMusicUtils utils = new AppleMusicUtils();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typesTitlesAndCatalogueUrls() {
        assertEquals(AppleMusicUrl.ALBUM, utils.getType(ALBUM));
        assertEquals(AppleMusicUrl.TRACK, utils.getType(TRACK));
        assertEquals(AppleMusicUrl.PLAYLIST, utils.getType(PLAYLIST));
        assertEquals(AppleMusicUrl.ARTIST, utils.getType(ARTIST));
        // A URL on another host is not classified and yields null, and its default title below is
        // null as well.
        assertNull(utils.getType("https://www.festival.example.com/album/1"));

        // Titles are looked up by id in the text manager, through the onboarding test's shared
        // text helper.
        assertEquals(text(503030), utils.getDefaultTitle(ALBUM, context));
        assertEquals(text(503031), utils.getDefaultTitle(TRACK, context));
        assertEquals(text(503033), utils.getDefaultTitle(PLAYLIST, context));
        assertEquals(text(503032), utils.getDefaultTitle(ARTIST, context));
        assertNull(utils.getDefaultTitle("https://www.festival.example.com", context));

        // Worked example: the storefront is the first path segment, and the id comes from the path
        // end, or from i= for a track. So the album URL gives fr/albums/1234 and the track URL
        // gives fr/songs/5678.
        assertEquals(API + "fr/albums/1234", utils.resolveUrl(ALBUM, AppleMusicUrl.ALBUM));
        assertEquals(API + "fr/songs/5678", utils.resolveUrl(TRACK, AppleMusicUrl.TRACK));
        assertEquals(API + "us/playlists/pl.abc123", utils.resolveUrl(PLAYLIST, AppleMusicUrl.PLAYLIST));
        // An artist URL resolves to a search, not an artist lookup: the name becomes the term,
        // with spaces as plus signs, limited to ten songs.
        assertEquals(API + "gb/search?term=the+quartet&limit=10&types=songs", utils.resolveUrl(ARTIST, AppleMusicUrl.ARTIST));
        assertEquals(API + "us/albums/null", utils.resolveUrl("https://itunes.apple.com/", AppleMusicUrl.ALBUM));
    }

    /**
     * Builds one catalogue song resource. When withPreview is false, previews is an empty array;
     * the artwork URL keeps the {w}x{h}bb.{f} template for the helper to fill in.
     */
    private static JSONObject track(int id, boolean withPreview) throws JSONException {
        return new JSONObject("{\"id\": \"" + id + "\", \"attributes\": {\"name\": \"Song " + id + "\","
                + " \"artistName\": \"The Quartet\", \"albumName\": \"Live in Provence\","
                + " \"previews\": [" + (withPreview ? "{\"url\": \"https://audio.example.com/" + id + ".m4a\"}" : "") + "],"
                + " \"artwork\": {\"url\": \"https://images.example.com/{w}x{h}bb.{f}\", \"width\": 1000, \"height\": 1000}}}");
    }

    @Test
    public void computesTracksFromCatalogueJson() throws JSONException {
        ArrayList<GOAudioTrackItem> items = new ArrayList<>();
        utils.computeJSONTrack(TRACK, track(5678, true), items);
        GOAudioTrackItem item = items.get(0);
        assertEquals(GOAudioConstants.AudioType.AudioTypeAppleMusic, item.audioType);
        assertEquals(5678, item.trackId);
        assertEquals("Song 5678", item.trackName);
        assertEquals("http://audio.example.com/5678.m4a", item.trackUrl);
        assertEquals("The Quartet", item.artistName);
        assertEquals("Live in Provence", item.albumName);
        assertEquals(TRACK, item.shareURL);
        // The artwork template is filled at 300 px square for the album image and 100 px for the
        // thumbnail, both as png. The duration is 30000 ms even though the JSON carries no
        // duration.
        assertEquals("https://images.example.com/300x300bb.png", item.albumImageURL);
        assertEquals("https://images.example.com/100x100bb.png", item.albumThumbnailURL);
        assertEquals(30000L, item.trackDuration);

        utils.computeJSONTrack(TRACK, track(9, false), items);
        // A track with no preview is still added, with a null track URL.
        assertNull(items.get(1).trackUrl);

        JSONObject broken = track(10, true);
        broken.getJSONObject("attributes").remove("albumName");
        // Removing albumName makes the conversion throw, and the size check shows that no partial
        // item was appended.
        assertThrows(JSONException.class, () -> utils.computeJSONTrack(TRACK, broken, items));
        assertEquals(2, items.size());
    }

    @Test
    public void computesAlbumsPlaylistsAndArtists() throws JSONException {
        // The same tracks object serves as album and playlist input, both read through
        // relationships.tracks.data, and under songs as artist input.
        JSONObject tracks = new JSONObject().put("data", new JSONArray().put(track(1, true)).put(track(2, true)));
        JSONObject album = new JSONObject().put("relationships", new JSONObject().put("tracks", tracks));
        ArrayList<GOAudioTrackItem> items = new ArrayList<>();

        utils.computeJSONAlbum(ALBUM, album, items);
        utils.computeJSONPlaylist(PLAYLIST, album, items);
        utils.computeJSONArtist(ARTIST, new JSONObject().put("songs", tracks), items);
        // Each call appends two items, in call order: indexes 0-1 come from the album, 2-3 from
        // the playlist and 4-5 from the artist, each with the URL it was given as its share URL.
        assertEquals(6, items.size());
        assertEquals("Song 2", items.get(1).trackName);
        assertEquals(PLAYLIST, items.get(2).shareURL);
        assertEquals(ARTIST, items.get(5).shareURL);
    }
}
