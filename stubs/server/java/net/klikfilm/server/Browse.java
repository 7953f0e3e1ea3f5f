/*
 * Server stand-in: the catalogue endpoints (home rows, categories, search, series, general info,
 * ads) and the images of the titles.
 */
package net.klikfilm.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class Browse {
    private final Api api;
    private final Catalogue catalogue;

    Browse(StubServer server, Api api, Catalogue catalogue) {
        this.api = api;
        this.catalogue = catalogue;
        server.route("/v32/video.highlights-banner", r -> Api.ok(banners(r)));
        server.route("/v32/video.highlights-category", r -> Api.ok(categories(r)));
        server.route("/v32/video.highlights-list", this::categoryRow);
        server.route("/v31/video.highlights-series", this::categoryRow);
        server.route("/v32/video.trending", r -> Api.ok(trending(r)));
        server.route("/v32/video.continue-watching", r -> Api.ok(continueWatching(r)));
        server.route("/v32/playlist", r -> Api.ok(Api.map("content", playlist(r))));
        server.route("/v32/video.hashtag", r -> Api.ok(catalogue.list("hashtags")));
        server.route("/v32/video.hashtag-list", this::hashtagRow);
        server.route("/v32/video.category", r -> Api.ok(Api.map("generic", categories(r))));
        server.route("/v32/video", this::bySubcategory);
        server.route("/v20/video.php", this::bySubcategory);
        server.route("/v20/category.php", r -> Api.ok(Api.map("generic", categories(r))));
        server.route("/v30/video.highlights", r -> Api.ok(Api.map("banner", banners(r))));
        server.route("/v32/video.search", this::search);
        server.route("/v32/video.search-popular", r -> Api.ok(Api.map("content", popular(r))));
        server.route("/v32/video.series", this::series);
        server.route("/v30/general", this::general);
        server.route("/ads/v10/banner.img", r -> ad(r.param("mod", "HOME")));
        server.route("/ads/v10/banner.show", r -> ad("PREROLL"));
        server.routePrefix("/img/", r -> new StubServer.Raw(200, "image/png", image(r.path)));
    }

    /** The titles a request may list: no episodes, and with km=1 only the kids' titles. */
    private List<JsonObject> titles(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : catalogue.list("videos")) {
            if (v.get("seriesId").getAsInt() == 0 && api.visible(v, r)) {
                out.add(v);
            }
        }
        return out;
    }

    private List<Map<String, Object>> items(List<JsonObject> videos, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(api.video(v, uid));
        }
        return out;
    }

    /** The page from the 1-based start (startKey) of count items (countKey, 20 when absent). */
    static <T> List<T> page(List<T> items, StubServer.Request r, String startKey, String countKey) {
        int start = Math.max(0, Integer.parseInt(r.param(startKey, "1")) - 1);
        int count = Integer.parseInt(r.param(countKey, "20"));
        return new ArrayList<>(items.subList(Math.min(start, items.size()), Math.min(items.size(), start + count)));
    }

    private List<Map<String, Object>> banners(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : catalogue.root.getAsJsonArray("banners")) {
            JsonObject v = catalogue.video(id.getAsInt());
            if (api.visible(v, r)) {
                out.add(v);
            }
        }
        return items(out, r.param("uid"));
    }

    /** The categories that have titles this request may see. */
    private List<JsonObject> categories(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogue.list("categories")) {
            for (JsonObject v : titles(r)) {
                if (catalogue.categoryOf(v.get("subcategory").getAsInt())[0] == c) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    private static Map<String, Object> row(int id, String title, List<Map<String, Object>> all, List<Map<String, Object>> page) {
        return Api.map("general", Api.map("category", Api.map("id", id, "title", title),
                "content", Api.map("total", all.size())), "content", page);
    }

    private Object categoryRow(StubServer.Request r) {
        int cat = Integer.parseInt(r.param("cat", "0"));
        for (JsonObject c : catalogue.list("categories")) {
            if (c.get("id").getAsInt() == cat) {
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject v : titles(r)) {
                    if (catalogue.categoryOf(v.get("subcategory").getAsInt())[0] == c) {
                        in.add(v);
                    }
                }
                List<Map<String, Object>> all = items(in, r.param("uid"));
                return Api.ok(row(cat, c.get("title").getAsString(), all, page(all, r, "sr", "o")));
            }
        }
        return Api.fail(404, "no category " + cat);
    }

    private Object hashtagRow(StubServer.Request r) {
        String tag = r.param("tag", "");
        String title = tag;
        for (JsonObject h : catalogue.list("hashtags")) {
            if (h.get("tag").getAsString().equals(tag)) {
                title = h.get("title").getAsString();
            }
        }
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject v : titles(r)) {
            for (JsonElement t : v.getAsJsonArray("tags")) {
                if (t.getAsString().equals(tag)) {
                    in.add(v);
                }
            }
        }
        List<Map<String, Object>> all = items(in, r.param("uid"));
        return Api.ok(row(0, title, all, page(all, r, "sr", "offset")));
    }

    private List<Map<String, Object>> trending(StubServer.Request r) {
        List<JsonObject> in = titles(r);
        in.sort(Comparator.comparingInt((JsonObject v) -> -api.plays.getOrDefault(v.get("id").getAsInt(), 0)));
        return items(in.subList(0, Math.min(10, in.size())), r.param("uid"));
    }

    private List<Map<String, Object>> continueWatching(StubServer.Request r) {
        String uid = r.param("uid", "");
        List<Map.Entry<Integer, Api.Progress>> open = new ArrayList<>();
        for (Map.Entry<Integer, Api.Progress> e : api.progress.getOrDefault(uid, new TreeMap<>()).entrySet()) {
            if (!e.getValue().finished) {
                open.add(e);
            }
        }
        open.sort(Comparator.comparingLong(e -> -e.getValue().updated));
        List<JsonObject> in = new ArrayList<>();
        for (Map.Entry<Integer, Api.Progress> e : open) {
            JsonObject v = catalogue.video(e.getKey());
            if (v != null && api.visible(v, r)) {
                in.add(v);
            }
        }
        return items(in, uid);
    }

    private List<Map<String, Object>> playlist(StubServer.Request r) {
        String uid = r.param("uid", "");
        List<JsonObject> in = new ArrayList<>();
        for (int id : api.playlists.getOrDefault(uid, new ArrayList<>())) {
            JsonObject v = catalogue.video(id);
            if (v != null && api.visible(v, r)) {
                in.add(v);
            }
        }
        return items(in, uid);
    }

    private Object bySubcategory(StubServer.Request r) {
        int sub = Integer.parseInt(r.param("subCat", "0"));
        String exVid = r.param("exVid", "");
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject v : titles(r)) {
            // -1 is the older home page: the titles of every sub category
            if ((sub == -1 || v.get("subcategory").getAsInt() == sub) && !String.valueOf(v.get("id").getAsInt()).equals(exVid)) {
                in.add(v);
            }
        }
        List<Map<String, Object>> all = items(in, r.param("uid"));
        JsonObject[] category = catalogue.categoryOf(sub);
        if (sub == -1) {
            Map<String, Object> home = Api.map("id", -1, "title", "Beranda");
            return Api.ok(Api.map("general", Api.map("category", home, "subcategory", home,
                    "content", Api.map("total", all.size())), "content", all));
        }
        if (category == null) {
            return Api.fail(404, "no sub category " + sub);
        }
        List<Map<String, Object>> shown = r.param("sr") == null ? all : page(all, r, "sr", "offset");
        Map<String, Object> general = Api.map("category", Api.map("id", category[0].get("id").getAsInt(),
                "title", category[0].get("title").getAsString()), "subcategory", Api.map("id", sub,
                "title", category[1].get("title").getAsString()), "content", Api.map("total", all.size()));
        return Api.ok(Api.map("general", general, "content", shown));
    }

    private Object search(StubServer.Request r) {
        String keyword = r.param("kwd", "").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject v : catalogue.list("videos")) {
            if (!keyword.isEmpty() && api.visible(v, r)
                    && v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                in.add(v);
                api.searchHits.merge(v.get("id").getAsInt(), 1, Integer::sum);
            }
        }
        return Api.ok(Api.map("content", items(in, r.param("uid"))));
    }

    /** The titles found most often, then the most played. */
    private List<Map<String, Object>> popular(StubServer.Request r) {
        List<JsonObject> in = titles(r);
        in.sort(Comparator.comparingInt((JsonObject v) -> -api.searchHits.getOrDefault(v.get("id").getAsInt(), 0))
                .thenComparingInt(v -> -api.plays.getOrDefault(v.get("id").getAsInt(), 0)));
        return items(in.subList(0, Math.min(10, in.size())), r.param("uid"));
    }

    private Object series(StubServer.Request r) {
        JsonObject series = catalogue.video(Integer.parseInt(r.param("srid", "0")));
        if (series == null || series.get("series").getAsInt() != 1) {
            return Api.fail(404, "no series " + r.param("srid"));
        }
        Map<String, Object> head = api.video(series, r.param("uid"));
        Map<Integer, List<Map<String, Object>>> seasons = new TreeMap<>();
        for (JsonObject v : catalogue.list("videos")) {
            if (v.get("seriesId").getAsInt() == series.get("id").getAsInt() && api.visible(v, r)) {
                seasons.computeIfAbsent(v.get("season").getAsInt(), k -> new ArrayList<>()).add(api.video(v, r.param("uid")));
            }
        }
        List<Map<String, Object>> seasonList = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> e : seasons.entrySet()) {
            seasonList.add(Api.map("number", e.getKey(), "episodes", e.getValue()));
        }
        Map<String, Object> general = Api.map("series", Api.map("title", series.get("title").getAsString(),
                "sinopsis", series.get("sinopsis").getAsString()), "genres", head.get("genres"), "directors", head.get("directors"),
                "producers", head.get("producers"), "publisher", head.get("publisher"));
        return Api.ok(Api.map("general", general, "content", Api.map("seasons", seasonList)));
    }

    private Object general(StubServer.Request r) {
        String type = r.param("ty", "CONTACT");
        JsonObject info = catalogue.object("general").getAsJsonObject(type);
        if (info == null) {
            return Api.fail(404, "no general info " + type);
        }
        return Api.ok(Api.map("code", type, "title", info.get("title").getAsString(), "text", info.get("text").getAsString()));
    }

    private Object ad(String placement) {
        JsonObject ad = catalogue.object("ads").getAsJsonObject(placement);
        if (ad == null) {
            return Api.ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("material", api.url(ad.get("material").getAsString()));
        data.put("type", ad.get("type").getAsString());
        data.put("skip", StubServer.GSON.fromJson(ad.get("skip"), Map.class));
        data.put("click", StubServer.GSON.fromJson(ad.get("click"), Map.class));
        return Api.ok(data);
    }

    /** A small poster in a colour of its own, with its name on it. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.55f, 0.75f));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.drawString(path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1), 8, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
