package net.klikfilm.app;

import com.app.klikfilm.config.Endpoint;

import net.klikfilm.server.StubServer;

import java.io.IOException;

/**
 * The one server stand-in of a test JVM, started before any app class reads the server setting.
 */
public final class TestServer {
    private static StubServer server;

    /** Wall-clock milliseconds (this class is loaded outside the sandbox, whose clock is paused). */
    public static long realTime() {
        return System.currentTimeMillis();
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Endpoint.SERVER_PROPERTY, server.url());
        }
        return server;
    }
}
