package com.norlaria.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the company's backend, the HTTP API that the app's NetUrl names (base + "/v2/..."),
 * for tests and manual runs on this machine. It binds 127.0.0.1 only; the app reaches it through
 * NetUrl.modifyUrl(baseUrl()).
 *
 * Requests as the app sends them: a POST form whose field "data" is
 * {"token","userid","params":{...,"gcid"}} (headers gcid and app), query-string or plain form fields
 * (the xUtils meter screens), multipart uploads, and GETs whose last path segment is an argument
 * (COMPANYHOUSENUM/<gcid>, GET_WALLET_BALANCE_DETAIL/<id>). Replies are
 * {"status":{"code":"200","msg":""},"result":...}; uploads get {"success":true,"result":url,"url":urls,
 * "urlSmall":urls} with the urls of the stored files (";"-joined), served back under /files/.
 *
 * Records are kept in memory per endpoint family (the path without its last segment), and the last
 * segment says what to do: log-in (app_login*) checks gcid, accountName and accountPwd against the
 * staff rows (family /v2/sys/table_jjr_user) and issues a token; add/insert/save/create (and a
 * contract's sign_contract/renew) make a row with a new id (or update the row whose id the params
 * carry) in the shape the family's rows are read in (see filled: records for plain ids, nested fields,
 * the token's user as author ctId, ct), one row per item when the save carries one list of the
 * family's rows; a signed contract is answered with its chengZuId, an order's add_pay_money is kept as
 * an expense line of the balance sheet, a house's save_house_balance_sheet as lines of its flat;
 * lists leave out flats (houses that are their own parent); del/delete/remove drop rows;
 * update/modify/edit/change/set merge the params into a row; ...list.../...record.../select/search/query/my_ return
 * the rows whose fields equal the non-empty params that name them, paged as LoadMore.isComplete
 * reads ({"list","pageNo","totalPage","pageSize","totalRecord"}, or a plain array for the paths seeded
 * under "arrays"); get/detail/info return one row by id or by matching params. Any read of a path that
 * the seed gives under "results" returns that stored value; other get.../count... reads return the
 * family's rows as a list; other actions merge their params into the row with the given id.
 *
 * Seed: every *.json file in the directory stubs/server/data (relative to the working directory,
 * or the system property stub.data), merged in file-name order. Each file may hold:
 * <pre>
 * {"users":        [ {staff row: id, gcid, accountName, accountPwd, nickName, systemResourcesList:[{mark}], ...} ],
 *  "rows":         {"/v2/family": [ {row}, ... ]},
 *  "results":      {"/v2/exact/path": any JSON value},
 *  "dictionaries": {"mark uuid": [ {"id","key"}, ... ]},   (rows of /v2/sys/zi_dian, filtered by mark)
 *  "arrays":       ["/v2/exact/path", ...],                  (list replies given as a plain array)
 *  "routes":       {"/v2/exact/path": "/v2/family/verb"},    (a path answered as another, where several
 *                                                             kinds of rows share one family)
 *  "pageFields":   {"/v2/family": {field: value}}}           (fields a paged list reply of the family carries
 *                                                             beside its rows, e.g. a company switch)
 * </pre>
 * Files found under the data directory's files/ folder are served under /files/ too.
 *
 * The map's web services that the app reaches through the same setting (OtherNetUrl) answer in their
 * own shape: /place/v2/search gives {"status":0,"results":[places]} from the rows of /place/v2 whose
 * name holds the query; /geocoder/v2 gives {"status":0,"result":{"addressComponent":{city,district},
 * "business"}} from the seeded town nearest to "location" (lat,lng), its city and its nearest district.
 * A request that names a "callback" gets its reply wrapped as callback&&callback(reply).
 */
