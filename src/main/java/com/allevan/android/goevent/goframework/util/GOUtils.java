package com.allevan.android.goevent.goframework.util;

import android.util.SparseArray;

import com.allevan.android.goevent.goframework.manager.GOTutorialManager;

/**
 * Preference key names and the base type and name tables.
 */
public class GOUtils {

	/**
	 * These file names have no suffix, unlike the keys below.
	 */
	public static final String SHARED_PREFS = "goevent"; //NON-NLS
	public static final String NOTIFICATION_PREFS = "notifications"; //NON-NLS
	public static final String BEACON_PREFS = "beacons"; //NON-NLS
	/**
	 * Keys name stored values. Renaming a returned string leaves data saved under the old key
	 * unreachable.
	 */
	public static String getGCMPrefs() { return "gcm_roquedantheron-2018"; } //NON-NLS
	/**
	 * Unlike most keys here, these two have no suffix.
	 */
	public static String getGcUserIdKey() { return "gc_user_id"; } //NON-NLS
	public static String getLocationNeverAskAgain() { return "location_never_ask_again"; } //NON-NLS

	public static String getApplicationVersionKey() { return "application_version_roquedantheron-2018"; } //NON-NLS
	public static String getFavoriteKey() { return "favorites_roquedantheron-2018"; } //NON-NLS
	public static String getTermOfUseKey() { return "termsofuse_roquedantheron-2018"; } //NON-NLS
	public static String getAlertTimeKey() { return "alert_time_before_roquedantheron-2018"; } //NON-NLS
	public static String getStartingStateKey() { return "state_roquedantheron-2018"; } //NON-NLS
	public static String getTeaserKey() { return "teaser_displayed_roquedantheron-2018"; } //NON-NLS
	public static String getFbPlacesOnMapKey() { return "fb_places_first_time_roquedantheron-2018"; } //NON-NLS
	/**
	 * The key embeds type.toString(), so changing a Type's string form makes its tutorial count as
	 * not yet shown.
	 */
	public static String getTutorialKey(GOTutorialManager.Type type) { return "tutorial_displayed_" + type.toString() + "_roquedantheron-2018"; } //NON-NLS

	// Device id
	public static String getDeviceId() { return "device_id_roquedantheron-2018"; } //NON-NLS

	public static String getAudioQuizBestScore() { return "audio_quiz_best_score_roquedantheron-2018"; } //NON-NLS

	// Taquin
	public static String getTaquin(String key) { return "taquin_roquedantheron-2018_" + key; } //NON-NLS

	// Music services
	public static String getDeezer() { return "deezer_roquedantheron-2018"; } //NON-NLS
	public static String getLanguage() { return "language_roquedantheron-2018"; } //NON-NLS

	// Notifications settings
	public static String getNotification() { return "notification_roquedantheron-2018"; } //NON-NLS
	public static String getNotificationSound() { return "notification_sound_roquedantheron-2018"; } //NON-NLS
	public static String getNotificationVibration() { return "notification_vibration_roquedantheron-2018"; } //NON-NLS

	public static String getSound() { return "sound_roquedantheron-2018"; } //NON-NLS

	// GC User
	public static String getGcUser() { return "gc_user_roquedantheron-2018"; } //NON-NLS

	// Music Recommender
	public static String getMusicRecommenderHasBeenUsed() { return "music_recommender_has_been_used_roquedantheron-2018"; } //NON-NLS
	public static String getMusicRecommenderHasResults() { return "music_recommender_has_results_roquedantheron-2018"; } //NON-NLS

	//Favorite reminder animation
	public static String getFirstFavoriteAnimationPerformed() { return "favorite_reminder_animation_performed_roquedantheron-2018"; } //NON-NLS

	// FacebookPrefId
	public static String getFacebookPrefId() { return "facebook_roquedantheron-2018"; } //NON-NLS

	//Rdio
	public static String getRdioAccessToken() { return "rdio_access_token_roquedantheron-2018"; } //NON-NLS
	/**
	 * Kept so existing stored entries can still be looked up.
	 */
	public static String getRdioAccessTokenSecret() { return "rdio_access_token_secret_roquedantheron-2018"; } //NON-NLS

