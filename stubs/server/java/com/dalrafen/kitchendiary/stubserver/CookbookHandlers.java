/*
 * Stub server (stand-in for the app's backend): cookbooks, drafts and uploaded pictures/videos.
 */
package com.dalrafen.kitchendiary.stubserver;

import com.dalrafen.kitchendiary.stubserver.State.Draft;
import com.dalrafen.kitchendiary.stubserver.State.Post;
import com.dalrafen.kitchendiary.stubserver.State.User;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dalrafen.kitchendiary.stubserver.DiaryHandlers.PAGE;
import static com.dalrafen.kitchendiary.stubserver.DiaryHandlers.page;
import static com.dalrafen.kitchendiary.stubserver.DiaryHandlers.views;
import static com.dalrafen.kitchendiary.stubserver.StubServer.fail;
import static com.dalrafen.kitchendiary.stubserver.StubServer.m;
import static com.dalrafen.kitchendiary.stubserver.StubServer.ok;

/**
 * Registers the cookbook, upload and draft routes on the given StubServer. Every handler reads and
 * changes the one State the server holds, so a draft or cookbook created here is what the later
 * edit, one, list and delete routes find.
 */
final class CookbookHandlers {
    private CookbookHandlers() {}

    /**
     * Sent as "data" when a cookbook or draft is not found or not allowed, so the client still
     * gets each field with the expected type: empty strings, and empty lists for the pictures,
     * materials and steps.
     */
    private static final Map<String, Object> EMPTY = m("create_user", "", "img_url", List.of(), "thumbnail_url", List.of(),
            "material", List.of(), "steps", List.of(), "msg_content", "", "nickname", "", "tips", "", "title", "");

    /** The CookBookData of a cookbook, with its current counts. */
    static JsonObject cookbook(Post p) {
        // The stored cookbook JSON is deep-copied so that adding the counts never changes it; the
        // counts are taken from the likers and comments at send time, so they always match the
        // post.
        JsonObject o = p.cookbook.deepCopy();
        o.addProperty("like_count", p.likers.size());
        o.addProperty("comment_count", p.comments.size());
        return o;
    }

