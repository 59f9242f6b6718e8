package com.allevan.android.goevent.goframework.audio;

/**
 * One track of a streaming service's album, playlist or artist.
 */
public class GOAudioTrackItem {

    public final GOAudioConstants.AudioType audioType;
    public final String url;

    public int trackId;
    public String trackName;
    /**
     * The URL of the track's preview; null when it has none.
     */
    public String trackUrl;
    public String artistName;
    public String albumName;
    public String shareURL;
    public String albumImageURL;
    public String albumThumbnailURL;
    /**
     * In milliseconds.
     */
    public long trackDuration;

    public GOAudioTrackItem(GOAudioConstants.AudioType audioType, String url) {
        this.audioType = audioType;
        this.url = url;
    }
}
