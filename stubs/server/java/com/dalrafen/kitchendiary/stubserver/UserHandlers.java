/*
 * Stub server (stand-in for the app's backend): accounts (phone, email, WeChat), profile,
 * follows and sign-in days.
 */
package com.dalrafen.kitchendiary.stubserver;

import com.dalrafen.kitchendiary.stubserver.State.User;

import java.time.LocalDate;
import java.util.Map;

import static com.dalrafen.kitchendiary.stubserver.StubServer.fail;
import static com.dalrafen.kitchendiary.stubserver.StubServer.m;
import static com.dalrafen.kitchendiary.stubserver.StubServer.ok;

/**
 * Registers stub backend routes for phone, email and WeChat sign-in, profile info, follows and
 * daily sign-in. Each route reads and changes the shared State and answers with maps built by
 * login, ok or fail. Codes and passwords are checked only against what that State holds.
 */
final class UserHandlers {
    private UserHandlers() {}

    /** LoginData: data.openid is the logged-in user's (the app keeps it as appOpenid). */
    static Map<String, Object> login(User u, String type, String refusal) {
        Map<String, Object> data = m("expire_in", 7200, "is_need_update", 0, "mosquitto_client_id", "",
                "mosquitto_host", "", "mosquitto_port", 0, "mosquitto_sub_pwd", "", "mosquitto_sub_user", "",
                "mosquitto_topic", "", "token", u == null ? "" : "token-" + u.openid, "type", type,
                "openid", u == null ? "" : u.openid);
        return refusal != null ? fail(refusal, "data", data) : ok("data", data);
    }

