/*
 * A stand-in for the app's backend server (POST index.php). The real server is not part
 * of this project and cannot be had; this small server answers the same actions with the
 * same form fields and JSON names the app uses, so the app and its tests have something
 * to talk to. It keeps all its state (users, earnings) in memory for the length of its run;
 * the vouchers it offers are read from a tab-separated file at start.
 *
 * Run from the repository root:  java stubs/server/cashserver/ApiServer.java [port]
 * Tests may call ApiServer.start(port, vouchersFile) and stop() in-process.
 */
package cashserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static final int DEFAULT_PORT = 8095;
    public static final String VOUCHERS = "stubs/server/cashserver/vouchers.tsv";
    public static final int SPINS_PER_DAY = 5;
    public static final int FRIEND_CODE_POINTS = 100;
    public static final String SPIN_LIMIT_MESSAGE =
            "You have used all " + SPINS_PER_DAY + " spins for today. Come back tomorrow!";

    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int CODE_LENGTH = 6;

    private final HttpServer http;
    private final List<Voucher> vouchers;
    private final Map<Integer, User> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    private ApiServer(HttpServer http, List<Voucher> vouchers) {
        this.http = http;
        this.vouchers = vouchers;
    }

    /** Binds to 127.0.0.1:port, serves POST /index.php, and returns the running server. */
    public static ApiServer start(int port, Path vouchers) throws IOException {
        List<Voucher> list = readVouchers(vouchers);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer server = new ApiServer(http, list);
        http.createContext("/index.php", server::exchange);
        http.setExecutor(null);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, Path.of(VOUCHERS));
        System.out.println("Cash on Hand stand-in server listening on http://127.0.0.1:" + port + "/index.php");
    }

    // ---- data ----

    private static final class User {
        final int id;
        final String username, email, password, phone, usercode;
        int points;
        boolean usedFriendCode;
        final List<Earning> earnings = new ArrayList<>();

        User(int id, String username, String email, String password, String phone, String usercode) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.password = password;
            this.phone = phone;
            this.usercode = usercode;
        }
    }

    private record Earning(String type, int points, LocalDate date) {}

    private record Voucher(int id, String title, String couponCode, String couponType, int price, int redeemPoints) {}

    private static List<Voucher> readVouchers(Path file) throws IOException {
        List<Voucher> list = new ArrayList<>();
        int lineNo = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNo++;
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f.length != 6) throw new IOException(file + ":" + lineNo + ": expected 6 tab-separated fields");
            try {
                list.add(new Voucher(Integer.parseInt(f[0].trim()), f[1].trim(), f[2].trim(), f[3].trim(),
                        Integer.parseInt(f[4].trim()), Integer.parseInt(f[5].trim())));
            } catch (NumberFormatException e) {
                throw new IOException(file + ":" + lineNo + ": " + e.getMessage());
            }
        }
        return list;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                reply = fail("Only POST is supported");
            } else {
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                reply = handle(parseForm(body));
            }
        } catch (RuntimeException e) {
            reply = fail("Server error: " + e);
        }
        byte[] bytes = json(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- actions ----

    private synchronized Map<String, Object> handle(Map<String, String> form) {
        String action = text(form, "action");
        switch (action) {
            case "registration": return registration(form);
            case "login": return login(form);
            case "forgot_password": return forgotPassword(form);
            case "offer_list": return offerList();
            case "earning":
            case "daily_earning_check":
            case "redeem_voucher":
            case "daily_earning_list":
                break;
            default:
                return fail(action.isEmpty() ? "No action given" : "Unknown action: " + action);
        }
        User user = findUser(text(form, "user_id"));
        if (user == null) return fail("Unknown user");
        switch (action) {
            case "earning": return earning(user, form);
            case "daily_earning_check": return dailyEarningCheck(user);
            case "redeem_voucher": return redeemVoucher(user, form);
            default: return dailyEarningList(user);
        }
    }

    private Map<String, Object> registration(Map<String, String> form) {
        String email = text(form, "email"), password = form.getOrDefault("password", "");
        String username = text(form, "username"), phone = text(form, "phone");
        if (email.isEmpty() || password.isEmpty() || username.isEmpty() || phone.isEmpty()) {
            return fail("Please give email, password, username and phone");
        }
        if (findByEmail(email) != null) return fail("This email is already registered");
        User user = new User(nextUserId++, username, email, password, phone, newUsercode());
        users.put(user.id, user);
        Map<String, Object> reply = ok("Registration successful");
        reply.put("data", userData(user));
        return reply;
    }

    private Map<String, Object> login(Map<String, String> form) {
        User user = findByEmail(text(form, "email"));
        if (user == null || !user.password.equals(form.getOrDefault("password", ""))) {
            return fail("Wrong email or password");
        }
        Map<String, Object> reply = ok("Login successful");
        reply.put("data", userData(user));
        return reply;
    }

    private Map<String, Object> forgotPassword(Map<String, String> form) {
        User user = findByEmail(text(form, "email"));
        if (user == null) return fail("No account with this email");
        return ok("A link to reset your password was sent to " + user.email
                + " (the stand-in server sends no mail)");
    }

    private Map<String, Object> offerList() {
        List<Object> data = new ArrayList<>();
        for (Voucher v : vouchers) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id());
            m.put("title", v.title());
            m.put("coupon_code", v.couponCode());
            m.put("coupon_type", v.couponType());
            m.put("price", v.price());
            m.put("voucher_redeem_point", v.redeemPoints());
            data.add(m);
        }
        Map<String, Object> reply = ok("Offer list");
        reply.put("data", data);
        return reply;
    }

    private Map<String, Object> earning(User user, Map<String, String> form) {
        String type = text(form, "earn_type");
        int points;
        switch (type) {
            case "daily_earn":
                if (countToday(user, type) > 0) return fail("You have already taken today's daily points");
                points = points(form, "daily_points");
                break;
            case "friend_code": {
                if (user.usedFriendCode) return fail("You have already used a friend's code");
                String code = text(form, "usercode").toUpperCase();
                if (code.equals(user.usercode)) return fail("You cannot use your own code");
                if (code.isEmpty() || findByCode(code) == null) return fail("Unknown friend code");
                user.usedFriendCode = true;
                points = FRIEND_CODE_POINTS;
                break;
            }
            case "spin_win_quiz":
                if (countToday(user, type) >= SPINS_PER_DAY) return fail(SPIN_LIMIT_MESSAGE);
                points = points(form, "game_points");
                break;
            case "color_quiz":
            case "emozi_quiz":
            case "today_offer":
                points = points(form, "game_points");
                break;
            default:
                return fail(type.isEmpty() ? "No earn_type given" : "Unknown earn_type: " + type);
        }
        if (points < 0) return fail("Points must be a non-negative whole number");
        user.points += points;
        user.earnings.add(new Earning(type, points, LocalDate.now()));
        Map<String, Object> reply = ok("You earned " + points + " points");
        reply.put("total_earn_points", user.points);
        return reply;
    }

    private Map<String, Object> dailyEarningCheck(User user) {
        Map<String, Object> reply = ok("Points of the user");
        reply.put("total_earn_points", user.points);
        reply.put("is_daily_earn", countToday(user, "daily_earn") > 0 ? 1 : 0);
        reply.put("is_spin_available", countToday(user, "spin_win_quiz") < SPINS_PER_DAY ? 1 : 0);
        reply.put("spin_limit_message", SPIN_LIMIT_MESSAGE);
        return reply;
    }

    private Map<String, Object> redeemVoucher(User user, Map<String, String> form) {
        String code = text(form, "voucher_code");
        Voucher voucher = null;
        for (Voucher v : vouchers) {
            if (v.couponCode().equalsIgnoreCase(code)) voucher = v;
        }
        if (voucher == null) return fail("Unknown voucher code");
        if (user.points < voucher.redeemPoints()) {
            return fail("Not enough points: " + voucher.redeemPoints() + " needed, you have " + user.points);
        }
        user.points -= voucher.redeemPoints();
        user.earnings.add(new Earning("redeem_voucher", -voucher.redeemPoints(), LocalDate.now()));
        Map<String, Object> reply = ok("Voucher redeemed: " + voucher.title());
        reply.put("total_earn_points", user.points);
        return reply;
    }

    private Map<String, Object> dailyEarningList(User user) {
        List<Object> data = new ArrayList<>();
        for (int i = user.earnings.size() - 1; i >= 0; i--) {
            Earning e = user.earnings.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("earn_type", e.type());
            m.put("earn_point", e.points());
            m.put("earn_date", e.date().toString());
            data.add(m);
        }
        Map<String, Object> reply = ok(data.isEmpty() ? "No earnings yet" : "Earning list");
        reply.put("data", data);
        return reply;
    }

    // ---- helpers ----

    private static String text(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    /** The field as a non-negative int, or -1 if it is missing or not one. */
    private static int points(Map<String, String> form, String key) {
        String v = text(form, key);
        if (!v.matches("\\d{1,9}")) return -1;
        return Integer.parseInt(v);
    }

    private User findUser(String id) {
        try {
            return users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User findByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private User findByCode(String code) {
        for (User u : users.values()) {
            if (u.usercode.equals(code)) return u;
        }
        return null;
    }

    private String newUsercode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < CODE_LENGTH; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            String code = sb.toString();
            if (findByCode(code) == null) return code;
        }
    }

    private static int countToday(User user, String type) {
        LocalDate today = LocalDate.now();
        int n = 0;
        for (Earning e : user.earnings) {
            if (e.type().equals(type) && e.date().equals(today)) n++;
        }
        return n;
    }

    private static Map<String, Object> userData(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("username", u.username);
        m.put("email", u.email);
        m.put("phone", u.phone);
        m.put("usercode", u.usercode);
        m.put("total_earn_points", u.points);
        return m;
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("message", message);
        return m;
    }

    // ---- a tiny JSON writer: maps, lists, strings, numbers, booleans, null ----

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map<?, ?> map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeString(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List<?> list) {
            sb.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(',');
                writeJson(sb, list.get(i));
            }
            sb.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            writeString(sb, value.toString());
        }
    }

    private static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }
}
