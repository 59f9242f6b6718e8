/*
 * Pins how link strings are classified into link types, how each type becomes a list item and an
 * intent, and how audio links open a player. The first test shares one recognizer across its
 * checks because classification depends on what that recognizer has already seen. Items and
 * intents come from static helpers. The last test launches a real activity from each built intent
 * to check the hosted fragment, its arguments and the window flags.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.allevan.android.goevent.gcframework.widget.item.LinkItem;
import com.allevan.android.goevent.goframework.GOBlurModalOneFragmentActivity;
import com.allevan.android.goevent.goframework.audio.GOAudioConstants.AudioType;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer.LinkHolder;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer.LinkType;
import com.allevan.android.goevent.modules.base.audio.player.AudioPlayerFullFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import greendroid.widget.item.Item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GOLinkRecognizerTest {

    /**
     * Passed to every static helper that takes a context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void classifiesAListOfLinks() {
        GOLinkRecognizer recognizer = new GOLinkRecognizer();
        // Each row is an input and its expected type, checked in array order; the order matters,
        // as the two www rows show.
        Object[][] links = {
                {"https://www.youtube.com/watch?v=abc&feature=twitter", LinkType.YOUTUBE},
                {"https://vimeo.com/1234", LinkType.VIMEO},
                {"https://www.facebook.com/festival", LinkType.FACEBOOK},
                {"+33 4.42-96 12 34", LinkType.TEL},
                {"contact@festival.example.com", LinkType.MAIL},
                {"spotify:track:6rqhFgbbKwnb9MLmUQDhG6", LinkType.SPOTIFY},
                {"https://www.spotify.com/premium", LinkType.UNKNOWN},
                {"https://itunes.apple.com/fr/album/live/1234", LinkType.APPLEMUSIC},
                {"www.festival.example.com", LinkType.WEBSITE},
                {"www.tickets.example.com", LinkType.OTHER_WEBSITE},
        };
        for (Object[] link : links) {
            assertEquals((String) link[0], link[1], recognizer.getLinkType((String) link[0]));
        }
        // The first www address counts as WEBSITE and the second as OTHER_WEBSITE, so the
        // recognizer keeps state between calls. reset() clears that state, and the next www
        // address is WEBSITE again.
        recognizer.reset();
        assertEquals(LinkType.WEBSITE, recognizer.getLinkType("www.artist.example.com"));

        // The fast audio check answers differently from getLinkType: a plain web address on the
        // spotify.com host, UNKNOWN above, counts as SPOTIFY here, while a host matching no audio
        // service gives UNKNOWN.
        assertEquals(LinkType.DEEZER, recognizer.getFastAudioLinkType("https://www.deezer.com/album/302127"));
        assertEquals(LinkType.SOUNDCLOUD, recognizer.getFastAudioLinkType("https://soundcloud.com/artist"));
        assertEquals(LinkType.SPOTIFY, recognizer.getFastAudioLinkType("https://www.spotify.com/premium"));
        assertEquals(LinkType.QOBUZ, recognizer.getFastAudioLinkType("https://www.qobuz.com/album/1"));
        assertEquals(LinkType.APPLEMUSIC, recognizer.getFastAudioLinkType("https://itunes.apple.com/fr/album/live/1234"));
        assertEquals(LinkType.UNKNOWN, recognizer.getFastAudioLinkType("https://www.festival.example.com"));

        // True for the ticket site's own host, and also for another host when the path contains
        // /manifestation/; the same host with another path is false.
        assertTrue(GOLinkRecognizer.isFnacSpectaclesUrl("https://www.fnacspectacles.com/place-spectacle/festival"));
        assertTrue(GOLinkRecognizer.isFnacSpectaclesUrl("https://tickets.example.com/manifestation/1234"));
        assertFalse(GOLinkRecognizer.isFnacSpectaclesUrl("https://tickets.example.com/festival"));
    }

    @Test
    public void itemIsTaggedWithItsLinkHolder() {
        // The returned item carries a LinkHolder as its tag, which holds the raw link, its type
        // and the ready-made intent.
        Item item = GOLinkRecognizer.getItem(context, LinkType.WEBSITE, "www.festival.example.com", "website_icon", "Website");
        LinkHolder holder = (LinkHolder) item.getTag();
        assertEquals("Website", ((LinkItem) item).title);
        assertEquals("www.festival.example.com", holder.link);
        assertEquals(LinkType.WEBSITE, holder.type);
        assertEquals(Intent.ACTION_VIEW, holder.intent.getAction());
        assertEquals(Uri.parse("http://www.festival.example.com"), holder.intent.getData());

        // An empty link or an empty title each make getItem return null instead of an item.
        assertNull(GOLinkRecognizer.getItem(context, LinkType.WEBSITE, "", "website_icon", "Website"));
        assertNull(GOLinkRecognizer.getItem(context, LinkType.WEBSITE, "www.festival.example.com", "website_icon", ""));
    }

    @Test
    public void phoneAndMailIntents() {
        // Worked example: the padding spaces are trimmed and the dots and dash are dropped, so "
        // 04.42-96 12 " dials tel:044296 12, which keeps the inner space.
        Intent dial = GOLinkRecognizer.getIntentHolder(context, LinkType.TEL, " 04.42-96 12 ", "Phone").intent;
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:044296 12", dial.getData().toString());

        // Mail builds an ACTION_SEND intent that carries the address as the single element of
        // EXTRA_EMAIL.
        Intent mail = GOLinkRecognizer.getIntentHolder(context, LinkType.MAIL, "contact@festival.example.com", "Mail").intent;
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"contact@festival.example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent secure = GOLinkRecognizer.getIntentHolder(context, LinkType.WEBSITE, "https://www.festival.example.com", "Site").intent;
        assertEquals(Uri.parse("https://www.festival.example.com"), secure.getData());
    }

    @Test
    public void audioLinksOpenThePlayer() {
        // Each row is a link type, a link, and the audio type the player must receive. In the
        // three Deezer rows the URL path picks the type: a radio-N path is live, an artist/N/radio
        // path is artist live, and a playlist path is a playlist.
        Object[][] links = {
                {LinkType.APPLEMUSIC, "https://itunes.apple.com/fr/album/live/1234", AudioType.AudioTypeAppleMusic},
                {LinkType.SPOTIFY, "spotify:album:1A2GTWGtFfWp7KSQTwWOyo", AudioType.AudioTypeSpotify},
                {LinkType.QOBUZ, "https://www.qobuz.com/album/1", AudioType.AudioTypeQobuz},
                {LinkType.SOUNDCLOUD, "https://soundcloud.com/artist", AudioType.AudioTypeSoundcloud},
                {LinkType.DEEZER, "https://www.deezer.com/fr/radio-30771", AudioType.AudioTypeDeezerLive},
                {LinkType.DEEZER, "https://www.deezer.com/artist/27/radio", AudioType.AudioTypeDeezerArtistLive},
                {LinkType.DEEZER, "https://www.deezer.com/playlist/908622995", AudioType.AudioTypeDeezerPlaylist},
        };
        for (Object[] link : links) {
            Intent intent = GOLinkRecognizer.getIntentHolder(context, (LinkType) link[0], (String) link[1], "Listen").intent;
            // A fresh player activity is built from each intent, so the rows share no fragment
            // state.
            FragmentActivity player = Robolectric.buildActivity(GOBlurModalOneFragmentActivity.class, intent).setup().get();

            Fragment fragment = player.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(fragment instanceof AudioPlayerFullFragment);
            Bundle arguments = fragment.getArguments();
            // The URL reaches the fragment unchanged under the AUDIO_URL key, and the type arrives
            // as a serializable enum under the AUDIO_TYPE key.
            assertEquals(link[2], arguments.getSerializable("com.allevan.android.goevent.args.AUDIO_TYPE"));
            assertEquals(link[1], arguments.getString("com.allevan.android.goevent.args.AUDIO_URL"));
            // The player's window must have the blur-behind flag set.
            assertNotEquals(0, player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
    }
}
