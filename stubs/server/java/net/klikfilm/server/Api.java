/*
 * Server stand-in: the endpoints and their in-memory state (users, access tokens).
 */
package net.klikfilm.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Api {

    /** Error codes the app reads on token-checked calls. */
    public static final int TOKEN_UNKNOWN = 1101;
    public static final int TOKEN_REPLACED = 1102;
    public static final int TOKEN_EXPIRED = 1103;

    private final StubServer server;
    final Catalogue catalogue;
    /** Per-user state: uid -> titles on My List (newest first); uid -> title -> progress. */
    final Map<String, List<Integer>> playlists = new ConcurrentHashMap<>();
    final Map<String, Map<Integer, Progress>> progress = new ConcurrentHashMap<>();
    /** Plays and search hits counted per title. */
    final Map<Integer, Integer> plays = new ConcurrentHashMap<>();
    final Map<Integer, Integer> searchHits = new ConcurrentHashMap<>();
    /** uid -> its current token; token -> its grant. */
    /** The member accounts by uid. */
    final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, String> tokenOfUid = new ConcurrentHashMap<>();
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();

    Api(StubServer server, Catalogue catalogue) {
        this.server = server;
        this.catalogue = catalogue;
        for (JsonObject v : catalogue.list("videos")) {
            plays.put(v.get("id").getAsInt(), v.get("plays").getAsInt());
        }
        server.route("/v32/user.access-token", this::accessToken);
        server.route("/json", this::identity);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("desc", "OK");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(int code, String desc) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("desc", desc);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "failed");
        reply.put("desc", desc);
        reply.put("data", null);
        reply.put("error", error);
        return reply;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** GET /v32/user.access-token: a new token for the uid, replacing the one it had. */
    private Object accessToken(StubServer.Request request) {
        String uid = request.param("uid");
        if (uid == null || uid.isEmpty()) {
            return fail(400, "uid is required");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String previous = tokenOfUid.put(uid, token);
        if (previous != null) {
            grants.get(previous).replaced = true;
        }
        grants.put(token, new Grant(uid, System.currentTimeMillis()));
        return ok(map("token", token));
    }

    /** Where the user stopped each title. */
    public Map<Integer, Progress> progressOf(String uid) {
        return progress.getOrDefault(uid, new LinkedHashMap<>());
    }

    /** A member's point balance. */
    public int pointsOf(String uid) {
        return members.get(uid).points;
    }

    /** The user's My List. */
    public List<Integer> playlistOf(String uid) {
        return new ArrayList<>(playlists.getOrDefault(uid, new ArrayList<>()));
    }

    /** 0 when the token is the uid's current one, else the error code the app reads. */
    public int checkToken(String token) {
        Grant grant = token == null ? null : grants.get(token);
        if (grant == null) {
            return TOKEN_UNKNOWN;
        }
        if (grant.replaced) {
            return TOKEN_REPLACED;
        }
        if (System.currentTimeMillis() - grant.issuedAt > catalogue.number("tokenLifetimeSeconds") * 1000) {
            return TOKEN_EXPIRED;
        }
        return 0;
    }

    /** GET /json: the caller's network identity, as the ip lookup service gives it. */
    private Object identity(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("query", request.remoteAddress);
        // The country and its code come as fixed values from the catalogue data, whatever the
        // caller's address, unlike a real IP lookup service, which derives them from the address
        // it is asked about.
        reply.put("country", catalogue.object("network").get("country").getAsString());
        reply.put("countryCode", catalogue.object("network").get("countryCode").getAsString());
        return reply;
    }

    /** A member: a subscription until a time, the titles bought one by one, and points. */
    static final class Member {
        final String uid;
        String email;
        String password;
        String msisdn = "";
        boolean active = true;
        long subscribedUntil;
        final java.util.Set<Integer> bought = java.util.concurrent.ConcurrentHashMap.newKeySet();
        int points;
        /** The older app's watch-later titles of a phone member. */
        final List<Integer> watchLater = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Point awards and spending, newest first: date, desc, pts. */
        final List<Map<String, Object>> pointHistory = new java.util.concurrent.CopyOnWriteArrayList<>();

        Member(String uid) {
            this.uid = uid;
        }

        void addPoints(int pts, String desc) {
            points += pts;
            pointHistory.add(0, map("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                    "desc", desc, "pts", pts));
        }

        void subscribe(int days) {
            subscribedUntil = Math.max(subscribedUntil, System.currentTimeMillis()) + days * 86_400_000L;
        }

        boolean subscribed() {
            return subscribedUntil > System.currentTimeMillis();
        }
    }

    /** The promo of the data file with this code, or null. */
    JsonObject promo(String code) {
        for (JsonObject p : catalogue.list("promos")) {
            if (p.get("code").getAsString().equals(code)) {
                return p;
            }
        }
        return null;
    }

    /** The member with this uid, or else the one whose phone number it is, or null. */
    Member memberByUidOrPhone(String uid) {
        return members.containsKey(uid) ? members.get(uid) : memberByPhone(uid);
    }

    /** The member whose phone number this is, or null. */
    Member memberByPhone(String msisdn) {
        for (Member member : members.values()) {
            if (!member.msisdn.isEmpty() && member.msisdn.equals(msisdn)) {
                return member;
            }
        }
        return null;
    }

    /** Whether a user may watch a title in full: free titles, or a subscription, or a purchase. */
    boolean allowed(JsonObject v, String uid) {
        String access = v.get("access").getAsString();
        Member member = uid == null ? null : members.get(uid);
        if ("FREE".equals(access)) {
            return true;
        }
        if (member == null) {
            return false;
        }
        return "SVOD".equals(access) ? member.subscribed() : member.bought.contains(v.get("id").getAsInt());
    }

    /** Where a user stopped a title, in seconds, and whether it was watched to the end. */
    public static final class Progress {
        int position;
        boolean finished;
        long updated;
    }

    /** The titles a request may see: with km=1 only the kids' titles. */
    boolean visible(JsonObject v, StubServer.Request request) {
        return !"1".equals(request.param("km")) || v.get("kids").getAsInt() == 1;
    }

    String url(String path) {
        return server.url() + path;
    }

    private static Map<String, Object> named(int id, String title) {
        return map("id", id, "title", title);
    }

    private static List<Map<String, Object>> people(JsonObject v, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 1;
        for (JsonElement e : v.getAsJsonArray(key)) {
            out.add(named(i++, e.getAsString()));
        }
        return out;
    }

    /**
     * A title in every spelling the app reads: the list item (VideoItem) and the detail
     * (VideoDetail) shapes together.
     */
    Map<String, Object> video(JsonObject v, String uid) {
        int id = v.get("id").getAsInt();
        JsonObject[] category = catalogue.categoryOf(v.get("subcategory").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("code", v.get("code").getAsString());
        m.put("title", v.get("title").getAsString());
        m.put("custom", 0);
        m.put("access", v.get("access").getAsString());
        m.put("series", v.get("series").getAsInt());
        m.put("galaPremier", v.get("galaPremier").getAsInt());
        m.put("number", String.valueOf(v.get("episode").getAsInt()));
        m.put("category", named(category[0].get("id").getAsInt(), category[0].get("title").getAsString()));
        m.put("subcategory", named(category[1].get("id").getAsInt(), category[1].get("title").getAsString()));
        m.put("publisher", map("id", 1, "title", v.get("publisher").getAsString(), "icon", "NA"));
        Map<String, Object> thumbnail = new LinkedHashMap<>();
        for (String size : new String[]{"120x90", "150x214", "380x543", "480x360", "320x180"}) {
            thumbnail.put(size, url("/img/" + id + "/" + size + ".png"));
        }
        m.put("thumbnail", thumbnail);
        m.put("sinopsis", v.get("sinopsis").getAsString());
        m.put("review", v.get("review").getAsString());
        List<Map<String, Object>> genres = new ArrayList<>();
        genres.add(named(1, v.get("genre").getAsString()));
        m.put("genre", genres);
        m.put("genres", genres);
        m.put("artist", people(v, "artists"));
        m.put("artists", people(v, "artists"));
        m.put("director", people(v, "directors"));
        m.put("directors", people(v, "directors"));
        m.put("producer", people(v, "producers"));
        m.put("producers", people(v, "producers"));
        boolean inPlaylist = uid != null && playlists.getOrDefault(uid, new ArrayList<>()).contains(id);
        Map<String, Object> statistic = map("view", plays.getOrDefault(id, 0), "watchLater", 0,
                "inPlaylist", inPlaylist ? 1 : 0, "rating", "4.5", "ratio", "16:9", "year", v.get("year").getAsString(),
                "duration", String.valueOf(v.get("duration").getAsInt()), "restoration", 0,
                "sensor", v.get("sensor").getAsString(), "videoRating", v.get("sensor").getAsString(), "confirmation", 0);
        m.put("statistics", statistic);
        m.put("statistic", statistic);
        m.put("streamingPermit", map("online", v.get("online").getAsInt(), "offline", v.get("offline").getAsInt()));
        String subtitle = url("/media/" + id + "/subtitle.srt");
        List<Map<String, Object>> subtitles = new ArrayList<>();
        subtitles.add(map("file", subtitle, "title", "Indonesia", "code", "id", "default", 1, "defaults", 1));
        m.put("subtitles", subtitles);
        Map<String, Object> online = map("file", url("/media/" + id + "/stream.mpd"), "token", "tok-" + id,
                "licenseServer", url("/license/" + id), "size", "0");
        Map<String, Object> offline = map("file", url("/media/" + id + "/offline.zip"), "token", "tok-" + id,
                "licenseServer", url("/license/" + id), "size", "0");
        Map<String, Object> video = map("start", 0, "eme", "WIDEVINE", "vtt", subtitle,
                "files", map("online", map("sd", online, "hd", online), "offline", map("sd", offline, "hd", offline)),
                "token", "tok-" + id, "file", online.get("file"), "licenseServer", online.get("licenseServer"));
        Progress p = uid == null ? null : progress.getOrDefault(uid, new LinkedHashMap<>()).get(id);
        if (p != null && !p.finished) {
            video.put("start", p.position);
        }
        m.put("video", video);
        m.put("adDisplay", v.get("adDisplay").getAsInt());
        JsonObject promo = v.has("promo") ? promo(v.get("promo").getAsString()) : null;
        if (promo != null) {
            m.put("promo", map("code", promo.get("code").getAsString(), "format", promo.get("format").getAsString()));
        }
        m.put("allowed", 0);
        return m;
    }

    private static final class Grant {
        final String uid;
        final long issuedAt;
        volatile boolean replaced;

        Grant(String uid, long issuedAt) {
            this.uid = uid;
            this.issuedAt = issuedAt;
        }
    }
}