public class StubServer {
    public static final String USERS = "/v2/sys/table_jjr_user";
    public static final String DICTIONARY = "/v2/sys/zi_dian";
    /** Places the map's search finds (name, address, location {lat, lng}). */
    public static final String PLACES = "/place/v2";
    private static final Set<String> MAP_SERVICES = new HashSet<String>(Arrays.asList(PLACES + "/search", "/geocoder/v2"));

    private static final Set<String> PAGING = new HashSet<String>(Arrays.asList("pageNo", "pageSize", "nextPage", "pageIndex", "sortFields", "sortType"));
    private static final Pattern CREATE = Pattern.compile("^(add|insert|save|create|batch_save|book_insert)");
    private static final Pattern DELETE = Pattern.compile("^(del|remove|logic_delete)");
    private static final Pattern UPDATE = Pattern.compile("^(update|modify|edit|change|set|up(?=[A-Z]))");
    private static final Pattern LIST = Pattern.compile("list|record|^(select|search|query|my_)", Pattern.CASE_INSENSITIVE);
    private static final Pattern GET = Pattern.compile("^get$|^get_by|^get_app_by|^get_echo$|detail|info", Pattern.CASE_INSENSITIVE);

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, List<Map<String, Object>>> rows = new HashMap<String, List<Map<String, Object>>>();
    private final Map<String, Object> results = new HashMap<String, Object>();
    private final Set<String> arrays = new HashSet<String>();
    private final Map<String, Map<String, Object>> pageFields = new HashMap<String, Map<String, Object>>();
    private final Map<String, String> routes = new HashMap<String, String>();
    private final Map<String, Map<String, Object>> lastParams = new HashMap<String, Map<String, Object>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private long nextId = 1000;
    /** The staff row that the request's token names (set per request), the author of the rows it creates. */
    private Map<String, Object> author;

    private StubServer(int port) throws IOException {
        dataDir = new File(System.getProperty("stub.data", "stubs/server/data"));
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows stored for a family, e.g. "/v2/house/part_house", newest first. */
    public synchronized List<Map<String, Object>> rows(String family) {
        return new ArrayList<Map<String, Object>>(table(family));
    }

    /** The params of the last request to a path, e.g. "/v2/jjr_user_login/app_login", or null. */
    public synchronized Map<String, Object> lastParams(String path) {
        return lastParams.get(path);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl() + " (data " + server.dataDir + ")");
    }

    // ---- seed ----

    private void load() throws IOException {
        File[] seeds = dataDir.listFiles((d, name) -> name.endsWith(".json"));
        if (seeds == null) {
            return;
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JSONObject json = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
            addRows(USERS, json.getJSONArray("users"));
            JSONObject families = json.getJSONObject("rows");
            if (families != null) {
                for (String family : families.keySet()) {
                    addRows(family, families.getJSONArray(family));
                }
            }
            if (json.getJSONObject("results") != null) {
                results.putAll(json.getJSONObject("results"));
            }
            JSONObject dictionaries = json.getJSONObject("dictionaries");
            if (dictionaries != null) {
                for (String mark : dictionaries.keySet()) {
                    for (Object row : dictionaries.getJSONArray(mark)) {
                        ((JSONObject) row).put("mark", mark);
                    }
                    addRows(DICTIONARY, dictionaries.getJSONArray(mark));
                }
            }
            if (json.getJSONObject("routes") != null) {
                routes.putAll(json.getObject("routes", new com.alibaba.fastjson.TypeReference<Map<String, String>>() {}));
            }
            if (json.getJSONArray("arrays") != null) {
                arrays.addAll(json.getJSONArray("arrays").toJavaList(String.class));
            }
            JSONObject fields = json.getJSONObject("pageFields");
            if (fields != null) {
                for (String family : fields.keySet()) {
                    pageFields.put(family, fields.getJSONObject(family));
                }
            }
        }
    }

    private void addRows(String family, JSONArray list) {
        if (list == null) {
            return;
        }
        for (Object row : list) {
            Map<String, Object> map = (JSONObject) row;
            table(family).add(map);
            try {
                nextId = Math.max(nextId, Long.parseLong(String.valueOf(map.get("id"))) + 1);
            } catch (NumberFormatException e) {
                // ids that are not numbers never clash with the numbers handed out
            }
        }
    }

