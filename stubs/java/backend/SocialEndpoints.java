// Part of the back-end stand-in (stubs/java/backend): the endpoints of the personal centre, social, growth,
// tasks and wallet (follows, collections, messages, notifications, posts, tasks, sign-in, levels, rankings,
// gold top-up, wallet), computed from stubs/data/social.json and users.json and from what the app sends.
// Users' experience, integral, gold, rank and earnings live in their users.json records and change here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

import static backend.StartEndpoints.DAY;
import static backend.StartEndpoints.HOUR;
import static backend.StartEndpoints.MINUTE;
import static backend.StartEndpoints.dayStart;
import static backend.StartEndpoints.find;
import static backend.StartEndpoints.obj;
import static backend.StartEndpoints.str;

/**
 * Serves the personal-centre routes (follows, collections, messages, comments, tasks, sign-in,
 * levels, rankings, top-up and wallet) from the in-memory JSON sections "social", "users", "news"
 * and "amateur", reading and changing them in place. Per-user entries for lists, task progress,
 * sign-in rounds and wallets are created empty the first time they are read. register must run
 * after the user-detail handler is registered, because it wraps that handler. Unlike a real WeChat
 * Pay flow, an order here gets a made-up prepay id and the sign "unsigned", is always reported
 * unpaid, and nothing credits gold or adds top-up records.
 */
class SocialEndpoints {

    static final int PAGE = 10;

