// Part of the back-end stand-in (stubs/java/backend): the endpoints of the amateur area (amateur league, team and
// player data, the dynamics feed with attendance, posting a dynamic), computed from stubs/data/amateur.json, the
// amateur competitions of live.json, users.json, news.json and from what the app sends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

class AmateurEndpoints {

    /** 动态每页条数 */
    static final int PAGE = 10;
    static final long MINUTE = 60 * 1000L;
    static final String[] STATES = {"66", "67", "68"};

    /** 出勤报名：比赛 id -> (球员 id -> 状态 66 出勤 / 67 请假 / 68 待定) */
    static final Map<String, Map<String, String>> signs = new HashMap<>();

    static void register(final BackendServer s) {
        // ---- 联赛 ----
        s.on("/amateur/fixture/getFixturesByCurround.action", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> all = fixtures(s, c);
                int cur = 0, max = 0;
                for (JsonObject f : all) {
                    int r = Integer.parseInt(str(f, "round"));
                    max = Math.max(max, r);
                    if (!"8".equals(str(f, "periodId")) && (cur == 0 || r < cur)) {
                        cur = r;
                    }
                }
                cur = cur == 0 ? max : cur;
                return obj("fixtureroundList", obj("curRound", all.isEmpty() ? "" : "" + cur, "maxRound", all.isEmpty() ? "" : "" + max,
                        "fixtureList", ofRound(all, "" + cur)));
            }
        });
        s.on("/amateur/fixture/getAllFixturesByround.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("fixtureList", ofRound(fixtures(s, c), c.param("round", "")));
            }
        });
        // 积分榜：由已完场比赛算出，积分、净胜球、进球依次排序
        s.on("/amateur/top/getTopRank.action", new Endpoint() {
            public Object answer(Call c) {
                final Map<String, int[]> table = new HashMap<>();
                List<String> teams = new ArrayList<>();
                for (JsonObject t : teamsOf(s, c.param("compId", ""), c.param("compSeason", ""))) {
                    teams.add(str(t, "id"));
                    table.put(str(t, "id"), new int[6]);
                }
                for (JsonObject f : fixtures(s, c)) {
                    if ("8".equals(str(f, "periodId")) && table.containsKey(str(f, "HomeId")) && table.containsKey(str(f, "AwayId"))) {
                        int h = Integer.parseInt(str(f, "HomeScore")), a = Integer.parseInt(str(f, "AwayScore"));
                        result(table.get(str(f, "HomeId")), h, a);
                        result(table.get(str(f, "AwayId")), a, h);
                    }
                }
                Collections.sort(teams, new Comparator<String>() {
                    public int compare(String x, String y) {
                        int[] a = table.get(x), b = table.get(y);
                        int d = points(b) - points(a);
                        d = d != 0 ? d : (b[3] - b[4]) - (a[3] - a[4]);
                        return d != 0 ? d : b[3] - a[3];
                    }
                });
                JsonArray rank = new JsonArray();
                for (String id : teams) {
                    int[] t = table.get(id);
                    rank.add(obj("rank", "" + (rank.size() + 1), "teamId", id, "teamName", str(team(s, id), "name"),
                            "matchs", "" + t[0], "win", "" + t[1], "draw", "" + t[2], "lose", "" + (t[0] - t[1] - t[2]),
                            "goal", "" + t[3], "concede", "" + t[4], "score", "" + points(t), "change", "0", "promotion", "", "group", ""));
                }
                return obj("competitionType", "2".equals(c.param("compStage", "")) ? "2" : "1", "ranklist", rank);
            }
        });
        s.on("/amateur/top/getTopGoal.action", new Endpoint() {
            public Object answer(Call c) {
                return top(s, c, "goals");
            }
        });
        s.on("/amateur/top/getTopAssist.action", new Endpoint() {
            public Object answer(Call c) {
                return top(s, c, "assists");
            }
        });
        s.on("/amateur/team/getCompetitionTeam.action", new Endpoint() {
            public Object answer(Call c) {
                JsonArray list = new JsonArray();
                for (JsonObject t : teamsOf(s, c.param("compId", ""), c.param("compSeason", ""))) {
                    list.add(obj("teamId", str(t, "id"), "teamName", str(t, "name"), "teamEngName", "",
                            "logoUrl", "${server}/img/team" + str(t, "id") + ".png", "group", ""));
                }
                return obj("stat", "200", "grouplist", null, "teamlist", list);
            }
        });
        // 用户所在赛事：按手机号找到用户，再找到他在哪支球队
        s.on("/amateur/player/getPlayerCompetitionByNum.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject member = member(s, userIdByPhone(s, c.param("number", "")));
                JsonArray all = new JsonArray(), mine = new JsonArray();
                for (JsonElement e : s.list("live", "amateurCompetitions")) {
                    JsonObject comp = (JsonObject) BackendServer.copy(e);
                    List<JsonObject> teams = teamsOf(s, str(comp, "comp_id"), str(comp, "comp_season"));
                    int players = 0;
                    for (JsonObject t : teams) {
                        players += playersOf(s, str(t, "id")).size();
                    }
                    comp.addProperty("clubs", teams.size() + "支球队");
                    comp.addProperty("players", players + "名球员");
                    all.add(comp);
                    for (JsonObject t : teams) {
                        if (member != null && str(member, "teamId").equals(str(t, "id"))) {
                            JsonObject m = (JsonObject) BackendServer.copy(comp);
                            m.addProperty("club_id", str(t, "id"));
                            m.addProperty("club_name", str(t, "name"));
                            mine.add(m);
                        }
                    }
                }
                return obj("stat", "200", "player", obj("complist", all, "playerComplist", mine));
            }
        });

        // ---- 球队 ----
        s.on("/amateur/team/getTeamHeadInformation.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return obj("stat", "404", "headInformation", null);
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("comps")) {
                    JsonObject tc = e.getAsJsonObject();
                    list.add(obj("comp_id", str(tc, "compId"), "season", str(tc, "season"), "compStage", str(tc, "stage"),
                            "comp_name", str(comp(s, str(tc, "compId")), "comp_short_chn"), "club_id", str(t, "id"),
                            "club_name", str(t, "name"), "club_name_chn2", str(t, "name"), "players", "" + playersOf(s, str(t, "id")).size(),
                            "awards_name", str(tc, "awards_name"), "awards_id", str(tc, "awards_id")));
                }
                return obj("stat", "200", "headInformation", obj("inforlist", list));
            }
        });
        // 球队赛程：新的在前
        s.on("/amateur/team/getTeamMatchs.action", new Endpoint() {
            public Object answer(Call c) {
                String teamId = c.param("teamId", "");
                JsonArray list = new JsonArray();
                List<JsonObject> all = fixtures(s, c);
                Collections.reverse(all);
                for (JsonObject f : all) {
                    if (teamId.equals(str(f, "HomeId")) || teamId.equals(str(f, "AwayId"))) {
                        list.add(obj("matchId", str(f, "matchId"), "compId", str(f, "compId"), "compName", str(f, "compName"),
                                "compSeason", str(f, "compSeason"), "round", str(f, "round"), "round1", "第" + str(f, "round") + "轮",
                                "date", str(f, "date"), "date1", str(f, "date").substring(5), "time", str(f, "time"),
                                "periodId", str(f, "periodId"), "homeId", str(f, "HomeId"), "homeName", str(f, "HomeName"),
                                "homeScore", str(f, "HomeScore"), "awayId", str(f, "AwayId"), "awayName", str(f, "AwayName"),
                                "awayScore", str(f, "AwayScore")));
                    }
                }
                return obj("stat", "200", "teamMatchs", list);
            }
        });
        s.on("/amateur/team/getTeamLineup.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject lineup = obj("Goalkeeper", new JsonArray(), "Defender", new JsonArray(), "Midfielder", new JsonArray(),
                        "Forward", new JsonArray(), "Players", new JsonArray());
                for (JsonObject p : playersOf(s, c.param("teamId", ""))) {
                    lineup.getAsJsonArray(str(p, "pos")).add(obj("playId", str(p, "id"), "playName", str(p, "name"),
                            "shirtNumber", str(p, "number"), "positionName", str(p, "part"), "playAge", "" + age(p),
                            "photoUrl", "${server}/img/player" + str(p, "id") + ".png", "englishName", "", "complete", "1"));
                }
                return obj("stat", "200", "lineuplist", lineup);
            }
        });
        s.on("/amateur/team/getTeamStat.action", new Endpoint() {
            public Object answer(Call c) {
                String teamId = c.param("teamId", "");
                JsonObject t = team(s, teamId);
                if (t == null) {
                    return obj("stat", "404");
                }
                int goal = 0, concede = 0, assist = 0;
                for (JsonObject f : fixtures(s, c)) {
                    boolean home = teamId.equals(str(f, "HomeId"));
                    if ("8".equals(str(f, "periodId")) && (home || teamId.equals(str(f, "AwayId")))) {
                        goal += Integer.parseInt(str(f, home ? "HomeScore" : "AwayScore"));
                        concede += Integer.parseInt(str(f, home ? "AwayScore" : "HomeScore"));
                        assist += count(f.getAsJsonArray("assists"), playerIds(s, teamId));
                    }
                }
                JsonObject stat = (JsonObject) BackendServer.copy(t.get("stat"));
                stat.addProperty("goal", "" + goal);
                stat.addProperty("concede", "" + concede);
                stat.addProperty("assist", "" + assist);
                stat.addProperty("compId", c.param("compId", ""));
                stat.addProperty("compName", str(comp(s, c.param("compId", "")), "comp_short_chn"));
                return obj("stat", "200", "teamstat", stat);
            }
        });

        // ---- 球员 ----
        s.on("/amateur/player/getPlayerHeadInformation.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404", "headInformation", null);
                }
                JsonObject t = team(s, str(p, "teamId"));
                JsonArray list = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("comps")) {
                    JsonObject tc = e.getAsJsonObject();
                    list.add(obj("comp_id", str(tc, "compId"), "season", str(tc, "season"), "compStage", str(tc, "stage"),
                            "comp_name", str(comp(s, str(tc, "compId")), "comp_short_chn"), "club_id", str(t, "id"),
                            "club_name", str(t, "name"), "play_id", str(p, "id"), "play_name", str(p, "name"),
                            "part_name", str(p, "part"), "number", str(p, "number"),
                            "awards_name", str(tc, "awards_name"), "awards_id", str(tc, "awards_id")));
                }
                return obj("stat", "200", "headInformation", obj("inforlist", list));
            }
        });
        s.on("/amateur/player/getplayerInformation.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                return obj("stat", "200", "playerinfo", obj("playId", str(p, "id"), "playName", str(p, "name"),
                        "playAge", "" + age(p), "birthday", str(p, "birthday"), "height", str(p, "height") + "cm",
                        "weight", str(p, "weight") + "kg", "shootName", str(p, "foot"), "shirtNumber", str(p, "number"),
                        "positionName", str(p, "part"), "teamId", str(p, "teamId"), "teamName", str(team(s, str(p, "teamId")), "name"),
                        "compId", c.param("compId", ""), "compSeason", c.param("compSeason", "")));
            }
        });
        s.on("/amateur/player/getPlayerStat.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                int games = 0, goal = 0, assist = 0;
                List<String> me = Collections.singletonList(str(p, "id"));
                for (JsonObject f : playedBy(s, c, p)) {
                    games++;
                    goal += count(f.getAsJsonArray("goals"), me);
                    assist += count(f.getAsJsonArray("assists"), me);
                }
                int subs = Integer.parseInt(str(p, "subs"));
                return obj("stat", "200", "skillstat", obj("games", "" + games, "start", "" + (games - subs), "subs", "" + subs,
                        "goal", "" + goal, "assist", "" + assist, "yellow", str(p, "yellow"), "red", str(p, "red"),
                        "compId", c.param("compId", ""), "compName", str(comp(s, c.param("compId", "")), "comp_short_chn")));
            }
        });
        s.on("/amateur/player/getPlayerMatchs.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                List<String> me = Collections.singletonList(str(p, "id"));
                JsonArray list = new JsonArray();
                for (JsonObject f : playedBy(s, c, p)) {
                    list.add(obj("matchId", str(f, "matchId"), "compId", str(f, "compId"), "compName", str(f, "compName"),
                            "season", str(f, "compSeason"), "round", "第" + str(f, "round") + "轮", "date", str(f, "date"),
                            "date1", str(f, "date").substring(5), "week", "", "time", str(f, "time"), "periodId", "8", "status", "完场",
                            "homeId", str(f, "HomeId"), "homeName", str(f, "HomeName"), "homeScore", str(f, "HomeScore"),
                            "awayId", str(f, "AwayId"), "awayName", str(f, "AwayName"), "awayScore", str(f, "AwayScore"), "min", "90",
                            "goal", "" + count(f.getAsJsonArray("goals"), me), "assist", "" + count(f.getAsJsonArray("assists"), me),
                            "yellow", "0", "yellow2", "0", "red", "0"));
                }
                return obj("stat", "200", "playMatchs", list);
            }
        });

        // ---- 动态 ----
        // 某标签（球队、赛事、比赛）下某类（stype）的动态，pageIndex 从 0 起；minTime 给出时取更早的
        s.on("/api/v7/dynamic_find", new Endpoint() {
            public Object answer(Call c) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : s.list("amateur", "dynamics")) {
                    JsonObject d = e.getAsJsonObject();
                    if (str(d, "tag").equals(c.param("tagName", "")) && str(d, "stype").equals(c.param("stype", ""))) {
                        list.add(dynamic(s, d, c.param("userId", "")));
                    }
                }
                return feed(list, c);
            }
        });
        // 我的动态流：全部动态，加上我所在球队近期比赛的出勤卡片
        Endpoint activity = new Endpoint() {
            public Object answer(Call c) {
                String userId = c.param("userId", "");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : s.list("amateur", "dynamics")) {
                    list.add(dynamic(s, e.getAsJsonObject(), userId));
                }
                JsonObject member = member(s, userId);
                for (JsonObject f : member == null ? new ArrayList<JsonObject>() : fixtures(s, null)) {
                    String team = str(member, "teamId");
                    if (team.equals(str(f, "HomeId")) || team.equals(str(f, "AwayId"))) {
                        list.add(card(f, str(member, "playerId")));
                    }
                }
                return feed(list, c);
            }
        };
        s.on("/api/v7/activity_find", activity);
        s.on("/api/v7/activity_match", activity);
        s.on("/api/v7/dynamic_detail", new Endpoint() {
            public Object answer(Call c) {
                String userId = c.param("userId", "");
                JsonObject d = dynamicById(s, c.param("dynamicId", ""));
                if (d == null) {
                    return obj("statusCode", "404", "data", new JsonArray());
                }
                JsonArray comments = new JsonArray();
                for (JsonElement e : d.getAsJsonArray("comments")) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject u = user(s, str(m, "userId"));
                    JsonObject root = find(d.getAsJsonArray("comments"), "commentId", str(m, "rootId"));
                    JsonArray relate = new JsonArray();
                    if (root != null) {
                        relate.add(obj("username", str(user(s, str(root, "userId")), "username"), "isAuthority", "1"));
                    }
                    comments.add(obj("commentId", m.get("commentId"), "userId", m.get("userId"), "userName", str(u, "username"),
                            "headImgUrl", str(u, "headimgurl"), "comment", str(m, "comment"), "rootId", str(m, "rootId"),
                            "commentTime", "" + (System.currentTimeMillis() - m.get("minutesAgo").getAsLong() * MINUTE),
                            "praistCount", 0, "ctype", "2", "isAuthor", "1", "sourceType", "4", "relate_user", relate));
                }
                JsonArray newest = new JsonArray();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    newest.add(comments.get(i));
                }
                JsonArray collected = collections(s, userId);
                return obj("statusCode", "200", "data", list(obj("isCollecter", collected.contains(new JsonPrimitive(str(d, "id"))) ? "1" : "0",
                        "dynamic", dynamic(s, d, userId), "comments", newest)));
            }
        });
        s.on("/api/v7/dynamic_delect", new Endpoint() {
            public Object answer(Call c) {
                JsonObject d = dynamicById(s, c.param("dynamicId", ""));
                if (d == null) {
                    return obj("statusCode", "404", "msg", "动态不存在");
                }
                s.list("amateur", "dynamics").remove(d);
                return obj("statusCode", "200", "msg", "删除成功");
            }
        });
        // 发布动态：imageUrl 为 OSS 上的对象名，多张以逗号分隔；没有文字也没有图片时拒绝
        s.on("/api/v7/dynamic_insert", new Endpoint() {
            public Object answer(Call c) {
                String content = c.param("content", ""), images = c.param("imageUrl", "");
                if (user(s, c.param("userId", "")) == null) {
                    return obj("statusCode", "201", "msg", "请先登录");
                }
                if (content.length() == 0 && images.length() == 0) {
                    return obj("statusCode", "201", "msg", "内容为空");
                }
                int id = 7001;
                for (JsonElement e : s.list("amateur", "dynamics")) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                }
                JsonArray urls = new JsonArray();
                for (String key : images.split(",")) {
                    if (key.length() > 0) {
                        urls.add(key);
                    }
                }
                JsonObject d = obj("id", id, "userId", Integer.parseInt(c.param("userId", "0")), "tag", c.param("tag", "0"),
                        "stype", c.param("stype", "03"), "content", content, "time", System.currentTimeMillis(), "images", urls,
                        "praisedBy", new JsonArray(), "shareNum", 0, "comments", new JsonArray());
                s.list("amateur", "dynamics").add(d);
                return obj("statusCode", "200", "msg", "发布成功", "id", id);
            }
        });
        // OSS 上传凭证（两种写法的字段都给）
        s.on("/api/v7/oss_identify", new Endpoint() {
            public Object answer(Call c) {
                String expiration = fmt(System.currentTimeMillis() + 3600 * 1000L, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                return obj("status", "200", "accessKeyId", "STS.local", "accessKeySecret", "local-secret", "securityToken", "local-token",
                        "expiration", expiration, "AccessKeyId", "STS.local", "AccessKeySecret", "local-secret",
                        "SecurityToken", "local-token", "Expiration", expiration);
            }
        });
        // 出勤报名：同一场比赛同一球员只记最后一次的状态
        s.on("/soccerdata-app-stattask/amateur/match/addSign.action", new Endpoint() {
            public Object answer(Call c) {
                String matchId = c.param("matchId", ""), state = c.param("stateId", "");
                if (find(s.list("amateur", "fixtures"), "matchId", matchId) == null || !java.util.Arrays.asList(STATES).contains(state)
                        || c.param("playId", "").length() == 0) {
                    return obj("statusCode", "201", "msg", "参数错误");
                }
                if (!signs.containsKey(matchId)) {
                    signs.put(matchId, new HashMap<String, String>());
                }
                signs.get(matchId).put(c.param("playId", ""), state);
                return obj("statusCode", "200", "msg", "成功");
            }
        });

        // 关注的业余赛事（直播页 + 号的 HotMatchDialog）：myCompetiton 为该用户关注的（按关注顺序），
        // competition 为其余的
        s.on("/amateur/match/getConcernCompetitions.action", new Endpoint() {
            public Object answer(Call c) {
                JsonArray ids = concerns(s, c.param("userID", "")), mine = new JsonArray(), rest = new JsonArray();
                for (JsonElement id : ids) {
                    mine.add(comp(s, id.getAsString()));
                }
                for (JsonElement e : s.list("live", "amateurCompetitions")) {
                    if (!ids.contains(e.getAsJsonObject().get("comp_id"))) {
                        rest.add(e);
                    }
                }
                return obj("stat", "200", "competition", obj("myCompetiton", mine, "competition", rest));
            }
        });

        // ---- 与新闻区共用的地址：只接业余（动态、赛事）的请求，其余交给原来的端点 ----
        // 保存关注的业余赛事：HotMatchDialog 送来 "赛事id_赛季_阶段" 的列表、不带 type（新闻栏目的保存带 type 1，
        // 交给原来的端点）
        final Endpoint tabs = s.endpoints.get("/api/news/match/subscribeComp");
        s.on("/api/news/match/subscribeComp", new Endpoint() {
            public Object answer(Call c) throws Exception {
                if ("1".equals(c.param("type", ""))) {
                    return tabs.answer(c);
                }
                JsonArray ids = new JsonArray();
                for (String one : c.param("compId", "").split(",")) {
                    if (comp(s, one.split("_")[0]).has("comp_id")) {
                        ids.add(one.split("_")[0]);
                    }
                }
                s.data.getAsJsonObject("live").getAsJsonObject("concerns").add(c.param("userId", ""), ids);
                return obj("retCode", true, "retMsg", "关注成功");
            }
        });
        chain(s, "/api/v2/news_praise", "stype", "dynamic", new Endpoint() {
            public Object answer(Call c) {
                JsonObject d = dynamicById(s, c.param("newsId", ""));
                JsonPrimitive user = new JsonPrimitive(Integer.parseInt(c.param("userId", "0")));
                if (d == null) {
                    return obj("statusCode", "404", "msg", "动态不存在");
                }
                if (!d.getAsJsonArray("praisedBy").contains(user)) {
                    d.getAsJsonArray("praisedBy").add(user);
                }
                return obj("statusCode", "200", "msg", "点赞成功");
            }
        });
        chain(s, "/api/v1/user_collection", "type", "dyanmic", new Endpoint() {
            public Object answer(Call c) {
                JsonArray collected = collections(s, c.param("userId", ""));
                JsonPrimitive id = new JsonPrimitive(c.param("id", ""));
                if (!collected.contains(id)) {
                    collected.add(id);
                }
                return obj("statusCode", "200", "msg", "收藏成功");
            }
        });
        chain(s, "/api/v1/comment_insert", "sourceType", "4", new Endpoint() {
            public Object answer(Call c) {
                JsonObject d = dynamicById(s, c.param("newid", ""));
                if (d == null || user(s, c.param("userid", "")) == null) {
                    return obj("statusCode", "201", "msg", "评论失败");
                }
                int id = 9001;
                for (JsonElement e : s.list("amateur", "dynamics")) {
                    for (JsonElement m : e.getAsJsonObject().getAsJsonArray("comments")) {
                        id = Math.max(id, m.getAsJsonObject().get("commentId").getAsInt() + 1);
                    }
                }
                d.getAsJsonArray("comments").add(obj("commentId", id, "userId", Integer.parseInt(c.param("userid", "0")),
                        "comment", c.param("comments", ""), "minutesAgo", 0, "rootId", c.param("rootId", "")));
                return obj("statusCode", "200", "msg", "评论成功");
            }
        });
        chain(s, "/api/v8/subject_new", "compId", null, new Endpoint() {
            public Object answer(Call c) {
                return news(s, c, Collections.singletonList(c.param("compId", "")));
            }
        });
        chain(s, "/api/v3/tag_relateNews", "tagName", "业余联赛", new Endpoint() {
            public Object answer(Call c) {
                List<String> comps = new ArrayList<>();
                for (JsonElement e : s.list("live", "amateurCompetitions")) {
                    comps.add(str(e.getAsJsonObject(), "comp_id"));
                }
                return news(s, c, comps);
            }
        });
        // 赛事简介、章程页
        Endpoint page = new Endpoint() {
            public Object answer(Call c) {
                JsonObject comp = comp(s, c.param("compId", ""));
                boolean rules = c.path.endsWith("constitution.html");
                String title = str(comp, "comp_name") + (rules ? "章程" : "简介");
                String body = rules ? "<p>" + str(comp, "comp_system") + "，" + str(comp, "kind_name") + "，主办：" + str(comp, "comp_organizer") + "</p>"
                        : "<p>" + str(comp, "comp_introduction") + "，" + str(comp, "comp_site") + str(comp, "comp_district") + "，共"
                        + str(comp, "comp_matchs") + "场</p>";
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1>" + body + "</body></html>";
            }
        };
        s.on("/apphtml/amateur/newhtml/profile.html", page);
        s.on("/apphtml/amateur/newhtml/constitution.html", page);
    }

    /** 注册 path：参数 name 等于 value（value 为 null 时为非空）的请求由 mine 回答，其余交给已注册的端点 */
    static void chain(BackendServer s, String path, final String name, final String value, final Endpoint mine) {
        final Endpoint before = s.endpoints.get(path);
        s.on(path, new Endpoint() {
            public Object answer(Call c) throws Exception {
                String v = c.param(name, "");
                if (value == null ? v.length() > 0 : value.equals(v)) {
                    return mine.answer(c);
                }
                return before != null ? before.answer(c) : obj("statusCode", "404", "msg", "not found");
            }
        });
    }

    // ---- 赛事与比赛 ----

    static JsonObject comp(BackendServer s, String compId) {
        JsonObject comp = find(s.list("live", "amateurCompetitions"), "comp_id", compId);
        return comp != null ? comp : new JsonObject();
    }

    /** 该赛事的比赛（FixtureListBean 的形状），按日期和开球时间排序；c 为 null 时取全部赛事 */
    static List<JsonObject> fixtures(BackendServer s, Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("amateur", "fixtures")) {
            JsonObject f = e.getAsJsonObject();
            if (c != null && !(str(f, "compId").equals(c.param("compId", "")) && str(f, "season").equals(c.param("compSeason", "")))) {
                continue;
            }
            long time = at(f.get("day").getAsInt(), str(f, "time"));
            list.add(obj("matchId", str(f, "matchId"), "compId", str(f, "compId"), "compSeason", str(f, "season"), "stage", str(f, "stage"),
                    "compName", str(comp(s, str(f, "compId")), "comp_short_chn"), "round", str(f, "round"),
                    "date", fmt(time, "yyyy-MM-dd"), "time", str(f, "time"), "matchdate", fmt(time, "yyyy-MM-dd"), "startTime", time,
                    "periodId", str(f, "periodId"), "period", "8".equals(str(f, "periodId")) ? "完场" : "未开赛", "matchTime", "",
                    "HomeId", str(f, "homeId"), "HomeName", str(team(s, str(f, "homeId")), "name"), "HomeScore", str(f, "homeScore"),
                    "AwayId", str(f, "awayId"), "AwayName", str(team(s, str(f, "awayId")), "name"), "AwayScore", str(f, "awayScore"),
                    "live", "", "live_video", "", "videoUrl", "", "stadium", str(f, "stadium"), "liveId", str(f, "live"),
                    "goals", f.get("goals"), "assists", f.get("assists"), "signs", f.has("signs") ? f.get("signs") : list(0, 0, 0)));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong());
            }
        });
        return list;
    }

    static JsonArray ofRound(List<JsonObject> all, String round) {
        JsonArray list = new JsonArray();
        for (JsonObject f : all) {
            if (round.equals(str(f, "round"))) {
                list.add(f);
            }
        }
        return list;
    }

    /** 胜平负、进失球计入 row：场次、胜、平、进球、失球、负 */
    static void result(int[] row, int goal, int concede) {
        row[0]++;
        row[goal > concede ? 1 : goal == concede ? 2 : 5]++;
        row[3] += goal;
        row[4] += concede;
    }

    static int points(int[] row) {
        return row[1] * 3 + row[2];
    }

    /** 射手榜 / 助攻榜：已完场比赛的进球（助攻）名单里出现的次数 */
    static JsonObject top(BackendServer s, Call c, String key) {
        final Map<String, Integer> counts = new HashMap<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject f : fixtures(s, c)) {
            for (JsonElement e : f.getAsJsonArray(key)) {
                String id = e.getAsString();
                if (!counts.containsKey(id)) {
                    ids.add(id);
                    counts.put(id, 0);
                }
                counts.put(id, counts.get(id) + 1);
            }
        }
        Collections.sort(ids, new Comparator<String>() {
            public int compare(String a, String b) {
                return counts.get(b) - counts.get(a);
            }
        });
        JsonArray rank = new JsonArray();
        for (String id : ids) {
            JsonObject p = player(s, id);
            rank.add(obj("rank", "" + (rank.size() + 1), "playerId", id, "playerName", str(p, "name"),
                    "teamName", str(team(s, str(p, "teamId")), "name"), "total", "" + counts.get(id), "penalty", "0", "group", ""));
        }
        return obj("grouplist", new JsonArray(), "ranklist", rank);
    }

    /** 用户关注的业余赛事 id */
    static JsonArray concerns(BackendServer s, String userId) {
        JsonObject all = s.data.getAsJsonObject("live").getAsJsonObject("concerns");
        return all.has(userId) ? all.getAsJsonArray(userId) : new JsonArray();
    }

    static JsonObject team(BackendServer s, String id) {
        return find(s.list("amateur", "teams"), "id", id);
    }

    /** 参加某赛事某赛季的球队 */
    static List<JsonObject> teamsOf(BackendServer s, String compId, String season) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("amateur", "teams")) {
            for (JsonElement tc : e.getAsJsonObject().getAsJsonArray("comps")) {
                if (compId.equals(str(tc.getAsJsonObject(), "compId")) && season.equals(str(tc.getAsJsonObject(), "season"))) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static JsonObject player(BackendServer s, String id) {
        return find(s.list("amateur", "players"), "id", id);
    }

    static List<JsonObject> playersOf(BackendServer s, String teamId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("amateur", "players")) {
            if (teamId.equals(str(e.getAsJsonObject(), "teamId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static List<String> playerIds(BackendServer s, String teamId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : playersOf(s, teamId)) {
            ids.add(str(p, "id"));
        }
        return ids;
    }

    /** 球员所在球队在该赛事已完场的比赛 */
    static List<JsonObject> playedBy(BackendServer s, Call c, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : fixtures(s, c)) {
            String team = str(p, "teamId");
            if ("8".equals(str(f, "periodId")) && (team.equals(str(f, "HomeId")) || team.equals(str(f, "AwayId")))) {
                list.add(f);
            }
        }
        return list;
    }

    static int count(JsonArray ids, List<String> of) {
        int n = 0;
        for (JsonElement e : ids) {
            if (of.contains(e.getAsString())) {
                n++;
            }
        }
        return n;
    }

    static int age(JsonObject p) {
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(str(p, "birthday").substring(0, 4));
    }

    // ---- 用户与动态 ----

    static JsonObject user(BackendServer s, String id) {
        return find(s.list("users", "users"), "id", id);
    }

    static String userIdByPhone(BackendServer s, String phone) {
        JsonObject u = find(s.list("users", "users"), "phone", phone);
        return u == null || phone.length() == 0 ? "" : str(u, "id");
    }

    /** 用户在业余球队里的身份（球员 id、球队 id），不是球员时为 null */
    static JsonObject member(BackendServer s, String userId) {
        return find(s.list("amateur", "members"), "userId", userId);
    }

    static JsonArray collections(BackendServer s, String userId) {
        JsonObject all = s.data.getAsJsonObject("amateur").getAsJsonObject("collections");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static JsonObject dynamicById(BackendServer s, String id) {
        return find(s.list("amateur", "dynamics"), "id", id);
    }

    /** 一条动态（DynamicBean 的形状，stype "0"），isPrise 按当前用户 */
    static JsonObject dynamic(BackendServer s, JsonObject d, String userId) {
        long time = d.has("time") ? d.get("time").getAsLong() : System.currentTimeMillis() - d.get("minutesAgo").getAsLong() * MINUTE;
        JsonObject u = user(s, str(d, "userId"));
        JsonArray images = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("images")) {
            images.add(obj("imageUrl", "${server}/img/" + e.getAsString()));
        }
        JsonArray praised = d.getAsJsonArray("praisedBy");
        return obj("id", d.get("id"), "userId", d.get("userId"), "userName", str(u, "username"), "userHead", str(u, "headimgurl"),
                "content", str(d, "content"), "publishTime", fmt(time, "yyyy-MM-dd HH:mm"), "lastTime", "" + time,
                "praiseNum", praised.size(), "commentNum", d.getAsJsonArray("comments").size(), "shareNum", d.get("shareNum"),
                "isPrise", userId.length() > 0 && praised.contains(new JsonPrimitive(Integer.parseInt(userId))) ? 1 : 0,
                "images", images, "stype", "0");
    }

    /** 比赛出勤卡片（DynamicBean 的形状，stype "1"）：出勤、请假、待定人数含已报名的，stateId 为该球员的状态，livevideo 为直播 id */
    static JsonObject card(JsonObject f, String playerId) {
        int[] n = new int[3];
        for (int i = 0; i < 3; i++) {
            n[i] = f.getAsJsonArray("signs").get(i).getAsInt();
        }
        Map<String, String> signed = signs.containsKey(str(f, "matchId")) ? signs.get(str(f, "matchId")) : new HashMap<String, String>();
        for (String state : signed.values()) {
            n[java.util.Arrays.asList(STATES).indexOf(state)]++;
        }
        return obj("id", Integer.parseInt(str(f, "matchId")), "stype", "1", "matchId", str(f, "matchId"), "compId", str(f, "compId"),
                "compSeason", str(f, "compSeason"), "compStage", str(f, "stage"), "homeId", str(f, "HomeId"), "homeName", str(f, "HomeName"),
                "awayId", str(f, "AwayId"), "awayName", str(f, "AwayName"), "date", str(f, "date"), "time", str(f, "time"),
                "stadium", str(f, "stadium"), "score", str(f, "HomeScore") + ":" + str(f, "AwayScore"), "periodId", str(f, "periodId"),
                "stateId", signed.containsKey(playerId) ? signed.get(playerId) : "", "attendanceNum", "" + n[0], "leaveNum", "" + n[1],
                "undeterminedNum", "" + n[2], "livevideo", str(f, "liveId"), "lastTime", "" + f.get("startTime").getAsLong(),
                "publishTime", str(f, "date") + " " + str(f, "time"), "images", new JsonArray());
    }

    /** 动态流：按 lastTime 从新到旧，minTime 给出时只要更早的；numAll 为页数 */
    static JsonObject feed(List<JsonObject> list, Call c) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(str(b, "lastTime")), Long.parseLong(str(a, "lastTime")));
            }
        });
        long minTime = Long.parseLong("0" + c.param("minTime", "").replaceAll("\\D", ""));
        JsonArray page = new JsonArray();
        if (minTime > 0) {
            for (JsonObject d : list) {
                if (page.size() < PAGE && Long.parseLong(str(d, "lastTime")) < minTime) {
                    page.add(d);
                }
            }
        } else {
            page = BackendServer.page(toArray(list), c.intParam("pageIndex", 0) + 1, PAGE);
        }
        return obj("statusCode", "200", "data", list(obj("numAll", (list.size() + PAGE - 1) / PAGE, "dynamics", page)));
    }

    /** 某些赛事标签下的新闻（NewsBean 的形状），来自 news.json，从新到旧，每页 10 条 */
    static JsonObject news(BackendServer s, Call c, List<String> comps) {
        List<JsonObject> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : s.list("news", "news")) {
            JsonObject n = e.getAsJsonObject();
            boolean tagged = false;
            for (JsonElement t : n.getAsJsonArray("tags")) {
                tagged |= comps.contains(str(t.getAsJsonObject(), "tagid"));
            }
            if (tagged) {
                JsonObject o = (JsonObject) BackendServer.copy(n);
                long time = now - o.remove("hoursAgo").getAsLong() * 3600 * 1000L;
                o.addProperty("publishdate", "" + time);
                o.addProperty("minTime", "" + time);
                rows.add(o);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(str(b, "minTime")), Long.parseLong(str(a, "minTime")));
            }
        });
        long minTime = Long.parseLong("0" + c.param("minTime", "").replaceAll("\\D", ""));
        JsonArray page = new JsonArray();
        for (JsonObject n : rows) {
            if (page.size() < 10 && (minTime == 0 || Long.parseLong(str(n, "minTime")) < minTime)) {
                page.add(n);
            }
        }
        return obj("statusCode", "200", "data", list(obj("news", page)));
    }

    // ---- 工具 ----

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object e : items) {
            a.add(e instanceof JsonElement ? (JsonElement) e : BackendServer.GSON.toJsonTree(e));
        }
        return a;
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** 本地时区今天起第 day 天的 HH:mm */
    static long at(int day, String time) {
        Calendar c = Calendar.getInstance();
        String[] hm = time.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
