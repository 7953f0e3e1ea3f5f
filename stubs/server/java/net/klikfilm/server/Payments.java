/*
 * Server stand-in: vouchers and points, the app's own payment logic (voucher codes of the data
 * file, which ships none, each used once; point balances, history, FAQ and spending on titles), and the payment
 * services, which are billing services and are not rebuilt: an order is made and stays unpaid,
 * and its page says so and sends the app a result that is not a success.
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Payments {
    private final Api api;
    private final Catalogue catalogue;
    private final StubServer server;
    private final Set<String> usedVouchers = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextOrder = new AtomicInteger(70000);
    /** Unpaid orders: their callback URL. */
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    /** The e-wallet of a wallet order. */
    private final Map<String, String> orderWallets = new ConcurrentHashMap<>();
    /** The promo code of an order that has one. */
    private final Map<String, String> orderPromos = new ConcurrentHashMap<>();

    Payments(StubServer server, Api api, Catalogue catalogue) {
        this.server = server;
        this.api = api;
        this.catalogue = catalogue;
        server.route("/api/v10/payment.voucher", this::voucher);
        server.route("/api/v10/payment.points", this::payWithPoints);
        server.route("/api/pts/v10/points.history", this::history);
        server.route("/api/pts/v10/points.faq", r -> Api.ok(catalogue.list("pointFaq")));
        for (String method : new String[]{"gopay", "dana"}) {
            server.route("/api/v10/payment." + method, r -> walletOrder(r, method));
            // the promo variant needs a promo of the data file
            server.route("/api/v10/payment." + method + "-promo", r -> api.promo(r.param("pro", "")) == null
                    ? Api.fail(400, "Promo tidak valid") : walletOrder(r, method));
        }
        server.route("/api/v10/payment.promo-detail", r -> {
            JsonObject promo = api.promo(r.param("pro", ""));
            return promo == null ? Api.fail(404, "Promo tidak ditemukan") : Api.ok(Api.map("code", promo.get("code").getAsString(),
                    "price", promo.get("price").getAsString(), "desc", promo.get("desc").getAsString()));
        });
        // OVO and the card answer when the payer has confirmed: here the order stays unpaid
        for (String method : new String[]{"ovo", "ovo-promo", "cc"}) {
            server.route("/api/v10/payment." + method, r -> {
                if (method.endsWith("-promo") && api.promo(r.param("pro", "")) == null) {
                    return Api.fail(400, "Promo tidak valid");
                }
                String desc = "Pembayaran belum dikonfirmasi";
                return Api.map("status", "failed", "desc", desc, "data", Api.map("trx", order(null)),
                        "error", Api.map("code", 402, "desc", desc));
            });
        }
        server.routePrefix("/pay/", r -> payPage(r.path.substring("/pay/".length())));
        // the card page of a package: an order that stays unpaid, with the app's return link
        server.route("/v3/mobile/paymentapps/credit_card", r -> member(r) == null
                ? Api.fail(401, "Silakan masuk terlebih dahulu") : payPage(order("klikfilm://paymentapps")));
    }

    private Api.Member member(StubServer.Request r) {
        return api.memberByUidOrPhone(r.param("uid", ""));
    }

    /** POST /api/v10/payment.voucher: a code of the data file, once, adds its days. */
    private Object voucher(StubServer.Request r) {
        Api.Member member = member(r);
        if (member == null) {
            return Api.fail(401, "Silakan masuk terlebih dahulu");
        }
        String code = r.param("code", "").trim().toUpperCase();
        for (JsonObject v : catalogue.list("vouchers")) {
            if (v.get("code").getAsString().equals(code)) {
                if (!usedVouchers.add(code)) {
                    return Api.fail(409, "Voucher sudah dipakai");
                }
                member.subscribe(v.get("days").getAsInt());
                Map<String, Object> reply = Api.ok(null);
                reply.put("desc", "Voucher berhasil: langganan " + v.get("days").getAsInt() + " hari");
                return reply;
            }
        }
        return Api.fail(404, "Voucher tidak ditemukan");
    }

    /** POST /api/v10/payment.points: buys a title for the points it costs. */
    private Object payWithPoints(StubServer.Request r) {
        Api.Member member = member(r);
        JsonObject v = catalogue.video(r.param("vid", ""));
        if (member == null || v == null) {
            return Api.fail(400, "uid dan vid wajib");
        }
        int cost = (int) catalogue.number("pointsPerTitle");
        synchronized (member) {
            if (member.points < cost) {
                return Api.fail(402, "Poin tidak cukup");
            }
            member.addPoints(-cost, "Sewa " + v.get("title").getAsString());
            member.bought.add(v.get("id").getAsInt());
        }
        return Api.ok(Api.map("trxId", order(null), "available", String.valueOf(member.points),
                "status", "Kamu menyewa " + v.get("title").getAsString() + " dengan " + cost + " poin"));
    }

    /** GET /api/pts/v10/points.history: the balance and the awards and spending. */
    private Object history(StubServer.Request r) {
        Api.Member member = member(r);
        if (member == null) {
            return Api.fail(404, "no member " + r.param("uid"));
        }
        return Api.ok(Api.map("point", member.points, "available", String.valueOf(member.points),
                "desc", "Poin kamu", "history", member.pointHistory));
    }

    private String order(String callback) {
        String trx = "TRX" + nextOrder.incrementAndGet();
        orders.put(trx, callback == null ? "" : callback);
        return trx;
    }

    /** The e-wallets: an unpaid order and the page that the app opens for it. */
    private Object walletOrder(StubServer.Request r, String wallet) {
        if (member(r) == null && r.param("msisdn", "").isEmpty()) {
            return Api.fail(400, "Nomor tidak valid");
        }
        String trx = order(r.param("cb", ""));
        orderWallets.put(trx, wallet);
        if (r.param("pro") != null) {
            orderPromos.put(trx, r.param("pro"));
        }
        return Api.ok(Api.map("trxCode", trx, "redirect_url", server.url() + "/pay/" + trx));
    }

    /**
     * GET /pay/<trx>: says the order is unpaid and sends the callback a failed result. A wallet
     * order's page hands over to the wallet's app, which returns to the callback (the wallet is
     * not rebuilt: the link names the failed result it would return).
     */
    private Object payPage(String trx) throws java.io.UnsupportedEncodingException {
        String callback = orders.get(trx);
        if (callback == null) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        String back = callback.isEmpty() ? "" : callback + (callback.contains("?") ? "&" : "?") + "result=failed&trx=" + trx;
        String wallet = orderWallets.get(trx);
        String link = back.isEmpty() || wallet == null ? back : ("gopay".equals(wallet) ? "gojek://gopay/merchanttransfer" : "dana://pay")
                + "?trx=" + trx + "&callback_url=" + java.net.URLEncoder.encode(back, "UTF-8");
        String html = "<html><head><meta http-equiv=\"refresh\" content=\"3;url=" + link + "\"></head><body>"
                + "<p>Pesanan " + trx + (orderPromos.containsKey(trx) ? " (promo " + orderPromos.get(trx) + ")" : "") + " belum dibayar.</p>"
                + (link.isEmpty() ? "" : "<a href=\"" + link + "\">" + (wallet == null ? "Kembali ke aplikasi" : "Buka aplikasi " + wallet) + "</a>")
                + "</body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
