// Part of the back-end stand-in (stubs/java/backend): the endpoints of the live area (/video/... live rooms, chat,
// highlights, rating; /sodasocceramateur/... line-ups and match data entry), computed from stubs/data/live.json,
// users.json and from what the app sends. The live tab's list (mobLive_qryMobLiveList3) is in StartEndpoints,
// read from the same live.json records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

import static backend.StartEndpoints.obj;
import static backend.StartEndpoints.str;

/**
 * Answers the live area's requests by reading and changing the shared live object from s.data in
 * place, so bookings, status changes, chat messages, mutes, evaluations, line-ups and match events
 * carry over to later calls. Lookups scan the lives, privateLives and cancelled arrays in that
 * order, and find returns the first record whose field equals a non-empty value. Match events
 * under slMatches feed score, and updateScore writes the result into the linked live's matchSorce
 * after each add, edit or cancel. getMatchInfo is registered only when no earlier area has
 * registered it.
 */
class LiveEndpoints {

    static final String V = "/video/vedio/mobLive_", CHAT = "/video/vedio/mobLiveChat_", SL = "/sodasocceramateur/";
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(final BackendServer s) {
        final JsonObject live = s.data.getAsJsonObject("live");
        // 直播详情：按 id，或按私密直播口令 live.pwd
        s.on(V + "qryDetailById.htm", new Endpoint() {
            public Object answer(Call c) {
                String pwd = c.param("live.pwd", "");
                JsonObject l = pwd.length() > 0 ? find(live, "pwd", pwd) : find(live, "id", c.param("id", ""));
                if (l == null) {
                    return obj("retCode", "error", "retMsg", pwd.length() > 0 ? "口令错误" : "直播不存在", "datas", new JsonArray());
                }
                return obj("retCode", "200", "retMsg", "", "t", System.currentTimeMillis(), "datas", list(detail(s, l)),
                        "datas2", new JsonArray(), "datas3", new JsonArray(), "datas4", new JsonArray());
            }
        });
        // 新闻里的直播栏：live.liveStatus 0 为直播中和未开始（直播中在前），3 为回放（新的在前）
        s.on(V + "qryMobLiveList.htm", new Endpoint() {
            public Object answer(Call c) {
                final boolean replay = "3".equals(c.param("live.liveStatus", "0"));
                List<JsonObject> lives = new ArrayList<>();
                for (JsonElement e : live.getAsJsonArray("lives")) {
                    String status = str(e.getAsJsonObject(), "liveStatus");
                    if (replay ? "3".equals(status) : "1".equals(status) || "2".equals(status)) {
                        lives.add(detail(s, e.getAsJsonObject()));
                    }
                }
                Collections.sort(lives, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        int byStatus = str(a, "liveStatus").compareTo(str(b, "liveStatus"));
                        long ta = Long.parseLong(str(a, "liveStartTime")), tb = Long.parseLong(str(b, "liveStartTime"));
                        return replay ? Long.compare(tb, ta) : byStatus != 0 ? byStatus : Long.compare(ta, tb);
                    }
                });
                return obj("retCode", "200", "t", System.currentTimeMillis(), "recordCount", lives.size(),
                        "datas", BackendServer.page(StartEndpoints.array(lives), c.intParam("pageNo", 1), c.intParam("pageSize", 10)));
            }
        });
        // 预约（stype Y）或取消预约（N）
        s.on(V + "subscribeLive.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject l = find(live, "id", c.param("id", ""));
                String userId = c.param("userId", "");
                if (l == null || Integer.parseInt(userId.length() > 0 ? userId : "0") <= 1) {
                    return obj("retCode", "error", "retMsg", "预约失败");
                }
                JsonObject subs = live.getAsJsonObject("subscriptions");
                if (!subs.has(userId)) {
                    subs.add(userId, new JsonArray());
                }
                JsonArray mine = subs.getAsJsonArray(userId);
                mine.remove(l.get("id"));
                if ("Y".equals(c.param("stype", "Y"))) {
                    mine.add(l.get("id"));
                }
                return obj("retCode", "200", "retMsg", "Y".equals(c.param("stype", "Y")) ? "预约成功" : "已取消预约");
            }
        });
        // 直播状态 1 直播中，2 等待中，3 已结束，4 取消（取消的直播不再列出，改回其他状态时再列出）
        s.on(V + "updateLiveStatus.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject l = find(live, "id", c.param("id", ""));
                String status = c.param("live.liveStatus", "");
                if (l == null || !status.matches("[1-4]")) {
                    return obj("retCode", "error", "retMsg", "直播不存在");
                }
                l.addProperty("liveStatus", Integer.parseInt(status));
                if (!live.has("cancelled")) {
                    live.add("cancelled", new JsonArray());
                }
                if ("4".equals(status) && live.getAsJsonArray("lives").remove(l)) {
                    live.getAsJsonArray("cancelled").add(l);
                } else if (!"4".equals(status) && live.getAsJsonArray("cancelled").remove(l)) {
                    live.getAsJsonArray("lives").add(l);
                }
                return obj("retCode", "200", "retMsg", "修改成功", "t", System.currentTimeMillis());
            }
        });
        // 该用户正在直播的直播间（启动时提醒主播继续直播）；没有时 obj 为没有状态的空对象（登录页直接读它的状态）
        s.on(V + "qryOnlineLive.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject online = new JsonObject();
                for (JsonObject l : all(live)) {
                    if (online.size() == 0 && c.param("userId", "").equals(str(l, "chatRoomOwnerId")) && "1".equals(str(l, "liveStatus"))) {
                        online = detail(s, l);
                    }
                }
                return obj("retCode", "200", "obj", online, "t", System.currentTimeMillis());
            }
        });
        s.on(V + "updateLivePpi.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject l = find(live, "id", c.param("id", ""));
                if (l != null) {
                    l.addProperty("livePpi", c.param("livePpi", ""));
                }
                return obj("retCode", l == null ? "error" : "200");
            }
        });
        // 我的直播（主播），pageNo 从 1 起，每页 10 条，新的在前
        s.on(V + "qryMyLive.htm", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject l : all(live)) {
                    if (c.param("userId", "").equals(str(l, "chatRoomOwnerId"))) {
                        mine.add(detail(s, l));
                    }
                }
                Collections.sort(mine, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(Long.parseLong(str(b, "liveStartTime")), Long.parseLong(str(a, "liveStartTime")));
                    }
                });
                JsonObject subs = live.getAsJsonObject("subscriptions");
                return obj("retCode", "200", "datas", BackendServer.page(StartEndpoints.array(mine), c.intParam("pageNo", 1), 10),
                        "datas3", subs.has(c.param("userId", "")) ? subs.get(c.param("userId", "")) : new JsonArray());
            }
        });
        // 首发（stype 1）或数据（0）已完善
        s.on(V + "updateDataStatus.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject l = find(live, "id", c.param("liveId", ""));
                if (l == null) {
                    return obj("retCode", "error");
                }
                l.addProperty("1".equals(c.param("stype", "")) ? "isFirstTeamComplete" : "isDataInputComplete", "Y");
                return obj("retCode", "200");
            }
        });
        // 直播结束后的评分：可选分数，及该用户已给的分数
        s.on(V + "qryMySocre.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject mine = evaluation(live, c.param("userId", ""), c.param("liveId", ""));
                return obj("obj", obj("currScoreId", mine == null ? 0 : mine.get("id").getAsInt()), "datas", live.get("scores"));
            }
        });
        s.on(V + "qryEvaWords.htm", new Endpoint() {
            public Object answer(Call c) {
                return obj("datas", live.get("evaWords"));
            }
        });
        // 在线人数曲线，obj 为最高人数
        s.on(V + "qryLiveUserCurve.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject l = find(live, "id", c.param("liveId", ""));
                JsonArray points = new JsonArray();
                int max = 0;
                if (l != null && l.has("curve")) {
                    for (JsonElement p : l.getAsJsonArray("curve")) {
                        points.add(obj("totalNum", p.getAsInt()));
                        max = Math.max(max, p.getAsInt());
                    }
                }
                return obj("obj", "" + max, "datas", points);
            }
        });
        // 观众评价：同一用户对同一直播再评价时覆盖
        s.on(V + "userEvaluate.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonObject mine = evaluation(live, c.param("userId", ""), c.param("liveId", ""));
                if (mine == null) {
                    mine = obj("userId", c.param("userId", ""), "liveId", c.param("liveId", ""));
                    live.getAsJsonArray("evaluations").add(mine);
                }
                mine.addProperty("id", c.param("id", "0"));
                mine.addProperty("ids", c.param("ids", ""));
                mine.addProperty("content", c.param("content", ""));
                return obj("retCode", "200");
            }
        });

        // ---- 聊天室 ----
        s.on(CHAT + "addUser.htm", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", "200", "MUTEUSER", muted(live, c.param("username", "")) ? "1" : "0");
            }
        });
        // 聊天记录，新的在前
        s.on(CHAT + "getChatMsg.htm", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", "200", "t", System.currentTimeMillis(),
                        "datas", BackendServer.page(messages(live, c.param("chatRoomId", "")), c.intParam("pageNo", 1), c.intParam("pageSize", 20)));
            }
        });
        // 发言：保存，并转发给聊天室（聊天服务的替身在 App 进程里）；被禁言的用户不能发言
        s.on(CHAT + "sendChatRoomMsg.htm", new Endpoint() {
            public Object answer(Call c) {
                String room = c.param("chatRoomId", ""), msg = c.param("msg", "");
                if (muted(live, c.param("userId", "")) || room.length() == 0 || msg.length() == 0) {
                    return obj("retCode", "error");
                }
                JsonObject chats = live.getAsJsonObject("chats");
                if (!chats.has(room)) {
                    chats.add(room, new JsonArray());
                }
                chats.getAsJsonArray(room).add(obj("msg", msg, "userName", c.param("username", ""), "headUrl",
                        c.param("headUrl", ""), "createdTime", System.currentTimeMillis()));
                relay(room, msg, c.param("username", ""), c.param("headUrl", ""));
                return obj("retCode", "200");
            }
        });
        s.on(CHAT + "chatRoomMute.htm", new Endpoint() {
            public Object answer(Call c) {
                live.getAsJsonArray("muted").add(c.param("username", ""));
                return obj("retCode", "200", "retMsg", "禁言成功");
            }
        });

        // ---- 集锦 ----
        s.on("/video/intf/vedioIntf_qryMatchHighLightsByLiveId.htm", new Endpoint() {
            public Object answer(Call c) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : live.getAsJsonArray("highlights")) {
                    JsonObject h = (JsonObject) BackendServer.copy(e);
                    h.addProperty("publishDate", System.currentTimeMillis() - h.remove("hoursAgo").getAsLong() * StartEndpoints.HOUR);
                    rows.add(h);
                }
                return obj("retCode", "200", "t", System.currentTimeMillis(), "recordCount", rows.size(),
                        "datas2", BackendServer.page(rows, c.intParam("pageNo", 1), c.intParam("pageSize", 10)), "datas", new JsonArray());
            }
        });
        // 播放一次集锦，热度加一
        s.on("/video/intf/vedioIntf_updateMatchHighLightsById.htm", new Endpoint() {
            public Object answer(Call c) {
                for (JsonElement e : live.getAsJsonArray("highlights")) {
                    JsonObject h = e.getAsJsonObject();
                    if (str(h, "id").equals(c.param("id", ""))) {
                        h.addProperty("heat", h.get("heat").getAsInt() + 1);
                        return obj("retCode", "200", "heat", h.get("heat"));
                    }
                }
                return obj("retCode", "error");
            }
        });

        // ---- 首发与比赛数据录入 ----
        Endpoint init = new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("match_id", ""));
                if (m == null) {
                    return new JsonObject();
                }
                return obj("result", obj("retCode", "200", "matchInfo", matchInfo(live, m),
                        "homeLineupList", lineup(live, m, "home"), "awayLineupList", lineup(live, m, "away")));
            }
        };
        s.on(SL + "lineup/appinit.action", init);
        s.on(SL + "lineup/appmatchInfo.action", init);
        // 发布首发：homeLineup/awayLineup 每名队员 "play_id;...;l_status;..."（第 7 项为 1 首发、2 替补），未列出的为 0
        s.on(SL + "lineup/releaseLineup.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                if (m == null) {
                    return obj("result", obj("retCode", "error", "message", "比赛不存在"));
                }
                for (String side : new String[]{"home", "away"}) {
                    for (JsonElement p : m.getAsJsonArray(side)) {
                        p.getAsJsonObject().addProperty("l_status", 0);
                    }
                    for (String one : c.param(side + "Lineup", "").split(",")) {
                        String[] f = one.split(";");
                        JsonObject p = f.length > 6 ? player(m, side, f[0]) : null;
                        if (p != null) {
                            p.addProperty("l_status", Integer.parseInt(f[6]));
                        }
                    }
                }
                return obj("result", obj("retCode", "200", "message", "阵容发布成功"));
            }
        });
        s.on(SL + "produce/eventRecord.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                JsonArray rows = new JsonArray();
                if (m != null) {
                    for (JsonElement e : m.getAsJsonArray("events")) {
                        rows.add(eventRow(live, m, e.getAsJsonObject()));
                    }
                }
                return obj("rows", rows);
            }
        });
        // 添加事件：eTime 为秒，period 为比赛阶段
        s.on(SL + "produce/saveEvent.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                String club = m == null ? null : side(live, m, c.param("clubId", ""));
                if (club == null || player(m, club, c.param("playId", "")) == null || c.param("eventId", "").length() == 0) {
                    return obj("statecode", "400", "message", "请选择球队、球员和事件");
                }
                int nextId = live.get("nextLdId").getAsInt();
                live.addProperty("nextLdId", nextId + 1);
                m.getAsJsonArray("events").add(obj("ld_id", "" + nextId, "club", club, "play_id", c.param("playId", ""),
                        "event_id", c.param("eventId", ""), "source_id", c.param("sourceId", "0"),
                        "e_min", c.intParam("eTime", 0) / 60, "period_id", c.intParam("period", 2)));
                updateScore(live, m);
                return obj("statecode", "200", "message", "添加成功");
            }
        });
        s.on(SL + "produce/updateEvent.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                JsonObject e = m == null ? null : event(m, c.param("ldId", ""));
                String club = e == null ? null : side(live, m, c.param("clubId", ""));
                if (club == null) {
                    return obj("retCode", "error");
                }
                e.addProperty("club", club);
                e.addProperty("play_id", c.param("playId", str(e, "play_id")));
                e.addProperty("event_id", c.param("eventId", str(e, "event_id")));
                e.addProperty("source_id", c.param("sourceId", str(e, "source_id")));
                updateScore(live, m);
                return obj("retCode", "200");
            }
        });
        s.on(SL + "produce/cancelEvent.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                JsonObject e = m == null ? null : event(m, c.param("ldId", ""));
                if (e == null) {
                    return obj("statecode", "400", "message", "事件不存在");
                }
                e.addProperty("canceled", true);
                updateScore(live, m);
                return obj("statecode", "200", "message", "删除成功");
            }
        });
        s.on(SL + "produce/updatePeriod.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                if (m == null) {
                    return new JsonObject();
                }
                m.addProperty("period", c.intParam("period", m.get("period").getAsInt()));
                JsonObject l = liveOf(live, str(m, "matchId"));
                return obj("period", obj("comp_id", Integer.parseInt(str(l, "compId")), "m_period_id", m.get("period"),
                        "season", str(l, "compSeason"), "match_id", Integer.parseInt(str(m, "matchId")), "m_stage", str(l, "compStage"), "msecond", 0));
            }
        });
        s.on(SL + "produce/updateMatchImage.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = slMatch(live, c.param("matchId", ""));
                if (m == null) {
                    return obj("retCode", "error");
                }
                m.addProperty("image", c.param("image_url", ""));
                return obj("retCode", "200");
            }
        });
        // 生成比赛数据文件
        s.on(SL + "createFile/allupdate.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("result", slMatch(live, c.param("matchId", "")) == null ? "error" : "200");
            }
        });
        // 业余比赛信息（比赛页、直播间的比分头）：业余区没有提供时由这里给出，直播的比赛按录入的数据，其余按 amateur.json 的赛程
        if (!s.endpoints.containsKey("/amateur/match/getMatchInfo.action")) {
            s.on("/amateur/match/getMatchInfo.action", new Endpoint() {
                public Object answer(Call c) {
                    String matchId = c.param("matchId", "");
                    JsonObject m = slMatch(live, matchId);
                    if (m != null) {
                        JsonObject l = liveOf(live, matchId);
                        int[] score = score(m);
                        return matchInfo(live, matchId, str(l, "compId"), str(l, "compSeason"), str(l, "homeId"), str(l, "homeName"),
                                str(l, "awayId"), str(l, "awayName"), "" + score[0], "" + score[1], str(m, "period"),
                                l.get("day").getAsInt(), str(l, "time"), str(l, "matchStad"), str(m, "matchRound"));
                    }
                    JsonObject f = s.data.has("amateur") ? StartEndpoints.find(s.list("amateur", "fixtures"), "matchId", matchId) : new JsonObject();
                    if (f.size() == 0) {
                        return obj("stat", "404");
                    }
                    JsonArray teams = s.list("amateur", "teams");
                    return matchInfo(live, matchId, str(f, "compId"), str(f, "season"), str(f, "homeId"),
                            str(StartEndpoints.find(teams, "id", str(f, "homeId")), "name"), str(f, "awayId"),
                            str(StartEndpoints.find(teams, "id", str(f, "awayId")), "name"), str(f, "homeScore"), str(f, "awayScore"),
                            str(f, "periodId"), f.get("day").getAsInt(), str(f, "time"), str(f, "stadium"), str(f, "round"));
                }
            });
        }
    }

    /** getMatchInfo 的 matchinfo（AmatureMatchInfo 的形状） */
    static JsonObject matchInfo(JsonObject live, String matchId, String compId, String season, String homeId, String homeName,
                                String awayId, String awayName, String homeScore, String awayScore, String periodId,
                                int day, String time, String stadium, String round) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(StartEndpoints.dayStart(day));
        JsonObject comp = StartEndpoints.find(live.getAsJsonArray("amateurCompetitions"), "comp_id", compId);
        return obj("stat", "200", "matchinfo", obj("matchId", matchId, "compId", compId, "compSeason", season,
                "compName", str(comp, "comp_name"), "HomeId", homeId, "HomeName", homeName, "AwayId", awayId, "AwayName", awayName,
                "HomeScore", homeScore, "AwayScore", awayScore, "periodId", periodId,
                "date", StartEndpoints.fmt(date.getTimeInMillis(), "yyyy-MM-dd"), "week", WEEK[date.get(Calendar.DAY_OF_WEEK) - 1],
                "time", time, "stadName", stadium, "round", "第" + round + "轮"));
    }

    // ---- 直播 ----

    /** 公开、私密和已取消的直播 */
    static List<JsonObject> all(JsonObject live) {
        List<JsonObject> all = new ArrayList<>();
        for (String key : new String[]{"lives", "privateLives", "cancelled"}) {
            if (live.has(key)) {
                for (JsonElement e : live.getAsJsonArray(key)) {
                    all.add(e.getAsJsonObject());
                }
            }
        }
        return all;
    }

    static JsonObject find(JsonObject live, String key, String value) {
        for (JsonObject l : all(live)) {
            if (value.length() > 0 && value.equals(str(l, key))) {
                return l;
            }
        }
        return null;
    }

    static JsonObject liveOf(JsonObject live, String matchId) {
        JsonObject l = find(live, "matchId", matchId);
        return l == null ? new JsonObject() : l;
    }

    /** 直播详情（LiveDetailBean 的形状）：开播时间、主播、拉流/推流地址、回放分段 */
    static JsonObject detail(BackendServer s, JsonObject l) {
        JsonObject d = (JsonObject) BackendServer.copy(l);
        String id = str(l, "id");
        long start = StartEndpoints.at(d.remove("day").getAsInt(), d.remove("time").getAsString());
        d.addProperty("liveStartTime", "" + start);
        d.addProperty("matchStartTime", "" + start);
        d.remove("pwd");
        d.remove("curve");
        JsonObject owner = null;
        for (JsonElement e : s.list("users", "users")) {
            if (str(e.getAsJsonObject(), "id").equals(str(l, "chatRoomOwnerId"))) {
                owner = e.getAsJsonObject();
            }
        }
        d.addProperty("chatRoomOwnerName", owner == null ? "" : str(owner, "username"));
        d.addProperty("chatRoomOwnerURL", owner == null ? "" : str(owner, "headimgurl"));
        d.addProperty("imgUrl", str(l, "generalLiveImg"));
        d.addProperty("livePullUrl", "${server}/live/pull/" + id + ".flv");
        d.addProperty("liveUrl", "${server}/live/push/" + id);
        JsonArray mid = new JsonArray();
        if (d.has("parts")) {
            int i = 0;
            for (JsonElement p : d.remove("parts").getAsJsonArray()) {
                i++;
                mid.add(obj("liveVedioInfo", obj("vedioId", id + "0" + i, "vedioUnique", p.getAsString(),
                        "vedioUrl", "${server}/video/live" + id + "_" + i + ".mp4", "vedioImgUrl", "${server}/img/live" + id + "_" + i + ".png")));
            }
        }
        d.add("liveMid", mid);
        return d;
    }

    static JsonObject evaluation(JsonObject live, String userId, String liveId) {
        for (JsonElement e : live.getAsJsonArray("evaluations")) {
            JsonObject v = e.getAsJsonObject();
            if (userId.equals(str(v, "userId")) && liveId.equals(str(v, "liveId"))) {
                return v;
            }
        }
        return null;
    }

    // ---- 聊天室 ----

    static boolean muted(JsonObject live, String username) {
        for (JsonElement e : live.getAsJsonArray("muted")) {
            if (e.getAsString().equals(username)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray messages(JsonObject live, String room) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject chats = live.getAsJsonObject("chats");
        if (chats.has(room)) {
            for (JsonElement e : chats.getAsJsonArray(room)) {
                JsonObject m = (JsonObject) BackendServer.copy(e);
                if (m.has("minutesAgo")) {
                    m.addProperty("createdTime", System.currentTimeMillis() - m.remove("minutesAgo").getAsLong() * StartEndpoints.MINUTE);
                }
                m.addProperty("chatRoomId", room);
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong());
            }
        });
        return StartEndpoints.array(list);
    }

    /** 聊天服务把消息发给聊天室成员；它的替身（com.hyphenate）在 App 进程里，单独运行本服务时没有 */
    static void relay(String room, String msg, String userName, String headUrl) {
        try {
            EMMessage message = EMMessage.createTxtSendMessage(msg, room);
            message.setChatType(EMMessage.ChatType.ChatRoom);
            message.setAttribute("sendUserName", userName);
            message.setAttribute("headUrl", headUrl);
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (Throwable noAppHere) {
            // 没有 Android 环境：消息只保存，不转发
        }
    }

    // ---- 首发与比赛数据 ----

    static JsonObject slMatch(JsonObject live, String matchId) {
        for (JsonElement e : live.getAsJsonArray("slMatches")) {
            if (matchId.equals(str(e.getAsJsonObject(), "matchId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject player(JsonObject m, String side, String playId) {
        for (JsonElement e : m.getAsJsonArray(side)) {
            if (playId.equals(str(e.getAsJsonObject(), "play_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject event(JsonObject m, String ldId) {
        for (JsonElement e : m.getAsJsonArray("events")) {
            if (ldId.equals(str(e.getAsJsonObject(), "ld_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 球队 id 是主队还是客队（"home"/"away"），都不是时为 null */
    static String side(JsonObject live, JsonObject m, String clubId) {
        JsonObject l = liveOf(live, str(m, "matchId"));
        return clubId.equals(str(l, "homeId")) ? "home" : clubId.equals(str(l, "awayId")) ? "away" : null;
    }

    static JsonArray lineup(JsonObject live, JsonObject m, String side) {
        JsonArray list = new JsonArray();
        String clubId = str(liveOf(live, str(m, "matchId")), side + "Id");
        for (JsonElement e : m.getAsJsonArray(side)) {
            JsonObject p = (JsonObject) BackendServer.copy(e);
            p.addProperty("club_id", Integer.parseInt(clubId));
            list.add(p);
        }
        return list;
    }

    /** 比分：未取消的进球（event 1），乌龙球（source 6）记给对方 */
    static int[] score(JsonObject m) {
        int[] score = new int[2];
        for (JsonElement e : m.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!ev.has("canceled") && "1".equals(str(ev, "event_id"))) {
                boolean home = "home".equals(str(ev, "club")) != "6".equals(str(ev, "source_id"));
                score[home ? 0 : 1]++;
            }
        }
        return score;
    }

    /** 录入事件后直播的比分跟着变 */
    static void updateScore(JsonObject live, JsonObject m) {
        int[] score = score(m);
        liveOf(live, str(m, "matchId")).addProperty("matchSorce", score[0] + ":" + score[1]);
    }

    static JsonObject matchInfo(JsonObject live, JsonObject m) {
        JsonObject l = liveOf(live, str(m, "matchId"));
        int[] score = score(m);
        return obj("matchId", str(m, "matchId"), "homeId", str(l, "homeId"), "homeName", str(l, "homeName"),
                "awayId", str(l, "awayId"), "awayName", str(l, "awayName"), "compId", str(l, "compId"),
                "compName", str(m, "compName"), "season", str(l, "compSeason"), "m_stage", str(l, "compStage"),
                "bjDate", StartEndpoints.fmt(StartEndpoints.dayStart(l.get("day").getAsInt()), "yyyy-MM-dd"),
                "bjTime", str(l, "time"), "matchRound", m.get("matchRound"), "comp_system", m.get("comp_system"),
                "h_score", "" + score[0], "a_score", "" + score[1]);
    }

    static final String[] PERIOD_NAMES = {"", "未开赛", "上半场", "中场", "下半场", "加时上半场", "加时下半场", "点球大战", "完场"};

    /** 事件记录（LivePerfectEvent.RowsBean 的形状） */
    static JsonObject eventRow(JsonObject live, JsonObject m, JsonObject e) {
        JsonObject l = liveOf(live, str(m, "matchId"));
        String side = str(e, "club");
        JsonObject p = player(m, side, str(e, "play_id"));
        String eventId = str(e, "event_id");
        int period = e.get("period_id").getAsInt();
        return obj("ld_id", str(e, "ld_id"), "match_id", str(m, "matchId"), "club_id", str(l, side + "Id"),
                "club_name_chn2", str(l, side + "Name"), "play_id", str(e, "play_id"),
                "play_name_chn2", p == null ? "" : str(p, "play_name"), "event_id", eventId, "source_id", str(e, "source_id"),
                "event_name_chn", "1".equals(eventId) ? "进球" : "8".equals(eventId) ? "黄牌" : "9".equals(eventId) ? "红牌" : "互罚",
                "e_min", e.get("e_min"), "e_sec", 0, "period_id", period,
                "period_name_chn", period < PERIOD_NAMES.length ? PERIOD_NAMES[period] : "", "outcome", 1,
                "e_canceled", e.has("canceled") ? "1" : "0", "last_modified", "");
    }

    static JsonArray list(JsonElement... items) {
        return StartEndpoints.list(items);
    }
}
