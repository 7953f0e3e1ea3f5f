/*
 * Server stand-in: member accounts (registration with an activation code, sign-in with an email
 * and the md5 of a password, forgotten passwords, sign-in by a social e-mail, account linking and
 * phone pairing). The members of the data file are there from the start. No mail or SMS is sent:
 * each code issued is logged, and a run reads it there.
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Account {
    private final Api api;
    private final AtomicInteger nextMember = new AtomicInteger(9000);
    private final SecureRandom random = new SecureRandom();
    /** Codes issued by e-mail, keyed by purpose and e-mail. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The proof a password change needs: the time of the accepted reset code, by e-mail. */
    private final Map<String, String> resetTimes = new ConcurrentHashMap<>();
    /** The last code issued, by e-mail, for a run to read. */
    final Map<String, String> lastCode = new ConcurrentHashMap<>();

    Account(StubServer server, Api api, Catalogue catalogue) {
        this.api = api;
        for (JsonObject m : catalogue.list("members")) {
            Api.Member member = add(m.get("uid").getAsString(), m.get("email").getAsString(),
                    m.get("password").getAsString(), m.get("msisdn").getAsString());
            member.subscribedUntil = System.currentTimeMillis() + m.get("subscribedDays").getAsLong() * 86_400_000L;
            member.points = m.get("points").getAsInt();
            if (m.has("watchLater")) {
                m.getAsJsonArray("watchLater").forEach(id -> member.watchLater.add(id.getAsInt()));
            }
        }
        server.route("/api/v10/user.registration", this::register);
        server.route("/api/v10/user.login", this::login);
        server.route("/api/v10/user.activation", r -> checkCode(r, "activation", m -> {
            m.active = true;
            return Api.ok(register(m, ""));
        }));
        server.route("/api/v10/user.reactivation", r -> sendCode(r.param("e", ""), "activation"));
        server.route("/api/v10/user.fpwd", r -> sendCode(r.param("e", ""), "password"));
        server.route("/api/v10/user.fpwdactivation", r -> checkCode(r, "password", m -> {
            resetTimes.put(m.email.toLowerCase(), r.param("t", ""));
            return Api.ok(register(m, r.param("t", "")));
        }));
        server.route("/api/v10/user.cpwd", this::changePassword);
        server.route("/api/v10/user.login-ext", this::loginExternal);
        server.route("/api/v10/user.account-update", this::accountUpdate);
        server.route("/api/v10/user.member-msisdn", this::pairPhone);
    }

    private static Map<String, Object> register(Api.Member m, String timestamp) {
        return Api.map("id", m.uid, "email", m.email, "code", "", "timestamp", timestamp);
    }

    /** Issues a six-digit code for the purpose to the member of the e-mail. */
    private Object sendCode(String email, String purpose) {
        Api.Member member = byEmail(email);
        if (member == null) {
            return Api.fail(404, "Email tidak terdaftar");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email.toLowerCase(), code);
        issued(email, purpose + " code", code);
        return Api.ok(register(member, ""));
    }

    /** Keeps and logs a code sent to an address (an e-mail, a number, or "ussd:" and a number). */
    void issued(String to, String what, String code) {
        lastCode.put(to.toLowerCase(), code);
        StubServer.log(what + " for " + to + ": " + code);
    }

    /** Checks the code o sent to the e-mail uid for the purpose; a code is good once. */
    private Object checkCode(StubServer.Request r, String purpose, java.util.function.Function<Api.Member, Object> then) {
        String email = r.param("uid", "");
        Api.Member member = byEmail(email);
        String key = purpose + ":" + email.toLowerCase();
        if (member == null || !r.param("o", "").equals(codes.get(key))) {
            return Api.fail(401, "Kode salah");
        }
        codes.remove(key);
        return then.apply(member);
    }

    /** POST /api/v10/user.cpwd: o must be the md5 of the time of the accepted reset code. */
    private Object changePassword(StubServer.Request r) {
        String email = r.param("uid", "");
        Api.Member member = byEmail(email);
        String time = resetTimes.get(email.toLowerCase());
        if (member == null || time == null || !Api.md5(time).equals(r.param("o"))) {
            return Api.fail(401, "Permintaan ganti password tidak valid");
        }
        resetTimes.remove(email.toLowerCase());
        member.password = r.param("n", "");
        return Api.ok(register(member, ""));
    }

    /** GET /api/v10/user.login-ext: the member of a social e-mail, made on first sign-in. */
    private Object loginExternal(StubServer.Request r) {
        String email = r.param("e", "");
        if (email.isEmpty()) {
            return Api.fail(400, "Email kosong");
        }
        synchronized (api.members) {
            Api.Member member = byEmail(email);
            if (member == null) {
                member = add(String.valueOf(nextMember.incrementAndGet()), email, "", r.param("msisdn"));
            }
            return Api.ok(Api.map("id", member.uid, "email", member.email));
        }
    }

    /** GET /api/v10/user.account-update: links a social e-mail to the account uid. */
    private Object accountUpdate(StubServer.Request r) {
        Api.Member member = api.members.get(r.param("uid", ""));
        String email = r.param("e", "");
        if (member == null || email.isEmpty()) {
            return Api.fail(400, "uid dan email wajib");
        }
        Api.Member other = byEmail(email);
        if (other != null && other != member) {
            return Api.fail(409, "Email sudah dipakai akun lain");
        }
        member.email = email;
        member.active = true;
        return Api.ok(Api.map("id", member.uid, "email", member.email));
    }

    /** GET /api/v10/user.member-msisdn: pairs a phone number with the account uid. */
    private Object pairPhone(StubServer.Request r) {
        Api.Member member = api.members.get(r.param("uid", ""));
        String msisdn = r.param("msisdn", "");
        if (member == null || !msisdn.matches("\\+?\\d{8,15}")) {
            return Api.fail(400, "Nomor tidak valid");
        }
        member.msisdn = msisdn;
        return Api.ok(null);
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
            Api.Member member = add(String.valueOf(nextMember.incrementAndGet()), email, r.param("pwd"), r.param("msisdn"));
            member.active = false;
            sendCode(email, "activation");
            return Api.ok(login(member));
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
