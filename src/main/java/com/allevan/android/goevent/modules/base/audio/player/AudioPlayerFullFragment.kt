package com.allevan.android.goevent.modules.base.audio.player

import android.support.v4.app.Fragment

/**
 * The full-screen audio player that audio links open, with the audio type and URL in its
 * arguments.
 */
class AudioPlayerFullFragment : Fragment()
