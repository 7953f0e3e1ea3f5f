/*
 * Server stand-in: the operator side of phone sign-in. OTPs by SMS (pushotp.php: send with its
 * signature, a resend wait and a daily limit, then verify by session) and the telco token a
 * member gets by dialling the USSD code (pass_kf.php with its signed form, and user.passkey).
 * No SMS or USSD reply is sent: each code issued is logged, and a run reads it there.
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Phone {
    /** The key the app signs the token form with. */
    private static final String TOKEN_KEY = "YOUR_TOKEN_SECRET_KEY";
    static final int OTP_WAIT_SECONDS = 180;
    static final int OTP_PER_DAY = 3;
    static final int OTP_TOO_SOON = 107;
    static final int OTP_DAY_LIMIT = 108;

    private final Account account;
    private final SecureRandom random = new SecureRandom();
    /** Open OTP sessions: session id to {msisdn, code}. */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    /** Per number: the time of its last OTP, and the day and count of its OTPs. */
    private final Map<String, long[]> sent = new ConcurrentHashMap<>();
    /** The USSD tokens given out: token to msisdn. */
    private final Map<String, String> telcoTokens = new ConcurrentHashMap<>();
    /** The operators of the members' numbers. */
    private final Map<String, String> networks = new ConcurrentHashMap<>();

    Phone(StubServer server, Catalogue catalogue, Account account) {
        this.account = account;
        for (JsonObject m : catalogue.list("members")) {
            String msisdn = m.get("msisdn").getAsString();
            if (!msisdn.isEmpty()) {
                networks.put(msisdn, m.get("networkCode").getAsString());
                String token = code();
                telcoTokens.put(token, msisdn);
                account.issued("ussd:" + msisdn, "telco token (USSD)", token);
            }
        }
        server.route("/api/app/pushotp.php", r -> r.param("sessionid") != null ? verify(r) : send(r));
        server.route("/api/app/pass_kf.php", this::telcoToken);
        server.route("/v31/user.passkey", r -> {
            String msisdn = telcoTokens.get(r.param("pass", ""));
            return msisdn == null ? Api.fail(401, "Token tidak valid")
                    : Api.ok(Api.map("msisdn", msisdn, "telcoCode", network(msisdn)));
        });
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** The operator of a member's number, from the data file. */
    private String network(String msisdn) {
        return networks.getOrDefault(msisdn, "DEF");
    }

    private static Map<String, Object> status(int code, String desc, String sessionId) {
        return Api.map("status", Api.map("code", code, "desc", desc, "sessionid", sessionId));
    }

    private Object send(StubServer.Request r) {
        String msisdn = r.param("msisdn", "");
        if (msisdn.isEmpty() || !Api.md5("kfotp" + msisdn).equals(r.param("signature"))) {
            return status(101, "Permintaan tidak valid", null);
        }
        long now = System.currentTimeMillis();
        long today = LocalDate.now().toEpochDay();
        long[] last = sent.computeIfAbsent(msisdn, k -> new long[]{0, today, 0});
        synchronized (last) {
            if (last[1] != today) {
                last[1] = today;
                last[2] = 0;
            }
            if (last[2] >= OTP_PER_DAY) {
                return status(OTP_DAY_LIMIT, "Batas OTP hari ini", null);
            }
            if (now - last[0] < OTP_WAIT_SECONDS * 1000L) {
                return status(OTP_TOO_SOON, "Tunggu 3 menit", null);
            }
            last[0] = now;
            last[2]++;
        }
        String code = code();
        String sessionId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(sessionId, new String[]{msisdn, code});
        account.issued(msisdn, "OTP", code);
        return status(0, "OTP terkirim", sessionId);
    }

    /** A session's code is good once. */
    private Object verify(StubServer.Request r) {
        String[] session = sessions.get(r.param("sessionid"));
        if (session == null) {
            return status(102, "Sesi tidak ditemukan", null);
        }
        if (!session[1].equals(r.param("otp"))) {
            return status(103, "Kode OTP salah", null);
        }
        sessions.remove(r.param("sessionid"));
        return status(0, "OTP benar", r.param("sessionid"));
    }

    /** POST pass_kf.php: p the token, m the number (may be empty), a = nonce + md5(key + m + nonce + p). */
    private Object telcoToken(StubServer.Request r) {
        String p = r.param("p", "");
        String m = r.param("m", "");
        String a = r.param("a", "");
        String msisdn = telcoTokens.get(p);
        boolean signed = a.length() > 4 && Api.md5(TOKEN_KEY + m + a.substring(0, 4) + p).equals(a.substring(4));
        if (!signed || msisdn == null || (!m.isEmpty() && !m.equals(msisdn))) {
            return new StubServer.Raw(401, "application/json",
                    "{\"status\":\"failed\",\"result\":null}".getBytes(StandardCharsets.UTF_8));
        }
        return Api.map("status", "success", "result", Api.map("msisdn", msisdn, "member", "telco",
                "exp_date", "", "network_code", network(msisdn), "keyword", "KF"));
    }
}