    private List<Map<String, Object>> table(String family) {
        List<Map<String, Object>> list = rows.get(family);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            rows.put(family, list);
        }
        return list;
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = read(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                byte[] file = file(path.substring("/files/".length()));
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            String reply;
            synchronized (this) {
                Map<String, Object> params = new LinkedHashMap<String, Object>();
                query(exchange.getRequestURI().getRawQuery(), params);
                if (type.startsWith("multipart/")) {
                    reply = upload(path, body, type, params);
                } else {
                    if (type.startsWith("application/x-www-form-urlencoded")) {
                        form(new String(body, StandardCharsets.UTF_8), params);
                    }
                    author = signedIn(type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "");
                    if (!"POST".equals(exchange.getRequestMethod()) && !results.containsKey(path) && !MAP_SERVICES.contains(path) && path.lastIndexOf('/') > 0) {
                        // GET <endpoint>/<argument>: the last segment is the id the endpoint acts on
                        params.put("id", path.substring(path.lastIndexOf('/') + 1));
                        path = path.substring(0, path.lastIndexOf('/'));
                    }
                    lastParams.put(path, params);
                    reply = JSON.toJSONString(answer(path, params), com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
                    if (!blank(params.get("callback"))) {
                        // JSONP: a request naming a callback gets the reply wrapped in it
                        reply = params.get("callback") + "&&" + params.get("callback") + "(" + reply + ")";
                    }
                }
            }
            reply(exchange, 200, reply.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            JSONObject status = new JSONObject();
            status.put("code", "500");
            status.put("msg", String.valueOf(e));
            JSONObject reply = new JSONObject();
            reply.put("status", status);
            reply(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }
    }

    private Map<String, Object> answer(String path, Map<String, Object> params) {
        if (routes.containsKey(path)) {
            path = routes.get(path);
        }
        int slash = path.lastIndexOf('/');
        String family = slash > 0 ? path.substring(0, slash) : path;
        String verb = path.substring(slash + 1);
        if (MAP_SERVICES.contains(path)) {
            return path.startsWith(PLACES) ? places(params) : geocode(String.valueOf(params.get("location")));
        }
        if (verb.startsWith("app_login")) {
            return login(params);
        }
        if (path.endsWith("/id_card/validate")) {
            return ok(new JSONObject().fluentPut("isLegal", idCardValid(String.valueOf(params.get("idCard")))));
        }
        if (verb.equals("add_pay_money")) {
            return ok(expense(params));
        }
        if (verb.equals("save_house_balance_sheet")) {
            return ok(create(family, houseLines(params)));
        }
        if (verb.matches("sign_contract|renew")) {
            return ok(signed(family, params));
        }
        if (CREATE.matcher(verb).find()) {
            return ok(create(family, params));
        }
        if (DELETE.matcher(verb).find()) {
            table(family).removeAll(find(family, params));
            return ok(null);
        }
        if (UPDATE.matcher(verb).find()) {
            return ok(merge(family, params));
        }
        if (results.containsKey(path)) {
            return ok(results.get(path));
        }
        if (LIST.matcher(verb).find()) {
            return ok(page(path, listed(matching(family, params, false)), params));
        }
        if (GET.matcher(verb).find()) {
            List<Map<String, Object>> found = find(family, params);
            return ok(found.isEmpty() ? null : shown(found.get(0)));
        }
        if (verb.startsWith("get") || verb.toLowerCase().matches(".*(count|statistic|status|num|rank|chart|data|rate).*")) {
            return ok(page(path, listed(matching(family, params, false)), params));
        }
        // any other action (audit, send_orders, apply_..., cancel_...): its params land on the row it names
        return ok(merge(family, params));
    }

    private Map<String, Object> login(Map<String, Object> params) {
        for (Map<String, Object> user : table(USERS)) {
            if (same(user.get("accountName"), params.get("accountName")) && same(user.get("accountPwd"), params.get("accountPwd"))
                    && (params.get("gcid") == null || same(user.get("gcid"), params.get("gcid")))) {
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
                return ok(shown(user));
            }
        }
        return status("400", "安全码、用户名或密码错误");
    }

    /** The map's place search: the seeded places (family /place/v2) whose name holds the query. */
    private Map<String, Object> places(Map<String, Object> params) {
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        String query = String.valueOf(params.get("query"));
        for (Map<String, Object> row : table(PLACES)) {
            if (String.valueOf(row.get("name")).contains(query)) {
                results.add(shown(row));
            }
        }
        Map<String, Object> reply = new JSONObject(true);
        reply.put("status", 0);
        reply.put("results", results);
        return reply;
    }

    /** The map's reverse geocoding ("lat,lng"): the nearest seeded town, its city and its nearest districts as business areas. */
    private Map<String, Object> geocode(String location) {
        String[] at = location.split(",");
        Map<String, Object> town = nearest(table("/v2/location/town"), at, null, null);
        Map<String, Object> address = new JSONObject(true);
        StringBuilder business = new StringBuilder();
        if (town != null) {
            address.put("district", town.get("name"));
            for (Map<String, Object> city : table("/v2/location/city")) {
                if (same(city.get("id"), town.get("cityId"))) {
                    address.put("city", city.get("name"));
                }
            }
            Map<String, Object> district = nearest(table("/v2/location/district"), at, "townId", town.get("id"));
            if (district != null) {
                business.append(district.get("name"));
            }
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("addressComponent", address);
        result.put("business", business.toString());
        Map<String, Object> reply = new JSONObject(true);
        reply.put("status", 0);
        reply.put("result", result);
        return reply;
    }

    private static Map<String, Object> nearest(List<Map<String, Object>> rows, String[] at, String field, Object value) {
        Map<String, Object> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> row : rows) {
            if (field != null && !same(row.get(field), value) || blank(row.get("lat")) || blank(row.get("lng"))) {
                continue;
            }
            double dLat = Double.parseDouble(String.valueOf(row.get("lat"))) - Double.parseDouble(at[0]);
            double dLng = Double.parseDouble(String.valueOf(row.get("lng"))) - Double.parseDouble(at[1]);
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = row;
            }
        }
        return best;
    }

    private Map<String, Object> create(String family, Map<String, Object> params) {
        Object id = params.get("id");
        if (!blank(id)) {
            for (Map<String, Object> row : table(family)) {
                if (same(row.get("id"), id)) {
                    Map<String, Object> before = new JSONObject(true);
                    before.putAll(row);
                    row.putAll(params);
                    return shown(filled(family, row, before));
                }
            }
        }
        List<Map<String, Object>> items = items(family, params);
        if (items != null) {
            return eachItem(family, params, items);
        }
        Map<String, Object> row = new JSONObject(true);
        row.putAll(params);
        // "id":"" asks for a new row like a missing id
        row.put("id", blank(id) ? String.valueOf(nextId++) : id);
        table(family).add(0, filled(family, row, null));
        return shown(row);
    }

    private Map<String, Object> merge(String family, Map<String, Object> params) {
        // without an id, the row is named by the params whose names end in id (the others are new values)
        Map<String, Object> keys = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey().matches("ids?|.*I[dD]s?") || e.getKey().equals("gcid")) {
                keys.put(e.getKey(), e.getValue());
            }
        }
        List<Map<String, Object>> found = find(family, keys);
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> row = found.get(0);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!e.getKey().equals("id")) {
                // a field holding a record (brandId: {id, key}) is set by the new record's id (filled as record() fills it)
                boolean record = row.get(e.getKey()) instanceof Map && !(e.getValue() instanceof Map) && !blank(e.getValue());
                row.put(e.getKey(), record ? record(e.getValue(), ((Map<String, Object>) row.get(e.getKey())).keySet()) : e.getValue());
            }
        }
        return shown(row);
    }

    private Map<String, Object> entry(Object id) {
        Map<String, Object> record = new JSONObject(true);
        record.put("id", id);
        for (Map<String, Object> row : table(DICTIONARY)) {
            if (same(row.get("id"), id)) {
                record.put("key", row.get("key"));
            }
        }
        return record;
    }

    /** Rows named by params.id (or ids, comma-separated); without them, the rows that match the params. */
    private List<Map<String, Object>> find(String family, Map<String, Object> params) {
        Object ids = blank(params.get("id")) ? params.get("ids") : params.get("id");
        if (blank(ids)) {
            return matching(family, params, true);
        }
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(family)) {
            if (wanted.contains(String.valueOf(row.get("id")))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Rows whose fields equal every non-empty scalar param that names one of them; strict (to pick
     * rows to read, change or drop) also needs one such param other than gcid.
     */
    private List<Map<String, Object>> matching(String family, Map<String, Object> params, boolean strict) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(family)) {
            boolean match = true;
            boolean named = !strict;
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object value = e.getValue();
                if (!PAGING.contains(e.getKey()) && row.containsKey(e.getKey()) && !blank(value)
                        && !(value instanceof Map) && !(value instanceof List)) {
                    Object field = row.get(e.getKey());
                    // a field holding a record (houseId: {id, ...}) is named by that record's id
                    if (!same(field instanceof Map ? ((Map<?, ?>) field).get("id") : field, value)) {
                        match = false;
                        break;
                    }
                    named |= !e.getKey().equals("gcid");
                }
            }
            if (match && named) {
                found.add(row);
            }
        }
        return found;
    }

    private Object page(String path, List<Map<String, Object>> all, Map<String, Object> params) {
        final String field = String.valueOf(params.get("sortFields"));
        if (!blank(params.get("sortFields"))) {
            all.sort((a, b) -> compare(a.get(field), b.get(field)) * ("desc".equals(params.get("sortType")) ? -1 : 1));
        }
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : all) {
            shown.add(shown(row));
        }
        if (arrays.contains(path)) {
            return shown;
        }
        int total = shown.size();
        int size = number(params.get("pageSize"), Math.max(total, 1));
        int pageNo = number(params.get("pageNo"), number(params.get("nextPage"), number(params.get("pageIndex"), 1)));
        int from = Math.min(total, Math.max(0, (pageNo - 1) * size));
        Map<String, Object> page = new JSONObject(true);
        page.put("list", shown.subList(from, Math.min(total, from + size)));
        page.put("pageNo", pageNo);
        page.put("totalPage", (total + size - 1) / size);
        page.put("pageSize", size);
        page.put("totalRecord", total);
        Map<String, Object> fields = pageFields.get(path.substring(0, Math.max(0, path.lastIndexOf('/'))));
        if (fields != null) {
            page.putAll(fields);
        }
        return page;
    }

    /** A copy of a row as it leaves the server: the password stays inside. */
    private static Map<String, Object> shown(Map<String, Object> row) {
        Map<String, Object> copy = new JSONObject(true);
        copy.putAll(row);
        copy.remove("accountPwd");
        return copy;
    }

    private String upload(String path, byte[] body, String type, Map<String, Object> params) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        List<String> urls = new ArrayList<String>();
        if (m.find()) {
            byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fileName.find()) {
                    String stored = (nextId++) + "_" + fileName.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(stored, content);
                    urls.add(baseUrl() + "/files/" + stored);
                } else if (name.find()) {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
        String joined = String.join(";", urls);
        params.put("files", joined);
        lastParams.put(path, params);
        Map<String, Object> reply = status(urls.isEmpty() ? "400" : "200", urls.isEmpty() ? "没有文件" : "");
        reply.put("success", !urls.isEmpty());
        reply.put("result", joined);
        reply.put("url", joined);
        reply.put("urlSmall", joined);
        return JSON.toJSONString(reply);
    }

    private byte[] file(String name) throws IOException {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        File f = new File(new File(dataDir, "files"), name);
        return f.isFile() && !name.contains("..") ? Files.readAllBytes(f.toPath()) : null;
    }

    // ---- what the backend adds to the rows it stores ----

    /**
     * A new row (before null) or a saved one (before: the row as it was) in the shape the family's
     * rows are read in: a plain id sent for a field that the family's rows hold as a record ({id, key}
     * / {id, name}) becomes that record, filled from the dictionary or the rows that hold the id; a
     * record sent as separate fields (a lead's guHouseUserId: nickname, phone) or by its id (house by
     * houseId) is nested; a new row gets the signed-in user as its author (ctId) and its creation time
     * (ct), a new house of a family of rooms is its own parent, a contract names its party (zukeName /
     * fangZhuName).
     */
    private Map<String, Object> filled(String family, Map<String, Object> row, Map<String, Object> before) {
        boolean created = before == null;
        Map<String, Map<String, Object>> shapes = new LinkedHashMap<String, Map<String, Object>>();
        boolean plainAuthor = false;
        List<Map<String, Object>> others = new ArrayList<Map<String, Object>>(table(family));
        if (!created) {
            others.add(0, before);
        }
        for (Map<String, Object> other : others) {
            for (Map.Entry<String, Object> e : other.entrySet()) {
                if (e.getValue() instanceof Map && !shapes.containsKey(e.getKey())) {
                    shapes.put(e.getKey(), (Map<String, Object>) e.getValue());
                }
                plainAuthor |= e.getKey().equals("ctId") && !(e.getValue() instanceof Map);
            }
        }
        for (Map.Entry<String, Map<String, Object>> shape : shapes.entrySet()) {
            Object value = row.get(shape.getKey());
            if (value instanceof Map) {
                continue;
            }
            Object byId = row.get(shape.getKey() + "Id");
            if (!blank(byId)) {
                // chaoxiang "东" sent beside chaoxiangId "cx01": the record of the id, the name as its key
                Map<String, Object> record = record(byId instanceof Map ? ((Map<?, ?>) byId).get("id") : byId, shape.getValue().keySet());
                if (shape.getValue().containsKey("key") && !record.containsKey("key") && !blank(value)) {
                    record.put("key", value);
                }
                row.put(shape.getKey(), record);
            } else if (!blank(value)) {
                row.put(shape.getKey(), record(value, shape.getValue().keySet()));
            } else if (!shape.getValue().containsKey("id")) {
                Map<String, Object> nested = new JSONObject(true);
                for (String key : shape.getValue().keySet()) {
                    if (!blank(row.get(key))) {
                        nested.put(key, row.get(key));
                    }
                }
                if (!nested.isEmpty()) {
                    row.put(shape.getKey(), nested);
                }
            }
        }
        if (created && author != null && blank(row.get("ctId"))) {
            Map<String, Object> by = new JSONObject(true);
            by.put("id", author.get("id"));
            by.put("nickName", author.get("nickName"));
            row.put("ctId", plainAuthor ? author.get("id") : by);
        }
        if (created && blank(row.get("parentId")) && table(family).stream().anyMatch(other -> other.containsKey("parentId"))) {
            // a new house of a family of rooms (part_house) is the parent of the rooms added to it
            row.put("parentId", row.get("id"));
        }
        String party = family.endsWith("/chengzu") ? "zuke" : family.endsWith("/qian_yue") ? "fangZhu" : null;
        if (created && party != null && !blank(row.get("nickname"))) {
            // a contract's tenant or owner, sent as nickname/phone, as the contract rows name them
            row.putIfAbsent(party + "Name", row.get("nickname"));
            row.putIfAbsent(party + "Phone", row.get("phone"));
        }
        if (created && blank(row.get("ct"))) {
            row.put("ct", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        if (created && family.endsWith("/rentplan") && author != null) {
            // an order's progress note is read as its mark, with its time and its follower (flag 1)
            row.put("mark", row.get("remark"));
            row.put("time", row.get("ct"));
            row.put("flag", "1");
            row.put("userName", author.get("nickName"));
            row.put("userPhone", author.get("phone"));
        }
        return row;
    }

    /** The record of an id with the keys its family's records carry: a dictionary entry's key, or the fields of the row holding the id. */
    private Map<String, Object> record(Object id, Set<String> keys) {
        Map<String, Object> record = keys.contains("key") ? entry(id) : new JSONObject(true);
        record.put("id", id);
        Map<String, Object> best = null;
        int most = 0;
        for (List<Map<String, Object>> family : keys.contains("key") ? new ArrayList<List<Map<String, Object>>>() : rows.values()) {
            for (Map<String, Object> row : family) {
                int held = 0;
                for (String key : keys) {
                    held += same(row.get("id"), id) && !key.equals("id") && row.containsKey(key) ? 1 : 0;
                }
                if (held > most) {
                    most = held;
                    best = row;
                }
            }
        }
        for (String key : keys) {
            if (best != null && best.containsKey(key) && !key.equals("id")) {
                record.put(key, best.get(key));
            }
        }
        return record;
    }

    /**
     * The one list of records that a save carries (peiZhiList, balanceSheetList) when its items are
     * rows of the family (they share a field with its rows, which hold no such list), or null.
     */
    private List<Map<String, Object>> items(String family, Map<String, Object> params) {
        List<Map<String, Object>> items = null;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof List && !((List<?>) e.getValue()).isEmpty() && ((List<?>) e.getValue()).get(0) instanceof Map) {
                if (items != null) {
                    return null;
                }
                items = (List<Map<String, Object>>) e.getValue();
                for (Map<String, Object> row : table(family)) {
                    if (row.containsKey(e.getKey())) {
                        return null;
                    }
                }
            }
        }
        if (items != null) {
            for (Map<String, Object> row : table(family)) {
                for (String key : items.get(0).keySet()) {
                    if (row.containsKey(key) && !key.equals("id") && !key.equals("gcid")) {
                        return items;
                    }
                }
            }
        }
        return null;
    }

    /** Each item of a save's list becomes its own row, with the save's other fields (its parent's ids) where the item has none. */
    private Map<String, Object> eachItem(String family, Map<String, Object> params, List<Map<String, Object>> items) {
        Map<String, Object> last = null;
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new JSONObject(true);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!(e.getValue() instanceof List) && !e.getKey().equals("id")) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, Object> e : item.entrySet()) {
                if (!blank(e.getValue()) || !row.containsKey(e.getKey())) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            row.put("id", blank(item.get("id")) ? String.valueOf(nextId++) : item.get("id"));
            last = filled(family, row, null);
            table(family).add(0, last);
        }
        return shown(last);
    }

    /** Listed houses are rooms: a flat (a house that is its own parent) is read by its id, not listed among them. */
    private static List<Map<String, Object>> listed(List<Map<String, Object>> rows) {
        rows.removeIf(row -> same(row.get("parentId"), row.get("id")));
        return rows;
    }

    /**
     * A signed or renewed contract (sign_contract, renew) is a new row (or the draft its id names),
     * answered with its id as chengZuId, which the success and income screens read.
     */
    private Map<String, Object> signed(String family, Map<String, Object> params) {
        Map<String, Object> contract = new JSONObject(true);
        contract.putAll(params);
        if (family.endsWith("/chengzu")) {
            // a tenant contract signed here is in force (status 0) and, under the company's approval
            // switch (the family's isWorkflowOpened page field), waits for approval (contractAuditStatus 0);
            // an electronic one (isElectron 1) waits for the tenant's signature (1), a paper one is signed (2)
            Map<String, Object> company = pageFields.get(family);
            contract.putIfAbsent("status", "0");
            contract.putIfAbsent("isWorkflowOpened", company != null && "1".equals(company.get("isWorkflowOpened")) ? "1" : "0");
            contract.putIfAbsent("contractAuditStatus", "0");
            contract.putIfAbsent("signingStatus", "1".equals(params.get("isElectron")) ? "1" : "2");
        }
        Map<String, Object> row = create(family, contract);
        row.put("chengZuId", row.get("id"));
        return row;
    }

    /**
     * An order's add_pay_money: an expense line of the order (its id as repairId) among the balance
     * sheet's rows, where the order's expense list reads it.
     */
    private Map<String, Object> expense(Map<String, Object> params) {
        Map<String, Object> line = new JSONObject(true);
        line.putAll(params);
        line.put("repairId", params.get("id"));
        line.remove("id");
        return create("/v2/balance/table_balance_sheet", line);
    }

    /**
     * A house's own lines (save_house_balance_sheet): party 3 (the house) of the house's flat
     * (parenthouseId), as the house's 收支 tabs list them, a paid line with its paid amount.
     */
    private Map<String, Object> houseLines(Map<String, Object> params) {
        Map<String, Object> lines = new JSONObject(true);
        lines.putAll(params);
        lines.put("identityType", "3");
        lines.put("bigType", "2");
        lines.put("parenthouseId", params.get("houseId"));
        for (Map<String, Object> house : table("/v2/house/part_house")) {
            if (same(house.get("id"), params.get("houseId")) && !blank(house.get("parentId"))) {
                lines.put("parenthouseId", house.get("parentId"));
            }
        }
        Object items = params.get("balanceSheetList");
        for (Object line : items instanceof List ? (List<?>) items : new ArrayList<Object>()) {
            // a line entered as paid (indentType 2, 实收/实支) was paid in full
            if (line instanceof Map && "2".equals(String.valueOf(((Map<?, ?>) line).get("indentType")))) {
                ((Map<String, Object>) line).putIfAbsent("practicalMoney", ((Map<?, ?>) line).get("money"));
            }
        }
        return lines;
    }

    /** The staff row whose token the form's envelope ("data": {"token", ...}) or its token field carries. */
    private Map<String, Object> signedIn(String form) {
        Object token = null;
        for (String pair : form.split("&")) {
            String value = decode(pair.substring(pair.indexOf('=') + 1));
            if (pair.startsWith("data=") && value.trim().startsWith("{")) {
                token = JSON.parseObject(value).get("token");
            } else if (pair.startsWith("token=")) {
                token = value;
            }
        }
        for (Map<String, Object> user : table(USERS)) {
            if (!blank(token) && same(user.get("token"), token)) {
                return user;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> reply = status("200", "");
        reply.put("result", result);
        return reply;
    }

    private static Map<String, Object> status(String code, String msg) {
        Map<String, Object> status = new JSONObject(true);
        status.put("code", code);
        status.put("msg", msg);
        Map<String, Object> reply = new JSONObject(true);
        reply.put("status", status);
        return reply;
    }

    private static void query(String raw, Map<String, Object> params) {
        if (raw != null) {
            form(raw, params);
        }
    }

    /** Form fields: "data" is the app's envelope, whose params are taken; other fields are params themselves. */
    private static void form(String raw, Map<String, Object> params) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (key.equals("data") && value.trim().startsWith("{")) {
                JSONObject data = JSON.parseObject(value, Feature.OrderedField);
                if (data.getJSONObject("params") != null) {
                    params.putAll(data.getJSONObject("params"));
                }
            } else if (!key.equals("token") && !key.equals("userid")) {
                params.put(key, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean blank(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    private static int compare(Object a, Object b) {
        try {
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static int number(Object o, int otherwise) {
        try {
            int n = Integer.parseInt(String.valueOf(o).trim());
            return n > 0 ? n : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
