/*
 * Server stand-in: member accounts (registration and sign-in with an email and the md5 of a
 * password). The members of the data file are there from the start.
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class Account {
    private final Api api;
    private final AtomicInteger nextMember = new AtomicInteger(9000);

    Account(StubServer server, Api api, Catalogue catalogue) {
        this.api = api;
        for (JsonObject m : catalogue.list("members")) {
            Api.Member member = add(m.get("uid").getAsString(), m.get("email").getAsString(),
                    m.get("password").getAsString(), m.get("msisdn").getAsString());
            member.subscribedUntil = System.currentTimeMillis() + m.get("subscribedDays").getAsLong() * 86_400_000L;
            member.points = m.get("points").getAsInt();
        }
        server.route("/api/v10/user.registration", this::register);
        server.route("/api/v10/user.login", this::login);
    }

    private Api.Member add(String uid, String email, String password, String msisdn) {
        Api.Member member = new Api.Member(uid);
        member.email = email;
        member.password = password;
        member.msisdn = msisdn == null ? "" : msisdn;
        api.members.put(uid, member);
        return member;
    }

    Api.Member byEmail(String email) {
        for (Api.Member member : api.members.values()) {
            if (member.email != null && member.email.equalsIgnoreCase(email)) {
                return member;
            }
        }
        return null;
    }

    private static Map<String, Object> login(Api.Member member) {
        return Api.map("id", member.uid, "email", member.email, "name", member.email, "msisdn", member.msisdn);
    }

    /** POST /api/v10/user.registration: e, pwd (md5), msisdn. */
    private Object register(StubServer.Request r) {
        String email = r.param("e", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.param("pwd", "").isEmpty()) {
            return Api.fail(400, "Email atau password tidak valid");
        }
        synchronized (api.members) {
            if (byEmail(email) != null) {
                return Api.fail(409, "Email sudah terdaftar");
            }
            return Api.ok(login(add(String.valueOf(nextMember.incrementAndGet()), email, r.param("pwd"), r.param("msisdn"))));
        }
    }

    /** POST /api/v10/user.login: e, pwd (md5). */
    private Object login(StubServer.Request r) {
        Api.Member member = byEmail(r.param("e", ""));
        if (member == null || !member.password.equals(r.param("pwd"))) {
            return Api.fail(401, "Email atau password salah");
        }
        return Api.ok(login(member));
    }
}
