/*
 * The stub server's state (a stand-in for the app backend's data), kept in memory. The handlers
 * change it through these methods; tests seed and inspect it through the same ones.
 */
package com.dalrafen.kitchendiary.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class State {
    public static final String GUEST = "tmp_user";

    public static class User {
        public String openid, nickname, headUrl, phone = "", email = "", password = "";
        public int points, cards = 1;   // a new user gets one re-sign card
        public boolean master;
        public final TreeSet<LocalDate> signed = new TreeSet<>();
    }

    /** openid/nickname: the author; toOpenid/toNickname: the user replied to ("" for none). */
    public static class Comment {
        public String openid, nickname, text, toOpenid = "", toNickname = "";
    }

    /** A diary (type "diary") or a published cookbook (type "cookbook", its CookBookData in cookbook). */
    public static class Post {
        public String id, type = "diary", user, content = "", title = "", desc = "", createDate, recommend = "";
        public long seq;
        public int top;
        public List<String> imgs = new ArrayList<>(), thumbs = new ArrayList<>(), videos = new ArrayList<>(),
                topicIds = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        public final Set<String> likers = new LinkedHashSet<>(), collectors = new HashSet<>();
        public JsonObject cookbook;
    }

    public static class Draft {
        public String id, user, time;
        public long seq;
        public JsonObject data;
    }

    public record Upload(byte[] data, String type) {}

    public final String base;
    private final Path dataDir;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Set<String>> follows = new HashMap<>();      // follower -> followed
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Draft> drafts = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();            // path -> bytes
    public final Map<String, String> checkCodes = new HashMap<>();         // phone or email -> code
    public final Set<String> verified = new HashSet<>();                   // phone or email with a right code
    public final Map<String, String> wechatTokens = new HashMap<>();       // access_token -> openid
    public final Set<String> failing = new HashSet<>();                    // API paths answered with a server error
    public List<JsonObject> topics = new ArrayList<>(), activities = new ArrayList<>(), ads = new ArrayList<>();
    public JsonObject update = new JsonObject();
    private long seq = 1000;
    private final Random random = new Random();

    public State(String base, Path dataDir) {
        this.base = base;
        this.dataDir = dataDir;
    }

    // ---- data files ----

    /** The data file as JSON; "/tmp/static/..." paths in it become URLs of this server. */
    private JsonObject data(String name) {
        try {
            String text = Files.readString(dataDir.resolve(name)).replace("\"/tmp/static/", "\"" + base + "tmp/static/");
            return StubServer.GSON.fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server data file " + dataDir.resolve(name).toAbsolutePath(), e);
        }
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** Empties everything and loads the editorial data (topics, activities, splash ads, update file). */
    public void reset() {
        users.clear(); follows.clear(); posts.clear(); drafts.clear(); uploads.clear();
        checkCodes.clear(); verified.clear(); wechatTokens.clear(); failing.clear();
        JsonObject e = data("editorial.json");
        topics = list(e, "topics");
        activities = list(e, "activities");
        ads = list(e, "ads");
        update = e.getAsJsonObject("update");
    }

    /** Adds the demo users, follows, diaries and cookbooks of demo.json (a first start isn't empty). */
    public void loadDemo() {
        JsonObject d = data("demo.json");
        for (JsonObject u : list(d, "users")) {
            User user = addUser(u.get("openid").getAsString(), u.get("nickname").getAsString(),
                    u.get("phone").getAsString(), u.get("password").getAsString());
            user.master = u.get("master").getAsBoolean();
            user.points = u.get("points").getAsInt();
        }
        for (JsonObject f : list(d, "follows")) follow(f.get("from").getAsString(), f.get("to").getAsString(), true);
        for (JsonObject p : list(d, "diaries")) {
            List<String> imgs = strings(p.getAsJsonArray("img_url"));
            Post post = addDiary(p.get("openid").getAsString(), p.get("content").getAsString(),
                    strings(p.getAsJsonArray("topic_ids")), imgs, imgs, "");
            for (String liker : strings(p.getAsJsonArray("liked_by"))) like(liker, post.id, true);
            for (JsonObject c : list(p, "comments")) comment(post.id, c.get("openid").getAsString(), c.get("text").getAsString(), "");
        }
        for (JsonObject c : list(d, "cookbooks")) addCookbook(c);
    }

    public static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    // ---- ids, time, files ----

    public String nextId() { return String.valueOf(++seq); }

    public static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    /** Stores bytes and returns their URL on this server. */
    public String store(String name, byte[] data, String type) {
        uploads.put("tmp/static/upload/" + name, new Upload(data, type));
        return base + "tmp/static/upload/" + name;
    }

    /** A stored upload, the update file, or a generated placeholder picture for tmp/static/img/*.png. */
    public Object file(String path) {
        Upload u = uploads.get(path);
        if (u != null) return new StubServer.Raw(u.data(), u.type());
        if (path.equals("static/file/kitchendiary.txt")) return update;
        if (path.startsWith("tmp/static/img/")) return new StubServer.Raw(placeholder(path), "image/png");
        return null;
    }

    /** A small solid PNG whose colour comes from its name. */
    public static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    /** Sets the versionCode of the update file the settings screen checks. */
    public void setUpdateVersionCode(int versionCode) { update.addProperty("versionCode", String.valueOf(versionCode)); }

    // ---- users, follows, check codes ----

    public User user(String openid) { return users.get(openid); }

    public User addUser(String openid, String nickname, String phone, String password) {
        User u = new User();
        u.openid = openid;
        u.nickname = nickname;
        u.phone = phone;
        u.password = password;
        u.headUrl = base + "tmp/static/img/head-" + openid + ".png";
        users.put(openid, u);
        return u;
    }

    public User byPhone(String phone) {
        return users.values().stream().filter(u -> !phone.isEmpty() && phone.equals(u.phone)).findFirst().orElse(null);
    }

    public User byEmail(String email) {
        return users.values().stream().filter(u -> !email.isEmpty() && email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    public void follow(String follower, String followed, boolean on) {
        Set<String> set = follows.computeIfAbsent(follower, k -> new HashSet<>());
        if (on) set.add(followed); else set.remove(followed);
    }

    public boolean follows(String follower, String followed) {
        return follows.getOrDefault(follower, Set.of()).contains(followed);
    }

    public int followerCount(String openid) {
        return (int) follows.values().stream().filter(s -> s.contains(openid)).count();
    }

    /** A new six-digit code for a phone or email, printed to the log instead of being sent. */
    public String sendCheckCode(String target) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        checkCodes.put(target, code);
        verified.remove(target);
        System.out.println("[stub] check code for " + target + ": " + code);
        return code;
    }

    public String lastCheckCode(String target) { return checkCodes.get(target); }

    /** True (and the code used up) when the code is the one sent to the target. */
    public boolean useCheckCode(String target, String code) {
        if (code.isEmpty() || !code.equals(checkCodes.get(target))) return false;
        checkCodes.remove(target);
        return true;
    }

    // ---- masters ----

    /** Master users, most followed first; a user's rank is its place here (1-based), 0 if no master. */
    public List<User> masters() {
        List<User> l = new ArrayList<>(users.values().stream().filter(u -> u.master).toList());
        l.sort((a, b) -> followerCount(b.openid) - followerCount(a.openid));
        return l;
    }

    public int masterRank(String openid) { return masters().indexOf(users.get(openid)) + 1; }

    // ---- sign-in days ----

    public void sign(String openid, LocalDate day) { users.get(openid).signed.add(day); }

    /** Days signed in a row, ending today, or yesterday when today isn't signed yet. */
    public int streak(String openid) {
        User u = users.get(openid);
        LocalDate day = u.signed.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (u.signed.contains(day)) { n++; day = day.minusDays(1); }
        return n;
    }

    // ---- diaries, cookbooks, drafts ----

    public List<Post> postsOf(String openid, String type) {
        return posts.values().stream().filter(p -> p.user.equals(openid) && p.type.equals(type))
                .sorted((a, b) -> Long.compare(b.seq, a.seq)).toList();
    }

    /** A diary: text with #topic# markers, topic ids, pictures with thumbnails, or a video and its cover. */
    public Post addDiary(String openid, String content, List<String> topicIds, List<String> imgs, List<String> thumbs, String video) {
        Post p = new Post();
        p.id = nextId();
        p.seq = seq;
        p.user = openid;
        p.content = content;
        p.topicIds = new ArrayList<>(topicIds);
        p.imgs = new ArrayList<>(imgs);
        p.thumbs = new ArrayList<>(thumbs);
        for (int i = p.thumbs.size(); i < imgs.size(); i++) p.thumbs.add(imgs.get(i));
        if (!video.isEmpty()) p.videos.add(video);
        p.createDate = now("yyyy-MM-dd HH:mm");
        posts.put(p.id, p);
        return p;
    }

    /** A published cookbook from its CookBookData JSON (create_user names the author). */
    public Post addCookbook(JsonObject data) {
        Post p = new Post();
        p.id = nextId();
        p.seq = seq;
        p.type = "cookbook";
        p.createDate = now("yyyy-MM-dd HH:mm");
        setCookbook(p, data);
        posts.put(p.id, p);
        return p;
    }

    /** A published cookbook with a title and a cover, for seeding. */
    public Post addCookbook(String openid, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("create_user", openid);
        o.addProperty("title", title);
        JsonArray cover = new JsonArray();
        cover.add(base + "tmp/static/img/cookbook-" + (seq + 1) + ".png");
        o.add("img_url", cover);
        return addCookbook(o);
    }

    /** Stores the cookbook JSON with every CookBookData field present, filling the author's name and avatar. */
    public void setCookbook(Post p, JsonObject data) {
        JsonObject o = cookbookDefaults(data, p.id);
        p.user = o.get("create_user").getAsString();
        p.title = o.get("title").getAsString();
        p.desc = o.get("desc").getAsString();
        p.content = o.get("msg_content").getAsString();
        p.imgs = strings(o.getAsJsonArray("img_url"));
        p.thumbs = strings(o.getAsJsonArray("thumbnail_url"));
        if (p.thumbs.isEmpty()) p.thumbs = new ArrayList<>(p.imgs);
        String video = o.get("album_video").getAsString();
        p.videos = video.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(video));
        p.cookbook = o;
    }

    public JsonObject cookbookDefaults(JsonObject data, String id) {
        JsonObject o = data.deepCopy();
        User u = users.get(o.has("create_user") ? o.get("create_user").getAsString() : "");
        Object[] defaults = {"article_img", "", "article_link", "", "article_title", "", "comment_count", 0,
                "cookbook_type", "普通菜谱", "create_user", "", "head_url", "", "desc", "", "diary_type", "cookbook",
                "album_video", "", "is_show", "1", "like_count", 0, "msg_content", "", "nickname", "", "tips", "",
                "title", "", "from", "app"};
        for (int i = 0; i < defaults.length; i += 2) {
            String k = (String) defaults[i];
            if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, StubServer.GSON.toJsonTree(defaults[i + 1]));
        }
        for (String k : new String[]{"img_url", "thumbnail_url", "material", "steps"})
            if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        if (o.get("thumbnail_url").getAsJsonArray().size() == 0) o.add("thumbnail_url", o.get("img_url").deepCopy());
        if (u != null && o.get("nickname").getAsString().isEmpty()) o.addProperty("nickname", u.nickname);
        if (u != null && o.get("head_url").getAsString().isEmpty()) o.addProperty("head_url", u.headUrl);
        if (o.get("msg_content").getAsString().isEmpty())
            o.addProperty("msg_content", o.get("title").getAsString() + " 新创" + o.get("cookbook_type").getAsString() + " ");
        o.addProperty("diary_id", id);
        return o;
    }

    public Draft addDraft(JsonObject data) {
        Draft d = new Draft();
        d.id = nextId();
        d.seq = seq;
        d.data = cookbookDefaults(data, d.id);
        d.user = d.data.get("create_user").getAsString();
        d.time = now("yyyy-MM-dd HH:mm");
        drafts.put(d.id, d);
        return d;
    }

    public void like(String openid, String postId, boolean on) {
        if (on) posts.get(postId).likers.add(openid); else posts.get(postId).likers.remove(openid);
    }

    public void collect(String openid, String postId, boolean on) {
        if (on) posts.get(postId).collectors.add(openid); else posts.get(postId).collectors.remove(openid);
    }

    /** A comment by openid, replying to toOpenid ("" for a comment on the diary itself). */
    public Comment comment(String postId, String openid, String text, String toOpenid) {
        Comment c = new Comment();
        c.openid = openid;
        c.nickname = users.get(openid).nickname;
        c.text = text;
        User to = users.get(toOpenid);
        if (to != null) {
            c.toOpenid = to.openid;
            c.toNickname = to.nickname;
        }
        posts.get(postId).comments.add(c);
        return c;
    }

    public boolean deleteComment(String postId, String text, String openid) {
        Post p = posts.get(postId);
        if (p != null) for (Comment c : p.comments) if (c.text.equals(text) && c.openid.equals(openid)) return p.comments.remove(c);
        return false;
    }

    /** Which day of publishing a diary today is: days with a diary so far, counting today. */
    public int pubDay(String openid) {
        Set<String> days = new HashSet<>();
        for (Post p : postsOf(openid, "diary")) days.add(p.createDate.substring(0, 10));
        days.add(now("yyyy-MM-dd"));
        return days.size();
    }

}
