/*
 * Server stand-in: a title's detail for a user (entitlement, My List, where to start, a play id),
 * its packages, play progress, My List changes, and the member calls the detail screen makes
 * (membership, account status, user info, points for watching).
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the title-detail, package, playback, My List, watch-later, membership and media paths,
 * each registered by the constructor and built from the catalogue and the in-memory state shared
 * through Api. The detail call checks the token, then hands out a play id from a counter that
 * starts at 5001 and records that id's uid and title id; the play, offline-play and watch-points
 * calls only work for ids recorded this way. The play call writes the position and finished flag
 * into Api's progress and adds one to the title's play count. Watch points go to a play id only
 * once, since it is kept in a set, and a My List add moves the title to the front. Manifests,
 * offline zips, licences and subtitles are built on each request rather than served from files.
 */
final class Watch {
    /** Points a member earns for a watched play. */
    static final int POINTS_PER_PLAY = 10;

    private final Api api;
    private final Catalogue catalogue;
    private final AtomicInteger nextPlay = new AtomicInteger(5000);
    /** Each play id's user and title. */
    private final Map<String, Object[]> playsById = new ConcurrentHashMap<>();
    private final Set<String> pointedPlays = ConcurrentHashMap.newKeySet();

    Watch(StubServer server, Api api, Catalogue catalogue) {
        this.api = api;
        this.catalogue = catalogue;
        server.route("/v32/video.detail-app", this::detail);
        server.route("/v32/video.payment-info", this::paymentInfo);
        server.route("/v32/video.play", this::play);
        server.route("/v32/video.play-offline", r -> playsById.containsKey(r.param("id", ""))
                ? Api.ok(null) : Api.fail(404, "no play " + r.param("id")));
        server.route("/v32/playlist.add", r -> myList(r, true));
        server.route("/v32/playlist.del", r -> myList(r, false));
        server.route("/v20/watchLater.php", this::watchLater);
        server.route("/v20/delWatchLater.php", this::watchLater);
        server.route("/api/v10/user.membership", this::membership);
        server.route("/api/v10/user.tvod-validation", this::tvodValidation);
        server.route("/api/v10/user.account-status", this::accountStatus);
        server.route("/api/v10/user.info", this::userInfo);
        server.route("/api/pts/v10/points.watch-video", this::watchPoints);
        server.routePrefix("/media/", this::media);
        server.routePrefix("/license/", r -> r.path.matches("/license/\\d+") && "POST".equals(r.method)
                ? new StubServer.Raw(200, "application/octet-stream",
                        ("offline-licence-" + r.path.substring("/license/".length()) + ";seconds="
                                + catalogue.number("offlineLicenceSeconds")).getBytes(java.nio.charset.StandardCharsets.UTF_8))
                : new StubServer.Raw(404, "text/plain", new byte[0]));
    }

