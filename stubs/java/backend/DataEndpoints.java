// Part of the back-end stand-in (stubs/java/backend): the endpoints of the data area (pro competitions: schedule by
// round, standings, scorers, assists, match centre; team, player and coach pages; the roster), computed from
// stubs/data/data.json and from what the app sends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

import static backend.StartEndpoints.at;
import static backend.StartEndpoints.dayStart;
import static backend.StartEndpoints.find;
import static backend.StartEndpoints.fmt;
import static backend.StartEndpoints.obj;
import static backend.StartEndpoints.str;

class DataEndpoints {

    static final String SEASON = "2018/19";
    static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final String[] POSITIONS = {"coach", "goalkeeper", "defender", "midfielder", "forward"};
    static final String[] POSITION_NAMES = {"主教练", "门将", "后卫", "前卫", "前锋"};

    static void register(final BackendServer s) {
        // 赛程：当前轮（第一场未完场比赛所在的轮）
        s.on("/genxml/fixture/getFixturesByround.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject comp = comp(s, c.param("compId", ""));
                List<JsonObject> all = fixtures(s, comp);
                int round = currentRound(all);
                return obj("fixtureroundList", obj("curRound", "" + round, "fixtureList", fixtureBeans(s, comp, all, round)));
            }
        });
        // 赛程：指定轮
        s.on("/genxml/fixture/getAllFixturesByround.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject comp = comp(s, c.param("compId", ""));
                List<JsonObject> all = fixtures(s, comp);
                return obj("fixtureroundList", fixtureBeans(s, comp, all, c.intParam("round", currentRound(all))));
            }
        });
        s.on("/genxml/top/getScoreRank.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject comp = comp(s, c.param("compId", ""));
                JsonArray zones = comp.has("zones") ? comp.getAsJsonArray("zones") : new JsonArray();
                JsonArray promotions = new JsonArray();
                for (JsonElement z : zones) {
                    promotions.add(obj("name", str(z.getAsJsonObject(), "name"), "color", str(z.getAsJsonObject(), "color")));
                }
                return obj("ranklist", standings(s, comp), "promotionlist", promotions);
            }
        });
        s.on("/genxml/top/getGoalList.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("ranklist", topList(s, comp(s, c.param("compId", "")), 0));
            }
        });
        s.on("/genxml/top/getAssistList.action", new Endpoint() {
            public Object answer(Call c) {
                return obj("ranklist", topList(s, comp(s, c.param("compId", "")), 1));
            }
        });
        // 比赛中心头部
        s.on("/genxml/match/getMatchInfo.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject m = match(s, c.param("matchId", ""));
                if (m == null) {
                    return obj("stat", "404", "system_time", System.currentTimeMillis());
                }
                int period = Integer.parseInt(str(m, "periodId"));
                JsonArray videos = new JsonArray();
                if ("1".equals(str(m, "live")) && period > 1) {
                    videos.add(obj("linkname", period == 8 ? "全场集锦" : "高清直播", "videourl",
                            "${server}/apphtml/video/" + str(m, "matchId") + ".html"));
                }
                return obj("stat", "200", "skipcompId", "0", "system_time", System.currentTimeMillis(), "matchinfo", m,
                        "liveTs", obj("jijin", period == 8 ? videos : new JsonArray(), "zhibo", period == 8 ? new JsonArray() : videos));
            }
        });
        s.on("/genxml/team/getTeamInfo.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return obj("stat", "404");
                }
                JsonArray formations = new JsonArray();
                for (JsonObject comp : compsOf(s, str(t, "id"))) {
                    formations.add(obj("compId", str(comp, "compId"), "compName", str(comp, "compName"), "season1", str(comp, "compSeason1")));
                }
                return obj("stat", "200", "formations", formations, "teaminfo", obj("teamName", str(t, "name"),
                        "compName", str(teamComp(s, t, c.param("compId", "")), "compName"), "englishName", str(t, "en"),
                        "stadium", str(t, "stadium"), "stadiumCapacity", str(t, "capacity"), "cityName", str(t, "city")));
            }
        });
        // 荣誉、本赛季联赛排名、转会（转入：本队带 from 的球员；转出：from 为本队的球员）
        s.on("/genxml/team/getTeamInfoHistory.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return obj("stat", "404");
                }
                String id = str(t, "id");
                JsonArray honors = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("honors")) {
                    JsonArray h = e.getAsJsonArray();
                    honors.add(obj("compName", h.get(0).getAsString(), "compId", h.get(1).getAsString(),
                            "season", h.get(2).getAsString(), "count", "" + h.get(2).getAsString().split(" ").length));
                }
                JsonObject league = comp(s, str(t, "compId"));
                JsonArray ranks = new JsonArray();
                for (JsonElement e : standings(s, league)) {
                    JsonObject r = e.getAsJsonObject();
                    if (id.equals(str(r, "teamId"))) {
                        ranks.add(obj("season", SEASON, "rank", str(league, "compName"), "ranking", str(r, "rank"), "win", str(r, "win"),
                                "draw", str(r, "draw"), "lose", str(r, "lose"), "goal", str(r, "goal"), "concede", str(r, "concede"), "score", str(r, "score")));
                    }
                }
                JsonArray in = new JsonArray(), out = new JsonArray();
                for (JsonElement e : s.list("data", "players")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("from") && (id.equals(str(p, "teamId")) || id.equals(str(p, "from")))) {
                        (id.equals(str(p, "teamId")) ? in : out).add(obj("playerId", str(p, "id"), "playerName", str(p, "name"),
                                "teamId", str(p, "teamId"), "kindName", "转会", "transferDate", str(p, "joined")));
                    }
                }
                return obj("stat", "200", "teamHonor", honors, "teamLeaguerank", ranks, "teamTransfer", obj("in", in, "out", out));
            }
        });
        // 球队数据：由该赛事已完场的比赛算出，平均到每场
        s.on("/genxml/team/getTeamTopList.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return obj("stat", "404");
                }
                String id = str(t, "id");
                int games = 0, goals = 0, conceded = 0;
                for (JsonObject m : fixtures(s, teamComp(s, t, c.param("compId", "")))) {
                    if ("8".equals(str(m, "periodId")) && (id.equals(str(m, "homeId")) || id.equals(str(m, "awayId")))) {
                        boolean home = id.equals(str(m, "homeId"));
                        games++;
                        goals += Integer.parseInt(str(m, home ? "homeScore" : "awayScore"));
                        conceded += Integer.parseInt(str(m, home ? "awayScore" : "homeScore"));
                    }
                }
                JsonArray attack = new JsonArray(), defense = new JsonArray(), routine = new JsonArray();
                if (games > 0) {
                    stat(attack, "射门", goals * 4 + games * 9, games);
                    stat(attack, "射正", goals * 2 + games * 3, games);
                    stat(attack, "攻入前场30米", games * 42 + goals * 5, games);
                    stat(defense, "扑救", conceded + games * 2, games);
                    stat(defense, "被射门", conceded * 4 + games * 8, games);
                    stat(defense, "犯规", games * 11, games);
                    routine.add(obj("type", "控球率", "total", "" + (46 + goals * 7 % 15), "avertotal", "" + (46 + goals * 7 % 15)));
                    routine.add(obj("type", "传球成功率", "total", "" + (78 + goals % 10), "avertotal", "" + (78 + goals % 10)));
                    stat(routine, "黄牌", games * 2 - 1, games);
                    stat(routine, "红牌", games / 6, games);
                    stat(routine, "越位", games * 2, games);
                    stat(routine, "角球", games * 5 + goals, games);
                    stat(routine, "任意球", games * 12, games);
                }
                return obj("stat", "200", "compSeason", SEASON, "toplist", obj("attack", attack, "defense", defense, "routine", routine));
            }
        });
        // 球队赛程：各赛事（给了 compId 和 compSeason 时只该赛事）的比赛，新的在前
        s.on("/genxml/team/getTeamMatchs.action", new Endpoint() {
            public Object answer(Call c) {
                return teamMatchs(s, c, true);
            }
        });
        s.on("/genxml/fixture/getTeamIdFixture.action", new Endpoint() {
            public Object answer(Call c) {
                return teamMatchs(s, c, false);
            }
        });
        // 球队阵容：compId 给出时只要报了该赛事的球员
        s.on("/genxml/team/getTeamLineup.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return obj("stat", "404");
                }
                JsonObject lineup = new JsonObject();
                for (String pos : POSITIONS) {
                    lineup.add(pos, new JsonArray());
                }
                for (JsonObject p : squad(s, str(t, "id"), c.param("compId", ""))) {
                    lineup.getAsJsonArray(str(p, "pos")).add(obj("playId", str(p, "id"), "playName", str(p, "name"),
                            "englishName", str(p, "en"), "shirtNumber", str(p, "no"), "countryId", str(p, "country"),
                            "counId", str(p, "country"), "complete", p.has("from") ? "0" : "1"));
                }
                return obj("stat", "200", "lineuplist", lineup);
            }
        });
        // 宝典：联赛和各联赛的球队
        s.on("/genxml/team/getAllBaodianCompetitions.action", new Endpoint() {
            public Object answer(Call c) {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.list("data", "competitions")) {
                    JsonObject comp = e.getAsJsonObject();
                    if ("1".equals(str(comp, "competitionType"))) {
                        list.add(obj("compId", str(comp, "compId"), "compName", str(comp, "compName"),
                                "compSeason1", str(comp, "compSeason1"), "competitionType", "1"));
                    }
                }
                return obj("baodiancomplist", list);
            }
        });
        s.on("/genxml/team/getCompetitionTeam.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject comp = comp(s, c.param("compId", ""));
                JsonArray list = new JsonArray();
                for (String id : teamIds(comp)) {
                    JsonObject t = team(s, id);
                    list.add(obj("teamId", id, "teamName", str(t, "name"), "englishName", str(t, "en"), "compId", str(comp, "compId"),
                            "teamEld", "", "group", str(comp, "group")));
                }
                return obj("teamlist", list, "grouplist", new JsonArray());
            }
        });
        s.on("/genxml/player/getplayerInformation.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                JsonObject t = team(s, str(p, "teamId"));
                JsonObject league = comp(s, str(t, "compId"));
                int pos = position(p);
                return obj("stat", "200", "playerinfo", obj("playId", str(p, "id"), "playName", str(p, "name"), "englishName", str(p, "en"),
                        "teamId", str(t, "id"), "teamName", str(t, "name"), "compId", str(league, "compId"), "compName", str(league, "compName"),
                        "compSeason", SEASON, "compSeason1", str(league, "compSeason1"), "counName", str(p, "country"), "cityName", str(p, "city"),
                        "birthday", str(p, "born"), "playAge", age(str(p, "born")), "height", str(p, "height"), "weight", str(p, "weight"),
                        "shootName", str(p, "foot"), "shirtNumber", str(p, "no"), "positionId", "" + pos, "positionName", POSITION_NAMES[pos],
                        "type", pos == 0 ? "1" : "2"));
            }
        });
        // 球员信息：简介和本赛季（及转会前）的经历
        s.on("/genxml/player/getplayerIntroduction.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                JsonObject t = team(s, str(p, "teamId"));
                JsonArray career = new JsonArray();
                String rank = "";
                for (JsonElement e : standings(s, comp(s, str(t, "compId")))) {
                    if (str(t, "id").equals(str(e.getAsJsonObject(), "teamId"))) {
                        rank = str(e.getAsJsonObject(), "rank");
                    }
                }
                career.add(obj("season", SEASON, "clubName", str(t, "name"), "shirtNumber", str(p, "no"),
                        "games", "" + games(s, p), "goal", "" + count(p, "goals"), "ranking", rank));
                if (p.has("from")) {
                    JsonObject from = team(s, str(p, "from"));
                    career.add(obj("season", "2017/18", "clubName", from == null ? str(p, "from") : str(from, "name"), "shirtNumber", "",
                            "games", "", "goal", "", "ranking", ""));
                }
                String intro = str(p, "name") + "，" + str(p, "country") + "球员，" + str(p, "born").substring(0, 4) + "年出生于"
                        + str(p, "city") + "，现效力于" + str(t, "name") + "，司职" + POSITION_NAMES[position(p)] + "。";
                return obj("stat", "200", "career", career, "weiboti", obj(
                        "tagGroup", StartEndpoints.list(obj("tagGroupId", "1", "tagGroupName", "简介")),
                        "weiboti", StartEndpoints.list(obj("tagGroupId", "1", "content", intro))));
            }
        });
        // 球员技术统计：由出场数、进球、助攻按位置算出
        s.on("/genxml/player/getplayerSkillStat.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                int g = games(s, p), pos = position(p), no = number(p), goals = count(p, "goals");
                int start = Math.max(0, g - no % 2);
                return obj("stat", "200", "skillstat", obj("teamId", str(p, "teamId"), "games", "" + g, "start", "" + start,
                        "minutes", "" + (start * 90 + (g - start) * 25), "goal", "" + goals, "assist", "" + count(p, "assists"),
                        "shoot", "" + (goals * 3 + g * 2), "shootok", "" + (goals * 2 + g), "pass", "" + g * (pos == 1 ? 27 : 30 + no),
                        "clearance", "" + g * (pos == 2 ? 5 : 1), "tackle", "" + g * (pos == 3 ? 3 : 1), "foul", "" + (g + no % 4),
                        "offside", "" + (pos == 4 ? g : 0), "yellow", "" + no % 3, "red", "0", "interception", "" + g * 2,
                        "save", "" + g * 3, "good_high_claim", "" + g * 2, "total_keeper_sweeper", "" + g,
                        "accurate_long_balls", "" + g * 9));
            }
        });
        // 球员比赛：所在球队该赛事已赛和一周内的比赛，新的在前；进球、助攻、黄牌按轮次落在球队有进球的比赛上
        s.on("/genxml/player/getplayerMatchs.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return obj("stat", "404");
                }
                String teamId = str(p, "teamId");
                int no = number(p);
                JsonArray list = new JsonArray();
                for (JsonObject m : teamFixtures(s, teamId, c.param("compId", str(team(s, teamId), "compId")))) {
                    if (m.get("day").getAsInt() > 7) {
                        continue;
                    }
                    JsonObject v = view(s, m);
                    int round = Integer.parseInt(str(m, "round"));
                    boolean played = !"1".equals(str(m, "periodId"));
                    String scored = str(v, teamId.equals(str(m, "homeId")) ? "homeScore" : "awayScore");
                    boolean teamScored = played && scored.length() > 0 && !"0".equals(scored);
                    list.add(obj("matchId", str(v, "matchId"), "compId", str(v, "compId"), "compName", str(v, "compName"),
                            "season", str(v, "compSeason"), "round", str(v, "roundName"), "date", str(v, "date"), "date1", str(v, "date1"),
                            "week", str(v, "week"), "time", str(v, "time"), "periodId", str(v, "periodId"), "status", str(v, "period"),
                            "homeId", str(v, "homeId"), "homeName", str(v, "homeName"), "homeScore", str(v, "homeScore"),
                            "awayId", str(v, "awayId"), "awayName", str(v, "awayName"), "awayScore", str(v, "awayScore"),
                            "min", played ? ("8".equals(str(m, "periodId")) ? "90" : str(v, "matchTime")) : "",
                            "goal", teamScored && count(p, "goals") > 0 && (round + no) % 3 != 0 ? "1" : "0",
                            "assist", teamScored && count(p, "assists") > 0 && (round + no) % 2 == 0 ? "1" : "0",
                            "yellow", played && (round * 7 + no) % 5 == 0 ? "1" : "0", "yellow2", "0", "red", "0"));
                }
                return obj("stat", "200", "playMatchs", list);
            }
        });
        s.on("/genxml/player/getcoachInformation.action", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null || position(p) != 0) {
                    return obj("stat", "404");
                }
                JsonObject t = team(s, str(p, "teamId"));
                JsonArray career = StartEndpoints.list(obj("clubId", str(t, "id"), "clubName", str(t, "name"),
                        "startDate", str(p, "since"), "endDate", ""));
                if (p.has("former")) {
                    JsonArray f = p.getAsJsonArray("former");
                    career.add(obj("clubId", f.get(0).getAsString(), "clubName", f.get(1).getAsString(),
                            "startDate", f.get(2).getAsString(), "endDate", f.get(3).getAsString()));
                }
                return obj("stat", "200", "coachCareer", career, "coachinfo", obj("playName", str(p, "name"), "englishName", str(p, "en"),
                        "compId", str(t, "compId"), "teamId", str(t, "id"), "counName", str(p, "country"), "cityName", str(p, "city"),
                        "playAge", age(str(p, "born")), "birthday", str(p, "born")));
            }
        });
        // 比赛中心的四个 H5 页（前瞻、阵容、直播、赛况）：由 matchId 那场比赛的记录算出
        Endpoint matchPage = new Endpoint() {
            public Object answer(Call c) {
                JsonObject v = match(s, c.param("matchId", ""));
                if (v == null) {
                    return StartEndpoints.page("比赛不存在", "");
                }
                String tab = c.path.replaceAll(".*/|\\.html", "");
                boolean started = !"1".equals(str(v, "periodId"));
                StringBuilder body = new StringBuilder();
                if ("qianzhan".equals(tab)) {
                    body.append("<p>").append(str(v, "compName")).append(str(v, "roundName")).append(" ").append(str(v, "date"))
                            .append(" ").append(str(v, "time")).append("，").append(str(v, "stadName")).append("</p>");
                    for (JsonElement e : standings(s, comp(s, str(v, "compId")))) {
                        JsonObject r = e.getAsJsonObject();
                        if (str(r, "teamId").equals(str(v, "homeId")) || str(r, "teamId").equals(str(v, "awayId"))) {
                            body.append("<p>").append(str(r, "teamName")).append(" 第").append(str(r, "rank")).append("名 ")
                                    .append(str(r, "score")).append("分</p>");
                        }
                    }
                } else if ("zhenrong".equals(tab)) {
                    for (String side : new String[]{"home", "away"}) {
                        body.append("<h2>").append(str(v, side + "Name")).append("</h2>");
                        for (JsonObject p : squad(s, str(v, side + "Id"), str(v, "compId"))) {
                            body.append("<p>").append(POSITION_NAMES[position(p)]).append(" ").append(str(p, "no")).append(" ")
                                    .append(str(p, "name")).append("</p>");
                        }
                    }
                } else if ("zhibo".equals(tab)) {
                    body.append(started ? score(v) : "<p>" + str(v, "date") + " " + str(v, "time") + " 开球</p>");
                } else {
                    body.append(started ? score(v) : "<p>未开赛</p>");
                }
                return StartEndpoints.page(str(v, "homeName") + " vs " + str(v, "awayName"), body.toString());
            }
        };
        for (String tab : new String[]{"qianzhan", "zhenrong", "zhibo", "saikuang"}) {
            s.on("/apphtml/newhtml/" + tab + ".html", matchPage);
        }
        // 比赛中心的集锦（完场）或直播（进行中）页 /apphtml/video/matchId.html（getMatchInfo 的 liveTs 链到这里）：由那场比赛的记录算出
        s.on("/apphtml/video/", new Endpoint() {
            public Object answer(Call c) {
                JsonObject v = match(s, c.path.replaceAll(".*/|\\.html", ""));
                if (v == null) {
                    return StartEndpoints.page("比赛不存在", "");
                }
                return StartEndpoints.page(str(v, "homeName") + " vs " + str(v, "awayName") + ("8".equals(str(v, "periodId")) ? " 全场集锦" : " 高清直播"),
                        "<p>" + str(v, "compName") + str(v, "roundName") + " " + str(v, "date") + "，" + str(v, "stadName") + "</p>" + score(v));
            }
        });
        // 球队页（teamId、compId）：该赛事的阵容，链到球员页；球员页（playId）链回球队页。
        // App 的网页里点这些链接打开球员、教练、球队页
        s.on("/apphtml/applehtml/team_player.html", new Endpoint() {
            public Object answer(Call c) {
                JsonObject t = team(s, c.param("teamId", ""));
                if (t == null) {
                    return StartEndpoints.page("球队不存在", "");
                }
                String compId = str(teamComp(s, t, c.param("compId", "")), "compId");
                StringBuilder body = new StringBuilder("<p>" + str(comp(s, compId), "compName") + "阵容</p>");
                for (JsonObject p : squad(s, str(t, "id"), compId)) {
                    body.append("<p><a href=\"${server}/apphtml/applehtml/member.html?playId=").append(str(p, "id")).append("&type=")
                            .append(position(p) == 0 ? "2" : "1").append("&compId=").append(compId).append("\">")
                            .append(POSITION_NAMES[position(p)]).append(" ").append(str(p, "name")).append("</a></p>");
                }
                return StartEndpoints.page(str(t, "name"), body.toString());
            }
        });
        s.on("/apphtml/applehtml/member.html", new Endpoint() {
            public Object answer(Call c) {
                JsonObject p = player(s, c.param("playId", ""));
                if (p == null) {
                    return StartEndpoints.page("球员不存在", "");
                }
                JsonObject t = team(s, str(p, "teamId"));
                return StartEndpoints.page(str(p, "name"), "<p>" + POSITION_NAMES[position(p)] + " " + str(p, "no") + "，"
                        + str(p, "country") + "，" + str(p, "born") + "出生</p><p>进球 " + count(p, "goals") + "，助攻 " + count(p, "assists") + "</p>"
                        + "<p><a href=\"${server}/apphtml/applehtml/team_player.html?teamId=" + str(t, "id") + "&compId=" + str(t, "compId")
                        + "\">" + str(t, "name") + "</a></p>");
            }
        });
        // 旧比分页的服务器时间
        s.on("/api/v2/findCurrentDay", new Endpoint() {
            public Object answer(Call c) {
                return obj("data", StartEndpoints.list(obj("timestamp", "" + System.currentTimeMillis())));
            }
        });
    }

    // ---- 赛事与比赛 ----

    static JsonObject comp(BackendServer s, String compId) {
        return find(s.list("data", "competitions"), "compId", compId);
    }

    static List<String> teamIds(JsonObject comp) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : comp.has("teams") ? comp.getAsJsonArray("teams") : new JsonArray()) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** 球队所在的赛事：联赛在前 */
    static List<JsonObject> compsOf(BackendServer s, String teamId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("data", "competitions")) {
            if (teamIds(e.getAsJsonObject()).contains(teamId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** 请求的赛事（球队参加的话），否则球队的联赛 */
    static JsonObject teamComp(BackendServer s, JsonObject team, String compId) {
        JsonObject comp = comp(s, compId);
        return teamIds(comp).contains(str(team, "id")) ? comp : comp(s, str(team, "compId"));
    }

    /** 球队报了该赛事的球员（comps 列出报名的赛事，没有 comps 的报了球队的各赛事；compId 为空时全部） */
    static List<JsonObject> squad(BackendServer s, String teamId, String compId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("data", "players")) {
            JsonObject p = e.getAsJsonObject();
            if (teamId.equals(str(p, "teamId"))
                    && (!p.has("comps") || compId.length() == 0 || p.getAsJsonArray("comps").contains(new JsonPrimitive(compId)))) {
                list.add(p);
            }
        }
        return list;
    }

    static JsonObject team(BackendServer s, String id) {
        JsonObject t = find(s.list("data", "teams"), "id", id);
        return t.has("id") ? t : null;
    }

    static JsonObject player(BackendServer s, String id) {
        JsonObject p = find(s.list("data", "players"), "id", id);
        return p.has("id") ? p : null;
    }

    static int position(JsonObject p) {
        for (int i = 0; i < POSITIONS.length; i++) {
            if (POSITIONS[i].equals(str(p, "pos"))) {
                return i;
            }
        }
        return 4;
    }

    /** 球衣号码，教练为 0 */
    static int number(JsonObject p) {
        return str(p, "no").length() > 0 ? Integer.parseInt(str(p, "no")) : 0;
    }

    /** 球员的进球或助攻数（goals、assists；在杯赛里看 cup） */
    static int count(JsonObject p, String key) {
        return p.has(key) ? p.get(key).getAsInt() : 0;
    }

    /**
     * 赛事全部比赛（内部形状：数据里的比赛字段，day 为相对今天的天数）。数据里的比赛之外，每轮按轮转法补齐：
     * 第一队不动、其余轮转，每 n-1 轮一个循环、下一循环主客互换。一场比赛只有一条记录：同轮有数据比赛的球队、
     * 同一循环里已在数据比赛中相遇的两队不再补齐（这一轮轮空）。相邻两轮相隔 7 天，
     * 以该赛事第一场数据比赛为准；已过去的补齐比赛为完场，比分由轮次和球队序号算出
     */
    static List<JsonObject> fixtures(BackendServer s, JsonObject comp) {
        List<JsonObject> all = new ArrayList<>();
        String compId = str(comp, "compId");
        List<String> teams = teamIds(comp);
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : s.list("data", "matches")) {
            if (compId.equals(str(e.getAsJsonObject(), "compId"))) {
                data.add(e.getAsJsonObject());
            }
        }
        int n = teams.size();
        if (data.isEmpty() || n < 2) {
            return all;
        }
        int anchorRound = Integer.parseInt(str(data.get(0), "round")), anchorDay = data.get(0).get("day").getAsInt();
        int rounds = Integer.parseInt(str(comp, "round"));
        for (int r = 1; r <= rounds; r++) {
            int day = anchorDay + (r - anchorRound) * 7;
            List<String> busy = new ArrayList<>();
            for (JsonObject m : data) {
                if (r == Integer.parseInt(str(m, "round"))) {
                    all.add(m);
                    busy.add(str(m, "homeId"));
                    busy.add(str(m, "awayId"));
                    day = m.get("day").getAsInt();
                }
            }
            List<String> order = new ArrayList<>(teams.subList(1, n));
            Collections.rotate(order, r - 1);
            order.add(0, teams.get(0));
            int cycle = (r - 1) / (n - 1);
            for (int i = 0; i < n / 2; i++) {
                String home = order.get(cycle % 2 == 1 ? n - 1 - i : i), away = order.get(cycle % 2 == 1 ? i : n - 1 - i);
                boolean met = busy.contains(home) || busy.contains(away);
                for (JsonObject m : data) {
                    met |= (Integer.parseInt(str(m, "round")) - 1) / (n - 1) == cycle
                            && Arrays.asList(home, away).containsAll(Arrays.asList(str(m, "homeId"), str(m, "awayId")));
                }
                if (met) {
                    continue;
                }
                boolean played = day < 0;
                JsonObject m = obj("matchId", "" + (Integer.parseInt(compId) * 1000 + r * 10 + i), "compId", compId,
                        "round", "" + r, "homeId", home, "awayId", away, "day", day, "time", i == 0 ? "20:00" : "22:00",
                        "periodId", played ? "8" : "1", "live", played ? "1" : "",
                        "homeScore", played ? "" + (r + teams.indexOf(home)) % 4 : "",
                        "awayScore", played ? "" + (r * 2 + teams.indexOf(away)) % 3 : "",
                        "stadName", str(find(s.list("data", "teams"), "id", home), "stadium"));
                all.add(m);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int d = a.get("day").getAsInt() - b.get("day").getAsInt();
                return d != 0 ? d : str(a, "time").compareTo(str(b, "time"));
            }
        });
        return all;
    }

    /** 第一场未完场比赛所在的轮，全部完场时为最后一轮 */
    static int currentRound(List<JsonObject> all) {
        int last = 1;
        for (JsonObject m : all) {
            last = Integer.parseInt(str(m, "round"));
            if (!"8".equals(str(m, "periodId"))) {
                return last;
            }
        }
        return last;
    }

    /** 一场比赛给客户端的各字段（小写键名），日期按本服务所在时区 */
    static JsonObject view(BackendServer s, JsonObject m) {
        JsonObject comp = comp(s, str(m, "compId"));
        int round = Integer.parseInt(str(m, "round"));
        String[] names = str(comp, "roundlist").split(",");
        String roundName = names.length >= round && names[0].length() > 0 ? names[round - 1] : "第" + round + "轮";
        int day = m.get("day").getAsInt();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayStart(day));
        String home = str(m, "homeScore"), away = str(m, "awayScore");
        int period = Integer.parseInt(str(m, "periodId"));
        return obj("matchId", str(m, "matchId"), "compId", str(comp, "compId"), "compName", str(comp, "compName"),
                "compSeason", str(comp, "compSeason1"), "round", "" + round, "round1", roundName, "roundName", roundName,
                "date", fmt(dayStart(day), "yyyy-MM-dd"), "date1", fmt(dayStart(day), "MM-dd"), "week", WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1],
                "time", str(m, "time"), "timeStemp", "" + at(day, str(m, "time")), "periodId", "" + period,
                "period", StartEndpoints.PERIODS[period], "matchTime", str(m, "matchTime"),
                "homeId", str(m, "homeId"), "homeName", str(find(s.list("data", "teams"), "id", str(m, "homeId")), "name"),
                "awayId", str(m, "awayId"), "awayName", str(find(s.list("data", "teams"), "id", str(m, "awayId")), "name"),
                "homeScore", home, "awayScore", away,
                "homeHalfScore", m.has("homeHalfScore") ? str(m, "homeHalfScore") : half(home),
                "awayHalfScore", m.has("awayHalfScore") ? str(m, "awayHalfScore") : half(away),
                "homeExtra", "", "awayExtra", "", "homePenalty", "", "awayPenalty", "",
                "homeScoreFirst", "", "awayScoreFirst", "", "homeScoreTotal", "", "awayScoreTotal", "",
                "stadName", str(m, "stadName"), "live", str(m, "live"));
    }

    /** 已开赛的比分：完场为全场与半场比分，未完为阶段、分钟与比分（同比赛中心头部所读的 matchinfo） */
    static String score(JsonObject v) {
        String score = str(v, "homeScore") + ":" + str(v, "awayScore");
        if ("8".equals(str(v, "periodId"))) {
            return "<p>全场 " + score + "</p><p>半场 " + str(v, "homeHalfScore") + ":" + str(v, "awayHalfScore") + "</p>";
        }
        String minute = str(v, "matchTime").length() > 0 ? str(v, "matchTime") + "' " : "";
        return "<p>" + str(v, "period") + " " + minute + score + "</p>";
    }

    static String half(String score) {
        return score.length() == 0 ? "" : "" + Integer.parseInt(score) / 2;
    }

    /** 一轮的比赛，FixtureListBean 的形状（主客队字段首字母大写）；shipin 1 直播中，2 有集锦 */
    static JsonArray fixtureBeans(BackendServer s, JsonObject comp, List<JsonObject> all, int round) {
        JsonArray list = new JsonArray();
        for (JsonObject m : all) {
            if (round == Integer.parseInt(str(m, "round"))) {
                JsonObject v = view(s, m);
                int period = Integer.parseInt(str(m, "periodId"));
                String video = !"1".equals(str(m, "live")) || period == 1 ? "0" : period == 8 ? "2" : "1";
                list.add(obj("matchId", str(v, "matchId"), "compId", str(v, "compId"), "compName", str(v, "compName"),
                        "compSeason", str(v, "compSeason"), "round", str(v, "round"), "stage", str(v, "roundName"),
                        "date", str(v, "date"), "matchdate", str(v, "date"), "time", str(v, "time"), "periodId", str(v, "periodId"),
                        "period", str(v, "period"), "matchTime", str(v, "matchTime"), "live", str(v, "live"), "shipin", video,
                        "HomeId", str(v, "homeId"), "HomeName", str(v, "homeName"), "HomeScore", str(v, "homeScore"),
                        "HomeHalfScore", str(v, "homeHalfScore"), "AwayId", str(v, "awayId"), "AwayName", str(v, "awayName"),
                        "AwayScore", str(v, "awayScore"), "AwayHalfScore", str(v, "awayHalfScore")));
            }
        }
        return list;
    }

    /** matchId 对应的比赛（各赛事里找），getMatchInfo 的 matchinfo 形状 */
    static JsonObject match(BackendServer s, String matchId) {
        for (JsonElement e : s.list("data", "competitions")) {
            for (JsonObject m : fixtures(s, e.getAsJsonObject())) {
                if (matchId.equals(str(m, "matchId"))) {
                    return view(s, m);
                }
            }
        }
        return null;
    }

    /** 球队在某赛事（compId 为空时各赛事）的比赛 */
    static List<JsonObject> teamFixtures(BackendServer s, String teamId, String compId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comp : compsOf(s, teamId)) {
            if (compId.length() == 0 || compId.equals(str(comp, "compId"))) {
                for (JsonObject m : fixtures(s, comp)) {
                    if (teamId.equals(str(m, "homeId")) || teamId.equals(str(m, "awayId"))) {
                        list.add(m);
                    }
                }
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int d = b.get("day").getAsInt() - a.get("day").getAsInt();
                return d != 0 ? d : str(b, "time").compareTo(str(a, "time"));
            }
        });
        return list;
    }

    /** 球队赛程。新球队页的新的在前、round 是轮次名称；旧赛程页（getTeamIdFixture）的按时间先后、round 是轮次数字 */
    static JsonObject teamMatchs(BackendServer s, Call c, boolean roundName) {
        if (team(s, c.param("teamId", "")) == null) {
            return obj("stat", "404");
        }
        String compId = c.param("compSeason", "").length() > 0 || !roundName ? c.param("compId", "") : "";
        JsonArray list = new JsonArray();
        List<JsonObject> fixtures = teamFixtures(s, c.param("teamId", ""), compId);
        if (!roundName) {
            Collections.reverse(fixtures);
        }
        for (JsonObject m : fixtures) {
            JsonObject v = view(s, m);
            list.add(obj("matchId", str(v, "matchId"), "compId", str(v, "compId"), "compName", str(v, "compName"),
                    "compSeason", str(v, "compSeason"), "round", str(v, roundName ? "roundName" : "round"), "round1", str(v, "round"),
                    "date", str(v, "date"), "date1", str(v, "date1"), "time", str(v, "time"), "periodId", str(v, "periodId"),
                    "homeId", str(v, "homeId"), "homeName", str(v, "homeName"), "homeScore", str(v, "homeScore"),
                    "awayId", str(v, "awayId"), "awayName", str(v, "awayName"), "awayScore", str(v, "awayScore")));
        }
        return obj("stat", "200", "teamMatchs", list);
    }

    // ---- 积分与榜单 ----

    /** 积分榜：已完场比赛算出，同分比净胜球、进球。升降（change）与最后一个有完场比赛的轮次之前比：0 不变，1 降，3 升 */
    static JsonArray standings(BackendServer s, JsonObject comp) {
        List<JsonObject> all = fixtures(s, comp);
        int last = 0;
        for (JsonObject m : all) {
            if ("8".equals(str(m, "periodId"))) {
                last = Math.max(last, Integer.parseInt(str(m, "round")));
            }
        }
        List<String> before = order(all, teamIds(comp), last - 1, null);
        Map<String, int[]> rows = new LinkedHashMap<>();
        List<String> now = order(all, teamIds(comp), last, rows);
        JsonArray zones = comp.has("zones") ? comp.getAsJsonArray("zones") : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = 0; i < now.size(); i++) {
            String id = now.get(i);
            int[] r = rows.get(id);
            int was = before.indexOf(id);
            String color = "";
            for (JsonElement z : zones) {
                JsonObject zone = z.getAsJsonObject();
                if (i + 1 >= zone.get("from").getAsInt() && i + 1 <= zone.get("to").getAsInt()) {
                    color = str(zone, "color");
                }
            }
            list.add(obj("rank", "" + (i + 1), "teamId", id, "teamName", str(find(s.list("data", "teams"), "id", id), "name"),
                    "matchs", "" + r[0], "win", "" + r[1], "draw", "" + r[2], "lose", "" + r[3], "goal", "" + r[4], "concede", "" + r[5],
                    "score", "" + (r[1] * 3 + r[2]), "change", was == i ? "0" : was < i ? "1" : "3", "promotion", "",
                    "promotioncolor", color, "group", str(comp, "group")));
        }
        return list;
    }

    /** 截至 round 轮的排名（球队 id）；rows 不为空时填入各队 场、胜、平、负、进、失 */
    static List<String> order(List<JsonObject> all, List<String> teams, int round, Map<String, int[]> rows) {
        final Map<String, int[]> t = rows != null ? rows : new LinkedHashMap<String, int[]>();
        for (String id : teams) {
            t.put(id, new int[6]);
        }
        for (JsonObject m : all) {
            if ("8".equals(str(m, "periodId")) && Integer.parseInt(str(m, "round")) <= round) {
                int h = Integer.parseInt(str(m, "homeScore")), a = Integer.parseInt(str(m, "awayScore"));
                add(t.get(str(m, "homeId")), h, a);
                add(t.get(str(m, "awayId")), a, h);
            }
        }
        List<String> ids = new ArrayList<>(teams);
        Collections.sort(ids, new Comparator<String>() {
            public int compare(String a, String b) {
                int[] x = t.get(a), y = t.get(b);
                int d = (y[1] * 3 + y[2]) - (x[1] * 3 + x[2]);
                d = d != 0 ? d : (y[4] - y[5]) - (x[4] - x[5]);
                return d != 0 ? d : y[4] - x[4];
            }
        });
        return ids;
    }

    static void add(int[] row, int scored, int conceded) {
        row[0]++;
        row[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        row[4] += scored;
        row[5] += conceded;
    }

    /** 射手榜（what 0）或助攻榜（1）：该赛事各队球员，杯赛用 cup 里的数，只列大于 0 的，多的在前 */
    static JsonArray topList(BackendServer s, JsonObject comp, final int what) {
        final boolean cup = "2".equals(str(comp, "competitionType"));
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : s.list("data", "players")) {
            JsonObject p = e.getAsJsonObject();
            if (teamIds(comp).contains(str(p, "teamId")) && value(p, what, cup) > 0) {
                players.add(p);
            }
        }
        Collections.sort(players, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return value(b, what, cup) - value(a, what, cup);
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            JsonObject p = players.get(i);
            list.add(obj("rank", "" + (i + 1), "playerId", str(p, "id"), "playerName", str(p, "name"),
                    "teamName", str(find(s.list("data", "teams"), "id", str(p, "teamId")), "name"),
                    "total", "" + value(p, what, cup), "penalty", cup ? "0" : "" + count(p, "penalty"), "group", str(comp, "group")));
        }
        return list;
    }

    static int value(JsonObject p, int what, boolean cup) {
        return cup ? (p.has("cup") ? p.getAsJsonArray("cup").get(what).getAsInt() : 0) : count(p, what == 0 ? "goals" : "assists");
    }

    /** 球员所在球队联赛里已完场的比赛数 */
    static int games(BackendServer s, JsonObject p) {
        JsonObject t = team(s, str(p, "teamId"));
        int games = 0;
        for (JsonObject m : teamFixtures(s, str(t, "id"), str(t, "compId"))) {
            games += "8".equals(str(m, "periodId")) ? 1 : 0;
        }
        return games;
    }

    static void stat(JsonArray list, String type, int total, int games) {
        list.add(obj("type", type, "total", "" + total, "avertotal", String.format(Locale.US, "%.1f", (double) total / games)));
    }

    static String age(String born) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(born.substring(0, 4));
        return "" + (fmt(now.getTimeInMillis(), "MM-dd").compareTo(born.substring(5)) < 0 ? age - 1 : age);
    }
}
