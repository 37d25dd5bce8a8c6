/*
 * Stands in for the app's server (every endpoint under Constant.BASE_URL, plus state.html and the
 * pictures it was sent): a plain JDK HTTP server on 127.0.0.1 that keeps accounts, tokens,
 * profiles, standards, albums, posts, comments, replies, praise and follows in memory while it
 * runs. Replies are what ResponsUtil reads: {"response": true|false, "errcode": "000" or the error
 * code, "data": object or array}. Start it with start(port) (0 = a free port) or main([port]).
 */
package com.quaravel.banshengyuan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final int PAGE_SIZE = 10;
    private static final int TODAY_COUNT = 4;
    /** The boards (plates) that posts are filed under; plate_id is the index + 1. */
    private static final String[][] PLATES = {
            {"情感话题", "聊聊感情里的酸甜苦辣"},
            {"婚恋心声", "说说你对婚姻的看法"},
            {"晒幸福", "分享你们的幸福时刻"},
            {"相亲经验", "相亲路上的经验与教训"},
            {"生活随笔", "记录生活中的点点滴滴"}};
    /** Profile fields every account has, empty until the user fills them in. */
    private static final String[] PROFILE = {"nickname", "head_picture", "sex", "age", "marriage_status",
            "marriage_plan", "marriage_view", "son", "son_plan", "stature", "weight", "record", "remuneration",
            "work", "work_address", "hometown", "house_status", "car_status", "recommend", "latitude", "longitude"};
    /** Profile fields that only the server sets (editInfo's JSON cannot overwrite them). */
    private static final Set<String> PROTECTED = new LinkedHashSet<>(java.util.Arrays.asList("token", "hpic", "hp",
            "cp", "key", "pw", "phone_number", "online", "latitude", "longitude", "last_active", "head_picture",
            "house_picture", "car_picture"));
    private static final String[] STANDARD = {"marriage_status", "accept_children", "marriage_plan", "sex", "age",
            "stature", "weight", "record", "remuneration", "work", "hometown", "son_plan", "work_address",
            "house_status", "car_status"};
    /** The age ranges of the search screen's list (code = index + 1); a profile's age code is years - 18. */
    private static final int[][] AGES = {{18, 25}, {26, 30}, {31, 35}, {36, 40}, {41, 45}, {46, 50}, {51, 55},
            {56, 60}, {61, 200}};

    private final HttpServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();      // phone -> account
    private final Map<String, JsonObject> tokens = new HashMap<>();           // token -> account
    private final Map<String, JsonObject> standards = new HashMap<>();        // key -> standard
    private final List<JsonObject> pictures = new ArrayList<>();              // albums
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();              // each holds its "replys"
    private final Set<String> praised = new LinkedHashSet<>();                // "post:id:key", "comment:id:key"
    private final Set<String> follows = new LinkedHashSet<>();                // "followerKey>targetKey"
    private final Map<String, byte[]> files = new HashMap<>();                // "Uploads/n.jpg" -> bytes
    private int nextId = 1;

    /** An error reply with its code; thrown anywhere inside a request. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String code) {
            super(code, null, false, false);
        }
    }

    private static class Part {
        String filename;
        byte[] bytes;
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (files.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg",
                        files.get(path));
                return;
            }
            if (path.equals("state.html")) {
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>服务条款</title></head>"
                        + "<body><h3>服务条款</h3><p>欢迎使用本应用。注册即表示您同意：提供真实的个人资料；"
                        + "不发布违法、虚假或骚扰他人的内容；妥善保管账号和密码。我们仅为提供婚恋交友服务使用您的资料，"
                        + "不会向第三方出售。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, Part> up = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                multipart(body, type.replaceAll("(?i)^.*boundary=\"?([^\";]+)\"?.*$", "$1"), p, up);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = dispatch(path, p, up);
                reply.addProperty("response", true);
                reply.addProperty("errcode", "000");
                reply.add("data", data);
            } catch (Fail f) {
                reply.addProperty("response", false);
                reply.addProperty("errcode", f.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (UnsupportedOperationException e) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement dispatch(String path, Map<String, String> p, Map<String, Part> up) {
        JsonObject u;
        switch (path) {
            case "Home/Register/index": {
                String phone = need(p, "phone"), pw = need(p, "pw");
                if (users.containsKey(phone)) throw new Fail("005");
                u = new JsonObject();
                u.addProperty("key", String.valueOf(nextId++));
                u.addProperty("phone_number", phone);
                u.addProperty("pw", pw);
                for (String f : PROFILE) u.addProperty(f, "");
                u.add("house_picture", new JsonArray());
                u.add("car_picture", new JsonArray());
                u.addProperty("online", "0");
                users.put(phone, u);
                issueToken(u);
                return pub(u, null);
            }
            case "Home/Login/index": {
                String phone = need(p, "phone"), pw = need(p, "pw");
                u = users.get(phone);
                if (u == null) throw new Fail("001");
                if (!pw.equals(str(u, "pw"))) throw new Fail("002");
                double lat = coordinate(p.get("latitude"), 90), lng = coordinate(p.get("longitude"), 180);
                u.addProperty("latitude", String.valueOf(lat));
                u.addProperty("longitude", String.valueOf(lng));
                u.addProperty("online", "1");
                issueToken(u);
                return pub(u, null);
            }
            case "Home/Register/rePassword": {
                String phone = need(p, "phone"), pass = need(p, "pass");
                u = users.get(phone);
                if (u == null) throw new Fail("001");
                if (pass.equals(str(u, "pw"))) throw new Fail("002");
                u.addProperty("pw", pass);
                JsonObject o = pub(u, null);
                o.remove("token");
                return o;
            }
            case "Customer/Customer/rePassword": {
                u = auth(p.get("token"));
                String pass = need(p, "pass");
                if (pass.equals(str(u, "pw"))) throw new Fail("002");
                u.addProperty("pw", pass);
                return pub(u, null);
            }
            case "Customer/Customer/editInfo":
                return editInfo(p, up);
            case "Customer/Customer/info": {
                u = auth(p.get("token"));
                JsonObject o = pub(u, viewer(p.get("mytoken")));
                List<JsonObject> mine = postsOf(u);
                o.addProperty("new_subject_id", mine.isEmpty() ? "" : str(mine.get(0), "content_id"));
                return o;
            }
            case "Customer/Customer/fereCondition": {
                JsonObject s = standards.get(key(auth(p.get("token"))));
                if (s == null) throw new Fail("001");
                return s.deepCopy();
            }
            case "Customer/Customer/editFereCondition": {
                u = auth(p.get("token"));
                JsonObject s = new JsonObject();
                for (String f : STANDARD) {
                    if (p.containsKey(f)) s.addProperty(f, p.get(f));
                }
                standards.put(key(u), s);
                return success("保存成功");
            }
            case "Customer/Customer/myMarriageView":
                u = auth(p.get("token"));
                if (str(u, "marriage_view").isEmpty()) throw new Fail("001");
                JsonObject view = new JsonObject();
                view.addProperty("view", str(u, "marriage_view"));
                return view;
            case "Customer/Customer/addPicture": {
                u = auth(p.get("token"));
                List<Part> list = uploads(up, "picture");
                if (list.isEmpty()) throw new Fail("05");
                for (Part part : list) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picture_id", String.valueOf(nextId++));
                    pic.addProperty("picture", save(part));
                    pic.addProperty("phone_number", str(u, "phone_number"));
                    pictures.add(pic);
                }
                return success("上传成功");
            }
            case "Customer/Customer/myPicture": {
                u = auth(p.get("token"));
                JsonArray a = new JsonArray();
                for (JsonObject pic : pictures) {
                    if (str(pic, "phone_number").equals(str(u, "phone_number"))) a.add(pic.deepCopy());
                }
                if (a.size() == 0) throw new Fail("001");
                return a;
            }
            case "Customer/Customer/deletePicture": {
                JsonObject in = json(p.get("0"));
                if (in == null) throw new Fail("02");
                u = auth(str(in, "token"));
                JsonElement ids = in.get("picture_id");
                if (ids != null && ids.isJsonPrimitive()) ids = parse(ids.getAsString());
                if (ids == null || !ids.isJsonArray()) throw new Fail("02");
                Set<String> wanted = new LinkedHashSet<>();
                for (JsonElement id : ids.getAsJsonArray()) wanted.add(id.getAsString());
                int removed = 0;
                for (JsonObject pic : new ArrayList<>(pictures)) {
                    if (wanted.contains(str(pic, "picture_id")) && str(pic, "phone_number").equals(str(u, "phone_number"))) {
                        pictures.remove(pic);
                        files.remove(str(pic, "picture"));
                        removed++;
                    }
                }
                if (removed == 0) throw new Fail("01");
                return success("删除成功");
            }
            case "Home/Index/getPlate": {
                JsonArray a = new JsonArray();
                for (int i = 0; i < PLATES.length; i++) {
                    Set<String> people = new LinkedHashSet<>();
                    int total = 0;
                    for (JsonObject post : posts) {
                        if (str(post, "plate_id").equals(String.valueOf(i + 1))) {
                            total++;
                            people.add(str(post, "phone_number"));
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("plate_id", String.valueOf(i + 1));
                    o.addProperty("name", PLATES[i][0]);
                    o.addProperty("desc", PLATES[i][1]);
                    o.addProperty("bg_img", "");
                    o.addProperty("sort", String.valueOf(i + 1));
                    o.addProperty("total", String.valueOf(total));
                    o.addProperty("register_people_count", String.valueOf(people.size()));
                    a.add(o);
                }
                return a;
            }
            case "Content/Subject/insert": {
                u = auth(p.get("token"));
                String title = need(p, "title"), data = need(p, "data");
                int plate = number(need(p, "plateid"), "01");
                if (plate < 1 || plate > PLATES.length) throw new Fail("01");
                JsonObject post = new JsonObject();
                post.addProperty("content_id", String.valueOf(nextId++));
                post.addProperty("title", title);
                post.addProperty("data", data);
                post.addProperty("plate_id", String.valueOf(plate));
                post.add("add_time", now());
                post.addProperty("praise", 0);
                post.addProperty("comment_total", 0);
                post.addProperty("browse_count", 0);
                post.addProperty("is_top", "0");
                JsonArray images = new JsonArray();
                for (Part part : uploads(up, "images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("image", save(part));
                    images.add(image);
                }
                post.add("images", images);
                post.addProperty("phone_number", str(u, "phone_number"));
                posts.add(0, post);
                JsonObject o = new JsonObject();
                o.addProperty("content_id", str(post, "content_id"));
                return o;
            }
            case "Home/Index/getSubjects": {
                String sex = p.containsKey("sex") ? p.get("sex") : "";
                int plate = number(p.containsKey("plateid") ? p.get("plateid") : "0", "002");
                if (plate < 0 || plate > PLATES.length) throw new Fail("002");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject post : posts) {
                    if ((plate == 0 || str(post, "plate_id").equals(String.valueOf(plate)))
                            && (sex.isEmpty() || sex.equals("0") || sex.equals(str(author(post), "sex")))) {
                        list.add(post);
                    }
                }
                // posts are kept newest first
                return views(page(list, p.get("page")), null);
            }
            case "Content/Subject/getSubject": {
                JsonObject viewer = viewer(p.get("token"));
                JsonObject post = post(p.get("contentid"), "01");
                post.addProperty("browse_count", post.get("browse_count").getAsInt() + 1);
                return postView(post, viewer);
            }
            case "Customer/Customer/getMySubjects": {
                u = auth(p.get("token"));
                List<JsonObject> mine = postsOf(u);
                if (mine.isEmpty()) throw new Fail("002");
                return views(page(mine, p.get("page")), u);
            }
            case "Customer/Customer/newActivity": {
                u = auth(p.get("token"));
                List<JsonObject> mine = postsOf(u);
                if (mine.isEmpty()) throw new Fail("001");
                return postView(mine.get(0), u);
            }
            case "Content/Subject/upPraise":
            case "Content/Subject/commentUpPraise": {
                u = auth(p.get("token"));
                boolean onPost = path.endsWith("/upPraise");
                JsonObject target = onPost ? post(p.get("contentid"), "002") : comment(p.get("commentid"), "002");
                String mark = (onPost ? "post:" + str(target, "content_id") : "comment:" + str(target, "comment_id"))
                        + ":" + key(u);
                if (!praised.add(mark)) throw new Fail("001");
                target.addProperty("praise", target.get("praise").getAsInt() + 1);
                JsonObject o = success("点赞成功");
                o.addProperty("praise", target.get("praise").getAsString());
                return o;
            }
            case "Content/Subject/addComment": {
                u = auth(p.get("token"));
                JsonObject post = post(p.get("contentid"), "001");
                String data = p.get("data");
                if (data == null || data.trim().isEmpty()) throw new Fail("002");
                JsonObject c = new JsonObject();
                c.addProperty("comment_id", String.valueOf(nextId++));
                c.addProperty("content_id", str(post, "content_id"));
                c.addProperty("data", data);
                c.addProperty("praise", 0);
                c.add("add_time", now());
                c.add("replys", new JsonArray());
                c.addProperty("phone_number", str(u, "phone_number"));
                comments.add(c);
                post.addProperty("comment_total", post.get("comment_total").getAsInt() + 1);
                JsonObject o = success("评论成功");
                o.addProperty("comment_id", str(c, "comment_id"));
                return o;
            }
            case "Content/Subject/addReply": {
                u = auth(p.get("token"));
                JsonObject post = post(p.get("contentid"), "001");
                String data = p.get("data");
                if (data == null || data.trim().isEmpty()) throw new Fail("002");
                JsonObject c = comment(p.get("commentid"), "003");
                if (!str(c, "content_id").equals(str(post, "content_id"))) throw new Fail("003");
                JsonObject r = new JsonObject();
                r.addProperty("reply_id", String.valueOf(nextId++));
                r.addProperty("comment_id", str(c, "comment_id"));
                r.addProperty("data", data);
                r.add("add_time", now());
                r.addProperty("phone_number", str(u, "phone_number"));
                c.getAsJsonArray("replys").add(r);
                JsonObject o = success("回复成功");
                o.addProperty("reply_id", str(r, "reply_id"));
                return o;
            }
            case "Content/Subject/getSubjectComments": {
                JsonObject post = post(p.get("contentid"), "01");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : comments) {
                    if (str(c, "content_id").equals(str(post, "content_id"))) list.add(c);
                }
                JsonArray a = new JsonArray();
                for (JsonObject c : page(list, p.get("page"))) {
                    JsonObject o = c.deepCopy();
                    JsonObject by = users.get(str(c, "phone_number"));
                    o.add("customer", pub(by, null));
                    for (JsonElement e : o.getAsJsonArray("replys")) {
                        JsonObject r = e.getAsJsonObject();
                        JsonObject from = users.get(str(r, "phone_number"));
                        // the reply adapter reads an empty nickname as "from the comment's author"
                        String name = str(from, "nickname").isEmpty() ? str(from, "phone_number") : str(from, "nickname");
                        r.addProperty("nickname", from == by ? "" : name);
                        r.add("customer", pub(from, null));
                    }
                    a.add(o);
                }
                return a;
            }
            case "Comm/Push/pushSubject":
            case "Comm/Push/pushReply": {
                auth(p.get("token"));
                JsonObject post = post(p.get("contentid"), "01");
                if (path.endsWith("pushReply")
                        && !str(comment(p.get("commentid"), "01"), "content_id").equals(str(post, "content_id"))) {
                    throw new Fail("01");
                }
                return success("推送成功");
            }
            case "Customer/Customer/concern":
            case "Customer/Customer/uConcern": {
                u = auth(p.get("token"));
                JsonObject target = null;
                for (JsonObject o : users.values()) {
                    if (str(o, "key").equals(p.get("key"))) target = o;
                }
                if (target == null) throw new Fail("002");
                if (target == u) throw new Fail("001");
                String edge = key(u) + ">" + key(target);
                if (path.endsWith("/concern") ? !follows.add(edge) : !follows.remove(edge)) throw new Fail("002");
                return success(path.endsWith("/concern") ? "关注成功" : "取消关注成功");
            }
            case "Customer/Customer/getMyConcerns": {
                u = auth(p.get("token"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users.values()) {
                    if (follows.contains(key(u) + ">" + key(o))) list.add(o);
                }
                JsonArray a = new JsonArray();
                for (JsonObject o : page(list, p.get("page"))) a.add(pub(o, u));
                return a;
            }
            case "Customer/Information/getActiveUser": {
                JsonObject viewer = viewer(p.get("token"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users.values()) {
                    if (o != viewer && matches(o, p)) list.add(o);
                }
                // online users first, then the most recently signed in
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int c = str(b, "online").compareTo(str(a, "online"));
                        return c != 0 ? c : Long.compare(b.get("last_active").getAsLong(), a.get("last_active").getAsLong());
                    }
                });
                JsonArray a = new JsonArray();
                for (JsonObject o : page(list, p.get("page"))) {
                    JsonObject v = pub(o, viewer);
                    v.addProperty("total", String.valueOf(postsOf(o).size()));
                    a.add(v);
                }
                return a;
            }
            case "Customer/Information/getRecommendUser": {
                u = auth(p.get("token"));
                JsonObject s = standards.get(key(u));
                String sex = s == null ? "" : str(s, "sex");
                if (!sex.equals("1") && !sex.equals("2")) {
                    sex = str(u, "sex").equals("1") ? "2" : str(u, "sex").equals("2") ? "1" : "";
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users.values()) {
                    if (o != u && (sex.isEmpty() || sex.equals(str(o, "sex")))) list.add(o);
                }
                if (list.isEmpty()) throw new Fail("001");
                // a different few each day
                int day = (int) (System.currentTimeMillis() / 86400000L);
                JsonArray a = new JsonArray();
                for (int i = 0; i < Math.min(TODAY_COUNT, list.size()); i++) {
                    a.add(pub(list.get((day + i) % list.size()), u));
                }
                return a;
            }
            case "Customer/Nearby/getUsers": {
                u = auth(p.get("token"));
                // from the location sent, else the one given at login
                final double lat = coordinate(p.containsKey("latitude") ? p.get("latitude") : str(u, "latitude"), 90);
                final double lng = coordinate(p.containsKey("longitude") ? p.get("longitude") : str(u, "longitude"), 180);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : users.values()) {
                    if (o != u && !str(o, "latitude").isEmpty()) list.add(o);
                }
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(distance(lat, lng, a), distance(lat, lng, b));
                    }
                });
                JsonArray a = new JsonArray();
                for (JsonObject o : page(list, p.get("page"))) {
                    JsonObject v = pub(o, u);
                    v.addProperty("distance", String.format(java.util.Locale.US, "%.2f", distance(lat, lng, o)));
                    a.add(v);
                }
                return a;
            }
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    /**
     * Whether a user meets getActiveUser's conditions, each optional: ms (marriage) and s (sex) as the
     * profile holds them, age a range of the search list, hs and cs 0 any, 1 has a house or car, 2 has
     * none; the profile's own answer is 0 for 已购房 and 已购车.
     */
    private static boolean matches(JsonObject o, Map<String, String> p) {
        String ms = p.get("ms"), s = p.get("s"), age = p.get("age");
        if (ms != null && !ms.equals(str(o, "marriage_status")) || s != null && !s.equals(str(o, "sex"))) return false;
        if (age != null) {
            int range = number(age, "002") - 1;
            if (range < 0 || range >= AGES.length) throw new Fail("002");
            if (!str(o, "age").matches("\\d+")) return false;
            int years = 18 + Integer.parseInt(str(o, "age"));
            if (years < AGES[range][0] || years > AGES[range][1]) return false;
        }
        return owns(p.get("hs"), str(o, "house_status")) && owns(p.get("cs"), str(o, "car_status"));
    }

    private static boolean owns(String want, String answer) {
        return want == null || want.equals("0") || !answer.isEmpty() && want.equals("1") == answer.equals("0");
    }

    /** editInfo: JSON field "0" (the profile, with the token) and optional files. */
    private JsonElement editInfo(Map<String, String> p, Map<String, Part> up) {
        JsonObject in = json(p.get("0"));
        if (in == null) throw new Fail("001");
        JsonObject u = auth(in.has("token") ? str(in, "token") : p.get("token"));
        String nick = str(in, "nickname");
        for (JsonObject o : users.values()) {
            if (o != u && !nick.isEmpty() && nick.equals(str(o, "nickname"))) throw new Fail("004");
        }
        for (String f : in.keySet()) {
            if (!PROTECTED.contains(f) && !in.get(f).isJsonNull()) u.add(f, in.get(f).deepCopy());
        }
        if (up.containsKey("headpic")) u.addProperty("head_picture", save(up.get("headpic")));
        String[][] lists = {{"hp", "house_picture"}, {"cp", "car_picture"}};
        for (String[] l : lists) {
            List<Part> parts = uploads(up, l[0]);
            if (!parts.isEmpty()) {
                JsonArray a = new JsonArray();
                for (Part part : parts) a.add(save(part));
                u.add(l[1], a);
            }
        }
        return pub(u, null);
    }

    // ---- records and views ----

    private void issueToken(JsonObject u) {
        tokens.remove(str(u, "token"));
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        u.addProperty("last_active", System.currentTimeMillis());
        tokens.put(token, u);
    }

    /** The account of a token that a call requires; "03" (Constant.LOGINOUT_CODE) when none. */
    private JsonObject auth(String token) {
        JsonObject u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail("03");
        return u;
    }

    /** The account of an optional token: null for a guest. */
    private JsonObject viewer(String token) {
        return token == null || token.isEmpty() || token.equals("null") ? null : auth(token);
    }

    /** An account as others see it: no password, with the follow key and the viewer's follow state. */
    private JsonObject pub(JsonObject u, JsonObject viewer) {
        JsonObject o = u.deepCopy();
        o.remove("pw");
        o.remove("last_active");
        o.addProperty("concern_key", key(u));
        o.addProperty("concern_status", viewer != null && follows.contains(key(viewer) + ">" + key(u)) ? "1" : "0");
        return o;
    }

    private JsonObject postView(JsonObject post, JsonObject viewer) {
        JsonObject o = post.deepCopy();
        JsonObject author = author(post);
        o.add("customer", pub(author, viewer));
        o.addProperty("concern_key", key(author));
        o.addProperty("concern_status", pub(author, viewer).get("concern_status").getAsString());
        return o;
    }

    private JsonArray views(List<JsonObject> list, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject post : list) a.add(postView(post, viewer));
        return a;
    }

    private JsonObject author(JsonObject post) {
        return users.get(str(post, "phone_number"));
    }

    private List<JsonObject> postsOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            if (str(post, "phone_number").equals(str(u, "phone_number"))) list.add(post);
        }
        return list;
    }

    private JsonObject post(String id, String missing) {
        for (JsonObject post : posts) {
            if (str(post, "content_id").equals(id)) return post;
        }
        throw new Fail(missing);
    }

    private JsonObject comment(String id, String missing) {
        for (JsonObject c : comments) {
            if (str(c, "comment_id").equals(id)) return c;
        }
        throw new Fail(missing);
    }

    /** One page (size PAGE_SIZE, from 1) of a list; "001" when it is empty, "002" for a bad page. */
    private static List<JsonObject> page(List<JsonObject> all, String page) {
        int n = number(page == null || page.isEmpty() ? "1" : page, "002");
        if (n < 1) throw new Fail("002");
        int from = (n - 1) * PAGE_SIZE;
        if (from >= all.size()) throw new Fail("001");
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", message);
        return o;
    }

    private static JsonObject now() {
        JsonObject o = new JsonObject();
        o.addProperty("stamp", System.currentTimeMillis() / 1000);
        return o;
    }

    /** Keeps an uploaded file; returns its server-relative path. */
    private String save(Part part) {
        String name = part.filename == null ? "" : part.filename.toLowerCase();
        String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
        String path = "Uploads/" + (nextId++) + ext;
        files.put(path, part.bytes);
        return path;
    }

    /** The files sent as prefix1, prefix2... (or prefix0...), in their number's order. */
    private static List<Part> uploads(Map<String, Part> up, String prefix) {
        TreeMap<Integer, Part> sorted = new TreeMap<>();
        for (Map.Entry<String, Part> e : up.entrySet()) {
            if (e.getKey().matches(prefix + "\\d+")) sorted.put(Integer.parseInt(e.getKey().substring(prefix.length())), e.getValue());
        }
        return new ArrayList<>(sorted.values());
    }

    private static double distance(double lat, double lng, JsonObject o) {
        double r = Math.PI / 180, la = Double.parseDouble(str(o, "latitude")), lo = Double.parseDouble(str(o, "longitude"));
        double h = Math.pow(Math.sin((la - lat) * r / 2), 2)
                + Math.cos(lat * r) * Math.cos(la * r) * Math.pow(Math.sin((lo - lng) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** A latitude or longitude; "003" (Constant.LONGITUDE_LATITUDE_ERROR) when missing or out of range. */
    private static double coordinate(String value, double limit) {
        try {
            double d = Double.parseDouble(value);
            if (Math.abs(d) <= limit) return d;
        } catch (RuntimeException e) {
            // falls through to the error
        }
        throw new Fail("003");
    }

    private static String key(JsonObject u) {
        return str(u, "key");
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("02");
        return v;
    }

    private static int number(String v, String code) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new Fail(code);
        }
    }

    private static JsonElement parse(String s) {
        try {
            return s == null ? null : new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject json(String s) {
        JsonElement e = parse(s);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    // ---- HTTP ----

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart/form-data body on its boundary: text fields into p, files into up. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Part> up) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = s.indexOf(delimiter);
        while (pos >= 0 && !s.startsWith("--", pos + delimiter.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int end = s.indexOf("\r\n" + delimiter, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (start < 2 || end < 0 || headEnd < 0 || headEnd > end) break;
            String head = s.substring(start, headEnd);
            byte[] content = s.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (name != null && filename != null) {
                Part part = new Part();
                part.filename = filename;
                part.bytes = content;
                up.put(name, part);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
