// Part of the back-end stand-in (stubs/java/backend): the endpoints of the tools area (DK videos, wallpapers,
// share counts), computed from stubs/data/tools.json and from what the app sends. The tools grid itself
// (getAllTools) and the H5 pages under /apphtml/ and the images under /picture/ are served by StartEndpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

class ToolsEndpoints {

    /** DK 视频每页条数 */
    static final int DK_PAGE = 5;
    /** 壁纸每页张数 */
    static final int WALLPAPER_PAGE = 6;

    static void register(final BackendServer s) {
        // DK 视频：pageNum 为第几个百集（1 为 1-100 集 … 4 为 301-400 集），pageIndex 从 0 起
        s.on("/api/v5/dk", new Endpoint() {
            public Object answer(Call c) {
                int group = c.intParam("pageNum", 1);
                JsonArray videos = new JsonArray();
                for (JsonElement e : s.list("tools", "dkVideos")) {
                    JsonObject v = e.getAsJsonObject();
                    if ((v.get("episode").getAsInt() - 1) / 100 + 1 == group) {
                        int id = v.get("id").getAsInt();
                        videos.add(StartEndpoints.obj("id", id, "title", v.get("title"), "location", v.get("location"),
                                "titleimage", "dk/" + id + ".png", "videourl", "${server}/video/dk/" + id + ".mp4"));
                    }
                }
                return data(videos, "dkVideo", c.intParam("pageIndex", 0), DK_PAGE);
            }
        });
        // DK 视频的文字介绍（列表展开时的网页）：/m/applehtml/DK/{id}.html
        s.on("/m/applehtml/DK/", new Endpoint() {
            public Object answer(Call c) {
                String id = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".html", "");
                JsonObject v = StartEndpoints.find(s.list("tools", "dkVideos"), "id", id);
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StartEndpoints.str(v, "title")
                        + "</title></head><body><p>" + StartEndpoints.str(v, "desc") + "</p></body></html>";
            }
        });
        // 壁纸：title 不为空时按名字或标签搜索，pageIndex 从 0 起
        s.on("/api/v2/VideoOrPaper_find", new Endpoint() {
            public Object answer(Call c) {
                String word = c.param("title", "").trim();
                JsonArray found = new JsonArray();
                for (JsonElement e : s.list("tools", "wallpapers")) {
                    JsonObject w = e.getAsJsonObject();
                    if (w.get("title").getAsString().contains(word) || w.get("tags").getAsString().contains(word)) {
                        JsonObject o = (JsonObject) BackendServer.copy(w);
                        o.remove("tags");
                        found.add(o);
                    }
                }
                return data(found, "wparpers", c.intParam("pageIndex", 0), WALLPAPER_PAGE);
            }
        });
        // 壁纸下载一次：下载数加一
        s.on("/api/v3/parper_plus", new Endpoint() {
            public Object answer(Call c) {
                JsonObject w = StartEndpoints.find(s.list("tools", "wallpapers"), "id", c.param("wpId", ""));
                if (!w.has("id")) {
                    return StartEndpoints.obj("statusCode", "201", "msg", "壁纸不存在");
                }
                w.addProperty("downnumber", w.get("downnumber").getAsInt() + 1);
                return StartEndpoints.obj("statusCode", "200", "msg", "成功", "data", w.get("downnumber"));
            }
        });
        // 分享统计：按 stype（空为新闻）和 id 记下分享前（点开分享框）和分享后的次数
        s.on("/api/v4/share_num", new Endpoint() {
            public Object answer(Call c) {
                JsonObject counts = s.data.getAsJsonObject("tools").getAsJsonObject("shareCounts");
                String key = c.param("stype", "news") + ":" + c.param("id", "");
                String when = "1".equals(c.param("isShareAfter", "0")) ? "after" : "before";
                if (!counts.has(key)) {
                    counts.add(key, StartEndpoints.obj("before", 0, "after", 0));
                }
                JsonObject count = counts.getAsJsonObject(key);
                count.addProperty(when, count.get(when).getAsInt() + 1);
                return StartEndpoints.obj("statusCode", "200", "msg", "成功");
            }
        });
    }

    /** {data: [{totalPage, NAME: 第 pageIndex 页}]}，页号从 0 起 */
    static JsonObject data(JsonArray all, String name, int pageIndex, int pageSize) {
        JsonObject page = StartEndpoints.obj("totalPage", (all.size() + pageSize - 1) / pageSize,
                name, BackendServer.page(all, pageIndex + 1, pageSize));
        return StartEndpoints.obj("data", StartEndpoints.list(page));
    }
}
