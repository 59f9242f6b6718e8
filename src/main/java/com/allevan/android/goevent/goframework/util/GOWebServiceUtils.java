/*
 * Holds the size limits for picture metadata, the names of downloaded schedule database files, and
 * the string templates for each remote endpoint. Each host base is chosen once, when the class is
 * initialized, from Build.isServerProductionMode(), which picks the production or the preprod
 * host. Every URL derived from a base therefore follows the same mode for the life of the process.
 * Paths are built by joining a base with fixed segments, and templates hold String.format
 * placeholders whose order and types callers must match.
 */
package com.allevan.android.goevent.goframework.util;

public class GOWebServiceUtils {

    /**
     * The field {@code PICTURE_TITLE_MAX_LENGTH} will contain the maximum length of characters for a
     * picture title.
     */
    public static final int PICTURE_TITLE_MAX_LENGTH = 200;

    /**
     * The field {@code PICTURE_AUTHOR_MAX_LENGTH} will contain the maximum length of characters for a
     * picture author.
     */
    public static final int PICTURE_AUTHOR_MAX_LENGTH = 50;

    /**
     * Format for a downloaded schedule database name; formatting 7 yields schedule_7.sqlite.
     */
    public static final String OTA_FILE_SCHEDULE_SQLIT_FORMAT = "schedule_%d.sqlite";
    /**
     * Regular expression form of the name above, used to recognise such files; it matches
     * schedule_7.sqlite but not a name made from a negative number, since \d+ accepts digits only.
     */
    public static final String OTA_FILE_SCHEDULE_SQLITE = "schedule_\\d+.sqlite";

    // region URL General

    private static final String GOEVENT_S3_BASE =
        Build.isServerProductionMode() ?
            "https://files.vendor.example/" :
            "https://preprod-files.vendor.example/";

    /**
     * Each derived constant must stay below the base it concatenates, because Java rejects a
     * simple-name forward reference in a static field initializer.
     */
    private static final String EVENT_S3_BASE = GOEVENT_S3_BASE + "festival/2018/";

    public static final String OTA_HOST = EVENT_S3_BASE + "latest/";
    public static final String OTA_PATH_FILE_VERSION = OTA_HOST + "version";
    public static final String OTA_PATH_FILE_SCHEDULE_ZIP = OTA_HOST + "schedule.zip";
    /**
     * Takes one integer: 4 gives OTA_HOST + "data-v4.zip".
     */
    public static final String OTA_PATH_FILE_DATA_ZIP_FORMAT = OTA_HOST + "data-v%d.zip";

    public static final String TEASER_HOST = EVENT_S3_BASE;

    public static final String MAP_HOST = EVENT_S3_BASE + "maps/";
    /**
     * Takes one integer map number: 2 gives MAP_HOST + "map-2.zip".
     */
    public static final String MAP_PATH_FILE_DATA_ZIP_FORMAT = MAP_HOST + "map-%d.zip";

    public static final String PUSH_BASE_ROOT =
            Build.isServerProductionMode() ?
                    "https://api2.vendor.example/" :
                    "https://preprod-api2.vendor.example/";

    public static final String PUSH_API_BASE_PATH = PUSH_BASE_ROOT + "alerts/android/";
    public static final String PUSH_API_REGISTER_PATH = PUSH_API_BASE_PATH + "register.php";
    /**
     * Register and unregister share PUSH_API_BASE_PATH, so changing that path moves both.
     */
    public static final String PUSH_API_UNREGISTER_PATH = PUSH_API_BASE_PATH + "unregister.php";

    private static final String API1_BASE =
            Build.isServerProductionMode() ? "https://api1.vendor.example/" : "https://preprod-api1.vendor.example/";

    private static final String PHOTOS_BASE = API1_BASE + "photos/festival-2018/";

    /**
     * Placeholders are an integer language, then a string: format(PICTURE_PATH_GET_ALBUMS, 1, "x")
     * gives PHOTOS_BASE + "list/lang-1/x/".
     */
    public static final String PICTURE_PATH_GET_ALBUMS = PHOTOS_BASE + "list/lang-%d/%s/";
    /**
     * The order differs from the album list: the album string comes first, then the integer
     * language, then the trailing string.
     */
    public static final String PICTURE_PATH_GET_ALBUM_PICTURES = PHOTOS_BASE + "album-%s/pictures/list/lang-%d/%s/";
    /**
     * Takes two strings: the album, then the trailing segment.
     */
    public static final String PICTURE_PATH_POST_ALBUM_PICTURE = PHOTOS_BASE + "album-%s/pictures/add/%s/";

    private static final String VIDEOS_BASE = API1_BASE + "videos/festival-2018/";