	// Metrics
	public static String getMetricsKey() { return "metrics_roquedantheron-2018"; } //NON-NLS
	public static String getMetricsFacebookIdKey() { return "metrics_facebook_id_roquedantheron-2018"; } //NON-NLS
	public static String getMetricsFacebookIdentityTimeKey() { return "metrics_facebook_identity_time_roquedantheron-2018"; } //NON-NLS

	// Spotify
	public static String getSpotifyAccessToken() { return "spotifyAccessToken_roquedantheron-2018"; } //NON-NLS
	public static String getSpotifyTokenExpiration() { return "spotifyTokenExpiration_roquedantheron-2018"; } //NON-NLS
	public static String getSpotifyClientAccessToken() { return "spotifyClientAccessToken_roquedantheron-2018"; } //NON-NLS
	public static String getSpotifyClientTokenExpiration() { return "spotifyClientTokenExpiration_roquedantheron-2018"; } //NON-NLS
	public static String getSpotifyIsPremium() { return "spotifyIsPremium_roquedantheron-2018"; } //NON-NLS

	// Friends Finder
	public static String getFriendsFinderOnboardingStageKey() { return "friends_finder_onboarding_stage_roquedantheron-2018"; } //NON-NLS
	public static String getFriendsFinderSharingActivated() { return "friends_finder_sharing_activated_roquedantheron-2018"; } //NON-NLS
	public static String getFriendsFinderMaxFiendsOnMapKey() { return "friends_finder_max_friends_on_map_roquedantheron-2018"; } //NON-NLS

	// Spotify
	public static String getSpotifyRefreshToken() { return "spotifyRefreshToken_roquedantheron-2018"; } //NON-NLS

	// Disable colocator
	public static String getColocatorDisable() { return "colocatorDisable_roquedantheron-2018"; } //NON-NLS
	
	// Onboarding
	public static String getOnBoardingIsFinishedKey() { return "onboarding_is_finished_roquedantheron-2018"; } //NON-NLS

	// Favorites of friends
	public static String getFiendsFavoritePrefsKey() { return "friends_favorites_prefs_key_roquedantheron-2018"; } //NON-NLS

	// Sharing favorites
	public static String getShareFavoritesKey() {return "share_favorites_roquedantheron-2018"; } //NON-NLS

	// Map personal markers
	public static String getMapPersonalMarkersKey() { return "map_personal_markers_roquedantheron-2018"; } //NON-NLS

	// Search result in map
	public static String getMapSearchResultTypeKey() { return "map_search_result_type_roquedantheron-2018"; } //NON-NLS
	public static String getMapSearchResultIdKey() { return "map_search_result_id_roquedantheron-2018"; } //NON-NLS

	// New metrics
	public static String getNewBasicMetrics() { return "new_basic_metrics_roquedantheron-2018"; } //NON-NLS
	public static String getNewPushMetrics() { return "new_push_metrics_roquedantheron-2018"; } //NON-NLS

	// Location permission
	public static String getLocationPermissionKey() { return "location_permission_roquedantheron-2018"; } //NON-NLS
	public static String getLocationIsSetKey() { return "location_permission_is_set_roquedantheron-2018"; } //NON-NLS

	// Notification permission
	public static String getNotificationPermissionKey() { return "notification_permission_roquedantheron-2018"; } //NON-NLS
	public static String getNotifcationIsSetKey() { return "notification_is_set_roquedantheron-2018"; } //NON-NLS

	// Photo permission
	public static String getCameraPermissionKey() { return "photo_permission_roquedantheron-2018"; } //NON-NLS
	public static String getCameraIsSetKey() { return "photo_permission_is_set_roquedantheron-2018"; } //NON-NLS

	// Bluetooth
	public static String getBluetoothActivatedKey() { return "bluetooth_activated_roquedantheron-2018"; } //NON-NLS
	public static String getBluetoothIsSetKey() { return "bluetooth_is_set_roquedantheron-2018"; } //NON-NLS

	public static String getRatingsKey() { return "rating_roquedantheron-2018"; } //NON-NLS

	// Types
	private static SparseArray<String> nameByType = new SparseArray<>();
	/**
	 * SparseArray keeps keys sorted, so the lookups below scan in numeric type order, not
	 * insertion order.
	 */
	private static SparseArray<String> pluralNameByType = new SparseArray<>();

