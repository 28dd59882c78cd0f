/*
 * Builds the local server's answers in memory: load() parses catalogue.json once (a second call
 * returns at once because cat is already set) and registers one lambda per endpoint path in
 * LocalServer.ROUTES, so load() must run before any route or helper reads cat. Each lambda takes a
 * LocalServer.Req and returns a catalogue element, a message string or a ready envelope, and
 * rejects bad input by throwing LocalServer.Refused with status 400. The routes share the static
 * maps below: counts holds every tally under a prefixed key such as "hits:", "want:" or "request:"
 * plus the user id and day. Sign-in gives a user a fresh token in users, and login drops the
 * user's previous token first. Per-user flags live in User.marks, and daily tasks live in
 * User.done, keyed by task name plus the date.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.LocalServer.ROUTES;
import static server.LocalServer.envelope;

/**
 * The local server's data and rules (stand-in for the backend): the catalogue from
 * catalogue.json, and users, comments, favourites, counts, points, money and requests kept in
 * memory. One route line per endpoint; add new endpoints the same way.
 */
class Backend {
    static JsonObject cat;
    static final Map<String, User> users = new HashMap<>();
    static final List<User> accounts = new ArrayList<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, List<JsonObject>> comments = new HashMap<>();
    static final Map<String, List<Integer>> saves = new HashMap<>();
    static final Map<String, Integer> counts = new HashMap<>();
    static final List<JsonObject> feedbacks = new ArrayList<>();
    static final List<JsonObject> filmRequests = new ArrayList<>();
    static final List<JsonObject> withdrawals = new ArrayList<>();
    /** Uploaded files (avatars) by name, served under /files/. */
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** Daily tasks: name -> {times a day, points each}. */
    static final Map<String, int[]> TASKS = new HashMap<>();

    static {
        TASKS.put("share_mov", new int[]{3, 2});
        TASKS.put("watch_mov", new int[]{5, 2});
        TASKS.put("download_mov", new int[]{3, 2});
        TASKS.put("collect_mov", new int[]{5, 1});
        TASKS.put("comment_mov", new int[]{3, 20});
        TASKS.put("advertise_mov", new int[]{5, 0});
    }

    static final int SIGN_POINT = 10, INVITE_MONEY = 10, AD_MONEY = 5, MIN_WITHDRAW = 100;

    static class User {
        int id, points, money, inviteMoney, inviteNum;
        String token, nickname, phone = "", email = "", password, invite, invitedBy, vipEnd = "", avatar;
        List<Integer> tags;
        final Map<String, Integer> done = new HashMap<>();
        final Set<String> marks = new HashSet<>();
        final List<String> downloads = new ArrayList<>();

        JsonObject info() {
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("nickname", nickname);
            o.addProperty("avatar", avatar != null ? avatar : "/files/avatar" + id + ".png");
            o.addProperty("phone", phone);
            o.addProperty("email", email);
            o.addProperty("invite", invite);
            o.addProperty("vip_end", vipEnd);
            o.addProperty("mission_sign_in", marks.contains("sign" + today()));
            return o;
        }

        /** Counts a daily task; gives its points while under the day's limit. */
        boolean task(String name) {
            String key = name + today();
            int n = done.getOrDefault(key, 0);
            if (n >= TASKS.get(name)[0]) return false;
            done.put(key, n + 1);
            points += TASKS.get(name)[1];
            return true;
        }

