package com.allevan.android.goevent.goframework.audio;

public class GOAudioConstants {

    /**
     * The streaming service, and the kind of link, that an audio player plays.
     */
    public enum AudioType {
        AudioTypeSoundcloud,
        AudioTypeAppleMusic,
        AudioTypeDeezerLive,
        AudioTypeDeezerArtistLive,
        AudioTypeDeezerPlaylist,
        AudioTypeSpotify,
        AudioTypeQobuz
    }
}