    static void register(final BackendServer s) {
        final JsonObject social = s.data.getAsJsonObject("social");

        // 用户资料（启动区的端点）补上与查看者的关系和今天是否签到
        final Endpoint detail = s.endpoints.get("/api/user/appuser/getUserDetailById");
        s.on("/api/user/appuser/getUserDetailById", new Endpoint() {
            public Object answer(Call c) throws Exception {
                JsonObject r = BackendServer.GSON.toJsonTree(detail.answer(c)).getAsJsonObject();
                if (r.has("obj") && r.get("obj").isJsonObject()) {
                    JsonObject u = r.getAsJsonObject("obj");
                    int id = u.get("id").getAsInt();
                    u.addProperty("userRel", rel(social, c.intParam("selfUserId", 0), id));
                    JsonObject sign = signState(social, "" + id);
                    u.addProperty("isSign", has(sign.getAsJsonArray("signed"), today(sign)) ? "Y" : "N");
                }
                return r;
            }
        });

        // ---- 关注 ----
        // type 1：userId 关注的人，type 2：userId 的粉丝；reltype 是查看者 selfUserId 与该用户的关系
        s.on("/api/user/rel/qryUserFollowersOrFollowed", new Endpoint() {
            public Object answer(Call c) {
                List<Integer> ids = relations(social, c.intParam("userId", 0), c.intParam("type", 1) == 1 ? 0 : 1);
                return attentions(s, social, ids, c);
            }
        });
        // 推荐好友：还没关注的其他用户
        s.on("/api/user/rel/qryRecommendFriends", new Endpoint() {
            public Object answer(Call c) {
                int self = c.intParam("userId", 0);
                List<Integer> ids = new ArrayList<>();
                for (JsonElement e : s.list("users", "users")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    if (id != self && rel(social, self, id) == 0) {
                        ids.add(id);
                    }
                }
                return attentions(s, social, ids, c);
            }
        });
        // 关注成功时 obj 为新的关系（1 已关注，2 互相关注），取消关注时 obj 为空
        s.on("/api/user/rel/addUserFollowers", new Endpoint() {
            public Object answer(Call c) {
                int self = c.intParam("userId", 0), other = c.intParam("followedId", 0);
                if (self == other || user(s, other) == null || rel(social, self, other) != 0) {
                    return result(false, self == other ? "不能关注自己" : "已关注", null);
                }
                JsonArray edge = new JsonArray();
                edge.add(self);
                edge.add(other);
                social.getAsJsonArray("follows").add(edge);
                return result(true, "关注成功", "" + rel(social, self, other));
            }
        });
        s.on("/api/user/rel/delUserFollower", new Endpoint() {
            public Object answer(Call c) {
                int self = c.intParam("userId", 0), other = c.intParam("followedId", 0);
                JsonArray follows = social.getAsJsonArray("follows");
                for (int i = 0; i < follows.size(); i++) {
                    JsonArray f = follows.get(i).getAsJsonArray();
                    if (f.get(0).getAsInt() == self && f.get(1).getAsInt() == other) {
                        follows.remove(i);
                        return result(true, "取消关注", "");
                    }
                }
                return result(false, "未关注", null);
            }
        });

        // ---- 收藏、消息、通知、发表 ----
        // 收藏：新闻区存的 news.collections（{type, id}；直播文章带它的 liveid）与业余区存的 amateur.collections（动态 id）
        s.on("/api/v1/collection_list", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : listIn(s, "news", "collections", c.param("userId", ""))) {
                    JsonObject n = find(s.list("news", "news"), "id", str(e.getAsJsonObject(), "id"));
                    if (n.has("id")) {
                        rows.add(obj("id", n.get("id"), "newsType", str(n, "newsType"), "liveid", str(n, "liveid"), "title", n.get("title"),
                                "coverurl", n.get("coverurl"), "publishdate", "" + ago(n, "hoursAgo", HOUR),
                                "readNum", num(n, "readNum").intValue(), "commentNum", num(n, "commentNum").intValue()));
                    }
                }
                for (JsonElement e : listIn(s, "amateur", "collections", c.param("userId", ""))) {
                    JsonObject d = find(s.list("amateur", "dynamics"), "id", e.getAsString());
                    if (d.has("id")) {
                        JsonArray images = d.getAsJsonArray("images");
                        rows.add(obj("id", d.get("id"), "newsType", "-1", "title", d.get("content"),
                                "coverurl", images.size() > 0 ? images.get(0) : "", "publishdate", "" + ago(d, "minutesAgo", MINUTE),
                                "readNum", 0, "commentNum", d.getAsJsonArray("comments").size()));
                    }
                }
                return obj("statusCode", "200", "data", BackendServer.page(rows, c.intParam("pageIndex", 0) + 1, PAGE));
            }
        });
        s.on("/api/v1/collection_delete", new Endpoint() {
            public Object answer(Call c) {
                boolean dynamic = "dyanmic".equals(c.param("stype", ""));
                JsonArray list = listIn(s, dynamic ? "amateur" : "news", "collections", c.param("userId", ""));
                for (int i = 0; i < list.size(); i++) {
                    JsonElement e = list.get(i);
                    if (c.param("newsId", "").equals(dynamic ? e.getAsString() : str(e.getAsJsonObject(), "id"))) {
                        list.remove(i);
                        return obj("statusCode", "200", "msg", "删除成功");
                    }
                }
                return obj("statusCode", "201", "msg", "收藏不存在");
            }
        });
        s.on("/api/v1/me_msg", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = listIn(s, "social", "messages", c.param("userId", ""));
                markRead(s, c, "messages", rows.size());
                return obj("statusCode", "200", "data", BackendServer.page(rows, c.intParam("pageIndex", 0) + 1, PAGE));
            }
        });
        // 赞我的：userId 的评论收到的赞；看了就记下看过的条数（未读提醒数由此算出）
        s.on("/api/v1/user_praiseMe", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = praises(s, c.param("userId", ""));
                markRead(s, c, "praises", rows.size());
                return obj("statusCode", "200", "data", BackendServer.page(rows, c.intParam("pageIndex", 0) + 1, PAGE));
            }
        });
        // 回复我的：别人对 userId 的评论的回复，看了就记下看过的条数；我的评论：userId 发的评论
        s.on("/api/news/commnet/findConmentReplyMine", new Endpoint() {
            public Object answer(Call c) {
                markRead(s, c, "replies", commentsOf(s, c.param("userId", ""), true).size());
                return commentPage(s, c, true);
            }
        });
        s.on("/api/news/commnet/findCommentsByUserId", new Endpoint() {
            public Object answer(Call c) {
                return commentPage(s, c, false);
            }
        });
        // 用户发表的文章：social.articles 里该用户的新闻 id
        s.on("/api/news/news/qryNewsByUserId", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = new JsonArray();
                for (JsonElement id : listIn(s, "social", "articles", c.param("userId", ""))) {
                    JsonObject n = find(s.list("news", "news"), "id", id.getAsString());
                    rows.add(obj("id", n.get("id"), "title", n.get("title"), "coverurl", n.get("coverurl"),
                            "readNum", n.get("readNum"), "publishdate", "" + ago(n, "hoursAgo", HOUR)));
                }
                return obj("retCode", "true", "t", "" + System.currentTimeMillis(), "rows",
                        BackendServer.page(rows, c.intParam("pageNo", 1), PAGE));
            }
        });

        // ---- 任务 ----
        // type 3：签到日历；其他：rows2 日常任务，rows 新手任务
        s.on("/api/user/task/qryTaskList", new Endpoint() {
            public Object answer(Call c) {
                String userId = c.param("userId", "");
                JsonObject r = obj("retCode", true, "resultCode", true, "t", "" + System.currentTimeMillis());
                if ("3".equals(c.param("type", ""))) {
                    JsonObject state = signState(social, userId);
                    JsonArray rows = new JsonArray();
                    JsonArray days = social.getAsJsonArray("signInDays");
                    for (int i = 0; i < days.size(); i++) {
                        JsonObject d = (JsonObject) BackendServer.copy(days.get(i));
                        d.addProperty("taskname", "第" + (i + 1) + "天");
                        d.addProperty("isComplete", has(state.getAsJsonArray("signed"), i) ? "Y" : "N");
                        rows.add(d);
                    }
                    r.addProperty("obj", "" + state.getAsJsonArray("signed").size());
                    r.add("rows", rows);
                    r.add("rows2", StartEndpoints.list(obj("attr", "" + start(state))));
                    return r;
                }
                r.add("rows2", tasks(social, userId, true, false));
                r.add("rows", tasks(social, userId, false, false));
                return r;
            }
        });
        // 完成一次任务：未到上限时计一次并发奖励，obj 为用户（新的）等级
        Endpoint task = new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c.intParam("userId", 0));
                if (u == null) {
                    return obj("retCode", true, "resultCode", false, "retMsg", "用户不存在");
                }
                JsonObject progress = progress(social, c.param("userId", ""));
                for (JsonElement e : social.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    int done = progress.has(str(t, "id")) ? progress.get(str(t, "id")).getAsInt() : 0;
                    if (str(t, "id").equals(c.param("taskId", "")) && done < t.get("taskceiling").getAsInt()) {
                        progress.addProperty(str(t, "id"), done + 1);
                        reward(social, u, t, 1);
                    }
                }
                return obj("retCode", true, "resultCode", true, "obj", str(u, "rank"));
            }
        };
        s.on("/api/user/task/updateTaskStatus", task);
        s.on("/api/user/task/updateLiveTaskStatus", task);
        // 签到：type 1 签今天（startTime 不是本轮开始时间时重新开始一轮），type 2 补签之前漏签的一天，花 1 金币
        s.on("/api/user/task/evSignInTask", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c.intParam("userId", 0));
                JsonObject state = signState(social, c.param("userId", ""));
                JsonArray days = social.getAsJsonArray("signInDays");
                int today = today(state);
                int day = -1;
                for (int i = 0; i < days.size(); i++) {
                    if (str(days.get(i).getAsJsonObject(), "id").equals(c.param("taskId", ""))) {
                        day = i;
                    }
                }
                boolean makeUp = "2".equals(c.param("type", "1"));
                if (!makeUp && !c.param("startTime", "").equals("" + start(state))) {
                    state.addProperty("start", StartEndpoints.fmt(dayStart(0), "yyyy-MM-dd"));
                    state.add("signed", new JsonArray());
                    day = today = 0;
                }
                JsonArray signed = state.getAsJsonArray("signed");
                if (u == null || day < 0 || (makeUp ? day >= today : day != today)
                        || has(signed, day)) {
                    return obj("retCode", true, "resultCode", false, "retMsg", makeUp ? "无法补签" : "今日已签到");
                }
                if (makeUp) {
                    if (num(u, "golacoins").compareTo(BigDecimal.ONE) < 0) {
                        return obj("retCode", true, "resultCode", false, "resultType", "7", "retMsg", "金币不足");
                    }
                    u.addProperty("golacoins", num(u, "golacoins").subtract(BigDecimal.ONE).toPlainString());
                }
                signed.add(day);
                JsonObject d = days.get(day).getAsJsonObject();
                boolean twice = d.has("attr") && num(u, "rank").intValue() >= d.get("attr").getAsInt();
                reward(social, u, d, twice ? 2 : 1);
                return obj("retCode", true, "resultCode", true, "obj", str(u, "rank"));
            }
        });

        // ---- 等级与排行 ----
        s.on("/api/user/appuser/qryAppUserGradeCenter", new Endpoint() {
            public Object answer(Call c) {
                return gradeCenter(s, social, c, false);
            }
        });
        s.on("/api/user/appuser/qryAppLiveUserGradeCenter", new Endpoint() {
            public Object answer(Call c) {
                return gradeCenter(s, social, c, true);
            }
        });
        Endpoint expRank = new Endpoint() {
            public Object answer(Call c) {
                return ranking(board(s, social, false), c);
            }
        };
        s.on("/api/user/appuser/qryAppUserHisRank", expRank);
        s.on("/api/user/appuser/qryAppLiveUserExpHisRank", expRank);
        // 月榜：只有本月（period yyyyMM）有积分数据
        s.on("/api/user/appuser/qryAppLiveUserIntegralHisRank", new Endpoint() {
            public Object answer(Call c) {
                boolean now = c.param("period", "").equals(StartEndpoints.fmt(System.currentTimeMillis(), "yyyyMM"));
                return ranking(now ? board(s, social, true) : new ArrayList<JsonObject>(), c);
            }
        });

        // ---- 金币充值（微信支付：这里没有微信，订单始终未支付） ----
        s.on("/api/pay/goods/findGoodList", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", true, "resultCode", true, "rows", social.get("goods"));
            }
        });
        s.on("/api/wx/pay/createWxOrder", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : social.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (str(g, "id").equals(c.param("id", "")) && user(s, c.intParam("userId", 0)) != null
                            && new BigDecimal(str(g, "price")).movePointRight(2).intValue() == c.intParam("fee", -1)) {
                        String orderNo = "WX" + System.currentTimeMillis() + social.getAsJsonArray("orders").size();
                        social.getAsJsonArray("orders").add(obj("orderNo", orderNo, "userId", c.param("userId", ""),
                                "goodsId", str(g, "id"), "status", "unpaid"));
                        rows.add(obj("orderNo", orderNo, "prepayid", "prepay_" + orderNo, "noncestr", "n" + orderNo.hashCode(),
                                "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "unsigned"));
                    }
                }
                return obj("response", "success", "rows", rows);
            }
        });
        s.on("/api/wx/pay/qryWxOrderByOrderNo", new Endpoint() {
            public Object answer(Call c) {
                for (JsonElement e : social.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "orderNo").equals(c.param("orderNo", ""))) {
                        JsonObject u = user(s, o.get("userId").getAsInt());
                        return obj("retCode", true, "resultCode", true, "obj", "0", "obj2", "未支付", "obj3", str(u, "rank"));
                    }
                }
                return obj("retCode", true, "resultCode", false, "obj2", "订单不存在");
            }
        });
        s.on("/api/user/appuser/qryTopUpDetail", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", true, "resultCode", true, "rows",
                        BackendServer.page(listIn(s, "social", "topups", c.param("userId", "")), c.intParam("pageNo", 1), PAGE));
            }
        });

        // ---- 零钱 ----
        s.on("/api/user/appuser/qryMyChange", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c.intParam("userId", 0));
                return u == null ? obj("retCode", true, "resultCode", false)
                        : obj("retCode", true, "resultCode", true, "obj", money(num(u, "earnings")),
                        "rows", wallet(social, c).get("withdrawals"));
            }
        });
        s.on("/api/user/task/qryChangeDetail", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", true, "resultCode", true, "t", "" + System.currentTimeMillis(), "rows",
                        BackendServer.page(wallet(social, c).getAsJsonArray("changes"), c.intParam("pageNo", 1), PAGE));
            }
        });
        s.on("/api/user/appuser/qryWdInfo", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c.intParam("userId", 0));
                if (u == null) {
                    return obj("retCode", true, "resultCode", false);
                }
                JsonObject w = wallet(social, c), rule = social.getAsJsonObject("withdrawRule");
                return obj("retCode", true, "resultCode", true, "obj", obj("userId", u.get("id"), "earnings", money(num(u, "earnings")),
                        "golacoins", num(u, "golacoins").intValue(), "realname", w.get("realname"), "accnum", w.get("accnum"),
                        "minAmt", rule.get("minAmt"), "wdDesc", rule.get("wdDesc")));
            }
        });
        // 申请提现：金额不低于最低额、不超过零钱余额时扣除余额并记一笔提现
        s.on("/api/user/appuser/applyWDInfo", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c.intParam("userId", 0));
                BigDecimal amt;
                try {
                    amt = new BigDecimal(c.param("amt", ""));
                } catch (NumberFormatException e) {
                    amt = BigDecimal.ZERO;
                }
                BigDecimal min = new BigDecimal(social.getAsJsonObject("withdrawRule").get("minAmt").getAsString());
                String error = u == null ? "用户不存在" : amt.compareTo(min) < 0 ? "每次提现最低" + min + "元"
                        : amt.compareTo(num(u, "earnings")) > 0 ? "零钱余额不足" : null;
                if (error != null) {
                    return obj("retCode", true, "resultCode", false, "resultType", "1", "retMsg", error);
                }
                JsonObject w = wallet(social, c);
                String now = "" + System.currentTimeMillis();
                u.addProperty("earnings", money(num(u, "earnings").subtract(amt)));
                w.addProperty("realname", c.param("realname", ""));
                w.addProperty("accnum", c.param("accnum", ""));
                w.getAsJsonArray("withdrawals").add(obj("realname", c.param("realname", ""), "amt", money(amt),
                        "accnum", c.param("accnum", ""), "createdtime", now, "toaccdate", "" + (Long.parseLong(now) + 3 * DAY)));
                w.getAsJsonArray("changes").add(obj("logdesc", "提现申请", "num", "-" + money(amt), "createdtime", Long.parseLong(now)));
                return obj("retCode", true, "resultCode", true, "retMsg", "提交成功");
            }
        });
    }

    // ---- 关注 ----

    /** which 0：id 关注的人，1：id 的粉丝 */
    static List<Integer> relations(JsonObject social, int id, int which) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : social.getAsJsonArray("follows")) {
            JsonArray f = e.getAsJsonArray();
            if (f.get(which).getAsInt() == id) {
                ids.add(f.get(1 - which).getAsInt());
            }
        }
        return ids;
    }

    /** self 与 other 的关系：0 未关注，1 已关注，2 互相关注 */
    static int rel(JsonObject social, int self, int other) {
        if (!relations(social, self, 0).contains(other)) {
            return 0;
        }
        return relations(social, other, 0).contains(self) ? 2 : 1;
    }

    static JsonObject attentions(BackendServer s, JsonObject social, List<Integer> ids, Call c) {
        int self = c.intParam("selfUserId", c.intParam("userId", 0));
        JsonArray rows = new JsonArray();
        for (int id : ids) {
            JsonObject u = find(s.list("users", "users"), "id", "" + id);
            rows.add(obj("id", "" + id, "followid", "" + id, "followname", str(u, "username"), "imgUrl", str(u, "headimgurl"),
                    "city", str(u, "city"), "rank", str(u, "rank"), "fansnum", "" + relations(social, id, 1).size(),
                    "reltype", "" + rel(social, self, id)));
        }
        return obj("retCode", true, "resultCode", true, "rows", BackendServer.page(rows, c.intParam("pageNo", 1), PAGE));
    }

    static JsonObject result(boolean ok, String msg, String value) {
        return obj("retCode", true, "resultCode", ok, "retMsg", msg, "obj", value);
    }

    // ---- 列表 ----

    /** data 文件 file 里 name 下按 userId 存的列表（没有时建一个空的） */
    static JsonArray listIn(BackendServer s, String file, String name, String userId) {
        JsonObject all = s.data.getAsJsonObject(file).getAsJsonObject(name);
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    /** 数据里 key（多少 unit 之前）对应的时刻 */
    static long ago(JsonObject o, String key, long unit) {
        return System.currentTimeMillis() - o.get(key).getAsLong() * unit;
    }

    /** 新闻区的评论（CommentBean 的形状），从新到旧：ls 为被回复的评论，title 等为所评的新闻或快讯 */
    static List<JsonObject> comments(BackendServer s) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = s.list("news", "comments");
        for (JsonElement e : all) {
            JsonObject cm = e.getAsJsonObject();
            boolean flash = "flash".equals(str(cm, "kind"));
            if (!flash && !"news".equals(str(cm, "kind"))) {
                continue;
            }
            JsonObject target = find(s.list("news", flash ? "flashes" : "news"), "id", str(cm, "target"));
            JsonObject by = find(s.list("users", "users"), "id", str(cm, "userId"));
            long time = cm.has("time") ? cm.get("time").getAsLong() : ago(cm, "minutesAgo", MINUTE);
            JsonObject o = obj("commentId", str(cm, "commentId"), "userId", str(cm, "userId"), "username", str(by, "username"),
                    "headimgurl", str(by, "headimgurl"), "newsId", str(cm, "target"), "newsType", flash ? "" : "1",
                    "sourceType", flash ? "8" : "1", "title", str(target, "title"), "coverUrl", str(target, "coverurl"),
                    "commentContent", str(cm, "comment"), "commentTime", StartEndpoints.fmt(time, "yyyy-MM-dd HH:mm"),
                    "publishdate", flash ? target.get("time").getAsLong() : ago(target, "hoursAgo", HOUR),
                    "rootId", str(cm, "rootId"), "praisers", cm.get("praisers"), "time", time);
            JsonObject root = find(all, "commentId", str(cm, "rootId"));
            if (root.has("commentId")) {
                o.add("ls", StartEndpoints.list(obj("commentUserName", str(find(s.list("users", "users"), "id", str(root, "userId")), "username"),
                        "commentContent", root.get("comment"), "rootUserId", str(root, "userId"))));
            }
            list.add(o);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            }
        });
        return list;
    }

    /** 赞我的：新闻区评论（news.comments）里 userId 的评论收到的赞，每个点赞的人一条 */
    static JsonArray praises(BackendServer s, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject cm : comments(s)) {
            if (str(cm, "userId").equals(userId)) {
                for (JsonElement p : cm.getAsJsonArray("praisers")) {
                    JsonObject by = find(s.list("users", "users"), "id", p.getAsString());
                    rows.add(obj("newsId", cm.get("newsId").getAsInt(), "newsType", "8".equals(str(cm, "sourceType")) ? "-2" : "1",
                            "newsTitle", cm.get("title"), "coverUrl", cm.get("coverUrl"),
                            "publishdate", StartEndpoints.fmt(cm.get("publishdate").getAsLong(), "yyyy-MM-dd HH:mm"),
                            "userId", p.getAsInt(), "commentUserName", str(by, "username"), "commentHeadUrl", str(by, "headimgurl"),
                            "commentContent", cm.get("commentContent"), "commentTime", cm.get("commentTime")));
                }
            }
        }
        return rows;
    }

    /** 在 userId 的 notice 里记下看过的条数 */
    static void markRead(BackendServer s, Call c, String key, int n) {
        JsonObject u = user(s, c.intParam("userId", 0));
        if (u != null) {
            u.getAsJsonObject("notice").addProperty(key, n);
        }
    }

    /** repliesToMe 时为对 userId 的评论的回复，否则为 userId 发的评论 */
    static JsonArray commentsOf(BackendServer s, String userId, boolean repliesToMe) {
        JsonArray rows = new JsonArray();
        for (JsonObject cm : comments(s)) {
            JsonArray ls = cm.getAsJsonArray("ls");
            if (repliesToMe ? ls != null && userId.equals(str(ls.get(0).getAsJsonObject(), "rootUserId"))
                    : userId.equals(str(cm, "userId"))) {
                rows.add(cm);
            }
        }
        return rows;
    }

    static JsonObject commentPage(BackendServer s, Call c, boolean repliesToMe) {
        JsonArray rows = commentsOf(s, c.param("userId", ""), repliesToMe);
        return obj("retCode", true, "resultCode", true, "rows", BackendServer.page(rows, c.intParam("pageNo", 1), PAGE));
    }

    // ---- 任务、等级 ----

    static JsonObject progress(JsonObject social, String userId) {
        JsonObject all = social.getAsJsonObject("taskProgress");
        if (!all.has(userId)) {
            all.add(userId, new JsonObject());
        }
        return all.getAsJsonObject(userId);
    }

    /** daily 为 true 时日常任务，否则新手任务；onlyOpen 时只要未完成的 */
    static JsonArray tasks(JsonObject social, String userId, boolean daily, boolean onlyOpen) {
        JsonObject progress = progress(social, userId);
        JsonArray rows = new JsonArray();
        for (JsonElement e : social.getAsJsonArray("tasks")) {
            JsonObject t = (JsonObject) BackendServer.copy(e);
            int done = progress.has(str(t, "id")) ? progress.get(str(t, "id")).getAsInt() : 0;
            boolean complete = done >= t.get("taskceiling").getAsInt();
            if (t.remove("daily").getAsBoolean() == daily && !(onlyOpen && complete)) {
                t.addProperty("currtimes", "" + done);
                t.addProperty("isComplete", complete ? "Y" : "N");
                rows.add(t);
            }
        }
        return rows;
    }

    /** 发奖励（times 倍）；经验够了就升级（等级不降） */
    static void reward(JsonObject social, JsonObject u, JsonObject task, int times) {
        String[][] fields = {{"taskexp", "experience"}, {"taskintegral", "integral"}, {"taskgolacoins", "golacoins"}};
        for (String[] f : fields) {
            if (task.has(f[0])) {
                u.addProperty(f[1], "" + (num(u, f[1]).intValue() + times * task.get(f[0]).getAsInt()));
            }
        }
        u.addProperty("rank", "" + Math.max(num(u, "rank").intValue(), level(social, num(u, "experience").intValue())));
    }

    static int level(JsonObject social, int exp) {
        JsonArray levels = social.getAsJsonArray("levels");
        int rank = 0;
        while (rank < levels.size() && exp >= levels.get(rank).getAsInt()) {
            rank++;
        }
        return rank;
    }

    /** 本轮第一天的零点（按当前的默认时区：app 会在运行中把进程的默认时区改为东八区） */
    static long start(JsonObject state) {
        try {
            return StartEndpoints.format("yyyy-MM-dd").parse(state.get("start").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 今天是本轮的第几天（从 0 起） */
    static int today(JsonObject state) {
        return (int) Math.round((double) (dayStart(0) - start(state)) / DAY);
    }

    /** 当前这一轮签到：start 为第一天的日期，signed 为已签的天（从 0 起）；一轮 7 天，过完开始新一轮 */
    static JsonObject signState(JsonObject social, String userId) {
        JsonObject all = social.getAsJsonObject("signIns");
        if (!all.has(userId)) {
            all.add(userId, obj("startDay", 0, "signed", new JsonArray()));
        }
        JsonObject state = all.getAsJsonObject(userId);
        if (!state.has("start")) {
            state.addProperty("start", StartEndpoints.fmt(dayStart(state.get("startDay").getAsInt()), "yyyy-MM-dd"));
        }
        if (today(state) >= social.getAsJsonArray("signInDays").size()) {
            state.addProperty("start", StartEndpoints.fmt(dayStart(0), "yyyy-MM-dd"));
            state.add("signed", new JsonArray());
        }
        return state;
    }

    static boolean has(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** 经验榜或本月积分榜：按分数从高到低，hisRanking 为名次 */
    static List<JsonObject> board(BackendServer s, JsonObject social, final boolean integral) {
        final JsonObject month = social.getAsJsonObject("monthIntegral");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("users", "users")) {
            JsonObject u = e.getAsJsonObject();
            if (!integral || month.has(str(u, "id"))) {
                rows.add(obj("id", u.get("id"), "username", u.get("username"), "headimgurl", u.get("headimgurl"),
                        "experience", num(u, "experience").intValue(), "isRise", 0,
                        "integral", integral ? month.get(str(u, "id")).getAsInt() : num(u, "integral").intValue()));
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                String key = integral ? "integral" : "experience";
                return b.get(key).getAsInt() - a.get(key).getAsInt();
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("hisRanking", i + 1);
        }
        return rows;
    }

    static JsonObject ranking(List<JsonObject> board, Call c) {
        JsonObject me = obj("id", c.intParam("userId", 0), "hisRanking", 0, "experience", 0, "integral", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject row : board) {
            rows.add(row);
            if (row.get("id").getAsInt() == c.intParam("userId", 0)) {
                me = row;
            }
        }
        return obj("retCode", true, "resultCode", true, "t", "" + System.currentTimeMillis(), "obj", me,
                "rows", BackendServer.page(rows, c.intParam("pageNo", 1), PAGE));
    }

    /** 等级中心：live 为 true 时是主播等级（本月积分对应 anchorRewards 的等级），否则是经验等级 */
    static JsonObject gradeCenter(BackendServer s, JsonObject social, Call c, boolean live) {
        JsonObject u = user(s, c.intParam("userId", 0));
        if (u == null) {
            return obj("retCode", true, "resultCode", false);
        }
        List<JsonObject> board = board(s, social, live);
        int score = 0, below = 0, rank = 0, next = 0;
        for (JsonObject row : board) {
            if (row.get("id").equals(u.get("id"))) {
                score = row.get(live ? "integral" : "experience").getAsInt();
            }
        }
        for (JsonObject row : board) {
            below += row.get(live ? "integral" : "experience").getAsInt() < score ? 1 : 0;
        }
        if (live) {
            for (JsonElement e : social.getAsJsonArray("anchorRewards")) {
                int need = e.getAsJsonObject().get("integral").getAsInt();
                rank += score >= need ? 1 : 0;
                next = next == 0 && score < need ? need : next;
            }
        } else {
            rank = Math.max(num(u, "rank").intValue(), level(social, score));
            JsonArray levels = social.getAsJsonArray("levels");
            next = levels.get(Math.min(rank, levels.size() - 1)).getAsInt();
        }
        JsonArray top = new JsonArray();
        for (int i = 0; i < board.size() && i < 3; i++) {
            top.add(board.get(i));
        }
        return obj("retCode", true, "resultCode", true, "t", "" + System.currentTimeMillis(),
                "obj", obj("id", u.get("id"), "username", u.get("username"), "headimgurl", u.get("headimgurl"),
                        "currRank", rank, "nextRank", rank + 1, "currExp", score, "nextRankExp", Math.max(next, score),
                        "leading", "" + (board.size() > 1 ? below * 100 / (board.size() - 1) : 100)),
                "rows", top, "rows2", live ? new JsonArray() : first(tasks(social, str(u, "id"), true, true), 2),
                "rows3", live ? social.get("anchorRewards") : new JsonArray());
    }

    static JsonArray first(JsonArray a, int n) {
        JsonArray r = new JsonArray();
        for (int i = 0; i < a.size() && i < n; i++) {
            r.add(a.get(i));
        }
        return r;
    }

    // ---- 用户、金额 ----

    static JsonObject user(BackendServer s, int id) {
        JsonObject u = find(s.list("users", "users"), "id", "" + id);
        return u.has("id") ? u : null;
    }

    static JsonObject wallet(JsonObject social, Call c) {
        JsonObject all = social.getAsJsonObject("wallets");
        String userId = c.param("userId", "");
        if (!all.has(userId)) {
            all.add(userId, obj("realname", "", "accnum", "", "withdrawals", new JsonArray(), "changes", new JsonArray()));
        }
        JsonObject w = all.getAsJsonObject(userId);
        // 零钱明细从新到旧
        List<JsonObject> changes = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("changes")) {
            changes.add(e.getAsJsonObject());
        }
        Collections.sort(changes, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createdtime").getAsLong(), a.get("createdtime").getAsLong());
            }
        });
        w.add("changes", StartEndpoints.array(changes));
        return w;
    }

    static BigDecimal num(JsonObject u, String key) {
        try {
            return new BigDecimal(str(u, key));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