	static {
		// Fills both tables at class load. Lookups read only these entries; nothing adds to them
		// later.
		nameByType.put(BaseType.EVENT, Name.EVENT);
		nameByType.put(BaseType.SHOW, Name.SHOW);
		nameByType.put(BaseType.ARTIST, Name.ARTIST);
		nameByType.put(BaseType.PERFORMANCE, Name.PERFORMANCE);
		nameByType.put(BaseType.VENUE, Name.VENUE);
		nameByType.put(BaseType.DATE, Name.DATE);
		nameByType.put(BaseType.HTML, Name.HTML);
		nameByType.put(BaseType.AD, Name.AD);
	}

	static {
		pluralNameByType.put(BaseType.EVENT, PluralName.EVENT);
		pluralNameByType.put(BaseType.SHOW, PluralName.SHOW);
		pluralNameByType.put(BaseType.ARTIST, PluralName.ARTIST);
		pluralNameByType.put(BaseType.PERFORMANCE, PluralName.PERFORMANCE);
		pluralNameByType.put(BaseType.VENUE, PluralName.VENUE);
		pluralNameByType.put(BaseType.DATE, PluralName.DATE);
		pluralNameByType.put(BaseType.HTML, PluralName.HTML);
		pluralNameByType.put(BaseType.AD, PluralName.AD);
	}

	public interface PluralName {
		String EVENT = "events"; //NON-NLS
		String SHOW = "shows"; //NON-NLS
		String ARTIST = "artists"; //NON-NLS
		String PERFORMANCE = "performances"; //NON-NLS
		String VENUE = "venues"; //NON-NLS
		String DATE = "dates"; //NON-NLS
		String HTML = "htmls"; //NON-NLS
		String AD = "ads"; //NON-NLS
	}

	public interface Name {
		String EVENT = "event"; //NON-NLS
		String SHOW = "show"; //NON-NLS
		String ARTIST = "artist"; //NON-NLS
		String PERFORMANCE = "performance"; //NON-NLS
		String VENUE = "venue"; //NON-NLS
		String DATE = "date"; //NON-NLS
		String HTML = "html"; //NON-NLS
		String AD = "ad"; //NON-NLS
	}

	/**
	 * These ints are the table keys. UNDEFINED and 5 have no entry.
	 */
	public interface BaseType {
		int UNDEFINED = -1;
		int EVENT = 0;
		int SHOW = 1;
		int ARTIST = 2;
		int PERFORMANCE = 3;
		int VENUE = 4;
		int DATE = 6;
		int HTML = 7;
		int AD = 8;

		/**
		 * Implemented by model objects to report one of the constants above.
		 */
		int getBaseType();
	}

	/**
	 * Tells the base type from the base type name
	 * @param name The name of the base type
	 * @return The base type
	 */
	public static int getTypeForName(String name) {
		// Linear scan returning the first match, e.g. "date" gives DATE (6).
		int keysCount = nameByType.size();
		for (int i = 0; i < keysCount; i++) {
			if (nameByType.valueAt(i).equals(name)) {
				return nameByType.keyAt(i);
			}
		}
		// Unknown or null names fall back to EVENT rather than UNDEFINED.
		return BaseType.EVENT;
	}

	/**
	 * Same scan over plural names, e.g. "artists" gives 2.
	 */
	public static int getTypeForPluralName(String name) {
		int keysCount = pluralNameByType.size();
		for (int i = 0; i < keysCount; i++) {
			if (pluralNameByType.valueAt(i).equals(name)) {
				return pluralNameByType.keyAt(i);
			}
		}
		// A miss gives BaseType.EVENT, so it is indistinguishable from "events".
		return BaseType.EVENT;
	}

	/**
	 * Tells the base type name from the base type
	 * @param type The base type
	 * @return The name of the base type
	 */
	public static String getNameForType(int type) {
		// Returns null for UNDEFINED, 5 or any other unmapped type, so callers must handle null.
		return nameByType.get(type);
	}

	/**
	 * Null for unmapped types, as with getNameForType.
	 */
	public static String getPluralNameForType(int type) {
		return pluralNameByType.get(type);
	}
}
