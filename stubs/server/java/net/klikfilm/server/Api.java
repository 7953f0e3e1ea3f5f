/*
 * Server stand-in: the endpoints and their in-memory state (users, access tokens).
 */
package net.klikfilm.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Api {

    /** Error codes the app reads on token-checked calls. */
    public static final int TOKEN_UNKNOWN = 1101;
    public static final int TOKEN_REPLACED = 1102;
    public static final int TOKEN_EXPIRED = 1103;

    private final Catalogue catalogue;
    /** uid -> its current token; token -> its grant. */
    private final Map<String, String> tokenOfUid = new ConcurrentHashMap<>();
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();

    Api(StubServer server, Catalogue catalogue) {
        this.catalogue = catalogue;
        server.route("/v32/user.access-token", this::accessToken);
        server.route("/json", this::identity);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("desc", "OK");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(int code, String desc) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("desc", desc);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "failed");
        reply.put("desc", desc);
        reply.put("data", null);
        reply.put("error", error);
        return reply;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** GET /v32/user.access-token: a new token for the uid, replacing the one it had. */
    private Object accessToken(StubServer.Request request) {
        String uid = request.param("uid");
        if (uid == null || uid.isEmpty()) {
            return fail(400, "uid is required");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String previous = tokenOfUid.put(uid, token);
        if (previous != null) {
            grants.get(previous).replaced = true;
        }
        grants.put(token, new Grant(uid, System.currentTimeMillis()));
        return ok(map("token", token));
    }

    /** 0 when the token is the uid's current one, else the error code the app reads. */
    public int checkToken(String token) {
        Grant grant = token == null ? null : grants.get(token);
        if (grant == null) {
            return TOKEN_UNKNOWN;
        }
        if (grant.replaced) {
            return TOKEN_REPLACED;
        }
        if (System.currentTimeMillis() - grant.issuedAt > catalogue.number("tokenLifetimeSeconds") * 1000) {
            return TOKEN_EXPIRED;
        }
        return 0;
    }

    /** GET /json: the caller's network identity, as the ip lookup service gives it. */
    private Object identity(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("query", request.remoteAddress);
        reply.put("country", catalogue.object("network").get("country").getAsString());
        reply.put("countryCode", catalogue.object("network").get("countryCode").getAsString());
        return reply;
    }

    private static final class Grant {
        final String uid;
        final long issuedAt;
        volatile boolean replaced;

        Grant(String uid, long issuedAt) {
            this.uid = uid;
            this.issuedAt = issuedAt;
        }
    }
}
