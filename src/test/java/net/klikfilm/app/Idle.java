package net.klikfilm.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Lets work on other threads post back to the main looper, until a condition holds.
 */
public final class Idle {
    public static void until(BooleanSupplier condition) {
        long end = TestServer.realTime() + 10_000;
        while (!condition.getAsBoolean()) {
            if (TestServer.realTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