        void addVipDays(int days) {
            LocalDate from = vipEnd.isEmpty() || LocalDate.parse(vipEnd).isBefore(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(vipEnd);
            vipEnd = from.plusDays(days).toString();
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static synchronized void load() throws IOException {
        if (cat != null) return;
        cat = new JsonParser().parse(new String(LocalServer.readAll(Backend.class.getResourceAsStream("catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();

        // app, ads, statistics
        ROUTES.put("api/app/version", r -> cat.get("version"));
        ROUTES.put("api/welcome", r -> cat.get("welcome"));
        ROUTES.put("api/ad/list", r -> cat.get("ads"));
        ROUTES.put("api/statistics", r -> count("start:" + r.str("channel"), 1) + "");
        ROUTES.put("api/ad/statistics", r -> count("ad:" + r.num("ad_id", 0), 1) + "");
        ROUTES.put("api/ad/click", r -> {
            User u = r.user();
            JsonObject o = envelope(true, u == null ? 0 : 1, "成功", null);
            // The day's last counted ad click pays AD_MONEY into the balance.
            boolean five = u != null && u.task("advertise_mov") && u.done.get("advertise_mov" + today()) == TASKS.get("advertise_mov")[0];
            if (five) u.money += AD_MONEY;
            o.addProperty("get_five", five);
            return o;
        });
        ROUTES.put("api/message/red", r -> {
            User u = r.user();
            return envelope(u != null && !u.marks.contains("sign" + today()), 1, "成功", null);
        });

        // catalogue
        ROUTES.put("api/tab/big", r -> cat.get("big_tabs"));
        ROUTES.put("api/videos", r -> videos(r));
        ROUTES.put("api/jieshuo", r -> {
            List<JsonObject> vs = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("videos")) if (e.getAsJsonObject().get("cid").getAsInt() == 3) vs.add(detail(e.getAsJsonObject()));
            return page(vs, r.num("page", 1), r.num("limit", 12));
        });
        ROUTES.put("api/video/detail", r -> detail(video(r.num("id", 0))));
        ROUTES.put("api/video/play", r -> {
            video(r.num("id", 0));
            if (r.user() != null) r.user().task("watch_mov");
            return count("hits:" + r.num("id", 0), 1) + "";
        });
        ROUTES.put("api/m3u8/play", r -> count("play:" + r.str("url").replaceAll("^https?://[^/]+", ""), 1) + "");
        ROUTES.put("api/banner", r -> cat.get("banners"));
        // film library (ids of areas and genres count from 1), trailers and the m3u8 detail page
        ROUTES.put("api/category", r -> {
            JsonObject p = r.p.deepCopy();
            p.addProperty("cid", r.num("id", 0));
            p.addProperty("area", label("areas", r.num("area", 0)));
            p.addProperty("tag", label("genres", r.num("type", 0)));
            return videos(new LocalServer.Req(p, r.token));
        });
        ROUTES.put("api/trailer/list", r -> page(trailers(r.user()), r.num("page", 1), r.num("limit", 10)));
        ROUTES.put("api/m3u8/recommend", r -> {
            int id = video(r.num("id", 0)).get("id").getAsInt();
            JsonArray out = new JsonArray();
            boolean trailer = false;
            for (JsonObject t : trailers(null)) trailer |= t.get("id").getAsInt() == id;
            if (trailer) {
                for (JsonObject t : trailers(null)) if (t.get("id").getAsInt() != id && !t.has("checkAd")) out.add(t);
            } else {
                for (JsonElement e : cat.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("cid").getAsInt() == 3 && v.get("id").getAsInt() != id) out.add(detail(v));
                }
            }
            return out;
        });
        ROUTES.put("api/hand", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("hand")) {
                JsonObject h = new JsonObject();
                h.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                JsonArray vs = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("videos")) vs.add(item(video(id.getAsInt())));
                h.add("video", vs);
                out.add(h);
            }
            return out;
        });
        ROUTES.put("api/tags/all", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("tags")) ids.add(e.getAsJsonObject().get("id").getAsInt());
            return tags(ids);
        });
        ROUTES.put("api/tags/user", r -> tags(r.user() == null ? null : r.user().tags));
        ROUTES.put("api/tags/user/save", r -> {
            List<Integer> ids = new ArrayList<>();
            for (String s : r.str("ids").split(",")) if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
            if (ids.isEmpty()) throw new LocalServer.Refused(400, "请至少选择一个标签");
            r.login().tags = ids;
            return tags(ids);
        });
        ROUTES.put("api/recommend/before", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : tag(r.num("tag", 0)).getAsJsonArray("before")) out.add(item(video(id.getAsInt())));
            return out;
        });
        ROUTES.put("api/recommend/tag", r -> {
            JsonObject t = tag(r.num("tag", 0));
            List<JsonObject> vs = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (v.getAsJsonArray("tags").contains(t.get("name")) && !t.getAsJsonArray("before").contains(v.get("id"))) vs.add(v);
            }
            vs.sort(Comparator.comparingInt((JsonObject v) -> -v.get("hits").getAsInt()));
            return page(vs, r.num("page", 1), 6);
        });

        // favourites, keyed by device code
        ROUTES.put("api/save/list", r -> {
            List<JsonObject> vs = new ArrayList<>();
            List<Integer> ids = saves.getOrDefault(r.str("code"), new ArrayList<>());
            for (int i = ids.size() - 1; i >= 0; i--) vs.add(video(ids.get(i)));
            return page(vs, r.num("page", 1), 10);
        });
        ROUTES.put("api/save/add", r -> {
            Integer id = video(r.num("id", 0)).get("id").getAsInt();
            List<Integer> ids = saves.computeIfAbsent(r.str("code"), k -> new ArrayList<>());
            if (ids.contains(id)) throw new LocalServer.Refused(400, "已经收藏过了");
            ids.add(id);
            if (r.user() != null) r.user().task("collect_mov");
            return "收藏成功";
        });
        ROUTES.put("api/save/delete", r -> {
            r.login();
            List<Integer> ids = saves.computeIfAbsent(r.str("code"), k -> new ArrayList<>());
            if (r.num("tag", 1) == 2) ids.clear();
            else ids.remove((Integer) r.num("id", 0));
            return "删除成功";
        });

        // shares, comments, wants, film requests, feedback
        ROUTES.put("api/share/check", r -> {
            boolean ok = byId(r.num("id", 0)) != null;
            if (ok && r.user() != null) r.user().task("share_mov");
            return envelope(true, ok ? 1 : 0, ok ? "可以分享" : "影片不存在", null);
        });
        ROUTES.put("api/share/danji", r -> count("share:" + video(r.num("id", 0)).get("id"), 1) + "");
        ROUTES.put("api/comment/list", r -> {
            List<JsonObject> list = new ArrayList<>(comments.getOrDefault(r.str("id"), new ArrayList<>()));
            User u = r.user();
            for (int i = 0; i < list.size(); i++) {
                JsonObject c = list.get(i).deepCopy();
                c.addProperty("thumb_num", counts.getOrDefault("thumb:" + c.get("id"), 0));
                c.addProperty("have_thumbed", u != null && u.marks.contains("thumb" + c.get("id")));
                list.set(i, c);
            }
            JsonObject o = envelope(true, 1, "成功", page(list, r.num("page", 1), r.num("limit", 10)));
            o.addProperty("total", list.size());
            return o;
        });
        ROUTES.put("api/comment/office", r -> cat.getAsJsonObject("office_comments").has(r.str("id"))
                ? cat.getAsJsonObject("office_comments").get(r.str("id")) : new JsonArray());
        ROUTES.put("api/comment/add", r -> comment(r, video(r.num("id", 0)).get("id").getAsString()));
        ROUTES.put("api/m3u8/comment/add", r -> comment(r, video(r.num("id", 0)).get("id").getAsString()));
        ROUTES.put("api/comment/thumb", r -> {
            User u = r.login();
            if (!u.marks.add("thumb" + r.num("id", 0))) throw new LocalServer.Refused(400, "已经点过赞了");
            return count("thumb:" + r.num("id", 0), 1) + "";
        });
        ROUTES.put("api/film/want", r -> {
            User u = r.login();
            int id = video(r.num("id", 0)).get("id").getAsInt();
            if (!u.marks.add("want" + id)) throw new LocalServer.Refused(400, "已经想看了");
            return count("want:" + id, 1) + "";
        });
        ROUTES.put("api/film/request", r -> {
            User u = r.login();
            String name = text(r, "content", 50);
            if (count("request:" + u.id + today(), 0) >= 3) throw new LocalServer.Refused(400, "每天最多求片3次");
            count("request:" + u.id + today(), 1);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("content", name);
            o.addProperty("time", today());
            filmRequests.add(o);
            return "提交成功";
        });
        ROUTES.put("api/film/request/list", r -> {
            int id = r.login().id;
            JsonArray out = new JsonArray();
            for (JsonObject o : filmRequests) if (o.get("user_id").getAsInt() == id) out.add(o);
            return out;
        });
        ROUTES.put("api/feedback", r -> {
            int type = r.num("type", 0);
            if (type < 1 || type > 4) throw new LocalServer.Refused(400, "请选择反馈类型");
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("content", text(r, "content", 500));
            o.addProperty("contact", r.str("contact"));
            o.addProperty("user_id", r.user() == null ? 0 : r.user().id);
            feedbacks.add(o);
            // A "求片" feedback (type 1) is one of the user's film requests too.
            if (type == 1 && r.user() != null) {
                JsonObject q = new JsonObject();
                q.addProperty("user_id", r.user().id);
                q.addProperty("content", o.get("content").getAsString());
                q.addProperty("time", today());
                filmRequests.add(q);
            }
            return "反馈成功";
        });

        // accounts
        ROUTES.put("api/user/code", r -> {
            String to = account(r);
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            codes.put(to, code);
            // stands in for the SMS / e-mail
            return envelope(true, 1, "验证码已发送（本地服务：" + code + "）", code);
        });
        ROUTES.put("api/user/register", r -> {
            String to = account(r);
            if (!r.str("code").equals(codes.get(to))) throw new LocalServer.Refused(400, "验证码错误");
            if (find(to) != null) throw new LocalServer.Refused(400, "该账号已注册");
            if (r.str("password").length() < 6) throw new LocalServer.Refused(400, "密码至少6位");
            User u = new User();
            u.id = accounts.size() + 1;
            if (to.contains("@")) u.email = to;
            else u.phone = to;
            u.password = r.str("password");
            u.nickname = r.str("nickname").isEmpty() ? "用户" + u.id : r.str("nickname");
            u.invite = "XG" + (1000 + u.id);
            accounts.add(u);
            User from = byInvite(r.str("invite"));
            if (from != null) invited(u, from);
            return signedIn(u, "注册成功");
        });
        ROUTES.put("api/user/login", r -> {
            User u = find(r.str("account"));
            if (u == null || !u.password.equals(r.str("password"))) throw new LocalServer.Refused(400, "账号或密码错误");
            users.remove(u.token);
            return signedIn(u, "登录成功");
        });
        ROUTES.put("api/user/info", r -> withUser(r.login(), "成功"));
        ROUTES.put("api/user/daily", r -> {
            r.login();
            return envelope(true, 1, "成功", null);
        });
        ROUTES.put("api/user/sign", r -> {
            User u = r.login();
            if (!u.marks.add("sign" + today())) throw new LocalServer.Refused(400, "今天已经签到过了");
            u.points += SIGN_POINT;
            return "签到成功，积分+" + SIGN_POINT;
        });
        ROUTES.put("api/user/task", r -> {
            User u = r.login();
            JsonObject t = new JsonObject();
            for (Map.Entry<String, int[]> e : TASKS.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("count", u.done.getOrDefault(e.getKey() + today(), 0));
                c.addProperty("total", e.getValue()[0]);
                t.add(e.getKey(), c);
            }
            t.addProperty("sign_point", SIGN_POINT);
            t.addProperty("invite_num", u.inviteNum);
            t.addProperty("invite_money", u.inviteMoney);
            t.addProperty("jp_point", u.points);
            t.addProperty("mission_sign_in", u.marks.contains("sign" + today()));
            JsonObject o = new JsonObject();
            o.add("task", t);
            return o;
        });
        ROUTES.put("api/user/points", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("point", r.login().points);
            return o;
        });
        ROUTES.put("api/user/money", r -> {
            User u = r.login();
            JsonObject o = new JsonObject();
            o.addProperty("money", u.money);
            o.addProperty("total_money", u.inviteMoney);
            return o;
        });
        ROUTES.put("api/user/exchange", r -> {
            User u = r.login();
            int amount = r.num("amount", 0);
            if (amount <= 0 || amount % 10 != 0) throw new LocalServer.Refused(400, "请输入10的倍数");
            if (amount > u.points) throw new LocalServer.Refused(400, "积分不足");
            u.points -= amount;
            u.addVipDays(amount / 10);
            return withUser(u, "兑换成功");
        });
        ROUTES.put("api/user/vip/update", r -> {
            // Turns all whole tens of points into VIP days (10 points a day).
            User u = r.login();
            if (u.points < 10) throw new LocalServer.Refused(400, "积分不足，无法兑换VIP");
            u.addVipDays(u.points / 10);
            u.points %= 10;
            return withUser(u, "VIP已更新至" + u.vipEnd);
        });
        ROUTES.put("api/user/invite", r -> {
            User u = r.login();
            User from = byInvite(r.str("invite"));
            if (from == null) throw new LocalServer.Refused(400, "邀请码不存在");
            if (from == u) throw new LocalServer.Refused(400, "不得输入自已的邀请码");
            if (u.invitedBy != null) throw new LocalServer.Refused(400, "已经绑定过邀请码");
            invited(u, from);
            return envelope(true, 1, "绑定成功", null);
        });
        ROUTES.put("api/user/bind", r -> {
            User u = r.login();
            String to = account(r);
            if (find(to) != null) throw new LocalServer.Refused(400, "该账号已被绑定");
            if (to.contains("@")) u.email = to;
            else u.phone = to;
            return withUser(u, "绑定成功");
        });
        ROUTES.put("api/user/nickname", r -> {
            User u = r.login();
            u.nickname = text(r, "nickname", 16);
            return withUser(u, "修改成功");
        });
        ROUTES.put("api/user/password", r -> {
            User u = r.login();
            if (!u.password.equals(r.str("old_password"))) throw new LocalServer.Refused(400, "原密码错误");
            if (r.str("password").length() < 6) throw new LocalServer.Refused(400, "密码至少6位");
            u.password = r.str("password");
            return "修改成功";
        });
        ROUTES.put("api/user/avatar", r -> {
            User u = r.login();
            byte[] image = java.util.Base64.getDecoder().decode(text(r, "image", 1 << 20));
            String name = "avatar" + u.id + "-" + count("avatar:" + u.id, 1) + ".jpg";
            uploads.put(name, image);
            u.avatar = "/files/" + name;
            return withUser(u, "头像已更新");
        });
        ROUTES.put("api/user/sign/record", r -> {
            User u = r.login();
            JsonArray days = new JsonArray();
            u.marks.stream().filter(m -> m.startsWith("sign")).map(m -> m.substring(4)).sorted(Comparator.reverseOrder()).forEach(days::add);
            JsonObject o = withUser(u, "成功");
            o.add("data", days);
            return o;
        });
        ROUTES.put("api/user/withdraw", r -> {
            User u = r.login();
            int money = r.num("money", 0);
            boolean vip = "1".equals(r.str("type"));
            if (r.str("name").isEmpty() || r.str("account").isEmpty()) throw new LocalServer.Refused(400, "请填写支付宝账号和姓名");
            if (money < MIN_WITHDRAW || money > (vip ? u.money : u.inviteMoney)) throw new LocalServer.Refused(400, "提现金额须在" + MIN_WITHDRAW + "和余额之间");
            if (vip) u.money -= money;
            else u.inviteMoney -= money;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("money", money);
            o.addProperty("account", r.str("account"));
            withdrawals.add(o);
            return envelope(true, 1, "提交成功", null);
        });
        ROUTES.put("api/video/download", r -> {
            User u = r.login();
            video(r.num("id", 0));
            String url = r.str("url");
            if (!u.downloads.contains(r.num("id", 0) + " " + url)) {
                u.downloads.add(r.num("id", 0) + " " + url);
                u.task("download_mov");
            }
            return "成功";
        });
        ROUTES.put("api/video/delete", r -> {
            User u = r.login();
            String id = r.num("id", 0) + " ";
            u.downloads.removeIf(d -> r.num("tag", 1) == 2 ? d.startsWith(id) : d.equals(id + r.str("url")));
            return "删除成功";
        });
    }

    // ---- helpers ----

    static int count(String key, int add) {
        int n = counts.getOrDefault(key, 0) + add;
        counts.put(key, n);
        return n;
    }

    static JsonObject byId(int id) {
        for (String list : new String[]{"videos", "trailers"}) {
            for (JsonElement e : cat.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The name with this id (1, 2, ...) in a catalogue list; "" for 0 (all). */
    static String label(String list, int id) throws LocalServer.Refused {
        if (id == 0) return "";
        if (id < 0 || id > cat.getAsJsonArray(list).size()) throw new LocalServer.Refused(400, "筛选条件不存在");
        return cat.getAsJsonArray(list).get(id - 1).getAsString();
    }

    /** The trailers with their want count, plays, intro, and whether this user wants each. */
    static List<JsonObject> trailers(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("trailers")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("want_to_see", counts.getOrDefault("want:" + t.get("id"), 0));
            t.addProperty("have_wanted", u != null && u.marks.contains("want" + t.get("id")));
            t.addProperty("play_times", counts.getOrDefault("play:" + t.get("url").getAsString(), 0));
            if (t.has("content")) t.add("intro", t.get("content"));
            out.add(t);
        }
        return out;
    }

    static JsonObject video(int id) throws LocalServer.Refused {
        JsonObject v = byId(id);
        if (v == null) throw new LocalServer.Refused(400, "影片不存在");
        return v;
    }

    static JsonObject tag(int id) throws LocalServer.Refused {
        for (JsonElement e : cat.getAsJsonArray("tags")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new LocalServer.Refused(400, "标签不存在");
    }

    static JsonArray tags(List<Integer> ids) throws LocalServer.Refused {
        JsonArray out = new JsonArray();
        List<Integer> want = ids;
        if (want == null) {
            want = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("default_tags")) want.add(e.getAsInt());
        }
        for (int id : want) {
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.add("name", tag(id).get("name"));
            out.add(t);
        }
        return out;
    }

    /** A list row (NetResoutVideoInfo / GetUserSaveVideosResponse form). */
    static JsonObject item(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "cid", "title", "score", "definition", "finished"}) o.add(k, v.get(k));
        JsonArray eps = v.getAsJsonArray("episodes");
        o.add("path", v.get("poster"));
        JsonObject images = new JsonObject();
        images.add("poster", v.get("poster"));
        o.add("images", images);
        o.add("url", eps.get(0).getAsJsonObject().get("url"));
        o.add("last_title", eps.get(eps.size() - 1).getAsJsonObject().get("title"));
        o.addProperty("standbytime", LocalDate.parse(v.get("update").getAsString()).toEpochDay() * 86400);
        o.addProperty("shared", counts.getOrDefault("share:" + v.get("id"), 0));
        o.addProperty("is_look", v.get("hits").getAsInt() + counts.getOrDefault("hits:" + v.get("id"), 0));
        JsonObject torrents = new JsonObject();
        torrents.add("zh", eps);
        o.add("torrents", torrents);
        return o;
    }

    static JsonObject detail(JsonObject v) {
        JsonObject o = item(v);
        for (String k : new String[]{"type", "category", "area", "year", "tags", "intro", "detail_id", "director", "actors", "tracks"}) if (v.has(k)) o.add(k, v.get(k));
        // two lines (mirrors) of the same episodes, and the commentary video made of this one
        JsonObject torrents = new JsonObject();
        JsonArray mirror = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject().deepCopy();
            ep.addProperty("url", ep.get("url").getAsString() + "?line=2");
            mirror.add(ep);
        }
        torrents.add("线路1", v.getAsJsonArray("episodes"));
        torrents.add("线路2", mirror);
        o.add("torrents", torrents);
        for (JsonElement e : cat.getAsJsonArray("videos")) {
            JsonObject j = e.getAsJsonObject();
            if (j.has("detail_id") && j.get("detail_id").equals(v.get("id"))) {
                JsonObject jieshuo = new JsonObject();
                for (String k : new String[]{"id", "title", "intro", "detail_id"}) jieshuo.add(k, j.get(k));
                jieshuo.add("url", j.getAsJsonArray("episodes").get(0).getAsJsonObject().get("url"));
                o.add("jieshuo", jieshuo);
            }
        }
        o.addProperty("comment_num", comments.getOrDefault(v.get("id").getAsString(), new ArrayList<>()).size());
        o.addProperty("want_num", counts.getOrDefault("want:" + v.get("id"), 0));
        return o;
    }

    /** The catalogue list, filtered by cid, category, area, year, tag and keyword, sorted, paged. */
    static JsonArray videos(LocalServer.Req r) {
        List<JsonObject> vs = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if ((r.num("cid", 0) == 0 || v.get("cid").getAsInt() == r.num("cid", 0))
                    && (r.str("category").isEmpty() || v.get("category").getAsString().equals(r.str("category")))
                    && (r.str("area").isEmpty() || v.get("area").getAsString().equals(r.str("area")))
                    && (r.num("year", 0) == 0 || v.get("year").getAsInt() == r.num("year", 0))
                    && (r.str("tag").isEmpty() || v.getAsJsonArray("tags").toString().contains("\"" + r.str("tag") + "\""))
                    && v.get("title").getAsString().contains(r.str("keyword"))) vs.add(v);
        }
        String sort = r.str("sort");
        vs.sort(Comparator.comparing((JsonObject v) -> sort.equals("update") ? v.get("update").getAsString()
                : sort.equals("score") || sort.equals("rating") ? v.get("score").getAsString()
                : String.format("%09d", v.get("hits").getAsInt() + counts.getOrDefault("hits:" + v.get("id"), 0))).reversed());
        return page(vs, r.num("page", 1), r.num("limit", 12));
    }

    static JsonArray page(List<JsonObject> vs, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * limit; i < Math.min(vs.size(), Math.max(page, 1) * limit); i++) {
            JsonObject v = vs.get(i);
            out.add(v.has("episodes") ? item(v) : v);
        }
        return out;
    }

    static String text(LocalServer.Req r, String key, int max) throws LocalServer.Refused {
        String s = r.str(key);
        if (s.isEmpty()) throw new LocalServer.Refused(400, "内容不能为空");
        if (s.length() > max) throw new LocalServer.Refused(400, "内容不能超过" + max + "字");
        return s;
    }

    static String comment(LocalServer.Req r, String key) throws LocalServer.Refused {
        User u = r.login();
        JsonObject c = new JsonObject();
        c.addProperty("id", count("comment", 1));
        c.addProperty("nickname", u.nickname);
        c.addProperty("avatar", "/files/avatar" + u.id + ".png");
        c.addProperty("content", text(r, "content", 200));
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        c.addProperty("time", now);
        c.addProperty("create_time", now);
        comments.computeIfAbsent(key, k -> new ArrayList<>()).add(0, c);
        u.task("comment_mov");
        return "评论成功";
    }

    static String account(LocalServer.Req r) throws LocalServer.Refused {
        String to = r.str("phone").isEmpty() ? r.str("email") : r.str("phone");
        // a phone number by its country (sent without "+"; none is China): 11 digits from 1 in China, else 6 to 13 digits
        String phone = r.str("country").isEmpty() || r.str("country").equals("86") ? "1\\d{10}" : "\\d{6,13}";
        if (!to.matches(phone) && !to.matches("[^@\\s]+@[^@\\s]+\\.\\w+")) throw new LocalServer.Refused(400, "请输入正确的手机号或邮箱");
        return to;
    }

    static User find(String account) {
        for (User u : accounts) if (!account.isEmpty() && (account.equals(u.phone) || account.equals(u.email))) return u;
        return null;
    }

    static User byInvite(String code) {
        for (User a : accounts) if (!code.isEmpty() && a.invite.equalsIgnoreCase(code)) return a;
        return null;
    }

    /** The page an invite link opens: the inviter's code, to enter when registering (the share text puts "_CHANNEL" after it). */
    static String invitePage(LocalServer.Req r) {
        User from = byInvite((r.str("code").isEmpty() ? r.str("invite") : r.str("code")).replaceAll("_.*", ""));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>邀请好友</title></head><body>"
                + (from == null ? "<p>邀请码不存在</p>" : "<p>好友邀请你一起看新片，注册时请填写邀请码：</p><h1>" + from.invite + "</h1>") + "</body></html>";
    }

    /** u registered with, or entered, the invite code of from. */
    static void invited(User u, User from) {
        u.invitedBy = from.invite;
        from.inviteNum++;
        from.inviteMoney += INVITE_MONEY;
    }

    static JsonObject signedIn(User u, String message) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.token, u);
        return withUser(u, message);
    }

    static JsonObject withUser(User u, String message) {
        JsonObject o = envelope(true, 1, message, null);
        o.add("data", u.info());
        o.add("user", u.info());
        return o;
    }

    /** The length in seconds of the catalogue video whose episode is at /files/NAME, or 0. */
    static int duration(String name) {
        for (JsonElement v : cat.getAsJsonArray("videos"))
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("episodes"))
                if (e.getAsJsonObject().get("url").getAsString().equals("/files/" + name)) return v.getAsJsonObject().get("duration").getAsInt();
        return 0;
    }

    /** Generated bytes for /files/NAME: a small PNG for images, else 256 KB derived from the name. */
    static byte[] file(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (name.endsWith(".png")) {
            return java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cfYSAATIAmhcBUkVAAAAAElFTkSuQmCC");
        }
        byte[] b = new byte[256 * 1024];
        int seed = name.hashCode();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (seed + i * 31);
        return b;
    }
}
