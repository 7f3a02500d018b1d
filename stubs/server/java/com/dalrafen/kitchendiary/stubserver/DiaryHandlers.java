/*
 * Stub server (stand-in for the app's backend): diaries and their feeds, comments, likes,
 * collections, topics, the community blocks, the share poster and the splash ads.
 */
package com.dalrafen.kitchendiary.stubserver;

import com.dalrafen.kitchendiary.stubserver.State.Comment;
import com.dalrafen.kitchendiary.stubserver.State.Post;
import com.dalrafen.kitchendiary.stubserver.State.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dalrafen.kitchendiary.stubserver.StubServer.fail;
import static com.dalrafen.kitchendiary.stubserver.StubServer.m;
import static com.dalrafen.kitchendiary.stubserver.StubServer.ok;

/**
 * Registers the routes for diaries, feeds, comments, likes, collections, topics, the community and
 * the share poster, and holds the paging and JSON-shaping helpers that CookbookHandlers reuses.
 */
final class DiaryHandlers {
    private DiaryHandlers() {}

    /**
     * PAGE posts go out per feed page; COMMENTS is both the number of comments previewed with each
     * post and the size of each further comment page.
     */
    static final int PAGE = 10, COMMENTS = 3;

    /** The page after the diary lastId when it is in the list, else after the first `total`. */
    static <T> List<T> page(List<T> list, int total, int index, int size) {
        // Paging resumes after the known last item when it is found, else skips the first `total`
        // items; both ends are clamped so subList never throws. With 25 items, index -1, total 20,
        // size 10: from 20 gives items 20 to 24; with index 4: items 5 to 14.
        int from = index >= 0 ? index + 1 : total;
        return list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + size, list.size()));
    }

    static List<Post> page(List<Post> list, StubServer.Req r, int size) {
        String last = r.get("last_diary_id");
        int index = -1;
        // The loop is skipped when last_diary_id is empty, and if an id were repeated its last
        // match would win.
        for (int i = 0; i < list.size() && !last.isEmpty(); i++) if (list.get(i).id.equals(last)) index = i;
        return page(list, r.num("total"), index, size);
    }

    static Map<String, Object> comment(Comment c) {
        // The replied-to user's nickname and openid go out as from_user and from_openid, following
        // the comment route's naming in which from_ is the one replied to.
        return m("from_user", c.toNickname, "nickname", c.nickname, "comment", c.text, "openid", c.openid, "from_openid", c.toOpenid);
    }

    static List<Map<String, Object>> topicList(State st, Post p) {
        List<Map<String, Object>> l = new ArrayList<>();
        // Topics come in the order of the server's topic list, not the order the post stored them.
        for (JsonObject t : st.topics)
            if (p.topicIds.contains(t.get("topic_id").getAsString()))
                l.add(m("topic_content", t.get("topic_content").getAsString(), "topic_id", t.get("topic_id").getAsString()));
        return l;
    }

    /** A diary or cookbook as the feeds send it (AllMsg, helpCookBook.Data, mineDiaryData.Data), seen by viewer. */
    static Map<String, Object> view(State st, Post p, String viewer) {
        User u = st.user(p.user);
        List<Map<String, Object>> comments = new ArrayList<>(), liked = new ArrayList<>();
        // Only the first COMMENTS comments are embedded, while comment_count is the full total;
        // the comment route pages the rest starting at total 3.
        for (Comment c : p.comments.subList(0, Math.min(COMMENTS, p.comments.size()))) comments.add(comment(c));
        // A liker who is no longer a known user is still listed, with an empty nickname.
        for (String l : p.likers) liked.add(m("nickname", st.user(l) == null ? "" : st.user(l).nickname, "openid", l));
        return m("article_img", "", "article_link", "", "article_title", "", "comment", comments,
                "comment_count", p.comments.size(),
                "cookbook_type", p.cookbook == null ? "" : p.cookbook.get("cookbook_type").getAsString(),
                "cover_img", p.thumbs.isEmpty() ? "" : p.thumbs.get(0), "create_date", p.createDate,
                "create_user", p.user, "desc", p.desc, "diary_id", p.id, "diary_type", p.type, "folded", false,
                "head_url", u.headUrl, "videos", p.videos, "img_url", p.imgs, "is_class", false,
                "is_collected", p.collectors.contains(viewer), "is_liked", p.likers.contains(viewer),
                "is_master", u.master, "is_recommend", "0", "is_subscribe", st.follows(viewer, p.user),
                "is_top", p.top, "like_count", p.likers.size(), "liked", liked,
                "master_rank", st.masterRank(p.user), "msg_content", p.content, "nickname", u.nickname,
                "thumbnail_url", p.thumbs, "title", p.title, "topic_list", topicList(st, p));
    }

    static List<Map<String, Object>> views(State st, List<Post> posts, String viewer) {
        return posts.stream().map(p -> view(st, p, viewer)).toList();
    }

    /** Everyone's diaries and cookbooks: pinned first, then newest first. */
    static List<Post> square(State st) {
        // Higher top values come first; within the same top, the higher seq (the newer post) comes
        // first.
        return st.posts.values().stream().sorted(Comparator.comparingInt((Post p) -> -p.top)
                .thenComparingLong(p -> -p.seq)).toList();
    }

    /** The community's users with a strip of their picture diaries, latest active first (not the viewer). */
    static List<Map<String, Object>> wonderful(State st, String viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        // A LinkedHashSet keeps each user once, at the position of their newest picture diary, so
        // the users come out latest active first; the viewer and users with only text diaries are
        // left out.
        Set<String> seen = new LinkedHashSet<>();
        for (Post p : st.posts.values().stream().sorted(Comparator.comparingLong((Post p) -> -p.seq)).toList())
            if (p.type.equals("diary") && !p.thumbs.isEmpty() && !p.user.equals(viewer)) seen.add(p.user);
        for (String openid : seen) {
            User u = st.user(openid);
            List<Map<String, Object>> strip = new ArrayList<>();
            // The strip holds at most six picture diaries, in the order postsOf returns them.
            for (Post p : st.postsOf(openid, "diary"))
                if (!p.thumbs.isEmpty() && strip.size() < 6)
                    strip.add(m("article_img", "", "article_link", "", "article_title", "", "diary_id", p.id,
                            "img_url", p.imgs, "msg_content", p.content, "thumbnail_url", p.thumbs,
                            "topic_list", topicList(st, p)));
            l.add(m("create_user", openid, "diary", strip, "head_url", u.headUrl, "is_master", u.master,
                    "is_subscribe", st.follows(viewer, openid), "master_rank", st.masterRank(openid),
                    "nickname", u.nickname, "type", "diary"));
        }
        return l;
    }

    static Post post(State st, String id) { return st.posts.get(id); }

    static void register(StubServer s) {
        State st = s.state;

        // ---- feeds ----
        s.route("tmp/kitchen/discover/all_msg", r -> {
            String me = r.get("openid");
            User u = st.user(me);
            // The first page of the square: total 0 and index -1 give items 0 to 9. The timestamp
            // is in whole seconds.
            return ok("activity_text", "", "all_msg", views(st, page(square(st), 0, -1, PAGE), me), "app", "kitchendiary",
                    "appid", "", "ctg", "", "current_user_img", u == null ? "" : u.headUrl, "first_login", false,
                    "from_", "app", "is_target_user", false, "lang", "zh", "latest_yueFanPa", "",
                    "master", st.masters().stream().map(m -> m.openid).toList(), "nickname", u == null ? "" : u.nickname,
                    "noncestr", "", "openid", me, "recommend_diary_by_tag", List.of(), "reminder_gen_poster", 0,
                    "scope", "", "show_circle_finished", 0, "signature", "", "t_id", "",
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "types", "json", "x_source", "app");
        });
        // type "square": everyone; "square-related": the people the caller follows
        s.route("tmp/kitchen/diary/list", r -> {
            String me = r.get("openid"), topic = r.get("topic_id"), keyword = r.get("keyword");
            // The three filters stack: follows only for "square-related", a topic id only when
            // given, and a keyword that must appear in the content or title; the result is paged
            // by last_diary_id or total.
            List<Post> list = square(st).stream()
                    .filter(p -> !r.get("type").equals("square-related") || st.follows(me, p.user))
                    .filter(p -> topic.isEmpty() || p.topicIds.contains(topic))
                    .filter(p -> keyword.isEmpty() || p.content.contains(keyword) || p.title.contains(keyword)).toList();
            return ok("data", views(st, page(list, r, PAGE), me));
        });
        s.route("tmp/kitchen/diary/mine", r ->
                ok("data", views(st, page(st.postsOf(r.get("openid"), "diary"), r, PAGE), r.get("openid"))));

        // ---- comments ----
        s.route("tmp/kitchen/diary/comment", r -> {
            Post p = post(st, r.get("diary_id"));
            if (p == null) return fail("日记不存在", "data", List.of());
            // An empty action means the client is fetching more comments: with total 3 it gets
            // comments 3 to 5.
            if (r.get("action").isEmpty()) // GET: the next comments after the ones loaded
                return ok("data", page(p.comments, r.num("total"), -1, COMMENTS).stream().map(DiaryHandlers::comment).toList());
            // POST: to_openid/to_user is the author, from_openid/from_user the one replied to
            String author = r.get("to_openid");
            if (st.user(author) == null) return fail("请先登录");
            if (r.get("comment").isBlank()) return fail("评论不能为空");
            st.comment(p.id, author, r.get("comment"), r.get("from_openid"));
            return ok();
        });
        s.route("tmp/kitchen/diary/comment_delete", r ->
                st.deleteComment(r.get("diary_id"), r.get("comment"), r.get("from_openid")) ? ok() : fail("评论不存在"));

        // ---- like, collect ----
        s.route("tmp/kitchen/diary/like", r -> {
            Post p = post(st, r.get("diary_id"));
            // Login is checked before the post exists, so an unknown user gets the login failure
            // even for a missing diary.
            if (st.user(r.get("create_user")) == null) return fail("请先登录");
            if (p == null) return fail("日记不存在");
            // Only the action "like" likes; any other value unlikes.
            st.like(r.get("create_user"), p.id, r.get("action").equals("like"));
            return ok();
        });
        s.route("tmp/kitchen/diary/collect", r -> {
            Post p = post(st, r.get("diary_id"));
            if (st.user(r.get("from_user")) == null) return fail("请先登录");
            if (p == null) return fail("日记不存在");
            // Only the action "collect" collects; any other value removes the collection.
            st.collect(r.get("from_user"), p.id, r.get("action").equals("collect"));
            return ok();
        });

        // ---- create, delete ----
        s.route("tmp/kitchen/diary/create", r -> {
            User u = st.user(r.get("openid"));
            if (u == null) return fail("请先登录", "data", "");
            // A diary needs at least one of text, a picture or a video.
            if (r.get("content").isBlank() && r.all("img_url").isEmpty() && r.get("video").isEmpty())
                return fail("内容不能为空", "data", "");
            // Blank pieces are dropped, so an empty topic_ids gives no topics and "1,,2" gives "1"
            // and "2".
            List<String> topics = Arrays.stream(r.get("topic_ids").split(",")).filter(t -> !t.isBlank()).toList();
            Post p = st.addDiary(u.openid, r.get("content"), topics, r.all("img_url"), r.all("thumbnail_url"), r.get("video"));
            p.recommend = r.get("recommend");
            return ok("data", p.id);
        });
        s.route("tmp/kitchen/diary/delete", r -> {
            Post p = post(st, r.get("diary_id"));
            if (p == null) return fail("日记不存在", "data", "");
            if (!p.user.equals(r.get("openid"))) return fail("不能删除别人的日记", "data", "");
            // Only the author may delete, and the post leaves the map with its comments, likes and
            // collections.
            st.posts.remove(p.id);
            return ok("data", p.id);
        });
        s.route("tmp/kitchen/diary/clock_day", r -> {
            User u = st.user(r.get("openid"));
            if (u == null) return fail("请先登录", "this_pub_day", 0);
            return ok("appid", "", "head_url", u.headUrl, "keywords", "", "link", "", "nickname", u.nickname,
                    "noncestr", "", "openid", u.openid, "share_title", "", "signature", "",
                    "this_pub_day", st.pubDay(u.openid), "timestamp", (int) (System.currentTimeMillis() / 1000));
        });

        // ---- topics ----
        s.route("tmp/kitchen/discover/topic", r -> ok("data", st.topics.stream().map(t -> {
            String id = t.get("topic_id").getAsString();
            return m("topic_content", t.get("topic_content").getAsString(),
                    "topic_hot", t.get("topic_hot").getAsInt() + st.posts.values().stream().filter(p -> p.topicIds.contains(id)).count(),
                    "topic_id", id, "topic_image", t.get("topic_image").getAsString());
        }).toList()));
        // all topics, and under "last" the ones the user used lately
        s.route("tmp/kitchen/diary/topic", r -> {
            List<Map<String, Object>> all = new ArrayList<>(), last = new ArrayList<>();
            for (JsonObject t : st.topics)
                all.add(m("topic_content", t.get("topic_content").getAsString(), "topic_id", t.get("topic_id").getAsString()));
            Set<String> used = new LinkedHashSet<>();
            for (Post p : st.postsOf(r.get("openid"), "diary")) used.addAll(p.topicIds);
            // "last" holds up to three topics the user has used in any diary, picked in the order
            // of the topic list rather than by when they were used.
            for (Map<String, Object> t : all) if (used.contains(t.get("topic_id")) && last.size() < 3) last.add(t);
            return ok("data", all, "last", last);
        });

        // ---- community ----
        s.route("tmp/kitchen/community/recommend", r -> {
            String me = r.get("openid");
            User u = st.user(me);
            // Shows the first five users of the community strip: total 0 with index -1 gives items
            // 0 to 4.
            return ok("all_msg", page(wonderful(st, me), 0, -1, 5), "appid", "", "cookbook_img", "", "cookbook_img2", "",
                    "current_user_img", u == null ? "" : u.headUrl, "diary_img", "", "first_login", false,
                    "is_apple", false, "is_weixin", false, "msg_num", 0, "nickname", u == null ? "" : u.nickname,
                    "noncestr", "", "openid", me, "recommend_for_you", st.activities, "signature", "",
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "types", "json", "x_source", "app");
        });
        s.route("tmp/kitchen/community/wonderful", r ->
                ok("ad", "", "data", page(wonderful(st, r.get("openid")), r.num("total"), -1, 5)));
        // masters with their columns (their cookbooks); the first two are gold members
        s.route("tmp/kitchen/community/master", r -> {
            String me = r.get("openid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (User u : st.masters()) {
                List<Map<String, Object>> columns = new ArrayList<>();
                for (Post p : st.postsOf(u.openid, "cookbook")) {
                    JsonObject acp = p.cookbook.has("acp") && p.cookbook.get("acp").isJsonObject() ? p.cookbook.getAsJsonObject("acp") : null;
                    columns.add(m("_id", p.id, "background_image", p.imgs.isEmpty() ? "" : p.imgs.get(0),
                            "category", List.of(p.cookbook.get("cookbook_type").getAsString()),
                            "fit", acp == null ? List.of() : List.of(acp.get("device_name").getAsString()),
                            "nickname", u.nickname, "name", p.title));
                }
                if (!columns.isEmpty())
                    l.add(m("headimgurl", u.headUrl, "level", l.size() < 2 ? "金牌会员" : "银牌会员",
                            "is_like", st.follows(me, u.openid), "master_column", columns, "nickname", u.nickname, "openid", u.openid));
            }
            // A count of zero or less means four: offset 4 with no count gives masters 4 to 7.
            List<Map<String, Object>> part = page(l, r.num("offset"), -1, r.num("count") > 0 ? r.num("count") : 4);
            return ok("count", part.size(), "data", part);
        });

        // ---- share poster: a copy of the diary's picture, served by this server ----
        s.route("tmp/kitchen/share/picture", r -> {
            Post p = post(st, r.get("diary_id"));
            if (p == null) return fail("日记不存在", "url", "");
            String img = r.get("img_url");
            // A picture this server serves is looked up by its path after the base URL; any other
            // URL, or an unknown path, gets placeholder bytes made from the URL.
            State.Upload up = img.startsWith(st.base) ? st.uploads.get(img.substring(st.base.length())) : null;
            byte[] data = up != null ? up.data() : State.placeholder(img);
            // The poster is stored as a new upload each time, keeping the picture's type when it
            // was one of ours.
            return ok("url", st.store("poster-" + st.nextId() + ".png", data, up != null ? up.type() : "image/png"));
        });

        s.route("tmp/kitchen/splash/ad", r -> ok("data", st.ads));
    }
}
