/*
 * Each test drives a fresh AuthPresenter against the one stub server the runner shares across
 * sandboxes: it attaches a RecordingView, starts a request, and runs the main looper until the
 * view's progress is hidden, then checks what the view recorded. The detach test waits by real
 * time instead, and the server-down test stops and restarts the shared server around its request.
 */
package net.klikfilm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.app.klikfilm.models.MyIP;
import com.app.klikfilm.models.Token;
import com.app.klikfilm.presenter.AuthPresenter;

import net.klikfilm.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)

public class AuthPresenterTest {

    @Test
    public void accessTokenIsIssuedForTheUid() {
        RecordingView view = new RecordingView();
        AuthPresenter presenter = new AuthPresenter();
        presenter.attachView(view);
        presenter.generateAccessToken("device-1");
        view.awaitEnd();

        Token token = (Token) view.data;
        assertNotNull(token);
        // The token is checked by the same server instance that issued it, since TestServer.get()
        // returns the single per-JVM server.
        assertEquals(0, TestServer.get().api().checkToken(token.getToken()));
    }

    @Test
    public void identityNetworkGivesTheCountry() {
        RecordingView view = new RecordingView();
        AuthPresenter presenter = new AuthPresenter();
        presenter.attachView(view);
        presenter.getIdentityNetwork();
        view.awaitEnd();

        assertEquals("ID", ((MyIP) view.data).getCountryCode());
    }

    @Test
    public void aDetachedViewGetsNoLateCallback() {
        AuthPresenter presenter = new AuthPresenter();
        presenter.attachView(new RecordingView());
        presenter.generateAccessToken("device-3");
        presenter.detachView();
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        // Errors RxJava routes to its global handler after the view is gone are collected here, so
        // a late delivery failure appears in the assertion message.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            long detached = TestServer.realTime();
            // Keeps the main looper running for just over one second of real time so a late
            // response can arrive; Idle.until fails after 10 s.
            Idle.until(() -> TestServer.realTime() - detached > 1000);
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Passing null restores RxJava's default handler, so later tests in the JVM are not
            // affected.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void serverDownReportsTheError() throws Exception {
        StubServer server = TestServer.get();
        // Stopping the server makes the request fail to connect; it must be restarted in finally
        // because every later test uses the same server.
        server.stop();
        try {
            RecordingView view = new RecordingView();
            AuthPresenter presenter = new AuthPresenter();
            presenter.attachView(view);
            presenter.generateAccessToken("device-2");
            view.awaitEnd();

            assertTrue(view.error, view.error.contains("ConnectException"));
            assertEquals(null, view.data);
        } finally {
            server.start();
        }
    }
}