    /** The CookBookData JSON sent in the field "data" ({} when missing). */
    static JsonObject data(StubServer.Req r) {
        // Gson yields null for empty input, which would otherwise reach the callers; they always
        // get an object to call has() on.
        JsonObject o = StubServer.GSON.fromJson(r.get("data"), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    static String ext(StubServer.Part part, String fallback) {
        String n = part.filename();
        // String.matches needs the whole name to match, so only a dot plus one to five word
        // characters at the end counts: "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and "clip"
        // or "x.backup1" give the fallback.
        return n.matches(".*\\.\\w{1,5}") ? n.substring(n.lastIndexOf('.') + 1).toLowerCase() : fallback;
    }

    static void register(StubServer s) {
        State st = s.state;

        // ---- uploads: stored and served back under tmp/static/upload/ ----
        s.route("tmp/kitchen/upload/image", r -> {
            // The picture must come in a part named "image"; a missing or zero-byte part fails
            // with code 1 and empty URLs.
            StubServer.Part part = r.files.stream().filter(f -> f.name().equals("image")).findFirst().orElse(null);
            if (part == null || part.data().length == 0) return fail("没有图片", "data", m("code", 1, "img_url", "", "thumbnail_url", ""));
            String name = st.nextId() + "." + ext(part, "jpg"), type = part.type() == null ? "image/jpeg" : part.type();
            // The thumbnail holds the same bytes stored again under a "thumb-" name, so both URLs
            // serve the same picture.
            String url = st.store(name, part.data(), type), thumb = st.store("thumb-" + name, part.data(), type);
            return ok("data", m("code", 0, "img_url", url, "thumbnail_url", thumb));
        });
        s.route("tmp/kitchen/upload/video", r -> {
            // The video is the first uploaded part, whatever its field name.
            StubServer.Part part = r.files.isEmpty() ? null : r.files.get(0);
            if (part == null || part.data().length == 0) return fail("没有视频", "data", "");
            String type = part.type() == null || part.type().contains("*") ? "video/mp4" : part.type();
            return ok("data", st.store(st.nextId() + "." + ext(part, "mp4"), part.data(), type));
        });

        // ---- cookbooks ----
        // type "cookbook" publishes, "draft" keeps a draft
        s.route("tmp/kitchen/cookbook/create", r -> {
            JsonObject data = data(r);
            // The author comes from create_user inside the JSON data, not from a separate field;
            // an unknown user fails before anything is stored.
            User u = st.user(data.has("create_user") ? data.get("create_user").getAsString() : "");
            if (u == null) return fail("请先登录", "data", "", "diary_id", "");
            // Any type other than "draft" publishes.
            if (r.get("type").equals("draft")) return ok("data", "草稿保存成功", "diary_id", st.addDraft(data).id);
            return ok("data", "发布成功", "diary_id", st.addCookbook(data).id);
        });
        // edits a published cookbook or a draft of the same author
        s.route("tmp/kitchen/cookbook/edit", r -> {
            JsonObject data = data(r);
            String id = r.get("diary_id"), author = data.has("create_user") ? data.get("create_user").getAsString() : "";
            Post p = st.posts.get(id);
            Draft d = st.drafts.get(id);
            // The id is looked up among posts first, so if an id were in both maps the published
            // cookbook is the one edited.
            String owner = p != null ? p.user : d != null ? d.user : null;
            if (owner == null) return fail("菜谱不存在", "data", "", "diary_id", id);
            if (!owner.equals(author)) return fail("不能修改别人的菜谱", "data", "", "diary_id", id);
            if (p != null) st.setCookbook(p, data);
            else d.data = st.cookbookDefaults(data, id);
            return ok("data", "修改成功", "diary_id", id);
        });
        s.route("tmp/kitchen/cookbook/one", r -> {
            Post p = st.posts.get(r.get("diary_id"));
            if (p == null || p.cookbook == null) return fail("菜谱不存在", "data", EMPTY);
            // Only the author may fetch a cookbook here, because this route feeds the edit screen.
            if (!p.user.equals(r.get("openid"))) return fail("不能编辑别人的菜谱", "data", EMPTY);
            return ok("data", cookbook(p));
        });
        s.route("tmp/kitchen/cookbook/mine", r ->
                ok("data", views(st, page(st.postsOf(r.get("openid"), "cookbook"), r, PAGE), r.get("openid"))));
        // the Helper square: everyone's cookbooks, newest first
        s.route("tmp/kitchen/cookbook/square", r -> ok("data", views(st, page(st.posts.values().stream()
                .filter(p -> p.type.equals("cookbook")).sorted(Comparator.comparingLong((Post p) -> -p.seq)).toList(), r, PAGE),
                r.get("openid"))));
        // the older versions' recipe tab: the user's collection count and page, and today's meal (the newest cookbook)
        s.route("tmp/kitchen/cookbook/hot", r -> {
            int hour = java.time.LocalTime.now().getHour();
            // The period follows the server's local hour: 3 or 22 give "midnight", 12 gives
            // "lunch", 18 gives "supper".
            String period = hour < 5 ? "midnight" : hour < 10 ? "breakfast" : hour < 14 ? "lunch" : hour < 17 ? "afternoon" : hour < 21 ? "supper" : "midnight";
            String meal = st.posts.values().stream().filter(p -> p.type.equals("cookbook"))
                    .max(Comparator.comparingLong((Post p) -> p.seq)).map(p -> p.title).orElse("");
            // The count covers every post of any type that the caller has collected.
            return ok("total_count", st.posts.values().stream().filter(p -> p.collectors.contains(r.get("openid"))).count(),
                    "url", st.base + "tmp/kitchen/collect?openid=" + r.get("openid"), "rec", m("period", period, "meal", meal));
        });

        // ---- drafts ----
        s.route("tmp/kitchen/draft/list", r -> {
            User u = st.user(r.get("openid"));
            // With no logged-in user the filter drops every draft, so the list is empty rather
            // than failing.
            List<Map<String, Object>> l = st.drafts.values().stream().filter(d -> u != null && d.user.equals(u.openid))
                    .sorted(Comparator.comparingLong((Draft d) -> -d.seq)).map(d -> {
                        // The acp model name is sent only when the draft's "acp" is a JSON object;
                        // the picture is the first thumbnail, or empty.
                        JsonObject acp = d.data.has("acp") && d.data.get("acp").isJsonObject() ? d.data.getAsJsonObject("acp") : null;
                        List<String> imgs = State.strings(d.data.getAsJsonArray("thumbnail_url"));
                        return m("acp_model", acp == null ? "" : acp.get("name").getAsString(), "draft_id", d.id, "extend", "",
                                "img", imgs.isEmpty() ? "" : imgs.get(0), "name", d.data.get("title").getAsString(),
                                "time", d.time, "topic_name", d.data.get("cookbook_type").getAsString());
                    }).toList();
            Map<String, Object> reply = u == null ? fail("请先登录") : ok();
            // The draft list and user fields are added after choosing ok or fail, so a
            // not-logged-in caller still gets every key.
            reply.putAll(m("draft", l, "head_url", u == null ? "" : u.headUrl, "nickname", u == null ? "" : u.nickname,
                    "openid", r.get("openid")));
            return reply;
        });
        s.route("tmp/kitchen/draft/one", r -> {
            Draft d = st.drafts.get(r.get("draft_id"));
            // A draft belonging to someone else is answered as missing.
            if (d == null || !d.user.equals(r.get("openid"))) return fail("草稿不存在", "data", EMPTY);
            return ok("data", d.data);
        });
        s.route("tmp/kitchen/draft/delete", r -> {
            Draft d = st.drafts.get(r.get("draft_id"));
            if (d == null || !d.user.equals(r.get("openid"))) return fail("草稿不存在", "data", "", "diary_id", "");
            st.drafts.remove(d.id);
            return ok("data", "删除成功", "diary_id", d.id);
        });
    }
}