    /**
     * GET /media/<id>/stream.mpd, offline.zip and subtitle.srt: a title's DASH manifest, its
     * offline archive (the manifest, protected, with its licence URL, and the segment) and its
     * subtitles; /media/ad/stream.mpd: the pre-roll ad.
     */
    private Object media(StubServer.Request r) {
        String[] parts = r.path.split("/");
        JsonObject v = parts.length == 4 ? catalogue.video(parts[2]) : null;
        boolean ad = parts.length == 4 && parts[2].equals("ad") && parts[3].equals("stream.mpd");
        if (v == null && !ad) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        // the pre-roll ad of the data file lasts 15 seconds
        int seconds = ad ? 15 : v.get("duration").getAsInt();
        if (parts[3].equals("stream.mpd")) {
            String mpd = "<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                    + " mediaPresentationDuration=\"PT" + seconds + "S\">\n<Period id=\"0\">\n"
                    + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\"/>\n"
                    + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"id\"/>\n"
                    + "<AdaptationSet mimeType=\"text/vtt\" contentType=\"text\" lang=\"id\"/>\n"
                    + "</Period>\n</MPD>\n";
            return new StubServer.Raw(200, "application/dash+xml", mpd.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // a title whose offline archive is not made yet ("archive": 0) has none to download
        if (parts[3].equals("offline.zip") && v.has("archive") && v.get("archive").getAsInt() == 0) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        if (parts[3].equals("offline.zip")) {
            String pssh = java.util.Base64.getEncoder().encodeToString(("pssh-" + parts[2]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String mpd = "<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                    + " mediaPresentationDuration=\"PT" + seconds + "S\">\n<Period id=\"0\">\n"
                    + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">\n"
                    + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\">"
                    + "<cenc:pssh>" + pssh + "</cenc:pssh><dashif:Laurl>" + api.url("/license/" + parts[2])
                    + "</dashif:Laurl></ContentProtection>\n<Representation id=\"sd\"><BaseURL>video.mp4</BaseURL></Representation>\n"
                    + "</AdaptationSet>\n</Period>\n</MPD>\n";
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("stream.mpd"));
                zip.write(mpd.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.putNextEntry(new java.util.zip.ZipEntry("video.mp4"));
                zip.write(new byte[64 * 1024]);
                zip.closeEntry();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return new StubServer.Raw(200, "application/zip", bytes.toByteArray());
        }
        if (parts[3].equals("subtitle.srt")) {
            String srt = "1\n00:00:01,000 --> 00:00:04,000\n" + v.get("title").getAsString() + "\n";
            return new StubServer.Raw(200, "application/x-subrip", srt.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new StubServer.Raw(404, "text/plain", new byte[0]);
    }

    private JsonObject title(StubServer.Request r, String key) {
        return catalogue.video(r.param(key, ""));
    }

    /** GET /v32/video.detail-app: needs the uid's current token. */
    private Object detail(StubServer.Request r) {
        int tokenError = api.checkToken(r.param("tok"));
        if (tokenError != 0) {
            return Api.fail(tokenError, "access token refused");
        }
        JsonObject v = title(r, "vid");
        if (v == null || !api.visible(v, r)) {
            return Api.fail(404, "no title " + r.param("vid"));
        }
        String uid = r.param("uid");
        Map<String, Object> detail = api.video(v, uid);
        detail.put("allowed", api.allowed(v, uid) ? 1 : 0);
        String playId = String.valueOf(nextPlay.incrementAndGet());
        playsById.put(playId, new Object[]{uid, v.get("id").getAsInt()});
        detail.put("playId", playId);
        return Api.ok(detail);
    }

    /**
     * The older app's watch-later list of a phone member (uid is the number): watchLater.php gives
     * the page from sr (1-based) of offset titles, delWatchLater.php takes vid out of it.
     */
    private Object watchLater(StubServer.Request r) {
        int tokenError = api.checkToken(r.param("tok"));
        if (tokenError != 0) {
            return Api.fail(tokenError, tokenError == Api.TOKEN_REPLACED ? "user log on from another device" : "access token refused");
        }
        Api.Member member = api.memberByPhone(r.param("uid", ""));
        if (member == null) {
            return Api.fail(404, "no member " + r.param("uid"));
        }
        if (r.path.equals("/v20/delWatchLater.php")) {
            return member.watchLater.remove(Integer.valueOf(r.param("vid", "0"))) ? Api.ok(null) : Api.fail(404, "not in the list");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (int id : member.watchLater) {
            all.add(api.video(catalogue.video(id), member.uid));
        }
        return Api.ok(Api.map("general", Api.map("content", Api.map("total", all.size())),
                "content", Browse.page(all, r, "sr", "offset")));
    }

    /** GET /v32/video.payment-info: the package that buys the title, by its access type. */
    private Object paymentInfo(StubServer.Request r) {
        JsonObject v = title(r, "vid");
        if (v == null) {
            return Api.fail(404, "no title " + r.param("vid"));
        }
        boolean single = "TVOD".equals(v.get("access").getAsString());
        // the wording of each payment method; the operator's names its USSD code and the token step
        String total = single ? "Rp15.000 / 2 hari" : "Rp49.000 / 30 hari";
        Map<String, Object> gateway = Api.map("cc", "Kartu kredit " + total, "ovo", "OVO " + total,
                "dana", "DANA " + total, "gopay", "GoPay " + total,
                "telco", "Bayar dengan pulsa: tekan *500*60# Masukkan token yang kamu terima di sini. " + total);
        return Api.ok(Api.map("duration", single ? 2 : 30,
                "code", single ? "TVOD-" + v.get("id").getAsInt() : "SVOD-30",
                "price", single ? "15000" : "49000",
                "type", single ? "TVOD" : "SVOD",
                "wording", Api.map("options", single ? "Sewa 2 hari" : "Langganan 30 hari", "gateway", gateway)));
    }

    /** POST /v32/video.play: where the user of the play id stopped, and one more play. */
    private Object play(StubServer.Request r) {
        Object[] play = playsById.get(r.param("id", ""));
        if (play == null) {
            return Api.fail(404, "no play " + r.param("id"));
        }
        int vid = (Integer) play[1];
        Api.Progress p = api.progress.computeIfAbsent(String.valueOf(play[0]), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(vid, k -> new Api.Progress());
        try {
            p.position = (int) Double.parseDouble(r.param("cs", "0"));
        } catch (NumberFormatException e) {
            return Api.fail(400, "cs is not a number");
        }
        p.finished = "1".equals(r.param("fn"));
        p.updated = System.currentTimeMillis();
        api.plays.merge(vid, 1, Integer::sum);
        return Api.ok(null);
    }

    /** POST /v32/playlist.add and playlist.del: the user's My List. */
    private Object myList(StubServer.Request r, boolean add) {
        JsonObject v = title(r, "vid");
        String uid = r.param("uid");
        if (v == null || uid == null || uid.isEmpty()) {
            return Api.fail(400, "uid and vid are required");
        }
        Integer vid = v.get("id").getAsInt();
        List<Integer> list = api.playlists.computeIfAbsent(uid, k -> new ArrayList<>());
        synchronized (list) {
            list.remove(vid);
            if (add) {
                list.add(0, vid);
            }
        }
        return Api.ok(null);
    }

    /** GET /api/v10/user.membership: by account uid or phone number; anyone else has none. */
    private Object membership(StubServer.Request r) {
        String uid = r.param("uid", "");
        Api.Member member = api.memberByUidOrPhone(uid);
        if (member == null) {
            return Api.ok(Api.map("subscription", Api.map("active", 0, "expired", ""), "telco", "DEF"));
        }
        String expired = member.subscribedUntil == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(member.subscribedUntil));
        return Api.ok(Api.map("subscription", Api.map("active", member.subscribed() ? 1 : 0, "expired", expired),
                "telco", "KFILM"));
    }

    /** GET /api/v10/user.tvod-validation: whether the member (uid or phone) has bought a title. */
    private Object tvodValidation(StubServer.Request r) {
        String uid = r.param("uid", "");
        Api.Member member = api.memberByUidOrPhone(uid);
        // for the title the app names; without one, for any title the member bought
        String vid = r.param("vid", "");
        JsonObject title = catalogue.video(vid);
        boolean valid = member != null && (vid.isEmpty() ? !member.bought.isEmpty()
                : title != null && member.bought.contains(title.get("id").getAsInt()));
        return Api.map("status", "success", "telco", member == null ? "DEF" : "KFILM", "validAccess", valid ? 1 : 0);
    }

    /** GET /api/v10/user.account-status: a top-level active flag. */
    private Object accountStatus(StubServer.Request r) {
        Api.Member member = api.members.get(r.param("uid", ""));
        if (member == null) {
            return Api.fail(404, "no member " + r.param("uid"));
        }
        Map<String, Object> reply = Api.ok(null);
        reply.put("active", member.active ? "1" : "0");
        return reply;
    }

    private Object userInfo(StubServer.Request r) {
        Api.Member member = api.members.get(r.param("uid", ""));
        if (member == null) {
            return Api.fail(404, "no member " + r.param("uid"));
        }
        return Api.ok(Api.map("email", member.email, "name", member.email,
                "points", Api.map("available", String.valueOf(member.points))));
    }

    /** GET /api/pts/v10/points.watch-video: points once per play, to the member of the phone number. */
    private Object watchPoints(StubServer.Request r) {
        String playId = r.param("id", "");
        if (!playsById.containsKey(playId)) {
            return Api.fail(404, "no play " + playId);
        }
        Api.Member member = api.memberByPhone(r.param("uid", ""));
        if (member == null || !pointedPlays.add(playId)) {
            return Api.fail(409, "no points for this play");
        }
        member.addPoints(POINTS_PER_PLAY, "Nonton " + playsById.get(playId)[1]);
        return Api.ok(Api.map("points", member.points));
    }
}
