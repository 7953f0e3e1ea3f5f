/*
 * Collects the server base URLs, API path strings and app-wide keys. server() lets one system
 * property redirect every base URL to another host. Each base URL constant goes through server()
 * once, when the class is first loaded. The path constants are plain literals with their API
 * version written into each.
 */
package com.app.klikfilm.config;

public class Endpoint {

    /**
     * The one setting for the servers: the system property "klikfilm.server" (for example
     * http://127.0.0.1:8080) points every server the app names at that address, keeping each
     * URL's path. Unset, the URL stands as written.
     */
    public static final String SERVER_PROPERTY = "klikfilm.server";

    public static String server(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset, so the URL is returned as written.
        if (server == null || server.isEmpty()) {
            return url;
        }
        // If url holds no "://", indexOf gives -1, so the search for '/' starts at index 2
        // instead.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /**
     * These static fields call server() during class initialization, so the property must be set
     * before Endpoint is first used; setting it later leaves them unchanged.
     */
    public static final String BASE_URL_KWIKKU = server("https://partner.example/public/");
    public static final String BASE_URL_CHAT = server("https://chat.partner.example:3000");
    public static final String BASE_URL_OTP = server("http://203.0.113.34");

    public static final String API_KEY_KWIKKU_CHAT = "YOUR_CHAT_API_KEY";


    public static final String BASE_URL = server("https://api.filmapp.example");
    /**
     * The path constants below spell their version inside the literal rather than using these
     * prefixes, so changing a prefix here does not move them.
     */
    public static final String VERSION = "/v30/";
    public static final String VERSION_31 = "/v31/";
    public static final String VERSION_32 = "/v32/";
    public static final String VERSION_MEMBER = "/api/v10/";
    public static final String VERSION_POINT = "/api/pts/v10/";

    public static final String BASE_URL_MEMBER = server("https://member.filmapp.example");
    public static final String BASE_URL_MEMBER_DOT_COM = server("http://member2.filmapp.example");

    // Note : Endpoint menggunakan 2 bagian yg dipisah oleh tanda titik
    // seperti di bawah ini,
    // misalnya : *file*.*action*

    //Ads
    public static final String ADS_VERSION = "/v10/";
    public static final String API_ADS = "/ads/v10/banner.show";
    public static final String API_ADS_IMG = "ads/v10/banner.img";

    // Slideshow dan highlighth
    public static final String API_HIGLIGHT = "/v30/video.highlights";
    /**
     * Each path follows the pattern in the note above: here the file is "video" and the action is
     * "highlights-banner", under the /v32/ prefix.
     */
    public static final String API_BANNER = "/v32/video.highlights-banner";

    // Category
    public static final String API_CATEGORY = "/v32/video.category";
    // Custom category
    public static final String API_CUSTOM_CATEGORY = "/v32/video.custom";
    // Subscription
    public static final String API_PACKAGE = "/v32/video.payment-info";
    /**
     * Paths under /api/v10/ and /api/pts/v10/ match VERSION_MEMBER and VERSION_POINT, while the
     * /v30/ to /v32/ ones match the video versions.
     */
    public static final String API_VOUCHER = "/api/v10/payment.voucher";
    public static final String API_VIDEO_DURATION = "/v32/video.play";
    public static final String API_PAYMENT_POINT = "/api/v10/payment.points";

    public static final String API_HIGLIGHT_VIDEO = "/v32/video.highlights-list";
    public static final String API_HIGLIGHT_CATEGORY = "/v32/video.highlights-category";
    public static final String API_HIGHLIGHT_SERIES = "/v31/video.highlights-series";
    public static final String API_PERSONALIZE = "/v32/video.personalize";

    // Hashtag
    public static final String API_HASHTAG = "/v32/video.hashtag";
    public static final String API_BY_HASHTAG = "/v32/video.hashtag-list";
    public static final String API_CHECK_PROMO = "/api/v10/payment.promo-detail";

    // Search
    public static final String API_SEARCH = "/v32/video.search";
    public static final String API_POPULAR_SEARCH = "/v32/video.search-popular";
    // video detail
    public static final String API_VIDEO_DETAIL = "/v32/video.detail-app";
    public static final String API_GALA_PREMIER = "/v32/premier.detail";
    public static final String API_VIDEO = "/v32/video";
    public static final String API_SERIES = "/v32/video.series";
    public static final String API_HIGHLIGHT_TRENDING = "/v32/video.trending";
    public static final String API_HIGHLIGHT_CONTINUE = "/v32/video.continue-watching";
    public static final String API_HIGHLIGHT_RECOMMENDATION = "/v32/video.recommendation";
    public static final String API_PLAYLIST = "/v32/playlist";
    public static final String API_ADD_PLAYLIST = "/v32/playlist.add";
    public static final String API_REMOVE_PLAYLIST = "/v32/playlist.del";
    public static final String API_VIDEO_PLAY_OFFLINE = "/v32/video.play-offline";

    // TV live stream
    public static final String API_TV_LIVE_STREAM = "/v32/tv.live-stream";
    public static final String API_PLAY_TV_LIVE_STREAM = "/v32/tv.play";
    public static final String API_PROGRAM_SCHEDULE = "/v32/tv.schedule";

    /* Membership */
    public static final String API_MEMBERSHIP_INFO = "/api/v10/user.membership";
    public static final String API_MEMBERSHIP_LOGIN_EXTERNAL ="/api/v10/user.login-ext";
    public static final String API_MEMBERSHIP_LOGIN_MSISDN ="/api/v10/user.member-msisdn";
    public static final String API_MEMBERSHIP_TVOD ="/api/v10/user.tvod-validation";

    // User
    public static final String API_USER_INFO = "/api/v10/user.info";
    public static final String API_LOGIN = "/api/v10/user.login";
    public static final String API_REGISTER = "/api/v10/user.registration";
    public static final String API_VERIFY_OTP = "/api/v10/user.activation";
    public static final String API_REACTIVATION = "/api/v10/user.reactivation";
    public static final String API_FORGOT_PASSWORD = "/api/v10/user.fpwd";
    public static final String API_FORGOT_PASSWORD_ACTIVATION = "/api/v10/user.fpwdactivation";
    public static final String API_CHANGE_PASSWORD = "/api/v10/user.cpwd";

    public static final String API_MEMBERSHIP_UNREG ="/api/v10/membership.unreg";
    public static final String API_PUSH_OTP = "/api/app/pushotp.php";

    public static final String API_MEMBERSHIP_ACCOUNT_ACTIVATION = "/api/v10/user.account-update";
    public static final String API_MEMBERSHIP_ACCOUNT_ACTIVATION_STATUS = "/api/v10/user.account-status";



    public static final String API_GET_IP = "json";
    public static final String API_POINT = "/api/app/fpoin.php";
    public static final String API_TOKEN = "/api/app/pass_kf.php";

    //Point
    public static final String API_POINT_VIDEO = "/api/pts/v10/points.watch-video";
    public static final String API_POINT_PREMIER = "/api/pts/v10/points.watch-premier";
    public static final String API_POINT_CHAT_PREMIER = "/api/pts/v10/points.chat-premier";
    public static final String API_POINT_HISTORY = "/api/pts/v10/points.history";
    public static final String API_POINT_FAQ = "/api/pts/v10/points.faq";

    public static final String API_TELCO_PASS_KEY = "/v32/user.passkey";
    public static final String API_TELCO = "/v30/telco.php";
    public static final String API_ACCESS_TOKEN = "/v32/user.access-token";

    /**
     * This URL keeps a trailing '/' as its path, so an override yields the server value followed
     * by '/'.
     */
    public static final String BASE_URL_IP_PRO=server("https://pro.ip-api.com/");

    public static final String APP_ID = "1";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String MIDTRANS_CLIENT_KEY = "YOUR_MIDTRANS_CLIENT_KEY";
    public static final String MIDTRANS_TOKEN_URL = server("https://api.sandbox.midtrans.com");
    /**
     * Unlike the base URLs above, these three links do not pass through server(), so the property
     * never rewrites them.
     */
    public static final String GOPAY_CALLBACK = "filmapp://paymentapps";
    public static final String CC_LINK = "https://web.filmapp.example/v3/mobile/paymentapps/credit_card?";
    public static final String LINK_PRIVACY = "http://m.filmapp.example/filmappv2/static_page/tos";

}