    public static final String VIDEOS_PATH_GET_VIDEOS = VIDEOS_BASE + "list/lang-%d/%s/";

    private static final String NEWSLETTERS_BASE = API1_BASE + "newsletters/festival-2018/";

    public static final String NEWSLETTER_PATH_ADD_EMAIL = NEWSLETTERS_BASE + "add/%s/";

    /**
     * Despite its name this is a complete template, taking an integer language and then a string,
     * not a prefix for other paths.
     */
    public static final String NEWS_BASE = API1_BASE + "news/festival-2018/rss/lang-%d/%s/";

    private static final String FORMS_BASE = API1_BASE + "forms/festival-2018/";

    public static final String FORM_PATH_GET = FORMS_BASE + "form-0/lang-%d/%s/";

    private static final String TWITTER_BASE = API1_BASE + "twitter/festival-2018/list/";

    /**
     * Both Twitter templates fix the result count at 30 in the path; the first %s is a user id or
     * search value, the second the trailing segment.
     */
    public static final String TWITTER_USER_TIMELINE = TWITTER_BASE + "userId-%s/limit-30/%s/";
    public static final String TWITTER_SEARCH = TWITTER_BASE + "search-%s/limit-30/%s/";

    private static final String API3_BASE =
            Build.isServerProductionMode() ? "https://api3.vendor.example/" : "https://preprod-api3.vendor.example/";

    /**
     * This base has no trailing slash, so each child path below begins with "/".
     */
    private static final String GC_ACCOUNT_BASE = API3_BASE + "account/festival-2018";

    public static final String GC_ACCOUNT_LOGIN_BASE = GC_ACCOUNT_BASE + "/user/";
    /**
     * Account templates take the user as a string, while the MR templates below take it as an
     * integer, so passing a string to their %d makes format throw.
     */
    public static final String GC_ACCOUNT_FAVORITES_LIST = GC_ACCOUNT_BASE + "/user-%s/favorites/list/";
    public static final String GC_ACCOUNT_FAVORITES_UPDATE = GC_ACCOUNT_BASE + "/user-%s/favorites/update/";
    public static final String GC_ACCOUNT_FRIENDS_FAVORITES = GC_ACCOUNT_BASE + "/user-%s/favorites/friends/";

    public static final String MR_BASE_URL = API3_BASE + "musicrecommender/festival-2018";
    public static final String MR_FB_LIKES = MR_BASE_URL + "/user-%d/likes/";
    public static final String MR_USER_RECOMMENDATIONS = MR_BASE_URL + "/user-%d/recommendations/";
    public static final String MR_RECOMMENDATIONS = MR_BASE_URL + "/recommendations/";

    /**
     * The user placeholder lives in this base, so the friends and location paths each still need
     * exactly one string argument.
     */
    public static final String FF_BASE_URL = API3_BASE + "friendfinder/festival-2018/user/%s/";
    public static final String FF_FRIENDS_LIST = FF_BASE_URL + "friends/";
    public static final String FF_UPDATE_LOCATION = FF_BASE_URL + "location/";

    private static final String SPOTIFY_BASE = API3_BASE + "spotify/";

    public static final String SPOTIFY_TOKEN_SWAP_FORMAT = SPOTIFY_BASE + "swap/%s";
    public static final String SPOTIFY_TOKEN_REFRESH_FORMAT = SPOTIFY_BASE + "refresh/%s";

    public static final String RATING_UPDATE_URL = API3_BASE + "ratings/festival-2018/";
    public static final String RATING_ADD_URL = RATING_UPDATE_URL + "add/";

    public static final String S3_IMAGES_BASE =
            Build.isServerProductionMode() ?
                    "https://images.vendor.example/" :
                    "https://preprod-images.vendor.example/";

    public static final String S3_IMAGES = S3_IMAGES_BASE + "festival-2018/43bb443b/";
    /**
     * The single %s is the image name, placed inside the mobile folder before the .jpg suffix.
     */
    public static final String S3_IMAGE_SCHEDULE = S3_IMAGES + "mobile/%s.jpg";

    /**
     * Outside production mode this resolves to the same preprod host as API1_BASE, so only
     * production uses a separate host here.
     */
    private static final String CDN_API1_BASE = Build.isServerProductionMode() ? "https://cdn-api1.vendor.example/" :
            "https://preprod-api1.vendor.example/";

    private static final String ALERTS_BASE = CDN_API1_BASE + "alerts/festival-2018/";

    public static final String ALERT_PATH_GET_LIST = ALERTS_BASE + "list/lang-%d/%s/";
    /**
     * Takes an alert id string, an integer language, then the trailing string.
     */
    public static final String ALERT_PATH_GET_ITEM = ALERTS_BASE + "alert-%s/lang-%d/%s/";

    // endregion
}
