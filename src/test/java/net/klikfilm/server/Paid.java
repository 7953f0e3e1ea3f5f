package net.klikfilm.server;

/**
 * Test-only: sets a member's subscription as paid, as a payment the stand-ins never take would.
 */
public final class Paid {
    private Paid() {
    }

    public static void subscribe(StubServer server, String uid, int days) {
        server.api().members.get(uid).subscribe(days);
    }
}
