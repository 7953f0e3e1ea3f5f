/*
 * Server stand-in: gala and live premieres (their detail for a user, the live DASH stream, the
 * recorded video), the chat history of a premiere, the partner's sticker list, and the premiere
 * points (watching once per premiere, chatting capped per premiere and day), and the live chat: a
 * socket.io server (netty-socketio) that keeps each "chat message" and sends it to every client.
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Live {
    /** Chat points a member earns per premiere and day at most. */
    static final int CHAT_POINTS_PER_DAY = 5;

    private final Api api;
    private final Catalogue catalogue;
    /** Chat messages by room (the premiere's video id). */
    final Map<String, List<Map<String, Object>>> chats = new ConcurrentHashMap<>();
    private final Set<String> watchedPremieres = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> chatPointsToday = new ConcurrentHashMap<>();
    /** When each premiere's live stream was first asked for. */
    private final Map<String, Long> liveSince = new ConcurrentHashMap<>();

    private com.corundumstudio.socketio.SocketIOServer chat;

    /** Starts the chat's socket.io server on a free loopback port, and returns that port. */
    synchronized int startChat() {
        if (chat == null) {
            com.corundumstudio.socketio.Configuration config = new com.corundumstudio.socketio.Configuration();
            config.setHostname("127.0.0.1");
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                config.setPort(free.getLocalPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            chat = new com.corundumstudio.socketio.SocketIOServer(config);
            chat.addEventListener("chat message", Map.class, (client, message, ack) -> {
                @SuppressWarnings("unchecked")
                Map<String, Object> kept = new java.util.LinkedHashMap<>(message);
                kept.put("datetime", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()));
                addChat(kept);
                chat.getBroadcastOperations().sendEvent("chat message", kept);
            });
            chat.start();
        }
        return chat.getConfiguration().getPort();
    }

    Live(StubServer server, Api api, Catalogue catalogue) {
        this.api = api;
        this.catalogue = catalogue;
        server.route("/v32/premier.detail", this::premiere);
        server.route("/public/sticker/list/livechat", r -> Api.map("data", stickers(), "desc", "OK"));
        server.routePrefix("/api/history/klikfilm/", r -> history(r.path.substring("/api/history/klikfilm/".length())));
        server.route("/api/pts/v10/points.watch-premier", r -> premierePoints(r, false));
        server.route("/api/pts/v10/points.chat-premier", r -> premierePoints(r, true));
        server.routePrefix("/live/", this::liveStream);
    }

    private JsonObject premiere(String code) {
        for (JsonObject p : catalogue.list("premieres")) {
            if (p.get("code").getAsString().equals(code)) {
                return p;
            }
        }
        return null;
    }

    /** GET /v32/premier.detail: needs the uid's current token. */
    private Object premiere(StubServer.Request r) {
        int tokenError = api.checkToken(r.param("tok"));
        if (tokenError != 0) {
            return Api.fail(tokenError, "access token refused");
        }
        JsonObject p = premiere(r.param("code", ""));
        if (p == null) {
            return Api.fail(404, "Premier tidak ditemukan");
        }
        JsonObject v = catalogue.video(p.get("vid").getAsInt());
        Map<String, Object> title = api.video(v, r.param("uid"));
        @SuppressWarnings("unchecked")
        Map<String, Object> files = (Map<String, Object>) ((Map<String, Object>) title.get("video")).get("files");
        Map<String, Object> video = Api.map("id", v.get("id").getAsInt(), "start", 0, "eme", "WIDEVINE",
                "files", files.get("online"), "playId", "P" + p.get("code").getAsString() + "-" + r.param("uid", ""),
                "subtitles", title.get("subtitles"));
        Map<String, Object> content = Api.map("active", p.get("active").getAsString(),
                "conference", api.url("/live/" + p.get("code").getAsString() + "/stream.mpd"),
                "video", video, "thumbnail", title.get("thumbnail"));
        Map<String, Object> general = Api.map("title", p.get("title").getAsString(),
                "sinopsis", v.get("sinopsis").getAsString(), "status", p.get("status").getAsString());
        return Api.ok(Api.map("content", Api.map("general", general, "video", content)));
    }

    /** GET /live/<code>/stream.mpd: the premiere's live DASH stream. */
    private Object liveStream(StubServer.Request r) {
        String[] parts = r.path.split("/");
        JsonObject p = parts.length == 4 && parts[3].equals("stream.mpd") ? premiere(parts[2]) : null;
        // a premiere with liveSeconds ends that long after its stream was first asked for
        long first = p == null ? 0 : liveSince.computeIfAbsent(p.get("code").getAsString(), k -> System.currentTimeMillis());
        if (p == null || (p.has("liveSeconds") && System.currentTimeMillis() - first > p.get("liveSeconds").getAsLong() * 1000)) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        String mpd = "<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"dynamic\">\n"
                + "<Period id=\"0\">\n<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\"/>\n"
                + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\"/>\n</Period>\n</MPD>\n";
        return new StubServer.Raw(200, "application/dash+xml", mpd.getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> stickers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : catalogue.list("stickers")) {
            List<Map<String, Object>> codes = new ArrayList<>();
            // a sticker's code is its picture: the chat row loads the code it is sent as an image
            s.getAsJsonArray("content").forEach(e -> {
                String image = api.url(e.getAsJsonObject().get("image").getAsString());
                codes.add(Api.map("code", image, "image", image));
            });
            out.add(Api.map("id", s.get("id").getAsInt(), "content", codes));
        }
        return out;
    }

    /** GET /api/history/klikfilm/<id>: a bare array of the room's messages. */
    private Object history(String room) {
        return new ArrayList<>(chats.getOrDefault(room, new ArrayList<>()));
    }

    /** Keeps a chat message of a room. */
    void addChat(Map<String, Object> message) {
        chats.computeIfAbsent(String.valueOf(message.get("id")), k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(message);
    }

    /** Premiere points to the member of the phone number uid: watching once, chat capped a day. */
    private Object premierePoints(StubServer.Request r, boolean chat) {
        String code = r.param("id", "");
        String msisdn = r.param("uid", "");
        if (premiere(code) == null) {
            return Api.fail(404, "Premier tidak ditemukan");
        }
        Api.Member member = api.memberByPhone(msisdn);
        if (member == null) {
            return Api.fail(404, "no member " + msisdn);
        }
        if (chat) {
            String key = member.uid + ":" + code + ":" + java.time.LocalDate.now();
            if (chatPointsToday.merge(key, 1, Integer::sum) > CHAT_POINTS_PER_DAY) {
                return Api.fail(409, "Batas poin obrolan hari ini tercapai");
            }
            member.addPoints(1, "Obrolan premier " + code);
        } else {
            if (!watchedPremieres.add(member.uid + ":" + code)) {
                return Api.fail(409, "Poin premier sudah diberikan");
            }
            member.addPoints(Watch.POINTS_PER_PLAY, "Nonton premier " + code);
        }
        return Api.ok(Api.map("point", member.points, "available", String.valueOf(member.points)));
    }
}
