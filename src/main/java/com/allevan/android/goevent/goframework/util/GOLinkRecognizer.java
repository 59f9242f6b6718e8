/*
 * Classifies link strings into LinkType values and turns a link into a LinkHolder carrying an
 * Intent, optionally wrapped in a list Item. getLinkType runs an ordered chain of whole-string
 * regex matches; for links nothing recognises, the instance's websiteSeen flag makes only the
 * first such link since construction or reset() a WEBSITE. getFastAudioLinkType is a cheaper
 * substring test limited to audio services. getItem delegates to getIntentHolder, which normalises
 * the link for its type and then builds an in-app audio player screen or a mail, dial or view
 * Intent.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.allevan.android.goevent.derivation.FeatureHelper;
import com.allevan.android.goevent.gcframework.widget.item.LinkItem;
import com.allevan.android.goevent.goframework.GOBlurModalOneFragmentActivity;
import com.allevan.android.goevent.goframework.audio.GOAudioConstants;
import com.allevan.android.goevent.modules.base.audio.player.AudioPlayerFullFragment;
import com.allevan.android.goevent.modules.base.audio.streamingservice.deezer.DeezerUtils;

import greendroid.widget.item.Item;

import java.util.regex.Pattern;

public class GOLinkRecognizer {

	public static final String APPLEMUSIC_LINK = "itunes"; //NON-NLS
	public static final String DEEZER_LINK = "deezer"; //NON-NLS
	public static final String QOBUZ_LINK = "qobuz"; //NON-NLS
	public static final String SOUNDCLOUC_LINK = "soundcloud"; //NON-NLS
	public static final String SPOTIFY_LINK = "spotify"; //NON-NLS

	/**
	 * Every pattern is used with matches(), so the whole string must match; the leading and
	 * trailing .* turn most of them into case-sensitive contains tests, e.g. "m.youtube.com/x"
	 * matches but "YouTube.com" does not.
	 */
	private static Pattern twitterPattern = Pattern.compile(".*twitter.*"),
			facebookPattern = Pattern.compile(".*facebook.*"),
			instagramPattern = Pattern.compile(".*instagram.*"),
			mySpacePattern = Pattern.compile(".*myspace.*"),
			dailymotionPattern = Pattern.compile(".*dailymotion.*"),
			vimeoPattern = Pattern.compile(".*vimeo.*"),
			youtubePattern = Pattern.compile(".*(youtube|youtu\\.be).*"), //NON-NLS
			soundcloudPattern = Pattern.compile(".*soundcloud.*"),
			deezerPattern = Pattern.compile(".*deezer.*"),
			spotifyAudioUrlPattern = Pattern.compile("(spotify:(track|artist|album|(user:.+:)?playlist):.+)|(.*spotify\\.com/(track|artist|album|(user/.+/)?playlist)/.+)"),
			spotifyPattern = Pattern.compile("(spotify:.+)|(.*spotify.*)"),
			qobuzPattern = Pattern.compile(".*qobuz.*"),
			arteTvPattern = Pattern.compile(".*arte\\.tv.*"),
			fnacSpectaclesPattern = Pattern.compile(".*(fnacspectacles\\.com|/manifestation/).*"), // NON-NLS
			telephonePattern = Pattern.compile("\\+?[\\d\\.\\-\\s]*"), // NON-NLS
			emailPattern = Pattern.compile("[A-Z0-9a-z\\._%\\+\\-]+@[A-Za-z0-9\\.\\-]+\\.[A-Za-z]{2,4}"), // NON-NLS
			itunesPattern = Pattern.compile(".*itunes.apple.com.*"),
			bandcampPattern = Pattern.compile(".*bandcamp.*"),
			bandpagePattern = Pattern.compile(".*bandpage.*"),
			beatportPattern = Pattern.compile(".*beatport.*"),
			cultureboxPattern = Pattern.compile(".*culturebox.francetvinfo.fr.*"),
			lastFmPattern = Pattern.compile(".*last.fm.*"),
			mixcloudPattern = Pattern.compile(".*mixcloud.*"),
			musicBrainzPattern = Pattern.compile(".*musicbrainz.*"),
			napsterPattern = Pattern.compile(".*napster.*"),
			openAuraPattern = Pattern.compile(".*openaura.*"),
			pandoraPattern = Pattern.compile(".*pandora.*"),
			redBullMusicAcademyPattern = Pattern.compile(".*redbullmusicacademy.*"),
			residentAdvisorPattern = Pattern.compile(".*residentadvisor.*"),
			vevoPattern = Pattern.compile(".*vevo.*"),
			wikipediaPattern = Pattern.compile(".*wikipedia.*");

	/**
	 * Set by the first link getLinkType cannot place and cleared only by reset(), so one instance
	 * classifies one list of links at a time.
	 */
	private boolean websiteSeen;

	public GOLinkRecognizer() {
		super();
	}

	public enum LinkType {
		UNKNOWN,
		TWITTER,
		FACEBOOK,
		INSTAGRAM,
		MY_SPACE,
		DAILYMOTION,
		VIMEO,
		YOUTUBE,
		WEBSITE,
		OTHER_WEBSITE,
		SOUNDCLOUD,
		DEEZER,
		SPOTIFY,
		QOBUZ,
		ARTE_LIVE_WEB,
		TEL,
		MAIL,
		BANDCAMP,
		BANDPAGE,
		BEATPORT,
		CULTUREBOX,
		LASTFM,
		MIXCLOUD,
		MUSICBRAINZ,
		NAPSTER,
		OPENAURA,
		PANDORA,
		REDBULLMUSICACADEMY,
		RESIDENTADVISOR,
		VEVO,
		WIKIPEDIA,
		RDIO,
		APPLEMUSIC
	}

	/**
	 * Order decides ties: a string containing both "facebook" and "twitter" is TWITTER because
	 * that test runs first. Null or empty input returns UNKNOWN without touching websiteSeen.
	 */
	public LinkType getLinkType(CharSequence s) {
		if (TextUtils.isEmpty(s)) {
			return LinkType.UNKNOWN;
		} else if (youtubePattern.matcher(s).matches()) {
			return LinkType.YOUTUBE;
		} else if (vimeoPattern.matcher(s).matches()) {
			return LinkType.VIMEO;
		} else if (dailymotionPattern.matcher(s).matches()) {
			return LinkType.DAILYMOTION;
		} else if (twitterPattern.matcher(s).matches()) {
			return LinkType.TWITTER;
		} else if (facebookPattern.matcher(s).matches()) {
			return LinkType.FACEBOOK;
		} else if (instagramPattern.matcher(s).matches()) {
			return LinkType.INSTAGRAM;
		} else if (mySpacePattern.matcher(s).matches()) {
			return LinkType.MY_SPACE;
		} else if (soundcloudPattern.matcher(s).matches()) {
			return LinkType.SOUNDCLOUD;
		} else if (deezerPattern.matcher(s).matches()) {
			return LinkType.DEEZER;
		} else if (spotifyPattern.matcher(s).matches()) {
			if (spotifyAudioUrlPattern.matcher(s).matches()) {
				return LinkType.SPOTIFY;
			} else {
				return LinkType.UNKNOWN;
			}
		} else if (qobuzPattern.matcher(s).matches()) {
			return LinkType.QOBUZ;
		} else if (arteTvPattern.matcher(s).matches()) {
			return LinkType.ARTE_LIVE_WEB;
		} else if (telephonePattern.matcher(s).matches()) {
			// Reached by any string made only of digits, dots, hyphens and whitespace with an
			// optional leading plus, e.g. "+33 4 42.12-34"; this test runs before the email test
			// and before every service listed after it.
			return LinkType.TEL;
		} else if (emailPattern.matcher(s).matches()) {
			return LinkType.MAIL;
		} else if (itunesPattern.matcher(s).matches()) {
			return LinkType.APPLEMUSIC;
		} else if (bandcampPattern.matcher(s).matches()) {
			return LinkType.BANDCAMP;
		} else if (bandpagePattern.matcher(s).matches()) {
			return LinkType.BANDPAGE;
		} else if (beatportPattern.matcher(s).matches()) {
			return LinkType.BEATPORT;
		} else if (cultureboxPattern.matcher(s).matches()) {
			return LinkType.CULTUREBOX;
		} else if (lastFmPattern.matcher(s).matches()) {
			return LinkType.LASTFM;
		} else if (mixcloudPattern.matcher(s).matches()) {
			return LinkType.MIXCLOUD;
		} else if (musicBrainzPattern.matcher(s).matches()) {
			return LinkType.MUSICBRAINZ;
		} else if (napsterPattern.matcher(s).matches()) {
			return LinkType.NAPSTER;
		} else if (openAuraPattern.matcher(s).matches()) {
			return LinkType.OPENAURA;
		} else if (pandoraPattern.matcher(s).matches()) {
			return LinkType.PANDORA;
		} else if (redBullMusicAcademyPattern.matcher(s).matches()) {
			return LinkType.REDBULLMUSICACADEMY;
		} else if (residentAdvisorPattern.matcher(s).matches()) {
			return LinkType.RESIDENTADVISOR;
		} else if (vevoPattern.matcher(s).matches()) {
			return LinkType.VEVO;
		} else if (wikipediaPattern.matcher(s).matches()) {
			return LinkType.WIKIPEDIA;
		} else {
			// The first unrecognized link is the main website, the following ones are other websites
			if (!websiteSeen) {
				// The flag stays set across calls, so a fresh list needs reset() first or its main
				// site comes out as OTHER_WEBSITE.
				websiteSeen = true;
				return LinkType.WEBSITE;
			} else {
				return LinkType.OTHER_WEBSITE;
			}
		}
	}

	/**
	 * Plain substring checks in a fixed order, so a link containing both "deezer" and "spotify"
	 * gives DEEZER; matching is case-sensitive and "itunes" anywhere gives APPLEMUSIC. Unlike
	 * getLinkType it never reads or sets websiteSeen.
	 */
	public LinkType getFastAudioLinkType(String link) {
		if (TextUtils.isEmpty(link)) {
			return LinkType.UNKNOWN;
		}
		if (!TextUtils.isEmpty("YOUR_DEEZER_APP_ID") && link.contains(DEEZER_LINK)) {
			return LinkType.DEEZER;
		}
		if (!TextUtils.isEmpty("YOUR_SOUNDCLOUD_CLIENT_ID") && link.contains(SOUNDCLOUC_LINK)) {
			return LinkType.SOUNDCLOUD;
		}
		if (link.contains(SPOTIFY_LINK)) {
			return LinkType.SPOTIFY;
		}
		if (link.contains(QOBUZ_LINK)) {
			return LinkType.QOBUZ;
		}
		if (link.contains(APPLEMUSIC_LINK)) {
			return LinkType.APPLEMUSIC;
		}
		return LinkType.UNKNOWN;
	}

	public static boolean isFnacSpectaclesUrl(CharSequence s) {
		// s must be non-null, since Pattern.matcher throws on null; the pattern accepts either the
		// fnacspectacles.com host or any "/manifestation/" path segment.
		return fnacSpectaclesPattern.matcher(s).matches();
	}

	/**
	 * Call before classifying a new set of links so that the next unmatched one is WEBSITE again.
	 */
	public void reset() {
		this.websiteSeen = false;
	}

	/**
	 * Result of getIntentHolder: link keeps the caller's original string, not the normalised one
	 * used to build intent.
	 */
	public static class LinkHolder {
		public String link;
		public LinkType type;
		public Intent intent;
	}

	/**
	 * Returns null unless link and titleRaw are non-empty and drawable is non-null; the LinkItem's
	 * tag is the LinkHolder, so a click handler can read the intent from it. Since getIntentHolder
	 * checks the same link and title, the tag is non-null whenever an item is returned.
	 */
	public static Item getItem(Context context, LinkType type, String link, String drawable, String titleRaw) {
		Item item = null;
		if (!TextUtils.isEmpty(link) && drawable != null && !TextUtils.isEmpty(titleRaw)) {
			item = new LinkItem(titleRaw, drawable);
			item.setTag(getIntentHolder(context, type, link, titleRaw));
		}
		return item;
	}

	/**
	 * Returns null when link or titleRaw is empty; type must be non-null because the switch
	 * dereferences it.
	 */
	public static LinkHolder getIntentHolder(Context context, LinkType type, String link, String titleRaw) {
		LinkHolder linkHolder = null;
		if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(titleRaw)) {
			Intent intent = null;
			String actualLink;
			switch (type) {

				// Spotify and mail links keep their raw form, so a "spotify:track:..." URI or an
				// address is not turned into an http URL.
				case SPOTIFY:
				case MAIL:
					actualLink = link;
					break;
				case TEL:
					// Removes dots and hyphens but keeps inner spaces, e.g. " 04.42-12 34 "
					// becomes "tel:044212 34".
					actualLink = "tel:" + //NON-NLS
							link.trim()
									.replaceAll("\\.", "")//NON-NLS
									.replaceAll("-", "") //NON-NLS
					;
					break;
				default:
					if (link.startsWith("http://") || link.startsWith("https://")) {
						actualLink = link;
					} else {
						actualLink = "http://" + link;
					}
			}
			// Streaming types open AudioPlayerFullFragment inside GOBlurModalOneFragmentActivity
			// with a blurred background, PLAYING false and NO_ANALYTICS true; only AUDIO_TYPE
			// differs between these branches, and every branch passes actualLink as AUDIO_URL.
			if (type == LinkType.SOUNDCLOUD && !TextUtils.isEmpty("YOUR_SOUNDCLOUD_CLIENT_ID")) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeSoundcloud);
				arguments.putString("com.allevan.android.goevent.args.AUDIO_URL", actualLink);
				arguments.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context, GOBlurModalOneFragmentActivity.class, AudioPlayerFullFragment.class, arguments);
				intent.putExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, true);
			} else if (type == LinkType.APPLEMUSIC) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeAppleMusic);
				arguments.putString("com.allevan.android.goevent.args.AUDIO_URL", actualLink);
				arguments.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context, GOBlurModalOneFragmentActivity.class, AudioPlayerFullFragment.class, arguments);
				intent.putExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, true);
			}else if (type == LinkType.DEEZER && !TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				// The radio checks look at the original link while AUDIO_URL carries the
				// normalised one; anything neither radio test accepts is treated as a playlist.
				if (DeezerUtils.isRadioUrl(link)) {
					arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerLive);
				} else if (DeezerUtils.isRadioArtistUrl(link)) {
					arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerArtistLive);
				} else {
					arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeDeezerPlaylist);
				}
				arguments.putString("com.allevan.android.goevent.args.AUDIO_URL", actualLink);
				arguments.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context, GOBlurModalOneFragmentActivity.class, AudioPlayerFullFragment.class, arguments);
				intent.putExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, true);
			} else if (type == LinkType.SPOTIFY) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeSpotify);
				arguments.putString("com.allevan.android.goevent.args.AUDIO_URL", actualLink);
				arguments.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context, GOBlurModalOneFragmentActivity.class, AudioPlayerFullFragment.class, arguments);
				intent.putExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, true);
			} else if (type == LinkType.QOBUZ) {
				Bundle arguments = new Bundle();
				arguments.putBoolean("com.allevan.android.goevent.args.PLAYING", false);
				arguments.putSerializable("com.allevan.android.goevent.args.AUDIO_TYPE", GOAudioConstants.AudioType.AudioTypeQobuz);
				arguments.putString("com.allevan.android.goevent.args.AUDIO_URL", actualLink);
				arguments.putBoolean("com.allevan.android.goevent.goframework.args.NO_ANALYTICS", true);
				intent = FeatureHelper.createModalFragmentActivity(context, GOBlurModalOneFragmentActivity.class, AudioPlayerFullFragment.class, arguments);
				intent.putExtra(GOBlurModalOneFragmentActivity.EXTRA_BLUR_BACKGROUND, true);
			} else if (type == LinkType.MAIL) {
				// ACTION_SEND with the address in EXTRA_EMAIL as a one-element array, rather than
				// a mailto: view.
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("plain/text"); //NON-NLS
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{actualLink});
			} else if (type == LinkType.TEL) {
				// ACTION_DIAL only fills in the dialer; the user still has to place the call.
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse(actualLink));
			} else {
				// Every other type, including WEBSITE, OTHER_WEBSITE and UNKNOWN, opens the
				// normalised URL with ACTION_VIEW.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actualLink));
			}
			linkHolder = new LinkHolder();
			linkHolder.intent = intent;
			linkHolder.link = link;
			linkHolder.type = type;
		}
		return linkHolder;
	}

}
