package net.klikfilm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.app.klikfilm.models.Token;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.response.Response;
import com.app.klikfilm.network.service.AuthService;
import com.callatix.klikfilm.library.android.ApiParams;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/**
 * The signing path: ApiParams.build signs through the native library, the server stand-in
 * recomputes the signature and refuses a request whose parameters changed after signing.
 */
@RunWith(AppTestRunner.class)
public class SigningTest {

    @BeforeClass
    public static void server() {
        // The server is started before any service is created, so its address is already in the
        // system property from which the app reads its server.
        TestServer.get();
    }

    @Test
    public void signedRequestIsAcceptedAndTamperedOneRefused() {
        AuthService service = ServiceGenerator.createBaseService(null, AuthService.class);
        Map<String, String> params = ApiParams.create().put("sf", "KFILM").put("uid", "signer").build();
        assertEquals(64, params.get("sig").length());

        Response<Token> reply = service.generateAccessToken(params).blockingFirst();
        assertEquals("success", reply.getStatus());
        assertNotNull(reply.getData().getToken());

        params.put("uid", "somebody-else");
        try {
            service.generateAccessToken(params).blockingFirst();
            fail("a tampered request was accepted");
        } catch (RuntimeException e) {
            // blockingFirst wraps the checked HttpException in a RuntimeException, so the HTTP
            // status is read from the cause.
            assertEquals(403, ((HttpException) e.getCause()).code());
        }
    }
}
