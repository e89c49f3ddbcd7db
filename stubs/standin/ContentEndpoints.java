package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app API of the dubbing and template-video screens (com.common.lib.network.ServiceApi, under
 * "ocbg-biu-artifact-api/"): categories, videos, templates and hot words from standin/data/content.json, paged and
 * searched; creation tasks and each user's history in memory. A task runs to a result without media processing:
 * it is running until {@link #TASK_MILLIS} have passed, then done, its result (served under "content/works/" by the works' host, {@link #worksHost}) being
 * the template video; a task with bad input (no audio, unknown template, no texts) fails. The media the data names
 * are placeholder files in the object store's bucket dub-media, under their keys (standin/store/dub-media/dub-media/...:
 * a key starts with its bucket's name, as com.common.file reads keys).
 */
public final class ContentEndpoints {
    static final String API = "ocbg-biu-artifact-api/";
    static final long TASK_MILLIS = 1000;
    static final String RESULTS = "content/works/";
    private static final JsonObject DATA = load();
    /** user token -> that user's tasks, newest first */
    private static final Map<String, List<JsonObject>> TASKS = new ConcurrentHashMap<>();
    private static ServerSocket works;

    private ContentEndpoints() {
    }

    public static void register() {
        api("video/type/list.do", c -> ok(DATA.get("dubbingTypes")));
        api("video/type/detail.do", c -> ok(page(byType(DATA.getAsJsonArray("videos"), c.param("typeId")), c)));
        api("video/search/detail.do", c -> ok(page(search(DATA.getAsJsonArray("videos"), c.param("searchKey")), c)));
        api("ae/getTypeList.do", c -> ok(DATA.get("aeRootId").getAsString().equals(c.param("rootId"))
                ? DATA.get("aeTypes") : new JsonArray()));
        api("ae/getDataList.do", c -> ok(page(byType(DATA.getAsJsonArray("templates"), c.param("typeId")), c)));
        api("ae/search.do", c -> ok(page(search(DATA.getAsJsonArray("templates"), c.param("searchTxt")), c)));
        api("ae/hotSearch.do", c -> {
            JsonArray words = new JsonArray();
            for (JsonElement w : DATA.getAsJsonArray("hotWords")) words.add(object("name", w.getAsString()));
            return ok(words);
        });
        api("ae/getTaskDetail.do", c -> {
            JsonObject t = find(DATA.getAsJsonArray("templates"), c.param("id"));
            if (t == null) return fail("模板不存在");
            JsonObject detail = object("id", t.get("id").getAsString());
            detail.addProperty("name", t.get("title").getAsString());
            detail.addProperty("coverUrl", t.get("visitUrl").getAsString());
            detail.add("templateResVoList", t.get("resources"));
            return ok(detail);
        });
        api("video/post/audiointovideo.do", c -> {
            JsonObject template = find(DATA.getAsJsonArray("videos"), c.param("templateId"));
            boolean bad = template == null || isEmpty(c.param("audioKey"));
            return ok(newTask(c, "1", template, c.param("name"), c.param("coverUrl"), c.param("waterMark"),
                    c.param("form"), c.param("formId"), c.param("formName"), bad).get("id"));
        });
        api("ae/submit.do", c -> {
            JsonObject submit = JsonParser.parseString(c.body).getAsJsonObject();
            JsonObject template = find(DATA.getAsJsonArray("templates"), str(submit, "id"));
            JsonArray texts = submit.has("list") ? submit.getAsJsonArray("list") : new JsonArray();
            return ok(newTask(c, "2", template, str(submit, "name"), str(submit, "coverUrl"), str(submit, "waterMark"),
                    str(submit, "form"), str(submit, "formId"), str(submit, "formName"), template == null || texts.isEmpty())
                    .get("id"));
        });
        api("video/post/dmAiStatus.do", c -> {
            JsonObject task = task(c, c.param("taskId"));
            return task == null ? fail("任务不存在") : ok(withStatus(task));
        });
        api("video/post/getUserList.do", c -> {
            JsonArray done = new JsonArray();
            synchronized (tasks(c)) {
                for (JsonObject t : tasks(c)) {
                    if (t.get("type").getAsString().equals(c.param("type")) && withStatus(t).get("status").getAsInt() == 2) done.add(t);
                }
            }
            return ok(page(done, c));
        });
        api("video/post/changeWaterMark.do", c -> {
            JsonObject task = task(c, c.param("id"));
            if (task == null) return fail("记录不存在");
            task.addProperty("waterMark", c.param("waterMark"));
            return ok(null);
        });
        api("video/post/del.do", c -> tasks(c).removeIf(t -> t.get("id").getAsString().equals(c.param("id")))
                ? ok(null) : fail("记录不存在"));
        api("userInfo/getByToken.do", c -> {
            JsonObject user = object("buyType", -1);
            user.addProperty("makeTime", 0);
            return ok(user);
        });
    }

    private static void api(String path, StandInServer.Endpoint endpoint) {
        StandInServer.endpoint(API + path, endpoint);
    }

    private static JsonObject newTask(StandInServer.Call c, String type, JsonObject template, String name, String cover,
                                      String waterMark, String form, String formId, String formName, boolean bad) {
        JsonObject task = object("id", UUID.randomUUID().toString());
        task.addProperty("type", type);
        task.addProperty("templateId", template == null ? null : template.get("id").getAsString());
        task.addProperty("name", name);
        task.addProperty("coverUrl", cover);
        task.addProperty("waterMark", waterMark == null ? "0" : waterMark);
        task.addProperty("form", form == null || form.isEmpty() ? 0 : Integer.parseInt(form));
        task.addProperty("formId", formId);
        task.addProperty("formName", formName);
        task.addProperty("audioIntoVideoUrl", template == null ? null : worksHost() + RESULTS + task.get("id").getAsString() + ".mp4");
        task.addProperty("resultOf", template == null ? null : template.get("movUrl").getAsString());
        task.addProperty("created", System.currentTimeMillis());
        task.addProperty("status", bad ? 3 : 1);
        tasks(c).add(0, task);
        return task;
    }

    /** A running task is done once TASK_MILLIS have passed since it was created. */
    private static JsonObject withStatus(JsonObject task) {
        if (task.get("status").getAsInt() == 1 && System.currentTimeMillis() - task.get("created").getAsLong() >= TASK_MILLIS) {
            task.addProperty("status", 2);
        }
        return task;
    }

    private static List<JsonObject> tasks(StandInServer.Call c) {
        String token = c.param("token");
        return TASKS.computeIfAbsent(token == null ? "" : token, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject task(StandInServer.Call c, String id) {
        synchronized (tasks(c)) {
            for (JsonObject t : tasks(c)) if (t.get("id").getAsString().equals(id)) return t;
        }
        return null;
    }

    private static JsonArray byType(JsonArray items, String typeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().getAsJsonArray("typeIds").contains(new JsonPrimitive(String.valueOf(typeId)))) out.add(e);
        }
        return out;
    }

    private static JsonArray search(JsonArray items, String word) {
        JsonArray out = new JsonArray();
        if (isEmpty(word)) return out;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("title").getAsString().contains(word) || o.get("remark").getAsString().contains(word)) out.add(e);
        }
        return out;
    }

    /** One page of items: page from 1, pageSize items a page, with the count of pages. */
    private static JsonObject page(JsonArray items, StandInServer.Call c) {
        int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(c.params.getOrDefault("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) list.add(items.get(i));
        JsonObject paging = new JsonObject();
        paging.add("list", list);
        paging.addProperty("totalPageCount", (items.size() + size - 1) / size);
        return paging;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "0");
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "1");
        r.put("msg", msg);
        return r;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StandInServer.GSON.toJsonTree(value));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The works' host, a plain socket server on this machine: the app's downloader (Aria) looks "Content-Length" up by
     * that exact name, and com.sun.net.httpserver writes it as "Content-length".
     */
    private static synchronized String worksHost() {
        try {
            if (works == null) {
                works = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread host = new Thread(() -> {
                    while (true) {
                        try (Socket call = works.accept()) {
                            serveWork(call);
                        } catch (IOException e) {
                            // the caller went away: take the next call
                        }
                    }
                }, "standin-works");
                host.setDaemon(true);
                host.start();
            }
            return "http://127.0.0.1:" + works.getLocalPort() + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finished work: the template video it was made from (kept in the object store's files). */
    private static void serveWork(Socket call) throws IOException {
        // Each connection carries one request and is then closed, and the request method is never
        // looked at, so a HEAD gets the body just as a GET does, unlike HTTP, where a reply to
        // HEAD has no body.
        BufferedReader in = new BufferedReader(new InputStreamReader(call.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        String range = null;
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            if (header.toLowerCase().startsWith("range: bytes=")) range = header.substring(13).trim();
        }
        String id = request.length < 2 || !request[1].startsWith("/" + RESULTS) ? "" : request[1].substring(RESULTS.length() + 1).replace(".mp4", "");
        String key = null;
        for (List<JsonObject> list : TASKS.values()) {
            synchronized (list) {
                for (JsonObject t : list) if (t.get("id").getAsString().equals(id)) key = str(t, "resultOf");
            }
        }
        byte[] bytes = null;
        try (InputStream media = key == null ? null : ContentEndpoints.class.getResourceAsStream("/standin/store/" + key.split("/")[0] + "/" + key)) {
            if (media != null) bytes = media.readAllBytes();
        }
        // a range ("a-" or "a-b") gets that part
        int from = 0, to = bytes == null ? -1 : bytes.length - 1;
        if (bytes != null && range != null) {
            String[] ends = range.split("-", -1);
            from = Integer.parseInt(ends[0]);
            if (!ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
        }
        String head = bytes == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0"
                : (range == null ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + bytes.length)
                + "\r\nContent-Type: video/mp4\r\nContent-Length: " + (to - from + 1);
        OutputStream out = call.getOutputStream();
        out.write((head + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (bytes != null) out.write(bytes, from, to - from + 1);
        out.flush();
    }

    private static JsonObject load() {
        try (InputStream in = ContentEndpoints.class.getResourceAsStream("/standin/data/content.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
