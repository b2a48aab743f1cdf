// Part of the back-end stand-in (stubs/java/backend): the endpoints of the start path (splash, main shell,
// the first pages of the news, live, world cup, data and tools tabs), computed from stubs/data/app.json,
// users.json, news.json, live.json, data.json, tools.json and from what the app sends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

class StartEndpoints {

    /** 热门推荐流每页条数 */
    static final int FEED_PAGE = 6;
    static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final String[] PERIODS = {"", "未开赛", "上半场", "中场", "下半场", "", "", "", "完场", "推迟", "取消"};

    static void register(final BackendServer s) {
        // 启动广告
        s.on("/api/v6/app_start", new Endpoint() {
            public Object answer(Call c) {
                return obj("statusCode", "200", "msg", "返回成功", "data", s.list("app", "startAds"));
            }
        });
        // 版本检查：最新版本按段比请求的版本新时 isupdate 为 1；HttpLoader 去掉点号的版本按 released 里数字相同的读
        s.on("/api/v4/version_update", new Endpoint() {
            public Object answer(Call c) {
                JsonObject v = s.data.getAsJsonObject("app").getAsJsonObject("version");
                String latest = v.get("version").getAsString();
                boolean update = newer(latest, dotted(c.param("version", latest), v.getAsJsonArray("released")));
                return obj("statusCode", "200", "data", list(obj("isupdate", update ? 1 : 0,
                        "androidLiveShow", v.get("androidLiveShow"),
                        "version", obj("version", latest, "url", v.get("url"), "explain", explain(v, latest)))));
            }
        });
        // 新版本安装包：一个小 zip，里面写着版本和更新说明
        s.on("/apk/", new Endpoint() {
            public Object answer(Call c) throws IOException {
                JsonObject v = s.data.getAsJsonObject("app").getAsJsonObject("version");
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(apk);
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((v.get("version").getAsString() + "\n" + explain(v, v.get("version").getAsString())).getBytes(BackendServer.UTF8));
                zip.close();
                return apk.toByteArray();
            }
        });
        // 更新日志页（设置里的更新日志）：已发布的各版本与其更新说明，新的在前
        s.on("/apphtml/update_log/index.html", new Endpoint() {
            public Object answer(Call c) {
                JsonArray released = s.data.getAsJsonObject("app").getAsJsonObject("version").getAsJsonArray("released");
                StringBuilder body = new StringBuilder();
                for (int i = released.size() - 1; i >= 0; i--) {
                    JsonObject r = released.get(i).getAsJsonObject();
                    body.append("<h2>").append(str(r, "version")).append("</h2><p>").append(str(r, "explain").replace("\n", "<br>")).append("</p>");
                }
                return page("更新日志", body.toString());
            }
        });
        s.on("/api/user/appuser/getUserDetailById", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c);
                String t = "" + System.currentTimeMillis();
                if (u == null) {
                    return obj("retCode", true, "resultCode", false, "retMsg", "用户不存在", "t", t);
                }
                return obj("retCode", true, "resultCode", true, "retMsg", "", "t", t, "obj", publicUser(s, u));
            }
        });
        // 未读提醒数：回复我的、赞我的、系统消息三个列表里还没看过的条数（notice 里记着看过的条数）
        s.on("/api/v1/user_isCheck", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c);
                if (u == null) {
                    return obj("statusCode", "200", "data", new JsonArray());
                }
                JsonObject notice = u.getAsJsonObject("notice");
                return obj("statusCode", "200", "data", list(obj("unreadNum", SocialEndpoints.commentsOf(s, str(u, "id"), true).size() - read(notice, "replies"),
                        "priseNum", SocialEndpoints.praises(s, str(u, "id")).size() - read(notice, "praises"),
                        "unInformNum", SocialEndpoints.listIn(s, "social", "messages", str(u, "id")).size() - read(notice, "messages"),
                        "isVersinUpdate", 0)));
            }
        });
        s.on("/api/user/appuser/updateUserToken", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = user(s, c);
                if (u != null) {
                    u.addProperty("pushToken", c.param("token", ""));
                }
                return obj("retCode", "200", "retMsg", "更新成功");
            }
        });
        // 埋点统计上报：回报收到的事件数
        s.on("/api/data/statistic", new Endpoint() {
            public Object answer(Call c) {
                int n = 0;
                try {
                    JsonObject json = new JsonParser().parse(c.param("json", "{}")).getAsJsonObject();
                    n = (json.has("events") ? json.getAsJsonArray("events").size() : 0)
                            + (json.has("events2") ? json.getAsJsonArray("events2").size() : 0);
                } catch (Exception e) {
                    // 空串或非法 JSON 记为 0 条
                }
                return obj("response", "success", "statusCode", "200", "msg", "收到" + n + "条");
            }
        });
        // 新闻首页顶部栏目
        s.on("/api/news/news/qryColByUserId", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", true, "rows", NewsEndpoints.tabs(s, c.param("userId", "")));
            }
        });
        // 热门：第一页带轮播图 rows2 与推荐赛事 rows3，翻页按 pageNo
        s.on("/api/news/flash/recommend", new Endpoint() {
            public Object answer(Call c) {
                JsonArray feed = feed(s);
                int pageNo = c.intParam("pageNo", 1);
                JsonObject r = obj("retCode", "true", "retMsg", "", "t", "" + System.currentTimeMillis() / 1000,
                        "page", "" + pageNo, "pageSize", "" + FEED_PAGE, "total", "" + feed.size(),
                        "pageCount", "" + (feed.size() + FEED_PAGE - 1) / FEED_PAGE,
                        "rows", BackendServer.page(feed, pageNo, FEED_PAGE));
                if (pageNo <= 1) {
                    r.add("rows2", s.list("news", "banners"));
                    r.add("rows3", recommended(s));
                }
                return r;
            }
        });
        s.on("/api/news/flash/refreshRecommend", new Endpoint() {
            public Object answer(Call c) {
                return obj("retCode", "true", "t", "" + System.currentTimeMillis() / 1000, "rows3", recommended(s));
            }
        });
        // 快讯：minTime 给出时取更早的 pageSize 条，否则按 pageIndex（从 0 起）分页
        s.on("/api/v8/fNew_find", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> all = flashes(s);
                int size = c.intParam("pageSize", 30);
                long minTime = Long.parseLong(c.param("minTime", "0").replaceAll("\\D", "0"));
                JsonArray data = new JsonArray();
                if (minTime > 0) {
                    for (JsonObject f : all) {
                        if (data.size() < size && f.get("minTime").getAsLong() < minTime) {
                            data.add(f);
                        }
                    }
                } else {
                    data = BackendServer.page(array(all), c.intParam("pageIndex", 0) + 1, size);
                }
                return obj("data", data);
            }
        });
        s.on("/video/vedio/mobLive_qryMobLiveList3.htm", new Endpoint() {
            public Object answer(Call c) {
                return liveList(s, c);
            }
        });
        // 业余热门赛事，pageIndex 从 1 起
        s.on("/amateur/match/getHotCompetitions.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("stat", "200", "competition", BackendServer.page(s.list("live", "amateurCompetitions"),
                        c.intParam("pageIndex", 1), c.intParam("pageSize", 10)));
            }
        });
        s.on("/genxml/top/getAllCompetitions.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("competitionlist", s.list("data", "competitions"));
            }
        });
        s.on("/genxml/top/getAllTools.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("toolslist", s.data.getAsJsonObject("tools").get("toolslist"));
            }
        });
        // 重要比赛按周：week 1 为今天前后 3 天，每周 7 天，每天一组（可为空）
        s.on("/api/v2/week_gameHot", new Endpoint() {
            public Object answer(Call c) {
                int first = (c.intParam("week", 1) - 1) * 7 - 3;
                JsonArray days = new JsonArray();
                for (int d = first; d < first + 7; d++) {
                    days.add(obj("currentDay", fmt(dayStart(d), "yyyy-MM-dd"), "hotGame", matchesOf(s, d, d)));
                }
                return obj("statusCode", "200", "msg", "成功", "data", days);
            }
        });
        // 比分轮询：currentTime（yyyy-MM-dd）起 7 天内的比赛，放在一组里
        s.on("/api/v2/team_listHot", new Endpoint() {
            public Object answer(Call c) throws Exception {
                String day = c.param("currentTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd"));
                int d = (int) Math.round((double) (format("yyyy-MM-dd").parse(day).getTime() - dayStart(0)) / DAY);
                return obj("statusCode", "200", "msg", "成功", "data", list(obj("currentDay", day, "hotGame", matchesOf(s, d, d + 6))));
            }
        });
        // 球队主色：球队 id -> 颜色，changeColor 列出浅色球队
        s.on("/apphtml/json/teamcolor.json", new Endpoint() {
            public Object answer(Call c) {
                JsonObject colors = new JsonObject();
                StringBuilder light = new StringBuilder();
                for (JsonElement e : s.list("data", "teams")) {
                    JsonObject t = e.getAsJsonObject();
                    String color = t.get("color").getAsString();
                    colors.addProperty(t.get("id").getAsString(), color);
                    int rgb = Integer.parseInt(color.substring(1), 16);
                    if ((rgb >> 16 & 0xff) > 0xe0 && (rgb >> 8 & 0xff) > 0xe0 && (rgb & 0xff) > 0xe0) {
                        light.append(light.length() > 0 ? "," : "").append(t.get("id").getAsString());
                    }
                }
                colors.addProperty("changeColor", light.toString());
                return colors;
            }
        });
        // H5 页面（世界杯频道、活动、工具）：app.json 的 pages 里有的用其标题和正文，其余给一个通用页
        s.on("/apphtml/", new Endpoint() {
            public Object answer(Call c) {
                JsonObject pages = s.data.getAsJsonObject("app").getAsJsonObject("pages");
                JsonObject p = pages.has(c.path) ? pages.getAsJsonObject(c.path) : obj("title", "页面", "body", "<p>" + c.path + "</p>");
                return page(p.get("title").getAsString(), p.get("body").getAsString());
            }
        });
        // 图片：按文件名给一张纯色小 PNG
        Endpoint image = new Endpoint() {
            public Object answer(Call c) throws IOException {
                return png(c.path.hashCode() & 0x7f7f7f | 0x404040);
            }
        };
        s.on("/img/", image);
        s.on("/picture/", image);
    }

    // ---- 用户 ----

    /** userId 对应的用户，没有 userId 时按 phone 找 */
    static JsonObject user(BackendServer s, Call c) {
        String id = c.param("userId", ""), phone = c.param("phone", "");
        for (JsonElement e : s.list("users", "users")) {
            JsonObject u = e.getAsJsonObject();
            if (id.length() > 0 ? id.equals(u.get("id").getAsString()) : phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** 返回给客户端的用户资料：去掉密码和服务端记录 */
    static JsonObject publicUser(BackendServer s, JsonObject u) {
        JsonObject o = (JsonObject) copy(u);
        o.remove("password");
        o.remove("notice");
        o.remove("pushToken");
        // 关注数、粉丝数数自关注表，收到的赞数自其评论收到的赞（赞我的列表里的条数）
        JsonObject social = s.data.getAsJsonObject("social");
        o.addProperty("followersNum", "" + SocialEndpoints.relations(social, u.get("id").getAsInt(), 0).size());
        o.addProperty("fansNum", "" + SocialEndpoints.relations(social, u.get("id").getAsInt(), 1).size());
        o.addProperty("priseNum", "" + SocialEndpoints.praises(s, str(u, "id")).size());
        return o;
    }

    // ---- 新闻 ----

    /** 热门流：新闻与快讯（转成 RowsBean 形状），置顶（istop "0"）在前，其余按发布时间从新到旧 */
    static JsonArray feed(BackendServer s) {
        List<JsonObject> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : s.list("news", "news")) {
            JsonObject n = (JsonObject) copy(e);
            n.addProperty("publishdate", "" + (now - n.remove("hoursAgo").getAsLong() * HOUR));
            // 分享数、点赞数：客户端收到 RefreshDataCount 时按整数加一
            for (String count : new String[]{"hshareurl", "duration"}) {
                if (!n.has(count)) {
                    n.addProperty(count, "0");
                }
            }
            rows.add(n);
        }
        for (JsonObject f : flashes(s)) {
            JsonArray images = new JsonArray();
            for (JsonElement i : f.getAsJsonArray("imageUrls")) {
                images.add(obj("id", "", "name", i.getAsJsonObject().get("imageUrl")));
            }
            rows.add(obj("id", f.get("id"), "remark1", "5", "title", f.get("title"), "livehead", f.get("content"),
                    "publishdate", f.get("minTime"), "coverurl", f.get("catImage"), "titleurl", f.get("tagInfo"),
                    "newsType", f.get("color"), "stepnum", f.get("imageType"), "modules", images,
                    "readNum", f.get("readNum"), "commentNum", f.get("commentNum"), "hshareurl", f.get("shareNum"),
                    "duration", f.get("praiseNum"), "answerUrl", f.get("isPraise")));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                boolean ta = "0".equals(str(a, "istop")), tb = "0".equals(str(b, "istop"));
                if (ta != tb) {
                    return ta ? -1 : 1;
                }
                return Long.compare(b.get("publishdate").getAsLong(), a.get("publishdate").getAsLong());
            }
        });
        return array(rows);
    }

    /** 快讯（fNew_find 的形状），从新到旧 */
    static List<JsonObject> flashes(BackendServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("news", "flashes")) {
            JsonObject f = (JsonObject) copy(e);
            long time = f.remove("time").getAsLong();
            f.addProperty("publishTime", fmt(time, "yyyy-MM-dd HH:mm"));
            f.addProperty("minTime", "" + time);
            f.addProperty("isPraise", "0");
            all.add(f);
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("minTime").getAsLong(), a.get("minTime").getAsLong());
            }
        });
        return all;
    }

    /** 热门页推荐位：标记 recommend 的比赛，再加达人专栏 */
    static JsonArray recommended(BackendServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("data", "matches")) {
            if (e.getAsJsonObject().has("recommend")) {
                rows.add(obj("match", match(s, e.getAsJsonObject())));
            }
        }
        for (JsonElement e : s.list("news", "columnists")) {
            rows.add(obj("column", e));
        }
        return rows;
    }

    // ---- 比赛 ----

    /** 一场比赛（HotGameBean / MatchBean 的形状）：补上赛事名、队名、日期和阶段文字 */
    static JsonObject match(BackendServer s, JsonObject m) {
        JsonObject o = (JsonObject) copy(m);
        o.remove("recommend");
        String date = fmt(dayStart(o.remove("day").getAsInt()), "yyyy-MM-dd");
        JsonObject comp = find(s.list("data", "competitions"), "compId", str(m, "compId"));
        o.addProperty("compName", str(comp, "compName"));
        o.addProperty("compSeason", str(comp, "compSeason1"));
        o.addProperty("cupGame", "2".equals(str(comp, "competitionType")) ? "1" : "0");
        o.addProperty("homeName", str(find(s.list("data", "teams"), "id", str(m, "homeId")), "name"));
        o.addProperty("awayName", str(find(s.list("data", "teams"), "id", str(m, "awayId")), "name"));
        // 队徽地址由客户端按球队 id 拼出，这里留空
        o.addProperty("homeLogo", "");
        o.addProperty("awayLogo", "");
        o.addProperty("date", date);
        o.addProperty("matchdate", date);
        o.addProperty("period", PERIODS[Integer.parseInt(str(m, "periodId"))]);
        if (!o.has("matchTime")) {
            o.addProperty("matchTime", "");
        }
        return o;
    }

    /** 第 from 到 to 天（相对今天）的比赛，按日期和开球时间排序 */
    static JsonArray matchesOf(BackendServer s, int from, int to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("data", "matches")) {
            int day = e.getAsJsonObject().get("day").getAsInt();
            if (day >= from && day <= to) {
                list.add(match(s, e.getAsJsonObject()));
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return (str(a, "date") + str(a, "time")).compareTo(str(b, "date") + str(b, "time"));
            }
        });
        return array(list);
    }

    // ---- 直播 ----

    /**
     * 直播列表按天分组。direction 为空时取 currDate 前后一天；"2" 取 currDate 那天之前最近的两个有直播的日子，
     * "1" 取之后最近的两个。compId 不为空时只要该赛事的直播；datas3 为该用户预约的直播 id
     */
    static JsonObject liveList(BackendServer s, Call c) {
        long curr = Long.parseLong(c.param("currDate", "" + System.currentTimeMillis()));
        int anchor = (int) Math.floor((double) (curr - dayStart(0)) / DAY);
        String direction = c.param("direction", ""), compId = c.param("compId", "");
        List<Integer> days = new ArrayList<>();
        for (JsonElement e : s.list("live", "lives")) {
            JsonObject l = e.getAsJsonObject();
            int day = l.get("day").getAsInt();
            boolean in = "2".equals(direction) ? day < anchor : "1".equals(direction) ? day > anchor : Math.abs(day - anchor) <= 1;
            if (in && (compId.length() == 0 || compId.equals(str(l, "compId"))) && !days.contains(day)) {
                days.add(day);
            }
        }
        Collections.sort(days);
        if ("2".equals(direction) && days.size() > 2) {
            days = days.subList(days.size() - 2, days.size());
        } else if ("1".equals(direction) && days.size() > 2) {
            days = days.subList(0, 2);
        }
        JsonArray groups = new JsonArray();
        for (int day : days) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.list("live", "lives")) {
                JsonObject l = (JsonObject) copy(e);
                if (l.get("day").getAsInt() == day && (compId.length() == 0 || compId.equals(str(l, "compId")))) {
                    l.addProperty("liveStartTime", at(l.remove("day").getAsInt(), l.remove("time").getAsString()));
                    list.add(l);
                }
            }
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(a.get("liveStartTime").getAsLong(), b.get("liveStartTime").getAsLong());
                }
            });
            groups.add(obj("currentDay", "" + dayStart(day), "list", array(list)));
        }
        JsonObject subs = s.data.getAsJsonObject("live").getAsJsonObject("subscriptions");
        String userId = c.param("userId", "");
        // latestLive：该用户作为主播、尚未开播（liveStatus "2"）的最早一场直播
        JsonObject latest = null;
        for (JsonElement e : s.list("live", "lives")) {
            JsonObject l = (JsonObject) copy(e);
            if (userId.equals(str(l, "chatRoomOwnerId")) && "2".equals(str(l, "liveStatus"))) {
                l.addProperty("liveStartTime", at(l.remove("day").getAsInt(), l.remove("time").getAsString()));
                if (latest == null || l.get("liveStartTime").getAsLong() < latest.get("liveStartTime").getAsLong()) {
                    latest = l;
                }
            }
        }
        return obj("retCode", "200", "retMsg", "成功", "datas3", subs.has(userId) ? subs.get(userId) : new JsonArray(),
                "obj", obj("latestLive", latest, "liveList", groups));
    }

    // ---- 工具 ----

    /** 一个 H5 页：标题和正文 */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], BackendServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? null : BackendServer.copy(e);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static long digits(String version) {
        String d = version.replaceAll("\\D", "");
        return d.length() == 0 ? 0 : Long.parseLong(d);
    }

    /** 版本 a 是否比 b 新：按点号分段，逐段比数字 */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = digits(i < x.length ? x[i] : "0") - digits(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** 去掉了点号的版本（"2915"）按已发布版本里数字相同的那个读（"2.9.15"） */
    static String dotted(String version, JsonArray released) {
        for (JsonElement r : released) {
            String d = str(r.getAsJsonObject(), "version");
            if (!version.contains(".") && d.replace(".", "").equals(version)) {
                return d;
            }
        }
        return version;
    }

    /** 已发布的版本 version 的更新说明 */
    static String explain(JsonObject v, String version) {
        return str(find(v.getAsJsonArray("released"), "version", version), "explain");
    }

    /** notice 里记着的看过的条数（key 为 replies、praises 或 messages），没看过时为 0 */
    static int read(JsonObject notice, String key) {
        return notice.has(key) ? notice.get(key).getAsInt() : 0;
    }

    /** 本地时区（本服务所在机器）今天起第 offset 天的零点 */
    static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /** 第 day 天的 HH:mm */
    static long at(int day, String time) {
        String[] hm = time.split(":");
        return dayStart(day) + Integer.parseInt(hm[0]) * HOUR + Integer.parseInt(hm[1]) * MINUTE;
    }

    static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    static String fmt(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    /** 8x8 纯色 PNG */
    static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[8 * 25];
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                raw[y * 25 + 1 + x * 3] = (byte) (rgb >> 16);
                raw[y * 25 + 2 + x * 3] = (byte) (rgb >> 8);
                raw[y * 25 + 3 + x * 3] = (byte) rgb;
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(zipped);
        z.write(raw);
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
