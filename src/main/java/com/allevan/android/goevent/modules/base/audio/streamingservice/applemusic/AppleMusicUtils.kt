/*
 * Turns Apple Music share links on itunes.apple.com into Apple Music catalog API request URLs and
 * turns the JSON replies into GOAudioTrackItem entries. getType classifies a link, and resolveUrl
 * combines the country code and resource id taken from that link into the request URL. The
 * computeJSON methods then walk the reply for that kind of link and append one item per track to a
 * list the caller owns; they never clear it. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic

import android.content.Context
import com.allevan.android.goevent.goframework.audio.GOAudioConstants
import com.allevan.android.goevent.goframework.audio.GOAudioTrackItem
import com.allevan.android.goevent.goframework.manager.GOTextManager
import org.json.JSONArray
import org.json.JSONObject

class AppleMusicUtils {

    /**
     * Each kind pairs a regex for recognising share links with the catalog path segment used in
     * the request; ARTIST reuses "songs" because it is sent as the search result type, not as a
     * path.
     */
    enum class AppleMusicUrl {
        /**
         * GENERAL matches any itunes.apple.com link, but getType never tests it, so it is never
         * returned.
         */
        GENERAL {
            public override fun pattern(): Regex {
                return Regex(".*/itunes.apple.com/.*")
            }

            override fun urlPath(): String = ""
        },
        ALBUM {
            public override fun pattern(): Regex {
                return Regex(".*/itunes.apple.com/.*/album/.*/[0-9]*$")
            }

            override fun urlPath(): String = "albums"
        },
        TRACK {
            public override fun pattern(): Regex {
                return Regex(".*/itunes.apple.com/.*/album/.*/[0-9]*\\?i=[0-9]*$")
            }

            override fun urlPath(): String = "songs"
        },
        PLAYLIST {
            public override fun pattern(): Regex {
                return Regex(".*/itunes.apple.com/.*/playlist/.*")
            }

            override fun urlPath(): String = "playlists"
        },
        ARTIST {
            public override fun pattern(): Regex {
                return Regex(".*/itunes.apple.com/.*/artist/.*/[0-9]*$")
            }

            override fun urlPath(): String = "songs"
        };

        abstract fun pattern(): Regex

        abstract fun urlPath(): String
    }

    //region JSON Nodes

    interface JSONNodes {
        companion object {
            val IDENTIFIER = "id"
            val ATTRIBUTES = "attributes"
            val ARTWORK = "artwork"
            val ARTIST_NAME = "artistName"
            val NAME = "name"
            val URL = "url"
        }
    }

    interface ArtworkJSONNodes {
        companion object {
            val HEIGHT = "height"
            val WIDTH = "width"
            val URL = "url"
        }
    }

    interface TrackJSONNodes {
        companion object {
            val PREVIEWS = "previews"
            val DURATION_MS = "durationInMillis"
            val ALBUM_NAME = "albumName"
            val TRACK_NUMBER = "trackNumber"
        }
    }

    interface AlbumPlaylistJSONNodes {
        companion object {
            val TRACK_COUNT = "trackCount"
            val COPYRIGHT = "copyright"
            val RELATIONSHIPS = "relationships"
            val TRACKS = "tracks"
        }
    }

    interface ArtistJSONNodes {
        companion object {
            val SONGS = "songs"
        }
    }

    interface RootJSONNodes {
        companion object {
            val DATA = "data"
            val RESULTS = "results"
        }
    }

    //endregion

    fun getType(url: String): AppleMusicUrl? {
        // Stays null when no pattern matches, so callers get null for unsupported links.
        var type: AppleMusicUrl? = null

        when {
            // ALBUM requires the link to end in "/digits", so a track link ending in "?i=456"
            // falls through to TRACK.
            AppleMusicUrl.ALBUM.pattern().matches(url) -> type = AppleMusicUrl.ALBUM
            AppleMusicUrl.TRACK.pattern().matches(url) -> type = AppleMusicUrl.TRACK
            AppleMusicUrl.PLAYLIST.pattern().matches(url) -> type = AppleMusicUrl.PLAYLIST
            AppleMusicUrl.ARTIST.pattern().matches(url) -> type = AppleMusicUrl.ARTIST
        }
        return type
    }

    fun getDefaultTitle(url: String?, context: Context): String? {
        // A null url or an unrecognised link type both yield null; the numeric ids select
        // localized texts through GOTextManager.
        url?.let {
            val type = getType(url)
            val textManager = GOTextManager.from(context)

            return when (type) {
                AppleMusicUrl.PLAYLIST -> textManager.getString(503033)
                AppleMusicUrl.ALBUM -> textManager.getString(503030)
                AppleMusicUrl.TRACK -> textManager.getString(503031)
                AppleMusicUrl.ARTIST -> textManager.getString(503032)
                else -> null
            }
        } ?: return null
    }

    private fun getCountryCode(url: String): String {
        val split = url.split(".com/".toRegex(), 0).toTypedArray()
        var fullUrl: Array<String> = arrayOf()

        // Drop trailing empty parts
        for (i in split.indices.reversed()) {
            if (split[i].isNotEmpty()) {
                fullUrl = split.copyOfRange(0, i + 1)
                break
            }
        }

        // A link without ".com/" yields a single part and defaults to the "us" storefront.
        return if (fullUrl.size > 1) fullUrl[1].substring(0, 2) else "us"
    }

    private fun getResourceId(url: String): String? {
        var resourceId: String? = null

        when {
            // The last run of digits is taken, so "/album/x/123" gives "123".
            AppleMusicUrl.ALBUM.pattern().matches(url) -> resourceId = Regex("[0-9]+").findAll(url).last().value

            // For a track link "/album/x/123?i=456" the last digits are "456", the song id rather
            // than the album id.
            AppleMusicUrl.TRACK.pattern().matches(url) -> resourceId = Regex("[0-9]+").findAll(url).last().value

            AppleMusicUrl.PLAYLIST.pattern().matches(url) -> {
                // A playlist id is everything after the final slash.
                val startingIndex = (url.lastIndexOf('/') + 1)
                resourceId = url.substring(startingIndex)
            }

            AppleMusicUrl.ARTIST.pattern().matches(url) -> {
                // For ".../artist/some name/789" the second-to-last segment "some name" becomes
                // the search term "some+name", not the numeric id.
                val artistUrlSplit: List<String> = url.split("/")
                if (artistUrlSplit.size > 1)
                    resourceId = artistUrlSplit[artistUrlSplit.size - 2].replace(" ", "+")
            }
        }
        return resourceId
    }

    fun resolveUrl(url: String, type: AppleMusicUrl): String {
        val countryCode = getCountryCode(url)
        val resource = getResourceId(url)

        var path = "/v1/catalog/" + countryCode + "/"

        // Artists go through catalog search, limited to 10 song results, instead of a direct
        // resource lookup.
        if (type == AppleMusicUrl.ARTIST) {
            path += "search?"
            path += "term=$resource"
            path += "&limit=10"
            path += "&types=" + type.urlPath()
        } else {
            path += type.urlPath()
            path += "/" + resource
        }

        return "https://api.music.apple.com$path"
    }

    /** JSON Computing */
