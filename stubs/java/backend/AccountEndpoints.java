// Part of the back-end stand-in (stubs/java/backend): the endpoints of the account area (log in, SMS codes,
// register, find password, profile, phone binding, personal tags, feedback), computed from stubs/data/users.json,
// account.json and from what the app sends. No SMS goes out: every code "sent" is account.json's smsCode.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Endpoint;

import static backend.StartEndpoints.fmt;
import static backend.StartEndpoints.list;
import static backend.StartEndpoints.obj;
import static backend.StartEndpoints.publicUser;
import static backend.StartEndpoints.str;

class AccountEndpoints {

    static void register(final BackendServer s) {
        final JsonObject account = s.data.getAsJsonObject("account");
        // 本区的用户（账号区测试用）并入用户表
        for (JsonElement u : account.getAsJsonArray("users")) {
            s.list("users", "users").add(u);
        }
        // 已发出的验证码：手机号 -> 验证码
        final Map<String, String> codes = new HashMap<>();
        // 注册或重置过的密码：用户 id -> 客户端送来的 MD5
        final Map<String, String> passwords = new HashMap<>();

        // 发送验证码 type 1 注册，2 登录/绑定，3 找回密码
        s.on("/api/msg/code/sendCode", new Endpoint() {
            public Object answer(Call c) {
                String phone = c.param("phone", ""), type = c.param("type", "2");
                JsonObject u = byPhone(s, phone);
                if ("1".equals(type) && u != null) {
                    return result(false, "该手机号已注册", "1");
                }
                if ("3".equals(type) && u == null) {
                    return result(false, "该手机号未注册", "2");
                }
                codes.put(phone, account.get("smsCode").getAsString());
                return result(true, "验证码已发送", "0");
            }
        });
        // 登录：type 1 密码（MD5），2 验证码
        s.on("/api/user/appuser/login", new Endpoint() {
            public Object answer(Call c) throws Exception {
                String phone = c.param("phone", ""), pwd = c.param("pwd", "");
                JsonObject u = byPhone(s, phone);
                if (u == null) {
                    return result(false, "该手机号未注册", "2");
                }
                boolean ok = "2".equals(c.param("type", "1")) ? pwd.equals(codes.get(phone)) : pwd.equals(md5(u, passwords));
                if (!ok) {
                    return result(false, "2".equals(c.param("type", "1")) ? "验证码错误" : "用户名或密码错误", "3");
                }
                codes.remove(phone);
                return login(s, u);
            }
        });
        s.on("/api/user/appuser/registration", new Endpoint() {
            public Object answer(Call c) {
                String phone = c.param("phone", "");
                if (byPhone(s, phone) != null) {
                    return result(false, "该手机号已注册", "1");
                }
                if (!c.param("code", "").equals(codes.get(phone))) {
                    return result(false, "验证码错误", "3");
                }
                codes.remove(phone);
                JsonArray users = s.list("users", "users");
                int id = 0;
                for (JsonElement e : users) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                }
                id++;
                JsonObject u = obj("id", id, "username", "球迷" + phone.substring(7), "phone", phone,
                        "headimgurl", "${server}/img/user" + id + ".png", "sex", "", "birthday", "", "city", "", "userCity", "",
                        "rank", "1", "integral", "0", "experience", "0", "golacoins", "0", "earnings", "0.00",
                        "firstlogtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "taskNum", "0",
                        "nickModifyTimes", "0", "isSign", "0", "isLiveOwner", "0", "liveRank", "", "isAuthority", "0",
                        "usersource", "1", "userType", 0, "userRel", 0,
                        "tags", new JsonArray(), "nickHis", new JsonArray(), "userBinds", new JsonArray(),
                        "notice", new JsonObject());
                users.add(u);
                passwords.put("" + id, c.param("pwd", ""));
                return login(s, u);
            }
        });
        s.on("/api/user/appuser/findPwd", new Endpoint() {
            public Object answer(Call c) {
                String phone = c.param("phone", "");
                JsonObject u = byPhone(s, phone);
                if (u == null) {
                    return result(false, "该手机号未注册", "2");
                }
                if (!c.param("code", "").equals(codes.get(phone))) {
                    return result(false, "验证码错误", "3");
                }
                codes.remove(phone);
                passwords.put(str(u, "id"), c.param("pwd", ""));
                return login(s, u);
            }
        });
        // 修改昵称、头像、性别、生日、地区
        s.on("/api/user/appuser/updateUserInfo", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                if (u == null) {
                    return result(false, "用户不存在", "2");
                }
                if (c.params.containsKey("userName")) {
                    // 改名的金币花费为 nickModifyTimes（0 为免费）
                    int cost = Integer.parseInt(str(u, "nickModifyTimes")), coins = Integer.parseInt(str(u, "golacoins"));
                    if (cost > coins) {
                        return result(false, "金币余额不足", "4");
                    }
                    u.addProperty("golacoins", "" + (coins - cost));
                    JsonArray his = u.getAsJsonArray("nickHis");
                    his.add(obj("userName", str(u, "username")));
                    u.addProperty("username", c.param("userName", ""));
                }
                if (c.params.containsKey("imgUrl")) {
                    u.addProperty("headimgurl", "${server}/img/" + c.param("imgUrl", ""));
                }
                if (c.params.containsKey("city")) {
                    u.addProperty("userCity", c.param("city", ""));
                    u.addProperty("city", c.param("city", ""));
                }
                for (String key : new String[]{"sex", "birthday"}) {
                    if (c.params.containsKey(key)) {
                        u.addProperty(key, c.param(key, ""));
                    }
                }
                return result(true, "修改成功", "0");
            }
        });
        // 验证码核对 stype 0 核对原手机，1 发送验证码（旧的换手机页），2 绑定手机
        s.on("/api/v1/message_verify", new Endpoint() {
            public Object answer(Call c) {
                String phone = c.param("phone", ""), stype = c.param("stype", "0");
                if ("1".equals(stype)) {
                    codes.put(phone, account.get("smsCode").getAsString());
                    return obj("statusCode", "200", "data", list(obj("flag", 0)));
                }
                boolean codeOk = c.param("code", "").equals(codes.get(phone));
                JsonObject owner = byPhone(s, phone);
                if ("0".equals(stype)) {
                    return obj("statusCode", "200", "data", list(codeOk && owner != null
                            ? obj("flag", 0, "user", publicUser(s, owner)) : obj("flag", 1)));
                }
                JsonObject u = StartEndpoints.user(s, c);
                if (owner != null && owner != u) {
                    return obj("statusCode", "202", "data", list(obj("flag", 1)));
                }
                if (!codeOk || u == null) {
                    return obj("statusCode", "200", "data", list(obj("flag", 1)));
                }
                codes.remove(phone);
                u.addProperty("phone", phone);
                return obj("statusCode", "200", "data", list(obj("flag", 0, "user", publicUser(s, u))));
            }
        });
        // 换绑手机（id、phone、oldPhone），或旧资料页的昵称、性别、生日、地区
        s.on("/api/v1/user_modify", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = byId(s, c.param("id", ""));
                if (u == null) {
                    return obj("statusCode", "201", "data", new JsonArray());
                }
                if (c.params.containsKey("phone")) {
                    JsonObject owner = byPhone(s, c.param("phone", ""));
                    if (owner != null && owner != u) {
                        return obj("statusCode", "204", "data", new JsonArray());
                    }
                    u.addProperty("phone", c.param("phone", ""));
                } else {
                    String name = c.param("username", str(u, "username"));
                    for (JsonElement e : s.list("users", "users")) {
                        if (e != u && name.equals(str(e.getAsJsonObject(), "username"))) {
                            return obj("statusCode", "202", "data", new JsonArray());
                        }
                    }
                    u.addProperty("username", name);
                    u.addProperty("sex", c.param("sex", str(u, "sex")));
                    u.addProperty("birthday", c.param("birthday", str(u, "birthday")));
                    u.addProperty("city", c.param("city", str(u, "city")));
                    u.addProperty("userCity", str(u, "city"));
                }
                return obj("statusCode", "200", "data", list(publicUser(s, u)));
            }
        });
        // 旧资料页上传头像（multipart：userId、file）
        s.on("/api/v1/iosHead_modify", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                if (u == null) {
                    return obj("statusCode", "201", "data", new JsonArray());
                }
                u.addProperty("headimgurl", "${server}/img/head" + str(u, "id") + "_" + System.currentTimeMillis() + ".png");
                return obj("statusCode", "200", "data", list(obj("headimgurl", u.get("headimgurl"))));
            }
        });
        // 个性标签：rows 为用户的标签，rows2 为可选标签分组，obj 为自定义标签上限
        s.on("/api/user/tag/qrySpecilTagList", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                if (u == null) {
                    return tagResult(false, "用户不存在", null);
                }
                JsonObject r = tagResult(true, "", account.get("maxCustomTags").getAsString());
                JsonArray rows = (JsonArray) BackendServer.copy(u.getAsJsonArray("tags"));
                for (JsonElement e : rows) {
                    // 数据里没写的按已审核的系统标签
                    if (!e.getAsJsonObject().has("isaudit")) {
                        e.getAsJsonObject().addProperty("issystag", "1");
                        e.getAsJsonObject().addProperty("isaudit", "0");
                    }
                }
                r.add("rows", rows);
                r.add("rows2", account.getAsJsonArray("tagGroups"));
                return r;
            }
        });
        s.on("/api/user/tag/userAddSpecilTag", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                if (u == null || hasTag(u, "tagid", c.param("tagid", ""))) {
                    return tagResult(false, u == null ? "用户不存在" : "标签已存在", null);
                }
                return addTag(s, u, obj("tagname", c.param("tagname", ""), "tagid", c.param("tagid", ""),
                        "tagtype", c.param("tagtype", ""), "issystag", "1", "isaudit", "0"));
            }
        });
        // 自定义标签：先进审核（obj2 为 "1"）
        s.on("/api/user/tag/userAddSpecilNewTag", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                String name = c.param("tagname", "");
                if (u == null || name.length() == 0 || hasTag(u, "tagname", name)) {
                    return tagResult(false, u == null ? "用户不存在" : "标签已存在", null);
                }
                int custom = 0;
                for (JsonElement e : u.getAsJsonArray("tags")) {
                    custom += "0".equals(str(e.getAsJsonObject(), "issystag")) ? 1 : 0;
                }
                if (custom >= account.get("maxCustomTags").getAsInt()) {
                    return tagResult(false, "无法继续添加自定义标签", null);
                }
                JsonObject r = addTag(s, u, obj("tagname", name, "tagid", "", "tagtype", "0", "issystag", "0", "isaudit", "1"));
                r.addProperty("obj2", "1");
                return r;
            }
        });
        // 保存标签：id 为留下的标签 id（按新顺序，逗号分隔），其余删除
        s.on("/api/user/tag/userDelSpecilTag", new Endpoint() {
            public Object answer(Call c) {
                JsonObject u = StartEndpoints.user(s, c);
                if (u == null) {
                    return tagResult(false, "用户不存在", null);
                }
                JsonArray kept = new JsonArray();
                for (String id : c.param("id", "").split(",")) {
                    for (JsonElement e : u.getAsJsonArray("tags")) {
                        if (id.equals(str(e.getAsJsonObject(), "id"))) {
                            kept.add(e);
                        }
                    }
                }
                u.add("tags", kept);
                return tagResult(true, "保存成功", null);
            }
        });
        // 意见反馈
        s.on("/api/v1/user_back", new Endpoint() {
            public Object answer(Call c) {
                String text = c.param("fbcomment", "");
                if (text.length() < 5) {
                    return obj("statusCode", "201", "msg", "意见至少5个字符", "data", new JsonArray());
                }
                account.getAsJsonArray("feedback").add(obj("fbcomment", text, "contact", c.param("contact", ""),
                        "userId", c.param("userId", ""), "version", c.param("version", ""), "source", c.param("source", "")));
                return obj("statusCode", "200", "msg", "提交成功", "data", new JsonArray());
            }
        });
    }

    /** 登录成功的回答（UserLogin）：t 为服务器时间毫秒，obj 为用户资料 */
    static JsonObject login(BackendServer s, JsonObject u) {
        JsonObject r = result(true, "登录成功", "0");
        r.add("obj", publicUser(s, u));
        return r;
    }

    /** CommonResponse：retCode 请求成功，resultCode 业务是否成功 */
    static JsonObject result(boolean ok, String msg, String type) {
        return obj("retCode", true, "resultCode", ok, "retMsg", msg, "resultType", type, "t", "" + System.currentTimeMillis());
    }

    static JsonObject tagResult(boolean ok, String msg, String objValue) {
        return obj("retCode", ok, "resultCode", ok, "retMsg", msg, "obj", objValue, "t", "" + System.currentTimeMillis());
    }

    static JsonObject addTag(BackendServer s, JsonObject u, JsonObject tag) {
        int id = 0;
        for (JsonElement e : s.list("users", "users")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                id = Math.max(id, t.getAsJsonObject().get("id").getAsInt());
            }
        }
        tag.addProperty("id", id + 1);
        tag.addProperty("userid", str(u, "id"));
        u.getAsJsonArray("tags").add(tag);
        return tagResult(true, "添加成功", "" + (id + 1));
    }

    static boolean hasTag(JsonObject u, String key, String value) {
        for (JsonElement e : u.getAsJsonArray("tags")) {
            if (value.length() > 0 && value.equals(str(e.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject byPhone(BackendServer s, String phone) {
        for (JsonElement e : s.list("users", "users")) {
            if (phone.length() > 0 && phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject byId(BackendServer s, String id) {
        for (JsonElement e : s.list("users", "users")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 用户密码的 MD5（32 位小写）：注册或重置过的用客户端送来的 MD5 */
    static String md5(JsonObject u, Map<String, String> passwords) throws Exception {
        if (passwords.containsKey(str(u, "id"))) {
            return passwords.get(str(u, "id"));
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(str(u, "password").getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