    static void register(StubServer s) {
        State st = s.state;

        // ---- phone ----
        s.route("tmp/kitchen/login/phone", r -> {
            User u = st.byPhone(r.get("phone"));
            if (u == null) return login(null, "phone", "用户不存在");
            if (u.password.isEmpty() || !u.password.equals(r.get("password"))) return login(null, "phone", "密码错误");
            return login(u, "phone", null);
        });
        s.route("tmp/kitchen/login/phone/code", r -> {
            if (!r.get("phone").matches("1\\d{10}")) return login(null, "phone", "手机号格式错误");
            st.sendCheckCode(r.get("phone"));
            return login(null, "phone", null);
        });
        // a right code logs in, signing up a new phone
        s.route("tmp/kitchen/login/phone/code_login", r -> {
            String phone = r.get("phone");
            if (!st.useCheckCode(phone, r.get("check_code"))) return login(null, "phone", "验证码错误");
            User u = st.byPhone(phone);
            if (u == null) u = st.addUser("u" + st.nextId(), "用户" + phone.substring(Math.max(0, phone.length() - 4)), phone, "");
            return login(u, "phone", null);
        });
        s.route("tmp/kitchen/login/phone/code_verify", r -> {
            if (!st.useCheckCode(r.get("phone"), r.get("check_code"))) return login(null, "phone", "验证码错误");
            st.verified.add(r.get("phone"));
            return login(null, "phone", null);
        });
        s.route("tmp/kitchen/login/phone/password", r -> {
            String phone = r.get("phone");
            User u = st.byPhone(phone);
            if (!st.verified.contains(phone)) return login(null, "phone", "请先验证手机号");
            if (u == null) return login(null, "phone", "用户不存在");
            if (r.get("password").isEmpty()) return login(null, "phone", "密码不能为空");
            u.password = r.get("password");
            st.verified.remove(phone);
            return login(u, "phone", null);
        });

        // ---- email ----
        s.route("tmp/kitchen/login/email", r -> {
            User u = st.byEmail(r.get("email"));
            if (u == null) return login(null, "email", "用户不存在");
            if (u.password.isEmpty() || !u.password.equals(r.get("password"))) return login(null, "email", "密码错误");
            return login(u, "email", null);
        });
        s.route("tmp/kitchen/login/email/exists", r ->
                st.byEmail(r.get("email")) != null ? login(null, "email", null) : login(null, "email", "账号不存在"));
        s.route("tmp/kitchen/login/email/code", r -> {
            if (!r.get("email").matches("[^@\\s]+@[^@\\s]+")) return login(null, "email", "邮箱格式错误");
            st.sendCheckCode(r.get("email"));
            return login(null, "email", null);
        });
        s.route("tmp/kitchen/login/email/code_verify", r -> {
            if (!st.useCheckCode(r.get("email"), r.get("check_code"))) return login(null, "email", "验证码错误");
            st.verified.add(r.get("email"));
            return login(null, "email", null);
        });
        // signs up a new email or sets a new password, after a verified code
        s.route("tmp/kitchen/login/email/password", r -> {
            String email = r.get("email");
            if (!st.verified.contains(email)) return login(null, "email", "请先验证邮箱");
            if (r.get("password").isEmpty()) return login(null, "email", "密码不能为空");
            User u = st.byEmail(email);
            if (u == null) {
                u = st.addUser("u" + st.nextId(), email.substring(0, email.indexOf('@')), "", "");
                u.email = email;
            }
            u.password = r.get("password");
            st.verified.remove(email);
            return login(u, "email", null);
        });

        // ---- WeChat: the code names a WeChat user, whose openid is the app's user id ----
        s.route("tmp/kitchen/login/wechat/access_token", r -> {
            String code = r.get("code");
            // Any code of letters, digits, underscores or hyphens is accepted, as often as it is
            // sent. WeChat accepts only a code it issued itself, once, and only shortly after
            // issuing it.
            if (!code.matches("[\\w-]+"))
                return m("errcode", 40029, "errmsg", "invalid code", "access_token", "", "openid", "", "expires_in", 0,
                        "refresh_token", "", "scope", "", "unionid", "");
            String token = "wxat-" + code + "-" + st.nextId();
            st.wechatTokens.put(token, "wx-" + code);
            // The openid is built from the code, so a new code gives a new user here. WeChat
            // returns the same openid for one person in one app, whatever code is sent.
            return m("access_token", token, "expires_in", 7200, "refresh_token", "wxrt-" + code,
                    "openid", "wx-" + code, "scope", "snsapi_userinfo", "unionid", "wxu-" + code);
        });
        s.route("tmp/kitchen/login/wechat/userinfo", r -> {
            String openid = r.get("openid");
            if (!openid.equals(st.wechatTokens.get(r.get("access_token"))))
                return m("errcode", 40001, "errmsg", "invalid access_token", "openid", "", "nickname", "",
                        "headimgurl", "", "unionid", "");
            User u = st.user(openid);
            if (u == null) u = st.addUser(openid, "微信用户" + openid.substring(3), "", "");
            return m("openid", u.openid, "nickname", u.nickname, "headimgurl", u.headUrl, "unionid", "wxu-" + openid.substring(3));
        });

        // ---- profile, follows ----
        s.route("tmp/kitchen/user/info", r -> {
            User u = st.user(r.get("openid"));
            boolean guest = u == null;
            Map<String, Object> info = m("a_link", "", "appid", "", "bgurl", "",
                    "days", guest ? 0 : st.streak(u.openid),
                    // as the app reads them: follower_number under 关注 (whom the user follows),
                    // following_number under 粉丝 (who follows the user)
                    "follower_number", guest ? 0 : st.follows.getOrDefault(u.openid, java.util.Set.of()).size(),
                    "following_number", guest ? 0 : st.followerCount(u.openid),
                    "head_url", guest ? st.base + "tmp/static/img/guest.png" : u.headUrl,
                    "is_apple", false, "is_master", !guest && u.master, "my_name", guest ? "厨房客人" : u.nickname,
                    "noncestr", "", "nums", m("classes", 0,
                            "cookbook", guest ? 0 : st.postsOf(u.openid, "cookbook").size(),
                            "diary", guest ? 0 : st.postsOf(u.openid, "diary").size()),
                    "openid", guest ? State.GUEST : u.openid, "points", guest ? 0 : u.points,
                    "rank", guest ? 0 : st.masterRank(u.openid), "signature", "",
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "visit_from", "app", "x_source", "app");
            if (guest && !r.get("openid").equals(State.GUEST)) info.putAll(fail("用户不存在"));
            else info.putAll(ok());
            return info;
        });
        // action "" follows, "cancel" unfollows; user_id is the caller, create_user the one followed
        s.route("tmp/kitchen/user/follow", r -> {
            String me = r.get("user_id"), target = r.get("create_user");
            if (st.user(me) == null) return fail("请先登录");
            if (st.user(target) == null) return fail("用户不存在");
            if (me.equals(target)) return fail("不能关注自己");
            st.follow(me, target, !r.get("action").equals("cancel"));
            return ok();
        });

        // ---- sign-in days: a 7-day round; day 7 of a round earns 10 points, the others 3 ----
        s.route("tmp/kitchen/clockin/days", r -> {
            User u = st.user(r.get("openid"));
            if (u == null) return fail("请先登录", "count", 0, "is_sign", false);
            boolean today = u.signed.contains(LocalDate.now());
            int streak = st.streak(u.openid);
            return ok("count", today ? (streak - 1) % 7 + 1 : streak % 7, "is_sign", today);
        });
        s.route("tmp/kitchen/clockin/today", r -> {
            User u = st.user(r.get("openid"));
            if (u == null) return fail("请先登录", "point", 0);
            if (u.signed.contains(LocalDate.now())) return fail("今日已签到", "point", 0);
            st.sign(u.openid, LocalDate.now());
            return signed(u, st.streak(u.openid), "签到成功");
        });
        s.route("tmp/kitchen/clockin/cards", r -> {
            User u = st.user(r.get("openid"));
            return u == null ? fail("请先登录", "count", 0, "real_count", 0) : ok("count", u.cards, "real_count", u.cards);
        });
        // a card signs the missed day just before the days signed in a row
        s.route("tmp/kitchen/clockin/retroactive", r -> {
            User u = st.user(r.get("openid"));
            if (u == null) return fail("请先登录", "point", 0);
            if (u.cards <= 0) return fail("没有补签卡", "point", 0);
            LocalDate day = (u.signed.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1))
                    .minusDays(st.streak(u.openid));
            u.cards--;
            st.sign(u.openid, day);
            return signed(u, st.streak(u.openid), "补签成功");
        });
    }

    private static Map<String, Object> signed(User u, int streak, String message) {
        int point = streak % 7 == 0 ? 10 : 3;
        u.points += point;
        return ok("message", message, "point", point);
    }
}