//region

    fun computeJSONTracks(url: String, tracks: JSONArray, valuesArray: ArrayList<GOAudioTrackItem>) {
        // Each array element is cast to JSONObject and appended in reply order.
        for (index in 0 until tracks.length()) {
            computeJSONTrack(url, tracks[index] as JSONObject, valuesArray)
        }
    }

    fun computeJSONTrack(url: String, track: JSONObject, valuesArray: ArrayList<GOAudioTrackItem>) {

        val item = GOAudioTrackItem(GOAudioConstants.AudioType.AudioTypeAppleMusic, url)

        // getInt, getString and the other get calls throw JSONException when a key is missing, so
        // one malformed track aborts the rest of the batch.
        item.trackId = track.getInt(JSONNodes.IDENTIFIER)
        val attributes = track.getJSONObject(JSONNodes.ATTRIBUTES)
        item.trackName = attributes.getString(JSONNodes.NAME)
        val previews = attributes.getJSONArray(TrackJSONNodes.PREVIEWS)
        // Tracks without previews keep whatever trackUrl GOAudioTrackItem starts with; otherwise
        // the first preview is used with its scheme switched to http.
        if (previews.length() > 0)
            item.trackUrl = previews.getJSONObject(0).getString(JSONNodes.URL).replaceFirst("https", "http")
        item.artistName = attributes.getString(JSONNodes.ARTIST_NAME)
        item.albumName = attributes.getString(TrackJSONNodes.ALBUM_NAME)
        // Every item shares the originally requested link as its share URL, even when it came from
        // an album, playlist or search.
        item.shareURL = url

        val artwork = attributes.getJSONObject(JSONNodes.ARTWORK)
        // The artwork URL is a template whose {w}, {h} and {f} placeholders are filled to request
        // a 300x300 PNG image and a 100x100 PNG thumbnail.
        val artWorkUrl: String = artwork.getString(ArtworkJSONNodes.URL)
        item.albumImageURL = artWorkUrl
            .replace("{w}", "300")
            .replace("{h}", "300")
            .replace("{f}", "png")
        item.albumThumbnailURL = artWorkUrl
            .replace("{w}", "100")
            .replace("{h}", "100")
            .replace("{f}", "png")

        // Fixed duration of 30 seconds
        item.trackDuration = 30000L
        valuesArray.add(item)
    }

    fun computeJSONAlbum(url: String, data: JSONObject, valuesArray: ArrayList<GOAudioTrackItem>) {
        // Albums and playlists nest their tracks under relationships.tracks.data.
        val relationships = data.getJSONObject(AlbumPlaylistJSONNodes.RELATIONSHIPS)
        val tracksRelationships = relationships.getJSONObject(AlbumPlaylistJSONNodes.TRACKS)
        val tracks = tracksRelationships.getJSONArray(RootJSONNodes.DATA)
        computeJSONTracks(url, tracks, valuesArray)
    }

    fun computeJSONPlaylist(url: String, data: JSONObject, valuesArray: ArrayList<GOAudioTrackItem>) {
        val relationships = data.getJSONObject(AlbumPlaylistJSONNodes.RELATIONSHIPS)
        val tracksRelationships = relationships.getJSONObject(AlbumPlaylistJSONNodes.TRACKS)
        val tracks = tracksRelationships.getJSONArray(RootJSONNodes.DATA)
        computeJSONTracks(url, tracks, valuesArray)
    }

    fun computeJSONArtist(url: String, data: JSONObject, valuesArray: ArrayList<GOAudioTrackItem>) {
        // Search replies group results by type, so songs.data holds the matching tracks.
        val songs = data.getJSONObject(ArtistJSONNodes.SONGS)
        val tracks = songs.getJSONArray(RootJSONNodes.DATA)
        computeJSONTracks(url, tracks, valuesArray)
    }

//endregion
}
