package net.klikfilm.server;

import com.google.gson.JsonObject;

/**
 * Test-only: what the stand-ins never hand out. A member's subscription set as paid, as a payment
 * the stand-ins never take would; a voucher code, as the voucher desk would issue one; points.
 */
public final class Paid {
    private Paid() {
    }

    public static void subscribe(StubServer server, String uid, int days) {
        server.api().members.get(uid).subscribe(days);
    }

    public static void voucher(StubServer server, String code, int days) {
        JsonObject voucher = new JsonObject();
        voucher.addProperty("code", code);
        voucher.addProperty("days", days);
        server.api().catalogue.root.getAsJsonArray("vouchers").add(voucher);
    }

    public static void points(StubServer server, String uid, int points) {
        server.api().members.get(uid).addPoints(points, "Poin uji");
    }
}
