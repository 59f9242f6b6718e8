package com.allevan.android.goevent.modules.base.audio.streamingservice.deezer

/**
 * Tells the kinds of Deezer links apart. A link that is neither a radio nor an artist's radio is a
 * playlist or an album.
 */
object DeezerUtils {

    // A radio (mix): deezer.com/radio-30771, deezer.com/fr/radio/30771 or deezer.com/mixes/genre/30771
    private val radioPattern = Regex(".*deezer\\.com/([a-z]{2}/)?(radio[-/]|mixes/genre/)[0-9]+.*")

    // An artist's radio: deezer.com/artist/27/radio or deezer.com/fr/artist/27/radio
    private val radioArtistPattern = Regex(".*deezer\\.com/([a-z]{2}/)?artist/[0-9]+/radio.*")

    @JvmStatic
    fun isRadioUrl(url: String): Boolean = radioPattern.matches(url)

    @JvmStatic
    fun isRadioArtistUrl(url: String): Boolean = radioArtistPattern.matches(url)
}
