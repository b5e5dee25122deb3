// Stand-in for the app's backend server (not the real one): in-memory data, seed data and the business rules.
package standin.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.server.Json.obj;

final class Store {
    static final Pattern PHONE = Pattern.compile("^(13[0-9]|14[5-9]|15[0-3,5-9]|16[6]|17[0-8]|18[0-9]|19[8,9])\\d{8}$");
    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");
    static final Pattern PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,16}$");
    static final String PW_RULE = "密码需为8-16位，且同时包含大写字母、小写字母和数字";
    static final Pattern EVENT_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");
    static final String[] MODELS = {"WTEDSTX", "WTEDSGEX", "WTEDSOX"};
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR, MAX_IMAGE = 5L << 20;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter TIME_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);

    /** A business failure: answered as HTTP 200, code 500, this message. */
    static final class Fail extends RuntimeException {
        Fail(String m) { super(m, null, false, false); }
    }

    static final class Part {
        String name, filename;
        byte[] data;
    }

    /** One request as the business code sees it: merged parameters, uploaded parts, the caller. */
    static final class Ctx {
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        String base, token, message = "";
        User me;

        String s(String... keys) {
            for (String k : keys) {
                Object v = p.get(k);
                if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
                if (v != null && !(v instanceof Map) && !(v instanceof List)) return v.toString().trim();
            }
            return "";
        }

        String need(String label, String... keys) {
            String v = s(keys);
            if (v.isEmpty()) throw new Fail(label + "不能为空");
            return v;
        }

        int page(String key, int def) {
            String v = s(key);
            try { return v.isEmpty() ? def : Math.max(1, Math.min(Integer.parseInt(v), key.equals("pageSize") ? 100 : Integer.MAX_VALUE)); }
            catch (NumberFormatException e) { throw new Fail(key + "必须是整数"); }
        }

        /** The userId sent must be the token's user; absent means the token's user. */
        String uid() {
            String u = s("userId");
            if (!u.isEmpty() && !u.equals(me.id)) throw new Fail("用户身份与登录信息不一致");
            return me.id;
        }
    }

    static final class User { String id, username, phone = "", email = "", realname, avatar = "", birthday = "2000-01-01", sex = "0", salt, hash; }
    static final class Code { String code; long sentAt; int fails; }
    static final class Device {
        String id, userId, mac, deviceName, bluetoothName;
        int lockStatus;
        long gearShiftCount;
        double usageTimeTotal;
        final Map<Long, Map<String, Object>> usage = new TreeMap<>();
    }
    static final class Post { String id, userId, title, content, location = ""; List<String> images = new ArrayList<>(); int browseCount; long time, seq; }
    record Comment(String id, String postId, String userId, String replyUserId, String content, String location, List<String> images, long time, long seq) {}
    record Event(String id, String title, String cover, String address, String description, long regEnd, long start, long end) {}
    record Reg(String id, String activityId, String userId, String attendName, String sex, String birthday, String phone, long time) {}
    record Article(String id, String title, String thumb, String page, long time, int browseCount) {}

    final Path root;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Integer> ids = new HashMap<>();
    private long seq;
    volatile boolean verbose;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Device> devices = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Reg> regs = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<Map<String, Object>> banners = new ArrayList<>(), help = new ArrayList<>();
    final Map<String, Object> firmware = new LinkedHashMap<>(), appVersion = new LinkedHashMap<>();

    Store(Path root) {
        this.root = root;
        seed();
    }

    // ---------------------------------------------------------------- helpers

    private String nextId(String prefix) { return prefix + ids.merge(prefix, 1, Integer::sum); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private void setPassword(User u, String pw) {
        u.salt = hex(16);
        u.hash = sha256(u.salt + ":" + pw);
    }

    private static boolean checkPassword(User u, String pw) {
        return MessageDigest.isEqual(sha256(u.salt + ":" + pw).getBytes(StandardCharsets.UTF_8), u.hash.getBytes(StandardCharsets.UTF_8));
    }

    static String norm(String account) {
        String a = account == null ? "" : account.trim();
        return a.contains("@") ? a.toLowerCase(Locale.ROOT) : a;
    }

    static boolean validAccount(String a) { return PHONE.matcher(a).matches() || EMAIL.matcher(a).matches(); }

    User find(String account) {
        String a = norm(account);
        if (a.isEmpty()) return null;
        for (User u : users.values()) if (a.equals(u.username) || a.equals(u.phone) || a.equals(u.email)) return u;
        return null;
    }

    User byToken(String token) {
        String id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    private static String date(String v, String label) {
        try {
            LocalDate d = LocalDate.parse(v, DATE);
            if (d.isAfter(LocalDate.now())) throw new Fail(label + "不能晚于今天");
            return d.toString();
        } catch (DateTimeParseException e) { throw new Fail(label + "格式应为yyyy-MM-dd"); }
    }

    private static double number(Object v, String label) {
        try {
            double d = v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
            if (!Double.isFinite(d) || d < 0) throw new Fail(label + "不能为负数");
            return d;
        } catch (NumberFormatException e) { throw new Fail(label + "必须是数字"); }
    }

    static Map<String, Object> page(List<?> all, Ctx c) {
        int no = c.page("pageNo", 1), size = c.page("pageSize", 10);
        long from = (long) (no - 1) * size;
        List<?> rec = from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
        return obj("records", new ArrayList<>(rec), "total", all.size(), "size", size, "current", no, "pages", (all.size() + size - 1) / size);
    }

    private static String t(long ms) { return TIME.format(Instant.ofEpochMilli(ms)); }

    private static String tms(long ms) { return TIME_MS.format(Instant.ofEpochMilli(ms)); }

    private static String staticUrl(Ctx c, String rel) { return c.base + "/sys/common/static/" + rel; }

    // ---------------------------------------------------------------- files

    Path file(String rel) {
        Path f = root.resolve(rel).normalize();
        if (!f.startsWith(root)) throw new Fail("非法路径");
        return f;
    }

    void write(String rel, byte[] data) {
        try {
            Path f = file(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, data);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static String imageType(byte[] b) {
        String h = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        return h.startsWith("\u0089PNG") ? "png" : h.startsWith("\u00ff\u00d8\u00ff") ? "jpg" : h.startsWith("GIF8") ? "gif"
                : h.startsWith("RIFF") && h.endsWith("WEBP") ? "webp" : h.startsWith("BM") ? "bmp" : null;
    }

    private static void checkImage(Part p) {
        if (p.data.length == 0) throw new Fail("上传的文件为空");
        if (p.data.length > MAX_IMAGE) throw new Fail("图片不能超过5MB");
        if (imageType(p.data) == null) throw new Fail("只能上传图片文件（png/jpg/gif/webp/bmp）");
    }

    private String saveImage(String dir, String prefix, Part p) {
        checkImage(p);
        String rel = dir + "/" + prefix + "_" + System.currentTimeMillis() + "_" + (++seq) + "." + imageType(p.data);
        write(rel, p.data);
        return rel;
    }

    private List<Part> images(Ctx c) {
        List<Part> l = c.files.stream().filter(f -> f.name.startsWith("file")).toList();
        if (l.size() > 9) throw new Fail("最多上传9张图片");
        l.forEach(Store::checkImage);
        return l;
    }

    /** A small PNG with diagonal stripes (JDK ImageIO, no library). */
    static byte[] png(int w, int h, int c1, int c2) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, ((x + y) / 24) % 2 == 0 ? c1 : c2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    /** A binary of exactly {@code size} bytes with a readable header (not real firmware). */
    private long blob(String rel, String label, int size) {
        byte[] b = new byte[size];
        for (int k = 0; k < size; k++) b[k] = (byte) (k * 31 + 7);
        byte[] head = ("STAND-IN TEST FILE, NOT REAL FIRMWARE: " + label + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, size));
        write(rel, b);
        return size;
    }

    private void htmlPage(String rel, String title, String body) {
        write(rel, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "<p><small>stand-in server page</small></p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- JSON views

    Map<String, Object> userJson(User u) {
        return obj("id", u.id, "username", u.username, "realname", u.realname, "avatar", u.avatar, "birthday", u.birthday,
                "sex", u.sex, "phone", u.phone, "email", u.email);
    }

    private Map<String, Object> brief(String uid) {
        User u = users.get(uid);
        return u == null ? obj("id", uid, "nickname", "已注销用户", "avatar", "") : obj("id", u.id, "nickname", u.realname, "avatar", u.avatar);
    }

    private Map<String, Object> deviceJson(Device d) {
        String mode = "";
        for (String m : MODELS) if (d.bluetoothName.toUpperCase(Locale.ROOT).startsWith(m)) mode = m;
        return obj("id", d.id, "userId", d.userId, "deviceName", d.deviceName, "bluetoothName", d.bluetoothName, "bluetoothMac", d.mac,
                "modeCode", mode, "lockStatus", d.lockStatus, "gearShiftCount", d.gearShiftCount, "usageTimeTotal", d.usageTimeTotal,
                "usageCounts", new ArrayList<>(d.usage.values()));
    }

    /** Oldest first: the post page appends each further page, and a new comment, after the ones it shows. */
    private List<Comment> commentsOf(String postId) {
        return comments.stream().filter(x -> x.postId().equals(postId)).toList();
    }

    private static final Comparator<Post> NEWEST_P = Comparator.comparingLong((Post p) -> p.seq).reversed();
    private static final Comparator<Comment> NEWEST_C = Comparator.comparingLong((Comment x) -> x.seq()).reversed();

    private Map<String, Object> postJson(Post p, boolean withComments) {
        List<Comment> cs = commentsOf(p.id);
        List<?> shown = withComments ? cs.stream().limit(10).map(this::commentJson).toList() : List.of();
        return obj("id", p.id, "userId", p.userId, "title", p.title, "content", p.content, "images", new ArrayList<>(p.images),
                "location", p.location, "browseCount", p.browseCount, "commentCount", cs.size(), "createTime", t(p.time),
                "userInfo", brief(p.userId), "comments", shown);
    }

    private Map<String, Object> commentJson(Comment x) {
        Post p = post(x.postId());
        User r = users.get(x.replyUserId());
        return obj("id", x.id(), "postId", x.postId(), "postTitle", p == null ? "" : p.title, "userId", x.userId(), "replyUserId", x.replyUserId(),
                "replyNickname", r == null ? "" : r.realname, "content", x.content(), "images", new ArrayList<>(x.images()), "location", x.location(),
                "createTime", t(x.time()), "userInfo", brief(x.userId()));
    }

    private static int status(Event e, long now) {
        return now < e.regEnd() ? 1 : now < e.start() ? 2 : now < e.end() ? 3 : 4;
    }

    private Map<String, Object> eventJson(Event e, Ctx c) {
        return obj("id", e.id(), "title", e.title(), "coverImage", e.cover(), "status", status(e, System.currentTimeMillis()),
                "startTime", tms(e.start()), "endTime", tms(e.end()),
                "registrationEndTime", tms(e.regEnd()), "activitiesAddress", e.address(), "tags", "骑行,户外,社交",
                "organizer", "测试骑行俱乐部", "coOrganizer", "替代服务器", "contact", "13800000000", "activityDescription", e.description().replace("{STATIC}", c.base + "/sys/common/static/"));
    }

    private static Map<String, Object> regJson(Reg r) {
        return obj("id", r.id(), "activityId", r.activityId(), "userId", r.userId(), "attendName", r.attendName(), "sex", r.sex(),
                "birthday", r.birthday(), "phone", r.phone(), "createTime", t(r.time()));
    }

    private Map<String, Object> articleJson(Article a, Ctx c) {
        return obj("id", a.id(), "title", a.title(), "publishedTime", t(a.time()), "thumbUrl", staticUrl(c, a.thumb()),
                "articleUrl", staticUrl(c, a.page()), "articleId", a.id(), "status", 1, "browseCount", a.browseCount());
    }

    private Map<String, Object> helpJson(Map<String, Object> h, Ctx c) {
        Map<String, Object> m = new LinkedHashMap<>(h);
        m.put("context", ((String) h.get("context")).replace("{STATIC}", c.base + "/sys/common/static/"));
        return m;
    }

    Post post(String id) { return posts.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null); }

    // ---------------------------------------------------------------- A. account

    Object protocol(Ctx c) {
        return obj("userAgreement", obj("protocolTitle", "用户协议", "protocolContext", clauses("测试用用户协议：请妥善保管账号，勿发布违法内容。")),
                "privacyPolicy", obj("protocolTitle", "隐私政策", "protocolContext", clauses("测试用隐私政策：数据只保存在内存中，服务停止即清除。")));
    }

    /** Agreements are long: the app enables "Agree" only after scrolling to the bottom. */
    private static String clauses(String text) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 40; i++) b.append("<p>第").append(i).append("条 ").append(text).append("</p>");
        return b.toString();
    }

    String sendCode(String purpose, String account) {
        String a = norm(account);
        if (!validAccount(a)) throw new Fail("请输入正确的手机号或邮箱");
        boolean exists = find(a) != null;
        if (purpose.equals("register") && exists) throw new Fail("该账号已注册，请直接登录");
        if (!purpose.equals("register") && !exists) throw new Fail("该账号未注册");
        String key = purpose + ":" + a;
        Code old = codes.get(key);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < MIN) throw new Fail("验证码发送过于频繁，请" + ((MIN - (now - old.sentAt)) / 1000 + 1) + "秒后再试");
        Code k = new Code();
        k.code = String.format("%06d", rnd.nextInt(1_000_000));
        k.sentAt = now;
        codes.put(key, k);
        lastCodes.put(a, k.code);
        if (verbose) System.out.println("[stand-in] " + purpose + " code for " + a + ": " + k.code);
        return k.code;
    }

    private void checkCode(String purpose, String account, String code, boolean consume) {
        String key = purpose + ":" + norm(account);
        Code k = codes.get(key);
        if (k == null || System.currentTimeMillis() - k.sentAt > 5 * MIN) {
            codes.remove(key);
            throw new Fail("验证码已过期或未获取，请重新获取");
        }
        if (!k.code.equals(code.trim())) {
            if (++k.fails >= 5) codes.remove(key);
            throw new Fail(k.fails >= 5 ? "验证码错误次数过多，请重新获取" : "验证码错误");
        }
        if (consume) codes.remove(key);
    }

    Object captcha(Ctx c, String purpose) {
        sendCode(purpose, c.need("手机号或邮箱", "phone", "username"));
        c.message = "验证码已发送";
        return null;
    }

    Object checkRegisterCaptcha(Ctx c) {
        String a = c.need("手机号或邮箱", "phone", "username");
        checkCode("register", a, c.need("验证码", "captcha", "code"), false);
        c.message = "验证码正确";
        return null;
    }

    private Object loginResult(User u, Ctx c) {
        String t = hex(16);
        tokens.put(t, u.id);
        c.message = "登录成功";
        return obj("token", t, "refreshToken", hex(16), "userInfo", userJson(u));
    }

    Object loginCaptcha(Ctx c) {
        User u = find(c.need("手机号或邮箱", "phone", "username"));
        String code = c.need("验证码", "captcha", "code");
        if (u == null) throw new Fail("该账号未注册");
        checkCode("login", c.s("phone", "username"), code, true);
        return loginResult(u, c);
    }

    Object loginPassword(Ctx c) {
        User u = find(c.need("账号", "phone", "username"));
        String pw = c.need("密码", "password");
        if (u == null || !checkPassword(u, pw)) throw new Fail("账号或密码错误");
        return loginResult(u, c);
    }

    private static String sex(String v, boolean allowUnknown) {
        if (v.equals("1") || v.equals("2") || (allowUnknown && v.equals("0"))) return v;
        throw new Fail("性别取值应为1（男）或2（女）");
    }

    Object register(Ctx c) {
        String a = norm(c.need("手机号或邮箱", "phone", "username"));
        if (!validAccount(a)) throw new Fail("请输入正确的手机号或邮箱");
        if (find(a) != null) throw new Fail("该账号已注册，请直接登录");
        String code = c.need("验证码", "captcha", "code");
        checkCode("register", a, code, false);
        String pw = c.need("密码", "password");
        if (!PASSWORD.matcher(pw).matches()) throw new Fail(PW_RULE);
        User u = new User();
        u.username = a;
        if (a.contains("@")) u.email = a; else u.phone = a;
        String email = norm(c.s("email"));
        if (!email.isEmpty() && u.email.isEmpty() && (!EMAIL.matcher(email).matches() || find(email) != null)) throw new Fail("邮箱格式不正确或已被使用");
        if (u.email.isEmpty()) u.email = email;
        String name = c.s("realname", "name", "nickname");
        if (name.length() > 32) throw new Fail("昵称不能超过32个字符");
        String suffix = a.contains("@") ? a.substring(0, Math.min(8, a.indexOf('@'))) : a.substring(a.length() - 4);
        u.realname = name.isEmpty() ? "骑友" + suffix : name;
        if (!c.s("sex").isEmpty()) u.sex = sex(c.s("sex"), true);
        if (!c.s("birthday").isEmpty()) u.birthday = date(c.s("birthday"), "生日");
        checkCode("register", a, code, true);
        setPassword(u, pw);
        u.id = nextId("u");
        users.put(u.id, u);
        c.message = "注册成功";
        return null;
    }

    Object resetPassword(Ctx c) {
        User u = find(c.need("手机号或邮箱", "phone", "username"));
        String code = c.need("验证码", "captcha", "code");
        String pw = c.need("新密码", "password", "newPassword");
        if (u == null) throw new Fail("该账号未注册");
        checkCode("modify", c.s("phone", "username"), code, false);
        if (!PASSWORD.matcher(pw).matches()) throw new Fail(PW_RULE);
        checkCode("modify", c.s("phone", "username"), code, true);
        return newPassword(u, pw, c);
    }

    Object changePassword(Ctx c) {
        if (find(c.need("用户名", "username")) != c.me) throw new Fail("用户名与登录账号不一致");
        String old = c.need("原密码", "oldPassword", "passwordOld");
        String pw = c.need("新密码", "newPassword", "passwordNew", "password");
        if (!checkPassword(c.me, old)) throw new Fail("原密码错误");
        if (!PASSWORD.matcher(pw).matches()) throw new Fail(PW_RULE);
        return newPassword(c.me, pw, c);
    }

    /** Sets the password and ends every session of the user. */
    private Object newPassword(User u, String pw, Ctx c) {
        setPassword(u, pw);
        tokens.values().removeIf(u.id::equals);
        c.message = "密码修改成功，请重新登录";
        return null;
    }

    Object editUser(Ctx c) {
        c.uid();
        User u = c.me;
        boolean any = false;
        if (c.p.containsKey("realname")) {
            String n = c.s("realname");
            if (n.isEmpty()) throw new Fail("昵称不能为空");
            if (n.length() > 32) throw new Fail("昵称不能超过32个字符");
            u.realname = n;
            any = true;
        }
        if (c.p.containsKey("sex")) { u.sex = sex(c.s("sex"), false); any = true; }
        if (c.p.containsKey("birthday")) { u.birthday = date(c.s("birthday"), "生日"); any = true; }
        if (c.p.containsKey("avatar")) {
            String a = c.s("avatar").replaceAll("^/+", "");
            if (a.isEmpty() || a.contains("..") || !Files.isRegularFile(file(a))) throw new Fail("头像文件不存在，请重新上传");
            u.avatar = a;
            any = true;
        }
        if (!any) throw new Fail("没有需要修改的资料");
        c.message = "修改成功";
        return userJson(u);
    }

    Object upload(Ctx c) {
        Part f = c.files.stream().filter(x -> x.name.equals("file")).findFirst().orElse(c.files.isEmpty() ? null : c.files.get(0));
        if (f == null) throw new Fail("请选择要上传的文件");
        String biz = c.s("biz").replaceAll("[^A-Za-z0-9_-]", "");
        c.message = saveImage(biz.isEmpty() ? "upload" : biz, c.me.id, f);
        return null;
    }

    Object deregister(Ctx c) {
        if (find(c.need("用户名", "username")) != c.me) throw new Fail("用户名与登录账号不一致");
        String uid = c.me.id;
        users.remove(uid);
        tokens.values().removeIf(uid::equals);
        devices.removeIf(d -> d.userId.equals(uid));
        Set<String> gone = posts.stream().filter(p -> p.userId.equals(uid)).map(p -> p.id).collect(Collectors.toSet());
        posts.removeIf(p -> gone.contains(p.id));
        comments.removeIf(x -> x.userId().equals(uid) || gone.contains(x.postId()));
        regs.removeIf(r -> r.userId().equals(uid));
        codes.keySet().removeIf(k -> k.endsWith(":" + c.me.username));
        c.message = "账号已注销";
        return null;
    }

    Object logout(Ctx c) {
        tokens.remove(c.token.trim());
        c.message = "退出登录成功";
        return null;
    }

    // ---------------------------------------------------------------- B. devices, firmware, app version

    private Device own(Ctx c) {
        String uid = c.uid(), id = c.need("设备ID", "deviceId");
        return devices.stream().filter(d -> d.id.equals(id) && d.userId.equals(uid)).findFirst()
                .orElseThrow(() -> new Fail("设备不存在或未绑定到当前用户"));
    }

    private static String mac(Ctx c) {
        String m = c.need("蓝牙地址", "mac", "bluetoothMac");
        if (!MAC.matcher(m).matches()) throw new Fail("蓝牙地址格式不正确");
        return m.toUpperCase(Locale.ROOT);
    }

    Object deviceList(Ctx c) {
        String uid = c.uid();
        return obj("eds", devices.stream().filter(d -> d.userId.equals(uid)).map(this::deviceJson).toList());
    }

    Object deviceCheck(Ctx c) {
        String uid = c.uid(), mac = mac(c);
        if (devices.stream().anyMatch(d -> d.mac.equals(mac) && !d.userId.equals(uid) && d.lockStatus == 1)) {
            c.message = "设备已被其他用户锁定，无法绑定";
            return false;
        }
        boolean shared = devices.stream().anyMatch(d -> d.mac.equals(mac) && !d.userId.equals(uid));
        c.message = shared ? "设备已被其他用户以共享模式绑定，可共享绑定" : "设备可以绑定";
        return true;
    }

    Object deviceBind(Ctx c) {
        String uid = c.uid(), mac = mac(c), name = c.need("设备名称", "name", "deviceName");
        String ls = c.s("lockStatus");
        if (!ls.isEmpty() && !ls.equals("0") && !ls.equals("1")) throw new Fail("lockStatus取值应为0（共享）或1（锁定）");
        int lock = ls.equals("1") ? 1 : 0;
        if (name.length() > 32) throw new Fail("设备名称不能超过32个字符");
        List<Device> others = devices.stream().filter(d -> d.mac.equals(mac) && !d.userId.equals(uid)).toList();
        if (others.stream().anyMatch(d -> d.lockStatus == 1)) throw new Fail("设备已被其他用户锁定，无法绑定");
        if (lock == 1 && !others.isEmpty()) throw new Fail("设备已被其他用户绑定，无法使用锁定模式");
        Device d = devices.stream().filter(o -> o.mac.equals(mac) && o.userId.equals(uid)).findFirst().orElse(null);
        if (d == null) {
            d = new Device();
            d.id = nextId("d");
            d.userId = uid;
            d.mac = mac;
            d.bluetoothName = name;
            devices.add(d);
        }
        d.deviceName = name;
        d.lockStatus = lock;
        c.message = "绑定成功";
        return true;
    }

    Object deviceUnbind(Ctx c) {
        devices.remove(own(c));
        c.message = "解绑成功";
        return true;
    }

    Object deviceUnlock(Ctx c) {
        Device d = own(c);
        c.message = d.lockStatus == 1 ? "已解除锁定，设备切换为共享模式" : "设备未处于锁定状态，无需解除";
        d.lockStatus = 0;
        return true;
    }

    Object usageTotal(Ctx c) {
        Device d = own(c);
        double n = number(c.need("换挡次数", "gearShiftCount"), "换挡次数");
        double h = number(c.need("使用时长", "usageTimeTotal"), "使用时长");
        if (n != Math.rint(n)) throw new Fail("换挡次数必须是整数");
        d.gearShiftCount = (long) n;
        d.usageTimeTotal = Math.round(h * 100) / 100.0;
        c.message = "保存成功";
        return true;
    }

    Object usageCount(Ctx c) {
        Object l = c.p.get("list");
        if (!(l instanceof List) || ((List<?>) l).isEmpty()) throw new Fail("list不能为空");
        if (c.s("deviceId").isEmpty() && ((List<?>) l).get(0) instanceof Map) c.p.put("deviceId", ((Map<?, ?>) ((List<?>) l).get(0)).get("deviceId"));
        Device d = own(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) l) {
            if (!(o instanceof Map)) throw new Fail("list的每一项必须是对象");
            Ctx item = new Ctx();
            ((Map<?, ?>) o).forEach((k, v) -> item.p.put(String.valueOf(k), v));
            String dev = item.s("deviceId");
            if (!dev.isEmpty() && !dev.equals(d.id)) throw new Fail("list中的deviceId与设备不一致");
            double gear = number(item.s("gear", "activeGear"), "档位");
            double n = number(item.s("gearShiftCount", "totalGearCount"), "换挡次数");
            double h = number(item.s("usageTime", "ridingTime"), "使用时长");
            if (gear != Math.rint(gear) || n != Math.rint(n)) throw new Fail("档位和换挡次数必须是整数");
            rows.add(obj("gear", (long) gear, "gearShiftCount", (long) n, "usageTime", Math.round(h * 100) / 100.0));
        }
        rows.forEach(r -> d.usage.put((Long) r.get("gear"), r));
        c.message = "保存成功";
        return true;
    }

    Object firmware(Ctx c) { return firmware; }

    Object lastVersion(Ctx c) { return appVersion; }

    // ---------------------------------------------------------------- C. content

    Object helpByType(Ctx c) {
        String t = c.need("type", "type");
        return help.stream().filter(h -> String.valueOf(h.get("type")).equals(t)).findFirst().map(h -> helpJson(h, c))
                .orElseThrow(() -> new Fail("没有该类型的帮助说明"));
    }

    Object helpList(Ctx c) { return help.stream().map(h -> helpJson(h, c)).toList(); }

    Object bannerList(Ctx c) {
        return banners.stream().map(b -> obj("id", b.get("id"), "title", b.get("title"), "imageUrl", b.get("imageUrl"),
                "linkUrl", staticUrl(c, (String) b.get("link")))).toList();
    }

    Object wechatList(Ctx c) {
        return page(articles.stream().sorted(Comparator.comparingLong((Article a) -> a.time()).reversed())
                .map(a -> articleJson(a, c)).toList(), c);
    }

    Object inventionList(Ctx c) {
        List<Object[]> all = new ArrayList<>();
        for (Article a : articles)
            all.add(new Object[]{a.time(), obj("id", a.id(), "title", a.title(), "content", staticUrl(c, a.page()), "image", staticUrl(c, a.thumb()),
                    "count", a.browseCount(), "time", t(a.time()), "type", "article")});
        for (Post p : posts)
            all.add(new Object[]{p.time, obj("id", p.id, "title", p.title, "content", p.content, "image", String.join(",", p.images),
                    "count", p.browseCount, "time", t(p.time), "type", "post", "userInfo", brief(p.userId))});
        all.sort(Comparator.comparingLong((Object[] o) -> (Long) o[0]).reversed());
        return page(all.stream().map(o -> o[1]).toList(), c);
    }

    Object activitiesList(Ctx c) {
        return page(events.stream().sorted(Comparator.comparingLong((Event e) -> e.start()).reversed())
                .map(e -> eventJson(e, c)).toList(), c);
    }

    private Event event(Ctx c) {
        String id = c.need("活动ID", "activityId", "id");
        return events.stream().filter(e -> e.id().equals(id)).findFirst().orElseThrow(() -> new Fail("活动不存在"));
    }

    Object userStatus(Ctx c) {
        String uid = c.uid();
        Event e = event(c);
        return regs.stream().filter(r -> r.userId().equals(uid) && r.activityId().equals(e.id())).findFirst().map(Store::regJson).orElse(null);
    }

    Object apply(Ctx c) {
        String uid = c.uid();
        Event e = event(c);
        String name = c.need("姓名", "attendName"), sex = c.need("性别", "sex"), birthday = date(c.need("出生日期", "birthday"), "出生日期");
        String phone = c.need("手机号", "phone");
        if (!EVENT_PHONE.matcher(phone).matches()) throw new Fail("请输入正确的手机号");
        if (name.length() > 32 || sex.length() > 16) throw new Fail("姓名或性别过长");
        if (status(e, System.currentTimeMillis()) != 1) throw new Fail("活动报名已截止");
        if (regs.stream().anyMatch(r -> r.userId().equals(uid) && r.activityId().equals(e.id()))) throw new Fail("您已报名该活动，请勿重复报名");
        c.message = "报名成功";
        Reg r = new Reg(nextId("r"), e.id(), uid, name, sex, birthday, phone, System.currentTimeMillis());
        regs.add(r);
        return regJson(r);
    }

    // ---------------------------------------------------------------- D. forum

    Object forumList(Ctx c) {
        return page(posts.stream().sorted(NEWEST_P).map(p -> postJson(p, false)).toList(), c);
    }

    Object forumListUser(Ctx c) {
        String uid = c.uid();
        return page(posts.stream().filter(p -> p.userId.equals(uid)).sorted(NEWEST_P).map(p -> postJson(p, false)).toList(), c);
    }

    Object forumDetail(Ctx c) {
        Post p = post(c.need("帖子ID", "id", "forumId", "postId"));
        if (p == null) throw new Fail("帖子不存在或已删除");
        p.browseCount++;
        return postJson(p, true);
    }

    Object publish(Ctx c) {
        String uid = c.uid(), title = c.need("标题", "title"), content = c.need("内容", "content");
        if (title.length() > 100) throw new Fail("标题不能超过100个字符");
        if (content.length() > 5000) throw new Fail("内容不能超过5000个字符");
        List<Part> imgs = images(c);
        Post p = addPost(uid, title, content, c.s("location", "address"), System.currentTimeMillis());
        for (Part f : imgs) p.images.add(saveImage("forum", p.id, f));
        c.message = "发布成功";
        return postJson(p, true);
    }

    Object comment(Ctx c) {
        String uid = c.uid(), content = c.need("评论内容", "content"), postId = c.s("postId", "forumId"), reply = c.s("replyUserId", "toUserId");
        if (content.length() > 1000) throw new Fail("评论不能超过1000个字符");
        if (!reply.isEmpty() && !users.containsKey(reply)) throw new Fail("被回复的用户不存在");
        if (postId.isEmpty()) {
            if (reply.isEmpty()) throw new Fail("postId不能为空");
            postId = comments.stream().sorted(NEWEST_C).filter(x -> x.userId().equals(reply) && post(x.postId()) != null
                            && (uid.equals(x.replyUserId()) || post(x.postId()).userId.equals(uid)))
                    .map(x -> x.postId()).findFirst().orElseThrow(() -> new Fail("postId不能为空：找不到该用户对你的评论"));
        }
        if (post(postId) == null) throw new Fail("帖子不存在或已删除");
        List<Part> imgs = images(c);
        Comment x = addComment(uid, postId, reply, content, c.s("location", "address"), System.currentTimeMillis());
        for (Part f : imgs) x.images().add(saveImage("comment", x.id(), f));
        c.message = "评论成功";
        return commentJson(x);
    }

    Object commentList(Ctx c) {
        String pid = c.need("帖子ID", "postId", "id", "forumId");
        if (post(pid) == null) throw new Fail("帖子不存在或已删除");
        return page(commentsOf(pid).stream().map(this::commentJson).toList(), c);
    }

    /** Comments by others that reply to this user, or that comment (without a reply target) on this user's posts. */
    Object commentListUser(Ctx c) {
        String uid = c.uid();
        return page(comments.stream().filter(x -> !x.userId().equals(uid) && (uid.equals(x.replyUserId())
                        || (x.replyUserId().isEmpty() && post(x.postId()) != null && post(x.postId()).userId.equals(uid))))
                .sorted(NEWEST_C).map(this::commentJson).toList(), c);
    }

    private Post addPost(String uid, String title, String content, String location, long time) {
        Post p = new Post();
        p.id = nextId("p");
        p.userId = uid;
        p.title = title;
        p.content = content;
        p.location = location;
        p.time = time;
        p.seq = ++seq;
        posts.add(p);
        return p;
    }

    private Comment addComment(String uid, String postId, String replyUserId, String content, String location, long time) {
        Comment x = new Comment(nextId("c"), postId, uid, replyUserId, content, location, new ArrayList<>(), time, ++seq);
        comments.add(x);
        return x;
    }

    // ---------------------------------------------------------------- seed

    private User seedUser(String phone, String name, String birthday, String sex, int color) {
        User u = new User();
        u.id = nextId("u");
        u.username = u.phone = phone;
        u.realname = name;
        u.birthday = birthday;
        u.sex = sex;
        u.avatar = "avatar/" + u.id + ".png";
        write(u.avatar, png(96, 96, color, 0xFFFFFF));
        setPassword(u, "Test1234");
        users.put(u.id, u);
        return u;
    }

    private Post seedPost(User u, String title, String content, long time, int images) {
        Post p = addPost(u.id, title, content, "广东省·深圳市", time);
        p.browseCount = 20 + images * 7;
        for (int k = 1; k <= images; k++) {
            p.images.add("forum/seed_" + p.id + "_" + k + ".png");
            write(p.images.get(k - 1), png(320, 240, 0x2E7D32 + k * 0x202020, 0xE0F2F1));
        }
        return p;
    }

    private void seedEvent(String title, String address, long regEnd, long start, long hours, int color) {
        String id = nextId("e"), cover = "activity/" + id + ".png";
        write(cover, png(480, 270, color, 0xFFF8E1));
        events.add(new Event(id, title, cover, address, "<p>" + title + "：集合后统一出发，请佩戴头盔。</p><img src=\"{STATIC}" + cover + "\" width=\"100%\">",
                regEnd, start, start + hours * HOUR));
    }

    private void seedHelp(int type, String title, String text) {
        String img = "help/h" + type + ".png";
        write(img, png(400, 240, 0x1565C0 + type * 0x1000, 0xE3F2FD));
        help.add(obj("id", "h" + type, "title", title, "type", type, "videoUrl", "",
                "context", "<p>" + text + "</p><img src=\"{STATIC}" + img + "\"><p>如仍有问题，请联系客服。</p>"));
    }

    private Map<String, Object> seedFirmware(String key, String id, String version, String desc, int size) {
        String path = "firmware/eds/" + key, name = key + "_" + version + ".bin";
        long n = blob(path + "/" + name, key + " " + version, size);
        return obj("id", id, "version", version, "versionName", "V" + version, "description", desc, "fileName", name, "path", path, "fileSize", n);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        User demo = seedUser("13800000000", "骑友", "1990-05-01", "1", 0xEF6C00);
        User other = seedUser("13900000001", "山风", "1995-08-20", "2", 0x6A1B9A);

        for (User u : List.of(demo, other)) {
            Device d = new Device();
            d.id = nextId("d");
            d.userId = u.id;
            d.mac = "AA:BB:CC:DD:EE:0" + d.id.substring(1);
            d.deviceName = u.realname + "的变速";
            d.bluetoothName = (u == demo ? "WTEDSTX-EE0" : "WTEDSGEX-EE0") + d.id.substring(1);
            d.lockStatus = 1;
            devices.add(d);
        }
        devices.get(0).gearShiftCount = 1234;
        devices.get(0).usageTimeTotal = 12.5;
        devices.get(0).usage.put(1L, obj("gear", 1L, "gearShiftCount", 120L, "usageTime", 1.25));

        Post p1 = seedPost(other, "周末环湖骑行", "早上六点出发，环湖一圈 42 公里，风景很好，欢迎一起！", now - 3 * DAY, 2);
        Post p2 = seedPost(demo, "新手求助：变速器怎么调？", "刚装好 EDS，后拨换挡有点慢，请问应该先做哪一步？", now - 2 * DAY, 0);
        Post p3 = seedPost(other, "EDS 固件升级体验", "升级到 V1.06 后换挡更顺了，分享一下步骤。", now - DAY, 1);
        addComment(demo.id, p1.id, "", "风景真不错！", "", now - 3 * DAY + 2 * HOUR);
        addComment(other.id, p2.id, "", "先做一次初始校准，再微调档位角度。", "", now - 2 * DAY + HOUR);
        addComment(other.id, p1.id, demo.id, "谢谢，下次一起骑！", "", now - 2 * DAY + 3 * HOUR);
        addComment(demo.id, p3.id, "", "我也升级了，很顺利。", "", now - DAY + HOUR);

        seedEvent("深圳湾周末骑行", "深圳市南山区深圳湾公园", now + 5 * DAY, now + 7 * DAY, 4, 0x00897B);
        seedEvent("梧桐山爬坡挑战", "深圳市罗湖区梧桐山", now - DAY, now + 2 * DAY, 6, 0xC62828);
        seedEvent("夜骑城市线", "深圳市福田区市民中心", now - 3 * DAY, now - HOUR, 5, 0x283593);
        seedEvent("春季骑行嘉年华", "深圳市龙岗区大运中心", now - 40 * DAY, now - 30 * DAY, 8, 0x558B2F);
        regs.add(new Reg(nextId("r"), events.get(0).id(), other.id, "山风", "女", other.birthday, other.phone, now - DAY));

        String[][] arts = {{"EDS 电子变速入门指南", "3"}, {"骑行前的五项安全检查", "6"}, {"如何延长变速电池寿命", "10"},
                {"爬坡时怎样换挡", "12"}, {"雨天骑行注意事项", "14"}, {"功率计入门", "16"}, {"码表数据怎么看", "18"}, {"头盔的正确佩戴", "20"}};
        for (String[] a : arts) {
            String id = nextId("a");
            write("wechat/" + id + ".png", png(240, 160, 0x37474F, 0xFFD54F));
            htmlPage("wechat/" + id + ".html", a[0], "<p>这是替代服务器生成的测试文章。</p><img src=\"" + id + ".png\" width=\"100%\">");
            articles.add(new Article(id, a[0], "wechat/" + id + ".png", "wechat/" + id + ".html", now - Long.parseLong(a[1]) * DAY, 100 * Integer.parseInt(a[1])));
        }
        String[][] bs = {{"新品 EDS 变速系统", "0xD84315"}, {"骑行活动火热报名中", "0x1565C0"}};
        for (String[] b : bs) {
            String id = nextId("b");
            write("banner/" + id + ".png", png(720, 300, Integer.decode(b[1]), 0xFFFFFF));
            htmlPage("pages/" + id + ".html", b[0], "<img src=\"../banner/" + id + ".png\" width=\"100%\"><p>" + b[0] + "（测试页面）</p>");
            banners.add(obj("id", id, "title", b[0], "imageUrl", "banner/" + id + ".png", "link", "pages/" + id + ".html"));
        }
        htmlPage("pages/shop.html", "商城", "<p>商城测试页面（设置 shop_url）。</p>");
        htmlPage("pages/chat.html", "在线客服", "<p>在线客服测试页面（设置 customer_service_url）。</p>");

        seedHelp(1, "如何绑定设备", "打开手机蓝牙，靠近设备并点击扫描，选择名称含 EDS 的设备后选择共享或锁定模式。");
        seedHelp(2, "变速方式说明", "可在休闲和运动模式之间切换，也可手动切换档位。");
        seedHelp(3, "档位微调说明", "逐个档位调整角度，超出推荐范围可能影响保修。");
        seedHelp(4, "初始校准说明", "首次安装或更换飞轮后，请先完成初始校准。");
        seedHelp(5, "固件升级说明", "下载固件后保持设备连接和电量充足，升级过程中请勿退出页面。");

        firmware.put("after", seedFirmware("after", "f1", "1.06", "后拨：优化换挡速度", 40960));
        firmware.put("bre", seedFirmware("bre", "f2", "1.03", "前拨：修复掉链补偿问题", 36864));
        firmware.put("left", seedFirmware("left", "f3", "1.02", "左手变：降低功耗", 24576));
        firmware.put("right", seedFirmware("right", "f4", "1.02", "右手变：降低功耗", 24576));
        blob("firmware/codemeter/v0.0.2.bin", "codemeter v0.0.2", 65536);
        String apk = "app/wheel-top-1.2.0.apk";
        appVersion.putAll(obj("versionCode", 12, "versionName", "1.2.0", "minSupportCode", 5,
                "releaseNotes", "1. 新增论坛图片评论\n2. 优化固件升级\n3. 修复已知问题", "updateUrl", apk,
                "fileSize", blob(apk, "app 1.2.0 (not an installable APK)", 131072)));
    }
}
