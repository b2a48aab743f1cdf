// Part of the back-end stand-in (stubs/java/backend): the endpoints of the news area (articles, comments, praise,
// collect, vote, flashes, tag/subject/column lists, columnists), computed from stubs/data/news.json, users.json,
// data.json and from what the app sends. The first page of the news tab is served by StartEndpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

import static backend.StartEndpoints.HOUR;
import static backend.StartEndpoints.MINUTE;
import static backend.StartEndpoints.copy;
import static backend.StartEndpoints.find;
import static backend.StartEndpoints.fmt;
import static backend.StartEndpoints.obj;
import static backend.StartEndpoints.str;

class NewsEndpoints {

    /** 新闻、专题列表每页条数 */
    static final int NEWS_PAGE = 3;
    /** 评论每页条数 */
    static final int COMMENT_PAGE = 5;

    static void register(final BackendServer s) {
        final JsonObject news = s.data.getAsJsonObject("news");
        // 文章的评论数：数存着的评论，之后每发表一条加一
        for (JsonElement e : news.getAsJsonArray("news")) {
            e.getAsJsonObject().addProperty("commentNum", "" + comments(s, "news", str(e.getAsJsonObject(), "id"), "").size());
        }
        // 快讯的发布时间：启动时定下一次；评论数同文章
        for (JsonElement e : news.getAsJsonArray("flashes")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("time", System.currentTimeMillis() - f.remove("minutesAgo").getAsLong() * MINUTE);
            f.addProperty("commentNum", "" + comments(s, "flash", str(f, "id"), "").size());
        }

        // 订阅栏目：compId 为该用户订阅的栏目 id（按顺序），其余栏目退订，新栏目标记清除；存在 userTabs 里
        s.on("/api/news/match/subscribeComp", new Endpoint() {
            public Object answer(Call c) {
                List<String> ids = split(c.param("compId", ""));
                List<JsonObject> on = new ArrayList<>(), off = new ArrayList<>();
                for (JsonElement e : tabs(s, c.param("userId", ""))) {
                    JsonObject t = (JsonObject) copy(e);
                    t.addProperty("status", ids.contains(str(t, "id")) ? "1" : "0");
                    t.addProperty("isnew", "0");
                    (ids.contains(str(t, "id")) ? on : off).add(t);
                }
                Collections.sort(on, byIndexIn(ids, "id"));
                JsonArray tabs = new JsonArray();
                for (JsonObject t : on) {
                    tabs.add(t);
                }
                for (JsonObject t : off) {
                    tabs.add(t);
                }
                news.getAsJsonObject("userTabs").add(c.param("userId", ""), tabs);
                return obj("retCode", true, "rows", tabs);
            }
        });
        // 栏目新闻（moduleId），翻页按 minTime 或 pageIndex
        s.on("/api/v5/module_all", new Endpoint() {
            public Object answer(Call c) {
                return obj("statusCode", "200", "data", list(obj("news", pageByTime(newsWhere(s, "module", c.param("moduleId", "")), c))));
            }
        });
        s.on("/api/v8/subject_all", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> all = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (JsonElement e : news.getAsJsonArray("subjects")) {
                    JsonObject o = (JsonObject) copy(e);
                    o.remove("news");
                    o.addProperty("createTime", "" + (now - o.remove("daysAgo").getAsLong() * 24 * HOUR));
                    o.addProperty("minTime", str(o, "createTime"));
                    all.add(o);
                }
                return obj("statusCode", "200", "data", pageByTime(all, c));
            }
        });
        // 专题：头部与其新闻
        s.on("/api/v8/subject_new", new Endpoint() {
            public Object answer(Call c) {
                JsonObject sub = find(news.getAsJsonArray("subjects"), "id", c.param("subjectId", ""));
                if (!sub.has("id")) {
                    return obj("statusCode", "201", "msg", "专题不存在", "data", new JsonArray());
                }
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement id : sub.getAsJsonArray("news")) {
                    items.add(newsBean(s, record(s, id.getAsString())));
                }
                sortByTime(items);
                return obj("statusCode", "200", "data", list(obj("subject", obj("name", str(sub, "name"), "headUrl", str(sub, "headUrl"),
                        "explain", str(sub, "explain"), "baseImage", str(sub, "baseImage")), "news", pageByTime(items, c))));
            }
        });
        s.on("/api/v2/news_detail", new Endpoint() {
            public Object answer(Call c) {
                JsonObject n = record(s, c.param("newsId", ""));
                if (n == null) {
                    return obj("statusCode", "201", "msg", "新闻不存在", "data", new JsonArray());
                }
                return obj("statusCode", "200", "msg", "成功", "data", list(detail(s, n, c.param("userId", ""))));
            }
        });
        // 新闻点赞（stype 为空）或动态点赞（stype dynamic），每人一次
        s.on("/api/v2/news_praise", new Endpoint() {
            public Object answer(Call c) {
                String key = (c.param("stype", "").length() > 0 ? c.param("stype", "") + ":" : "") + c.param("newsId", "");
                JsonArray praisers = listIn(news.getAsJsonObject("praises"), key);
                if (user(s, c.param("userId", "")) == null) {
                    return obj("statusCode", "201", "msg", "用户不存在");
                }
                if (!contains(praisers, c.param("userId", ""))) {
                    praisers.add(new JsonPrimitive(c.intParam("userId", 0)));
                }
                return obj("statusCode", "200", "msg", "成功", "data", list(obj("prise", 0, "praiseNum", praisers.size(), "newsId", c.intParam("newsId", 0))));
            }
        });
        s.on("/api/v1/user_collection", new Endpoint() {
            public Object answer(Call c) {
                if (user(s, c.param("userId", "")) == null) {
                    return obj("statusCode", "201", "msg", "用户不存在");
                }
                JsonArray mine = listIn(news.getAsJsonObject("collections"), c.param("userId", ""));
                if (!collected(s, c.param("userId", ""), c.param("type", "news"), c.param("id", ""))) {
                    mine.add(obj("type", c.param("type", "news"), "id", c.param("id", "")));
                }
                return obj("statusCode", "200", "msg", "收藏成功");
            }
        });
        // 发表评论或回复：sourceType 8 快讯，3 达人留言，4 动态，其余为新闻；rootId 为被回复的评论
        s.on("/api/v1/comment_insert", new Endpoint() {
            public Object answer(Call c) {
                String text = c.param("comments", "");
                JsonObject u = user(s, c.param("userid", ""));
                if (u == null || text.trim().length() == 0) {
                    return obj("statusCode", "201", "msg", "发送失败");
                }
                for (JsonElement w : news.getAsJsonArray("bannedWords")) {
                    if (text.contains(w.getAsString())) {
                        return obj("statusCode", "203", "msg", "评论涉嫌违规");
                    }
                }
                String kind = kindOf(c.param("sourceType", "1")), target = c.param("newid", "");
                int id = 700;
                for (JsonElement e : news.getAsJsonArray("comments")) {
                    id = Math.max(id, e.getAsJsonObject().get("commentId").getAsInt());
                }
                news.getAsJsonArray("comments").add(obj("commentId", id + 1, "kind", kind, "target", target,
                        "userId", u.get("id").getAsInt(), "comment", text, "time", System.currentTimeMillis(),
                        "rootId", c.param("rootId", ""), "praisers", new JsonArray()));
                JsonObject owner = "flash".equals(kind) ? find(news.getAsJsonArray("flashes"), "id", target)
                        : "news".equals(kind) ? record(s, target) : null;
                if (owner != null && owner.has("commentNum")) {
                    owner.addProperty("commentNum", "" + (num(owner, "commentNum") + 1));
                }
                return obj("statusCode", "200", "msg", "评论成功");
            }
        });
        s.on("/api/v2/comment_praise", new Endpoint() {
            public Object answer(Call c) {
                JsonObject cm = find(news.getAsJsonArray("comments"), "commentId", c.param("commentId", ""));
                if (!cm.has("commentId") || user(s, c.param("userId", "")) == null) {
                    return obj("statusCode", "201", "msg", "失败");
                }
                if (!contains(cm.getAsJsonArray("praisers"), c.param("userId", ""))) {
                    cm.getAsJsonArray("praisers").add(new JsonPrimitive(c.intParam("userId", 0)));
                }
                return obj("statusCode", "200", "msg", "成功");
            }
        });
        // 全部评论：stype 3 达人留言，4 动态，否则新闻；pageIndex 从 0 起，totalPage 为页数
        s.on("/api/v3/comment_page", new Endpoint() {
            public Object answer(Call c) {
                String stype = c.param("stype", "");
                List<JsonObject> all = comments(s, "3".equals(stype) ? "author" : "4".equals(stype) ? "dynamic" : "news",
                        c.param("newId", ""), c.param("userId", ""));
                return obj("statusCode", "200", "data", list(obj("totalPage", (all.size() + COMMENT_PAGE - 1) / COMMENT_PAGE,
                        "comments", BackendServer.page(array(all), c.intParam("pageIndex", 0) + 1, COMMENT_PAGE))));
            }
        });
        // 投票：options 为选项 id，逗号分隔；每人一次
        s.on("/api/v4/vote_to", new Endpoint() {
            public Object answer(Call c) {
                JsonObject vote = news.getAsJsonObject("votes").getAsJsonObject(c.param("newsId", ""));
                if (vote == null || user(s, c.param("userId", "")) == null) {
                    return obj("statusCode", "201", "msg", "投票失败", "data", new JsonArray());
                }
                JsonObject voters = vote.getAsJsonObject("voters");
                if (!voters.has(c.param("userId", ""))) {
                    JsonArray picked = new JsonArray();
                    for (String o : split(c.param("options", ""))) {
                        JsonObject opt = find(vote.getAsJsonArray("options"), "id", o);
                        if (opt.has("id")) {
                            opt.addProperty("optionnum", opt.get("optionnum").getAsInt() + 1);
                            picked.add(opt.get("id"));
                        }
                    }
                    voters.add(c.param("userId", ""), picked);
                }
                return obj("statusCode", "200", "data", list(obj("vote", voteBean(vote, c.param("userId", "")))));
            }
        });
        // 关注（stype 0）或取消关注（stype 1）达人
        s.on("/api/v6/columnist_focu", new Endpoint() {
            public Object answer(Call c) {
                JsonObject col = find(news.getAsJsonArray("columnists"), "id", c.param("columnistId", ""));
                String userId = c.param("userId", "");
                if (!col.has("id") || user(s, userId) == null) {
                    return obj("statusCode", "201", "msg", "操作失败");
                }
                JsonArray followers = col.getAsJsonArray("followers");
                boolean follow = "0".equals(c.param("stype", "0"));
                if (follow && !contains(followers, userId)) {
                    followers.add(new JsonPrimitive(Integer.parseInt(userId)));
                } else if (!follow) {
                    remove(followers, userId);
                }
                return obj("statusCode", "200", "msg", follow ? "关注成功" : "取消关注");
            }
        });
        // 全部达人，pageIndex 从 0 起
        s.on("/api/v6/columnist_index", new Endpoint() {
            public Object answer(Call c) {
                JsonArray authors = new JsonArray();
                for (JsonElement e : news.getAsJsonArray("columnists")) {
                    authors.add(author(s, e.getAsJsonObject(), c.param("userId", "")));
                }
                return obj("statusCode", "200", "data", list(obj("authors", BackendServer.page(authors, c.intParam("pageIndex", 0) + 1, 10))));
            }
        });
        // 我关注的达人的文章
        s.on("/api/v6/columnist_My", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : news.getAsJsonArray("columnists")) {
                    JsonObject col = e.getAsJsonObject();
                    if (contains(col.getAsJsonArray("followers"), c.param("userId", "-"))) {
                        items.addAll(newsWhere(s, "author", str(col, "title")));
                    }
                }
                sortByTime(items);
                return obj("statusCode", "200", "data", list(obj("news", pageByTime(items, c))));
            }
        });
        // 达人主页（author 为达人名）或按机构（organ）、作者（intelligent）列新闻
        s.on("/api/v5/news_author", new Endpoint() {
            public Object answer(Call c) {
                String name = c.param("author", c.param("intelligent", ""));
                List<JsonObject> items = c.param("organ", "").length() > 0 ? newsWhere(s, "organ", c.param("organ", ""))
                        : newsWhere(s, "author", name);
                JsonObject col = find(news.getAsJsonArray("columnists"), "title", name);
                JsonObject data = obj("news", pageByTime(items, c), "focuNum", 0, "focuUser", new JsonArray());
                if (col.has("id")) {
                    JsonObject a = author(s, col, c.param("userId", ""));
                    data.add("columnist", obj("id", a.get("id"), "userName", a.get("userName"), "headUrl", a.get("headUrl"),
                            "userExplain", a.get("userExplain"), "isFocu", a.get("isFocu"), "baseImage", str(col, "baseImage")));
                    data.add("focuNum", a.get("focuNum"));
                    JsonArray heads = new JsonArray();
                    for (JsonElement f : col.getAsJsonArray("followers")) {
                        heads.add(str(user(s, f.getAsString()), "headimgurl"));
                    }
                    data.add("focuUser", heads);
                } else if (c.param("author", "").length() > 0) {
                    return obj("statusCode", "201", "msg", "达人不存在", "data", list(data));
                }
                return obj("statusCode", "200", "data", list(data));
            }
        });
        // 球队新闻（teamName 为球队 id），pageIndex 从 0 起
        s.on("/api/v2/news_listing", new Endpoint() {
            public Object answer(Call c) {
                return obj("statusCode", "200", "data", list(obj("news", pageByTime(newsWhere(s, "tag", c.param("teamName", "")), c))));
            }
        });
        // 标签相关新闻：tagName 为标签名或标签 id
        s.on("/api/v3/tag_relateNews", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> all = newsWhere(s, "tag", c.param("tagName", ""));
                return obj("statusCode", "200", "data", list(obj("totalPage", (all.size() + NEWS_PAGE - 1) / NEWS_PAGE,
                        "news", pageByTime(all, c))));
            }
        });
        // 标签下的新闻与快讯（热门流的形状）：tagName 为标签名，或 stype 2/3 时为球队/球员 id；pageNo 从 1 起
        s.on("/api/news/news/qryFlashNewsByTagName", new Endpoint() {
            public Object answer(Call c) {
                String tag = c.param("tagName", "");
                JsonArray rows = new JsonArray();
                for (JsonElement e : StartEndpoints.feed(s)) {
                    JsonObject r = e.getAsJsonObject();
                    boolean hit = "5".equals(str(r, "remark1")) ? tag.equals(ballName(str(r, "titleurl")))
                            || str(r, "titleurl").startsWith(c.param("stype", "4") + "#" + tag + "#") : hasTag(r, tag);
                    if (hit) {
                        rows.add(r);
                    }
                }
                return obj("retCode", "true", "retMsg", "", "t", "" + System.currentTimeMillis() / 1000,
                        "rows", BackendServer.page(rows, c.intParam("pageNo", 1), NEWS_PAGE));
            }
        });
        // 快讯详情与其评论
        s.on("/api/news/flash/qryFlashId", new Endpoint() {
            public Object answer(Call c) {
                String id = c.param("flashId", "");
                for (JsonObject f : StartEndpoints.flashes(s)) {
                    if (id.equals(str(f, "id"))) {
                        f.addProperty("publishTime", f.get("minTime").getAsLong());
                        f.addProperty("isPraise", contains(listIn(news.getAsJsonObject("praises"), "flash:" + id), c.param("userId", "-")) ? "1" : "0");
                        return obj("retCode", true, "obj", f, "rows", array(comments(s, "flash", id, c.param("userId", ""))));
                    }
                }
                return obj("retCode", false, "retMsg", "快讯不存在", "obj", null, "rows", new JsonArray());
            }
        });
        s.on("/api/news/flash/prise", new Endpoint() {
            public Object answer(Call c) {
                JsonObject f = find(news.getAsJsonArray("flashes"), "id", c.param("flashId", ""));
                JsonArray praisers = listIn(news.getAsJsonObject("praises"), "flash:" + c.param("flashId", ""));
                String userId = c.param("userId", "");
                if (!f.has("id") || user(s, userId) == null || contains(praisers, userId)) {
                    return obj("retCode", false, "retMsg", "已赞");
                }
                praisers.add(new JsonPrimitive(Integer.parseInt(userId)));
                f.addProperty("praiseNum", "" + (num(f, "praiseNum") + 1));
                return obj("retCode", true, "retMsg", "点赞成功", "obj", str(f, "praiseNum"));
            }
        });
        // latestPublishTime 之后发布的快讯条数
        s.on("/api/news/flash/newAddFlashTotal", new Endpoint() {
            public Object answer(Call c) {
                long since = Long.parseLong(c.param("latestPublishTime", "0").replaceAll("\\D", "0"));
                int n = 0;
                for (JsonObject f : StartEndpoints.flashes(s)) {
                    n += f.get("minTime").getAsLong() > since ? 1 : 0;
                }
                return obj("retCode", true, "obj", "" + n);
            }
        });
        // 发布者的快讯后台（App 不调用）：title、content 发一条快讯，发布时间为此刻；带 withdraw（快讯 id）时撤下那一条
        s.on("/publish/flash", new Endpoint() {
            public Object answer(Call c) {
                JsonArray flashes = news.getAsJsonArray("flashes");
                if (c.params.containsKey("withdraw")) {
                    return obj("retCode", flashes.remove(find(flashes, "id", c.param("withdraw", ""))));
                }
                int id = 0;
                for (JsonElement e : flashes) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                }
                flashes.add(obj("id", id, "title", c.param("title", ""), "content", c.param("content", ""), "color", "0",
                        "tagInfo", "", "catImage", "0", "imageType", "0", "imageUrls", new JsonArray(), "readNum", "0",
                        "commentNum", "0", "shareNum", "0", "praiseNum", "0", "time", System.currentTimeMillis()));
                return obj("retCode", true, "obj", "" + id);
            }
        });
        // 知识竞答页（QueAndAnsActivity 的 WebView）：news.json 的 quiz，点一个选项，页面经 souda_wenda 桥报出对错
        s.on("/apphtml/wenda/index.html", new Endpoint() {
            public Object answer(Call c) {
                StringBuilder body = new StringBuilder();
                for (JsonElement e : news.getAsJsonArray("quiz")) {
                    JsonObject q = e.getAsJsonObject();
                    String right = q.getAsJsonArray("options").get(q.get("answer").getAsInt()).getAsString();
                    body.append("<p>").append(str(q, "question")).append("</p>");
                    for (JsonElement o : q.getAsJsonArray("options")) {
                        body.append("<button onclick=\"souda_wenda.testClick('")
                                .append(o.getAsString().equals(right) ? "回答正确" : "回答错误，答案是" + right)
                                .append("')\">").append(o.getAsString()).append("</button>");
                    }
                }
                return StartEndpoints.page("知识竞答", body.toString());
            }
        });
        // 文章正文页（ColumnNews 的 WebView）
        s.on("/m/applehtml/news/", new Endpoint() {
            public Object answer(Call c) {
                JsonObject n = record(s, c.path.replaceAll(".*/", "").replace(".html", ""));
                if (n == null) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>新闻不存在</title></head><body><p>新闻不存在</p></body></html>";
                }
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(n, "title") + "</title></head><body>"
                        + "<img src=\"${server}/picture/" + str(n, "coverurl") + "\" onclick=\"souda_news.imageDidClickedToJS("
                        + "JSON.stringify({currenIndex:'0',imgs:[{imgSrc:this.src}]}))\">" + str(n, "content")
                        + "<script>if(window.souda_news&&souda_news.netState()){souda_news.autoGif();}</script></body></html>";
            }
        });
    }

    // ---- 新闻 ----

    /** 用户的栏目：订阅过的按他的顺序，游客和没订阅过的用默认栏目 */
    static JsonArray tabs(BackendServer s, String userId) {
        JsonObject mine = s.data.getAsJsonObject("news").getAsJsonObject("userTabs");
        return mine.has(userId) ? mine.getAsJsonArray(userId) : s.list("news", "tabs");
    }

    static JsonObject record(BackendServer s, String id) {
        JsonObject n = find(s.list("news", "news"), "id", id);
        return n.has("id") ? n : null;
    }

    /** 列表里的一条新闻（NewsBean 的形状）：发布时间与翻页游标为毫秒数，栏目带名称，达人文章带头像 */
    static JsonObject newsBean(BackendServer s, JsonObject n) {
        JsonObject o = (JsonObject) copy(n);
        String time = "" + (System.currentTimeMillis() - o.remove("hoursAgo").getAsLong() * HOUR);
        o.addProperty("publishdate", time);
        o.addProperty("minTime", time);
        for (JsonElement m : o.getAsJsonArray("modules")) {
            m.getAsJsonObject().add("modulename", m.getAsJsonObject().get("name"));
        }
        JsonObject col = find(s.list("news", "columnists"), "title", str(n, "author"));
        o.addProperty("headUrl", str(col, "headUrl"));
        return o;
    }

    /** by 为 module（栏目 id）、tag（标签名或 id）、author、organ 的新闻，从新到旧 */
    static List<JsonObject> newsWhere(BackendServer s, String by, String value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.list("news", "news")) {
            JsonObject n = e.getAsJsonObject();
            boolean hit;
            if ("module".equals(by)) {
                hit = value.equals(str(n.getAsJsonArray("modules").get(0).getAsJsonObject(), "id"));
            } else if ("tag".equals(by)) {
                hit = hasTag(n, value);
            } else {
                hit = value.length() > 0 && value.equals(str(n, by));
            }
            if (hit) {
                items.add(newsBean(s, n));
            }
        }
        sortByTime(items);
        return items;
    }

    static boolean hasTag(JsonObject n, String tag) {
        if (n.has("tags") && n.get("tags").isJsonArray()) {
            for (JsonElement t : n.getAsJsonArray("tags")) {
                if (tag.equals(str(t.getAsJsonObject(), "tagname")) || tag.equals(str(t.getAsJsonObject(), "tagid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 快讯标签 "...$名称%图片" 里的名称 */
    static String ballName(String tagInfo) {
        int from = tagInfo.indexOf('$');
        int to = tagInfo.indexOf('%');
        return from < 0 ? "" : tagInfo.substring(from + 1, to > from ? to : tagInfo.length());
    }

    static void sortByTime(List<JsonObject> items) {
        Collections.sort(items, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(str(b, "minTime")), Long.parseLong(str(a, "minTime")));
            }
        });
    }

    /** minTime 给出时取比它早的一页，否则按 pageIndex（从 0 起）分页 */
    static JsonArray pageByTime(List<JsonObject> sorted, Call c) {
        long minTime = Long.parseLong("0" + c.param("minTime", "").replaceAll("\\D", ""));
        if (minTime <= 0) {
            return BackendServer.page(array(sorted), c.intParam("pageIndex", 0) + 1, NEWS_PAGE);
        }
        JsonArray page = new JsonArray();
        for (JsonObject o : sorted) {
            if (page.size() < NEWS_PAGE && Long.parseLong(str(o, "minTime")) < minTime) {
                page.add(o);
            }
        }
        return page;
    }

    /** 文章详情（NewsDetailResponse.DataBean 的形状） */
    static JsonObject detail(BackendServer s, JsonObject n, String userId) {
        JsonObject news = s.data.getAsJsonObject("news");
        String id = str(n, "id");
        JsonObject col = find(news.getAsJsonArray("columnists"), "id", str(n, "cId"));
        JsonObject a = col.has("id") ? author(s, col, userId) : new JsonObject();
        JsonArray praisers = listIn(news.getAsJsonObject("praises"), id);
        JsonArray priseUser = new JsonArray();
        for (int i = praisers.size() - 1; i >= 0; i--) {
            priseUser.add(obj("headimgurl", str(user(s, praisers.get(i).getAsString()), "headimgurl")));
        }
        JsonObject detailNew = obj("cId", str(n, "cId"), "title", str(n, "title"), "author", str(n, "author"),
                "userHead", str(col, "headUrl"), "userExplain", str(col, "explainTxt"), "isFocu", a.has("isFocu") ? a.get("isFocu") : "1",
                "newsType", str(n, "newsType"), "coverurl", str(n, "coverurl"),
                "publishdate", fmt(System.currentTimeMillis() - n.get("hoursAgo").getAsLong() * HOUR, "yyyy-MM-dd HH:mm"),
                "readNum", str(n, "readNum"), "praisenum", praisers.size(), "source", col.has("id") ? 2 : 1,
                "updateNum", a.has("number_all") ? a.get("number_all").getAsInt() : 0);
        List<JsonObject> hot = comments(s, "news", id, userId);
        JsonArray tags = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            String team = str(find(s.list("data", "teams"), "id", str(t, "tagid")), "compId");
            tags.add(obj("id", Integer.parseInt(str(t, "tagid")), "tagname", str(t, "tagname"),
                    "distag", "2".equals(str(t, "tagtype")) ? "2#" + str(t, "tagid") + "#" + team : str(t, "tagname")));
        }
        JsonArray newMatch = new JsonArray();
        JsonObject m = find(s.list("data", "matches"), "matchId", str(n, "matchId"));
        if (m.has("matchId")) {
            JsonObject match = StartEndpoints.match(s, m);
            newMatch.add(obj("id", Integer.parseInt(str(m, "matchId")), "matchId", str(m, "matchId"), "compId", str(m, "compId"),
                    "compSeason", str(match, "compSeason"), "homeName", str(match, "homeName"), "awayName", str(match, "awayName"),
                    "matchTime", str(match, "date") + " " + str(m, "time")));
        }
        JsonArray relate = new JsonArray();
        String module = str(n.getAsJsonArray("modules").get(0).getAsJsonObject(), "id");
        for (JsonObject r : newsWhere(s, "module", module)) {
            if (!id.equals(str(r, "id")) && relate.size() < 3) {
                relate.add(obj("id", r.get("id"), "title", r.get("title"), "commentNum", num(r, "commentNum")));
            }
        }
        JsonObject vote = news.getAsJsonObject("votes").getAsJsonObject(id);
        JsonObject sub = find(news.getAsJsonArray("subjects"), "id", str(n, "subjectId"));
        return obj("isvote", vote != null && vote.getAsJsonObject("voters").has(userId) ? "voted" : "novote",
                "collection", collected(s, userId, "news", id) ? "no" : "yes",
                "praise", contains(praisers, userId) ? 0 : 2, "commentNum", num(n, "commentNum"),
                "vote", vote == null ? JsonNull.INSTANCE : voteBean(vote, userId),
                "subject", sub.has("id") ? sub : JsonNull.INSTANCE,
                "newsandcomment", obj("detailNew", detailNew, "comments", array(hot.subList(0, Math.min(hot.size(), COMMENT_PAGE)))),
                "newAndVideo", n.has("playUrl") ? obj("playUrl", str(n, "playUrl"), "titleUrl", "${server}/picture/" + str(n, "coverurl"),
                        "url", "", "header", str(n, "title"), "duration", "") : JsonNull.INSTANCE,
                "priseUser", priseUser, "relateNews", relate, "tags", tags, "newMatch", newMatch);
    }

    /** 投票（VoteBean 的形状）：选过的选项 remark2 为 "1" */
    static JsonObject voteBean(JsonObject vote, String userId) {
        JsonObject v = (JsonObject) copy(vote);
        JsonArray mine = v.getAsJsonObject("voters").has(userId) ? v.getAsJsonObject("voters").getAsJsonArray(userId) : new JsonArray();
        v.remove("voters");
        for (JsonElement o : v.getAsJsonArray("options")) {
            o.getAsJsonObject().addProperty("remark2", contains(mine, str(o.getAsJsonObject(), "id")) ? "1" : "0");
        }
        return v;
    }

    static boolean collected(BackendServer s, String userId, String type, String id) {
        for (JsonElement e : listIn(s.data.getAsJsonObject("news").getAsJsonObject("collections"), userId)) {
            if (type.equals(str(e.getAsJsonObject(), "type")) && id.equals(str(e.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---- 评论 ----

    static String kindOf(String sourceType) {
        return "8".equals(sourceType) ? "flash" : "3".equals(sourceType) ? "author" : "4".equals(sourceType) ? "dynamic" : "news";
    }

    static String sourceTypeOf(String kind) {
        return "flash".equals(kind) ? "8" : "author".equals(kind) ? "3" : "dynamic".equals(kind) ? "4" : "1";
    }

    /** kind/target 的评论（CommentsBean 的形状），从新到旧；ctype "0" 为 userId 已赞 */
    static List<JsonObject> comments(BackendServer s, String kind, String target, String userId) {
        JsonArray all = s.data.getAsJsonObject("news").getAsJsonArray("comments");
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : all) {
            JsonObject cm = e.getAsJsonObject();
            if (!kind.equals(str(cm, "kind")) || !target.equals(str(cm, "target"))) {
                continue;
            }
            JsonObject u = user(s, str(cm, "userId"));
            long time = cm.has("time") ? cm.get("time").getAsLong() : now - cm.get("minutesAgo").getAsLong() * MINUTE;
            JsonArray relate = new JsonArray();
            JsonObject root = find(all, "commentId", str(cm, "rootId"));
            if (root.has("commentId")) {
                JsonObject ru = user(s, str(root, "userId"));
                relate.add(obj("username", str(ru, "username"), "isAuthority", str(ru, "isAuthority")));
            }
            list.add(obj("commentId", cm.get("commentId"), "rootId", str(cm, "rootId"), "userId", cm.get("userId"),
                    "userName", str(u, "username"), "headImgUrl", str(u, "headimgurl"), "isAuthor", str(u, "isAuthority"),
                    "comment", str(cm, "comment"), "commentTime", "" + time, "praistCount", cm.getAsJsonArray("praisers").size(),
                    "ctype", contains(cm.getAsJsonArray("praisers"), userId) ? "0" : "2", "stepCount", 0,
                    "sourceType", sourceTypeOf(kind), "weiboId", str(cm, "commentId"), "relate_user", relate));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(str(b, "commentTime")), Long.parseLong(str(a, "commentTime")));
            }
        });
        return list;
    }

    // ---- 达人 ----

    /** 一位达人（AuthorsBean 的形状）：isFocu "0" 为 userId 已关注 */
    static JsonObject author(BackendServer s, JsonObject col, String userId) {
        List<JsonObject> articles = newsWhere(s, "author", str(col, "title"));
        int today = 0;
        for (JsonObject a : articles) {
            today += System.currentTimeMillis() - Long.parseLong(str(a, "minTime")) < 24 * HOUR ? 1 : 0;
        }
        JsonArray followers = col.getAsJsonArray("followers");
        return obj("id", Integer.parseInt(str(col, "id")), "userName", str(col, "title"), "headUrl", str(col, "headUrl"),
                "userExplain", str(col, "explainTxt"), "isFocu", contains(followers, userId) ? "0" : "1",
                "focuNum", followers.size(), "lastUpdate", articles.isEmpty() ? "" : str(articles.get(0), "title"),
                "number_all", "" + articles.size(), "today_all", "" + today);
    }

    // ---- 工具 ----

    static JsonObject user(BackendServer s, String id) {
        JsonObject u = find(s.list("users", "users"), "id", id);
        return u.has("id") ? u : null;
    }

    /** o 里 key 对应的数组，没有时建一个空的 */
    static JsonArray listIn(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
            }
        }
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) {
            if (p.trim().length() > 0) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static Comparator<JsonObject> byIndexIn(final List<String> order, final String key) {
        return new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return order.indexOf(str(a, key)) - order.indexOf(str(b, key));
            }
        };
    }

    static JsonArray list(JsonElement... items) {
        return StartEndpoints.list(items);
    }

    static JsonArray array(List<JsonObject> items) {
        return StartEndpoints.array(items);
    }
}
