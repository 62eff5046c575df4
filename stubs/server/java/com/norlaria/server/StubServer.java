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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * the token's user as author ctId, ct), one row per item (or the change of the row of its id) when
 * the save carries one list of the family's rows; a signed contract is answered with its chengZuId, an order's add_pay_money is kept as
 * an expense line of the balance sheet, a house's save_house_balance_sheet as lines of its flat;
 * lists leave out flats (houses that are their own parent); a house's basic info
 * (/v2/house/house/save) and its marks (apply_/cancel_dirty, trun_rent, back) land on the house of
 * its id, whichever kind holds it; del/delete/remove drop rows;
 * update/modify/edit/change/set merge the params into a row (filled as a save fills it); ...list.../...record.../select/search/query/my_ return
 * the rows whose fields equal the non-empty params that name them, paged as LoadMore.isComplete
 * reads ({"list","pageNo","totalPage","pageSize","totalRecord"}, or a plain array for the paths seeded
 * under "arrays"); get/detail/info return one row by id or by matching params. The figures the app
 * asks for are computed from the request and the stored rows (a contract's bills, a leave's hours, the
 * attendance month, house, dashboard and statistics counts, the war board and its news of the day: see
 * "figures" below), a seeded value under "results" giving only what no row holds (targets, the work
 * hours, the company's switches) or a count whose meaning the app's code does not tell. Any other read
 * of a path that the seed gives under "results" returns that stored value; other get.../count... reads
 * return the family's rows as a list; other actions merge their params into the row with the given id.
 *
 * Actions that set a state (see acted): complete_task passes or rejects the leave or contract that
 * holds the task; a leave sent waits under a new task and apply_cancel cancels it; update_complete
 * finishes a to-do; a punch is stored with its time and its state against the work hours; a like
 * moves the war report's count; a vote is stored with its voter and moves the PK's counts; a
 * withdrawal lowers the wallet and lists a new order; an order dispatched or a complaint assigned
 * (send_orders) is under way (status 2) with its worker or person as their record; a repair or
 * cleaning order assigned to a staff member (set_person_in_charge) holds that person's record. Lists also filter by the params that name no
 * field (see searched): likeName and jjrUserLikeName texts, the house states to let, 全部 tabs, the
 * days a to-do is reminded, a lead's price range and days, a contract list's state tab. The signed-in user is the staff row whose token the request carries.
 *
 * Some replies join or reshape the rows (see madeFromRows): the house searches (search_list_new...)
 * over the stored rooms and whole flats of every kind, with the tenant and owner of the contracts in force on them; the houses that carry a lock (lockId)
 * with their address, a lock's person in charge, a room's door password (its lockPassword, none
 * while its lock is only booked); the houses under decoration with their decorations (or a flat's
 * decorations as one list); a tenant
 * contract's e-contract page and QR code and the wallet's member agreement page, made from the
 * request and the rows and served under /files/; the company's wallet info, its /v2/wallet row,
 * which binding the phone and setting the pay password update.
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
                reply(exchange, file == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, file == null ? new byte[0] : file, "application/octet-stream");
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
                        author = signedIn(new String(body, StandardCharsets.UTF_8));
                    }
                    author = signedIn(type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "");
                    if (!"POST".equals(exchange.getRequestMethod()) && !results.containsKey(path) && !MAP_SERVICES.contains(path) && path.lastIndexOf('/') > 0) {
                        // GET <endpoint>/<argument>: the last segment is the id the endpoint acts on
                        params.put("id", path.substring(path.lastIndexOf('/') + 1));
                        path = path.substring(0, path.lastIndexOf('/'));
                    }
                    lastParams.put(path, new LinkedHashMap<String, Object>(params));
                    reply = JSON.toJSONString(answer(path, params), com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
                    if (!blank(params.get("callback"))) {
                        // JSONP: a request naming a callback gets the reply wrapped in it
                        reply = params.get("callback") + "&&" + params.get("callback") + "(" + reply + ")";
                    }
                }
            }
            reply(exchange, HttpURLConnection.HTTP_OK, reply.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            JSONObject status = new JSONObject();
            status.put("code", "500");
            status.put("msg", String.valueOf(e));
            JSONObject reply = new JSONObject();
            reply.put("status", status);
            reply(exchange, HttpURLConnection.HTTP_OK, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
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
        if (CONTRACT_TABS.containsKey(family)) {
            table(family).forEach(contract -> contractState(family, contract));
        }
        if (verb.startsWith("app_login")) {
            return login(params);
        }
        if (path.endsWith("/id_card/validate")) {
            return ok(new JSONObject().fluentPut("isLegal", idCardValid(String.valueOf(params.get("idCard")))));
        }
        if (family.startsWith("/v2/house/") && params.get("tese") instanceof String) {
            // a house's features, sent as their ids joined by commas, are kept as the dictionary entries its rows are read with
            List<Map<String, Object>> features = new ArrayList<Map<String, Object>>();
            for (String id : String.valueOf(params.get("tese")).split(",")) {
                if (!blank(id)) {
                    features.add(entry(id));
                }
            }
            params.put("tese", features);
        }
        Map<String, Object> acted = acted(path, family, verb, params);
        if (acted != null) {
            return acted;
        }
        Object made = madeFromRows(path, family, verb, params);
        if (made != null) {
            return ok(made);
        }
        if (verb.equals("add_pay_money")) {
            return ok(expense(params));
        }
        if (path.equals("/v2/house/house/save")) {
            return ok(houseSaved(params));
        }
        if (family.equals("/v2/house/house") && verb.matches("(apply|cancel)_(dirty|trun_rent|back)|change_house_status")) {
            // a house's marks (脏房 isDirty, 转租 isTurnRent, 申退 isBack: 1 marked, 0 not) and its state land on the house of its id
            if (!verb.startsWith("change")) {
                params.put(verb.endsWith("dirty") ? "isDirty" : verb.endsWith("rent") ? "isTurnRent" : "isBack", verb.startsWith("apply") ? "1" : "0");
            }
            return ok(merge(houseKind(params.get("id")), params));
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
        Object figure = figure(family, verb, params);
        if (figure != null) {
            return ok(figure);
        }
        if (results.containsKey(path)) {
            return ok(results.get(path));
        }
        if (LIST.matcher(verb).find()) {
            return ok(page(path, listed(searched(path, family, params)), params));
        }
        if (GET.matcher(verb).find()) {
            List<Map<String, Object>> found = find(family, params);
            return ok(found.isEmpty() ? null : shown(found.get(0)));
        }
        if (verb.startsWith("get") || verb.toLowerCase().matches(".*(count|statistic|status|num|rank|chart|data|rate).*")) {
            return ok(page(path, listed(searched(path, family, params)), params));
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
        Map<String, Object> before = new JSONObject(true);
        before.putAll(row);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!e.getKey().equals("id")) {
                row.put(e.getKey(), e.getValue());
            }
        }
        // a plain id set for a field that the row or its family holds as a record (brandId: {id, key}, workerId) becomes that record
        return shown(filled(family, row, before));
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
                    if (!same(idOf(field), value)) {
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

    // ---- figures computed from the request and the stored rows ----

    /** The answer a path computes (a contract's bills, a leave's hours, counts over stored rows), or null for the paths that store or list. */
    private Object figure(String family, String verb, Map<String, Object> params) {
        if (verb.equals("anticipated_revenue")) {
            return bills(family.endsWith("/qian_yue"), params);
        }
        if (verb.equals("getleavedatedetail")) {
            return leaveHours(params);
        }
        if (verb.equals("get_currentuser_workedcount") || verb.equals("get_currentuser_workedcalendar")) {
            return attendance(family + "/" + verb, params);
        }
        if (verb.equals("get_count_by_status") || verb.startsWith("count_hui_")) {
            return houseCounts(family, verb, params);
        }
        if (family.equals("/v2/reportforms/over_all_situation") && (verb.equals("house_status") || verb.equals("this_vacant"))) {
            return vacancies(verb.equals("this_vacant"));
        }
        if (family.equals("/v2/web/house") && verb.matches("getjjr(part|full)house(numbycityid|numbytownid|bydistrictid)(New)?")) {
            return mapCounts(verb, params);
        }
        for (String[] count : DASHBOARD) {
            if (count[0].equals(family + "/" + verb)) {
                return dashboard(count[0]);
            }
        }
        if (family.equals("/v2/reportforms/over_all_situation") && verb.equals("this_month_type_Data")) {
            return monthContracts(params);
        }
        if (family.equals("/v2/reportforms/goal_manager") && verb.equals("get_goal_list")) {
            return goals(family + "/" + verb);
        }
        if (verb.equals("goal_sign_count")) {
            return signCounts(family + "/" + verb, params);
        }
        if (family.equals("/v2/sys/department") && verb.equals("get_list")) {
            // the departments with the data range's root (rootDept, rootDeptName): the top of the stored ones
            Map<String, Object> page = (Map<String, Object>) page(family + "/" + verb, listed(searched(family + "/" + verb, family, params)), params);
            for (Map<String, Object> department : table(family)) {
                if (blank(department.get("parent"))) {
                    page.put("rootDept", department.get("id"));
                    page.put("rootDeptName", department.get("name"));
                }
            }
            return page;
        }
        if (verb.equals("get_department_level")) {
            int levels = 0;
            for (Map<String, Object> department : table("/v2/sys/department")) {
                levels = Math.max(levels, departmentPath(department.get("id")).size());
            }
            return levels;
        }
        if (family.equals("/v2/arena/battle_report") && verb.equals("get_latest_situation")) {
            return latestSituation((Map<String, Object>) JSON.toJSON(params.get("contractSign")));
        }
        if (family.equals("/v2/arena/battle_report") && (verb.equals("get_rank_list") || verb.equals("get_contract_detail"))) {
            return battleReport(verb.equals("get_rank_list"), (Map<String, Object>) JSON.toJSON(params.get("contractSign")));
        }
        return null;
    }

    /**
     * A contract's bills, as the signing screens read them: a tenant's (SouZi rows, incomes) from
     * heTongList, an owner's (FenJie rows, expenses) from the periods of contractList. Each term is cut
     * into periods of its payment cycle (the months in its 押X付Y name, 季 3, 半年 6, 年 12), each billed
     * rent times its months (days of a part month at a 30th), less the free-rent days' rent over the
     * first freeRentDaysNumber periods; the deposit (yaJin) is due with the first rent, other costs
     * (qitaList) once (fuKuanType 0/-2), with each rent period (-1) or by their own months. A bill is due
     * prepaymentDays before its period (prepaymentDaysType 0) or on that day of the period's month.
     */
    private Map<String, Object> bills(boolean owner, Map<String, Object> params) {
        String side = owner ? "2" : "1";
        JSONArray terms = (JSONArray) JSON.toJSON(params.get(owner ? "contractList" : "heTongList"));
        LocalDate begin = date(params.get("beginDate"));
        LocalDate end = date(params.get("endDate"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<LocalDate[]> rentPeriods = new ArrayList<LocalDate[]>();
        for (Object t : terms == null ? new JSONArray() : terms) {
            JSONObject term = (JSONObject) t;
            LocalDate from = blank(term.get("beginDate")) ? begin : date(term.get("beginDate"));
            LocalDate to = blank(term.get("endDate")) ? end : date(term.get("endDate"));
            String cycle = String.valueOf(term.get(owner ? "payType" : "payTypeId"));
            int months = cycleMonths(blank(term.get("fuKuanName")) ? entry(cycle).get("key") : term.get("fuKuanName"));
            BigDecimal rent = decimal(term.get("monthMoney"));
            int spread = Math.max(1, number(term.get("freeRentDaysNumber"), 1));
            BigDecimal free = rent.multiply(decimal(term.get("freeRentDays"))).divide(BigDecimal.valueOf(30L * spread), 2, RoundingMode.HALF_UP);
            Object typeId = blank(term.get("feiYongTypeId")) ? dictionaryId("房租") : term.get("feiYongTypeId");
            for (int k = 0; !from.plusMonths((long) k * months).isAfter(to); k++) {
                LocalDate s = from.plusMonths((long) k * months);
                LocalDate e = min(from.plusMonths((long) (k + 1) * months).minusDays(1), to);
                BigDecimal money = cost(rent, s, e).subtract(k < spread ? free : BigDecimal.ZERO).max(BigDecimal.ZERO);
                int n = rentPeriods.size() + 1;
                list.add(bill(owner, side, typeId, money, s, e, dueDate(params, term, s), n == 1 ? "首期房租" : "第" + n + "期房租"));
                rentPeriods.add(new LocalDate[] {s, e});
            }
        }
        if (decimal(params.get("yaJin")).signum() > 0 && !rentPeriods.isEmpty()) {
            Map<String, Object> first = list.get(0);
            list.add(1, bill(owner, side, dictionaryId("押金"), decimal(params.get("yaJin")), begin, end, date(first.get("bqBackPayDate")), "押金"));
        }
        JSONArray costs = (JSONArray) JSON.toJSON(params.get("qitaList"));
        for (Object c : costs == null ? new JSONArray() : costs) {
            JSONObject cost = (JSONObject) c;
            int months = number(cost.get("fuKuanType"), 0);
            String type = blank(cost.get("inOut")) ? side : cost.getString("inOut");
            BigDecimal money = decimal(cost.get("feiYongMoney"));
            List<LocalDate[]> periods = new ArrayList<LocalDate[]>();
            if ("-1".equals(cost.getString("fuKuanType"))) {
                periods.addAll(rentPeriods);
            } else if (months <= 0) {
                periods.add(new LocalDate[] {begin, end});
            } else {
                for (int k = 0; !begin.plusMonths((long) k * months).isAfter(end); k++) {
                    periods.add(new LocalDate[] {begin.plusMonths((long) k * months), min(begin.plusMonths((long) (k + 1) * months).minusDays(1), end)});
                }
            }
            for (LocalDate[] p : periods) {
                BigDecimal amount = months <= 0 && !"-1".equals(cost.getString("fuKuanType")) ? money : cost(money, p[0], p[1]);
                list.add(bill(owner, type, cost.get("feiYongTypeId"), amount, p[0], p[1], dueDate(params, new JSONObject(), p[0]), cost.get("feiYongDesc")));
            }
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("list", list);
        return result;
    }

    private static Map<String, Object> bill(boolean owner, String type, Object typeId, BigDecimal money, LocalDate begin, LocalDate end, LocalDate due, Object desc) {
        Map<String, Object> bill = new JSONObject(true);
        bill.put("type", type);
        bill.put("feiYongTypeId", typeId);
        bill.put(owner ? "bqMonthMoeny" : "bqMonthMoney", money.stripTrailingZeros().toPlainString());
        bill.put("bqBeginDate", begin.toString());
        bill.put("bqEndDate", end.toString());
        bill.put("bqBackPayDate", due.toString());
        bill.put(owner ? "desc" : "feiYongDesc", desc);
        return bill;
    }

    /** Monthly money over begin..end (both days counted): whole months, then the days left at a 30th of a month each. */
    private static BigDecimal cost(BigDecimal monthly, LocalDate begin, LocalDate end) {
        int months = 0;
        while (!begin.plusMonths(months + 1).minusDays(1).isAfter(end)) {
            months++;
        }
        long days = end.toEpochDay() - begin.plusMonths(months).toEpochDay() + 1;
        return monthly.multiply(BigDecimal.valueOf(months)).add(monthly.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP));
    }

    /** When a period's bill is due: prepaymentDays before it (type 0, the default), or on that day of its month (1, 2). */
    private static LocalDate dueDate(Map<String, Object> params, Map<String, Object> term, LocalDate start) {
        Object type = blank(term.get("prepaymentDaysType")) ? params.get("prepaymentDaysType") : term.get("prepaymentDaysType");
        int days = number(blank(term.get("prepaymentDays")) ? params.get("prepaymentDays") : term.get("prepaymentDays"), 0);
        if (blank(type) || "0".equals(String.valueOf(type))) {
            return start.minusDays(days);
        }
        return start.withDayOfMonth(Math.max(1, Math.min(days, start.lengthOfMonth())));
    }

    /** The months one payment covers, from a cycle's name: 押一付三 3, 季付 3, 半年付 6, 年付 12, else 1. */
    private static int cycleMonths(Object name) {
        String s = String.valueOf(name);
        Matcher m = Pattern.compile("付(十二|[一二三四五六]|\\d+)").matcher(s);
        if (m.find()) {
            return m.group(1).equals("十二") ? 12 : "一二三四五六".contains(m.group(1)) ? "一二三四五六".indexOf(m.group(1)) + 1 : number(m.group(1), 1);
        }
        return s.contains("半年") ? 6 : s.contains("年") ? 12 : s.contains("季") ? 3 : 1;
    }

    /**
     * A house board's counts over the family's rooms that match the filters sent (withdrawn and void
     * ones, status 50, 51, 60, left out): get_count_by_status gives houses (a shared flat's rooms share
     * parentId), rooms, rooms by state (10/11 being fitted, 20 vacant, 30 reserved, 40 let) and the
     * vacancy rate; both give the rooms to let by their houseStatus, as the boards' and home cards'
     * lists filter them (21 vacant, 22 sublet, 23 soon due, 24 quitting: see houseStates); count_hui_ru
     * gives the rooms and those states, countYuDaoQiYi as seeded.
     */
    private Map<String, Object> houseCounts(String family, String verb, Map<String, Object> params) {
        Map<String, Object> counts = new JSONObject(true);
        if (results.get(family + "/" + verb) instanceof Map) {
            counts.putAll((Map<String, Object>) results.get(family + "/" + verb));
        }
        Set<String> houses = new HashSet<String>();
        int[] byState = new int[7];
        int rooms = 0;
        List<Map<String, Object>> listed = listed(searched(family + "/" + verb, family, params));
        for (Map<String, Object> row : listed) {
            int state = number(row.get("status"), 0) / 10;
            if (state == 5 || state == 6) {
                continue;
            }
            rooms++;
            byState[Math.min(state, 6)]++;
            houses.add(String.valueOf(blank(row.get("parentId")) ? row.get("id") : row.get("parentId")));
        }
        if (verb.startsWith("count_hui_")) {
            counts.put("total", String.valueOf(rooms));
            counts.putAll(houseStates(listed, "countKongZhi", "countZhuanZu", "countYuDaoQi", "countShenTui"));
            return counts;
        }
        counts.putAll(houseStates(listed, "kongZhi", "zhuanZu", "yuDaoQi", "shenTui"));
        counts.put("allCount", String.valueOf(rooms));
        counts.put("totalNum", String.valueOf(houses.size()));
        counts.put("totalSpace", String.valueOf(rooms));
        counts.put("kzRate", rooms == 0 ? "0%" : BigDecimal.valueOf(byState[2] * 100L).divide(BigDecimal.valueOf(rooms), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%");
        counts.put("vacancyRate", counts.get("kzRate"));
        counts.put("peiZhiCount", String.valueOf(byState[1]));
        counts.put("daiZuCount", String.valueOf(byState[2]));
        counts.put("yuDingCount", String.valueOf(byState[3]));
        counts.put("yiZuCount", String.valueOf(byState[4]));
        return counts;
    }

    /**
     * The company's rooms to let (over_all_situation/house_status: per kind of house, daiZuCount all
     * rooms not let, status 10, 11, 20, 30; kongZhi the vacant, 20; yuDingCount the reserved, 30), or
     * how long the vacant rooms have stood empty since kezuTime (this_vacant: rooms and share within 7,
     * 15, 20, 30, 50 days, the others over 50 days or with no date).
     */
    private Map<String, Object> vacancies(boolean byDays) {
        String[] kinds = {"part_house", "full_house", "focus_house"};
        String[] names = {"partPartObject", "fullObject", "focusObject"};
        int[] limits = {7, 15, 20, 30, 50};
        String[] buckets = {"seven", "fifteen", "twenty", "thirfy", "fifty", "others"};
        int[] byBucket = new int[buckets.length];
        Map<String, Object> result = new JSONObject(true);
        for (int k = 0; k < kinds.length; k++) {
            int[] byState = new int[5];
            for (Map<String, Object> row : table("/v2/house/" + kinds[k])) {
                int state = number(row.get("status"), 0) / 10;
                byState[Math.min(state, 4)]++;
                if (state == 2) {
                    long days = blank(row.get("kezuTime")) ? Long.MAX_VALUE : LocalDate.now().toEpochDay() - date(row.get("kezuTime")).toEpochDay();
                    int b = 0;
                    while (b < limits.length && days > limits[b]) {
                        b++;
                    }
                    byBucket[b]++;
                }
            }
            Map<String, Object> counts = new JSONObject(true);
            counts.put("daiZuCount", String.valueOf(byState[1] + byState[2] + byState[3]));
            counts.put("kongZhi", String.valueOf(byState[2]));
            counts.put("yuDingCount", String.valueOf(byState[3]));
            result.put(names[k], counts);
        }
        if (!byDays) {
            return result;
        }
        int vacant = 0;
        for (int n : byBucket) {
            vacant += n;
        }
        Map<String, Object> shares = new JSONObject(true);
        for (int b = 0; b < buckets.length; b++) {
            shares.put(buckets[b], String.valueOf(byBucket[b]));
            shares.put(buckets[b] + "Vacant", (vacant == 0 ? "0" : BigDecimal.valueOf(byBucket[b] * 100L)
                    .divide(BigDecimal.valueOf(vacant), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()) + "%");
        }
        return new JSONObject(true).fluentPut("vacant", shares);
    }

    /**
     * The war board from the deals stored under /v2/arena/battle_report (contractType 1 let, 2 taken in),
     * as contractSign asks: the month (type 1 this one, 2 that of queryTime; rankType 1 of the details
     * this month, 2 today), the agent (agentId) or department (departmentId and those under it). The
     * details are the deals, newest first; the ranking counts them by agent (queryType 1) or by
     * department (2; with a level, by the department at that depth that each belongs to), most first,
     * then an entry ranked 0 for the day's first deal, and monthCount the deals counted.
     */
    private Object battleReport(boolean ranking, Map<String, Object> sign) {
        LocalDate today = LocalDate.now();
        String month = "2".equals(sign.get("type")) ? String.valueOf(sign.get("queryTime")).substring(0, 7) : today.toString().substring(0, 7);
        String period = !ranking && "2".equals(sign.get("rankType")) ? today.toString() : month;
        boolean team = "2".equals(sign.get("queryType"));
        int level = number(sign.get("level"), 0);
        List<Map<String, Object>> deals = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> deal : table("/v2/arena/battle_report")) {
            if (String.valueOf(deal.get("createTime")).startsWith(period) && dealOf(deal, sign.get("contractType"), sign, !ranking && !team)) {
                deals.add(shown(deal));
            }
        }
        deals.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        if (!ranking) {
            return deals;
        }
        Map<String, Map<String, Object>> rows = new LinkedHashMap<String, Map<String, Object>>();
        Map<String, Object> first = null;
        for (Map<String, Object> deal : deals) {
            List<String> path = departmentPath(deal.get("departmentId"));
            if (team && level > 0 && path.size() < level) {
                continue;
            }
            String departmentId = team && level > 0 ? path.get(level - 1) : String.valueOf(deal.get("departmentId"));
            String key = team ? departmentId : String.valueOf(deal.get("agentId"));
            Map<String, Object> row = rows.get(key);
            if (row == null) {
                row = new JSONObject(true);
                row.put("rankType", team ? 2 : 1);
                row.put("agentId", team ? "" : deal.get("agentId"));
                row.put("agentName", team ? "" : deal.get("agentName"));
                row.put("departmentId", departmentId);
                row.put("departmentName", departmentName(departmentId));
                row.put("deptName", departmentName(departmentId));
                row.put("headPortrait", team ? "" : deal.get("headPortrait"));
                row.put("signNum", 0);
                row.put("time", deal.get("createTime"));
                rows.put(key, row);
            }
            row.put("signNum", (Integer) row.get("signNum") + 1);
            if (String.valueOf(deal.get("createTime")).startsWith(today.toString())) {
                first = new JSONObject(true);
                first.put("key", key);
                first.put("rankType", 1);
                first.put("agentId", deal.get("agentId"));
                first.put("agentName", deal.get("agentName"));
                first.put("time", deal.get("createTime"));
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(rows.values());
        list.sort((a, b) -> (Integer) b.get("signNum") - (Integer) a.get("signNum"));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("ranking", i + 1);
            list.get(i).put("signNum", String.valueOf(list.get(i).get("signNum")));
        }
        if (first != null && !"2".equals(sign.get("type"))) {
            // the day's first deal: its maker's (or team's) row, ranked 0
            Map<String, Object> opener = new JSONObject(true);
            opener.putAll(rows.get(first.remove("key")));
            opener.putAll(first);
            opener.put("ranking", 0);
            list.add(opener);
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("monthCount", String.valueOf(deals.size()));
        result.put("monthSignRank", list);
        return result;
    }

    /**
     * Whether a stored deal is of the contractType given, of the department asked (departmentId) or
     * one under it, and, by agent, of the agent asked (agentId), where the request names them.
     */
    private boolean dealOf(Map<String, Object> deal, Object contractType, Map<String, Object> ask, boolean byAgent) {
        return same(deal.get("contractType"), contractType)
                && (blank(ask.get("departmentId")) || departmentPath(deal.get("departmentId")).contains(String.valueOf(ask.get("departmentId"))))
                && (!byAgent || blank(ask.get("agentId")) || same(deal.get("agentId"), ask.get("agentId")));
    }

    /** The ids of a department and those above it, the top one first. */
    private List<String> departmentPath(Object id) {
        List<String> path = new ArrayList<String>();
        for (Object at = id; !blank(at) && !path.contains(String.valueOf(at)); ) {
            path.add(0, String.valueOf(at));
            Object parent = null;
            for (Map<String, Object> department : table("/v2/sys/department")) {
                if (same(department.get("id"), at)) {
                    parent = department.get("parent");
                }
            }
            at = parent;
        }
        return path;
    }

    private Object departmentName(String id) {
        for (Map<String, Object> department : table("/v2/sys/department")) {
            if (same(department.get("id"), id)) {
                return department.get("name");
            }
        }
        return "";
    }

    /**
     * The house map's markers: the rooms of the kind named (part/full) that match the filters and lie
     * within kilometre of lat,lng when sent, counted by district (numbycityid: quyu), area
     * (numbytownid: district) or community (bydistrictid: quyuCName), each at its rooms' mean position.
     */
    private Map<String, Object> mapCounts(String verb, Map<String, Object> params) {
        String level = verb.contains("numbycityid") ? "quyuA" : verb.contains("numbytownid") ? "quyuB" : "quyuC";
        Map<String, Object> filters = new LinkedHashMap<String, Object>(params);
        filters.keySet().removeAll(Arrays.asList("lat", "lng", "kilometre"));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> row : matching("/v2/house/" + (verb.contains("part") ? "part_house" : "full_house"), filters, false)) {
            Object key = row.get(level.equals("quyuC") ? "quyuCName" : level + "Id");
            if (blank(key) || blank(row.get("lat")) || !blank(params.get("kilometre"))
                    && kilometres(row.get("lat"), row.get("lng"), params.get("lat"), params.get("lng")) > Double.parseDouble(String.valueOf(params.get("kilometre")))) {
                continue;
            }
            Map<String, Object> group = groups.get(String.valueOf(key));
            if (group == null) {
                group = new JSONObject(true);
                if (!level.equals("quyuC")) {
                    group.put(level.equals("quyuA") ? "quyu" : "district", new JSONObject(true).fluentPut("id", key).fluentPut("name", row.get(level + "Name")));
                }
                group.put(level.equals("quyuC") ? "quyuCName" : level + "Id", key);
                group.put("houseNum", 0);
                group.put("lat", 0.0);
                group.put("lng", 0.0);
                groups.put(String.valueOf(key), group);
            }
            int n = (Integer) group.get("houseNum");
            group.put("lat", ((Double) group.get("lat") * n + Double.parseDouble(String.valueOf(row.get("lat")))) / (n + 1));
            group.put("lng", ((Double) group.get("lng") * n + Double.parseDouble(String.valueOf(row.get("lng")))) / (n + 1));
            group.put("houseNum", n + 1);
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> group : groups.values()) {
            group.put("houseNum", String.valueOf(group.get("houseNum")));
            group.put("lat", String.valueOf(group.get("lat")));
            group.put("lng", String.valueOf(group.get("lng")));
            list.add(group);
        }
        return new JSONObject(true).fluentPut("list", list);
    }

    /** The great-circle distance in kilometres between two lat,lng points. */
    private static double kilometres(Object lat1, Object lng1, Object lat2, Object lng2) {
        double a1 = Math.toRadians(Double.parseDouble(String.valueOf(lat1)));
        double a2 = Math.toRadians(Double.parseDouble(String.valueOf(lat2)));
        double dLng = Math.toRadians(Double.parseDouble(String.valueOf(lng2)) - Double.parseDouble(String.valueOf(lng1)));
        double c = Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dLng);
        return 6371.0 * Math.acos(Math.min(1, Math.max(-1, c)));
    }

    /**
     * Dashboard counts that count what the list behind their cell lists: {count path, field, list path,
     * the params that list's screen sends as k=v&k=v}; 电子签约 (pending) counts what the home page's help
     * says it counts, the electronic contracts waiting for the tenant's signature.
     */
    private static final String[][] DASHBOARD = {
        {"/v2/compact/chengzu/app_status_count", "ZKBAuditStatus", "/v2/compact/chengzu/get_list", "contractAuditStatus=3"},
        {"/v2/compact/chengzu/app_status_count", "YZBAuditStatus", "/v2/compact/qian_yue/get_list", "contractAuditStatus=3"},
        {"/v2/compact/chengzu/app_status_count", "ZKAuditStatus", "/v2/compact/chengzu/new_get_audit_list", "auditStatus=0"},
        {"/v2/compact/chengzu/app_status_count", "YZAuditStatus", "/v2/compact/qian_yue/new_get_audit_list", "auditStatus=0"},
        {"/v2/compact/chengzu/get_new_app_count", "inner_rencently", "/v2/compact/chengzu/get_list", "statusType=1&isApp=1"},
        {"/v2/compact/chengzu/get_new_app_count", "zai_zu", "/v2/compact/chengzu/get_list", "statusType=2&isApp=1"},
        {"/v2/compact/chengzu/get_new_app_count", "out_rencently", "/v2/compact/chengzu/get_list", "statusType=3&isApp=1"},
        {"/v2/compact/chengzu/get_new_app_count", "ready_audit", "/v2/compact/chengzu/new_get_audit_list", "auditStatus=0"},
        {"/v2/compact/chengzu/get_new_app_count", "rejected", "/v2/compact/chengzu/get_list", "contractAuditStatus=3"},
        {"/v2/compact/qian_yue/get_new_app_count", "stay_rent", "/v2/compact/qian_yue/get_list", "statusType=1"},
        {"/v2/compact/qian_yue/get_new_app_count", "jiang_dao_qi", "/v2/compact/qian_yue/get_list", "statusType=4"},
        {"/v2/compact/qian_yue/get_new_app_count", "dao_qi", "/v2/compact/qian_yue/get_list", "statusType=2"},
        {"/v2/compact/qian_yue/get_new_app_count", "ready_audit", "/v2/compact/qian_yue/new_get_audit_list", "auditStatus=0"},
        {"/v2/compact/qian_yue/get_new_app_count", "rejected", "/v2/compact/qian_yue/get_list", "contractAuditStatus=3"},
        {"/v2/compact/commission/status_count", "pending", "/v2/compact/commission/list", "status=1"},
        {"/v2/compact/commission/status_count", "toConfirmed", "/v2/compact/commission/list", "status=2"},
        {"/v2/compact/commission/status_count", "signSuccess", "/v2/compact/commission/list", "status=3"},
        {"/v2/compact/commission/status_count", "signFailure", "/v2/compact/commission/list", "status=4"},
        {"/v2/rentservice/complaint_letter/app_status_count", "repairPending", "/v2/rentservice/table_web_repair/get_list", "status=1"},
        {"/v2/rentservice/complaint_letter/app_status_count", "cleanPending", "/v2/rentservice/table_clean/get_list", "status=1"},
        {"/v2/rentservice/complaint_letter/app_status_count", "complaintPending", "/v2/rentservice/complaint_letter/get_list", "status=1"},
        {"/v2/rentservice/complaint_letter/app_status_count", "networkPending", "/v2/rentservice/network/get_list", "status=1"},
        {"/v2/house/house/house_status_count", "bookListCount", "/v2/house/house/get_boot_list", ""},
        {"/v2/meet/renter_info/get_count_app", "countBookApp", "/v2/house/house/get_boot_list", ""},
        {"/v2/meet/renter_info/get_count_app", "countReserve", "/v2/meet/renter_info/get_list", "processState=0"},
        {"/v2/rentservice/complaint_letter/app_status_count", "noHandleCount", "/v2/compact/chengzuChange/get_list", "changeStatus=1"},
        {"/v2/rentservice/complaint_letter/app_status_count", "decorationPending", "/v2/decoration/house_decoration/get_list", "decorationStatus=0"},
        {"/v2/compact/chengzu/app_status_count", "countOverDue", "/v2/balance/table_balance_sheet/get_collection_list", "status=0"},
        {"/v2/compact/chengzu/app_status_count", "myChengzu", "/v2/compact/chengzu/get_my_list", "statusType=11"},
        {"/v2/compact/chengzu/app_status_count", "myQianyue", "/v2/compact/qian_yue/get_my_list", "statusType=0"},
        {"/v2/compact/chengzu/app_status_count", "jiJiangBanChuCount", "/v2/compact/chengzu/get_list", "statusType=3&isApp=1"},
        {"/v2/compact/chengzu/app_status_count", "due", "/v2/compact/qian_yue/get_list", "statusType=2"},
        {"/v2/compact/chengzu/app_status_count", "pending", "/v2/compact/chengzu/get_list", "isElectron=1&signingStatus=1"},
        {"/v2/compact/chengzu/get_new_app_count", "notAudited", "/v2/compact/chengzu/get_list", "statusType=7&signingStatus=1&isApp=1"},
        {"/v2/compact/chengzu/get_new_app_count", "audited", "/v2/compact/chengzu/get_list", "statusType=7&signingStatus=2&isApp=1"},
        {"/v2/compact/chengzu/get_new_app_count", "notAffrim", "/v2/compact/chengzu/get_list", "statusType=6&isApp=1"},
        {"/v2/house/house/house_status_count", "hasLockHouseCount", "/v2/house/house/get_bind_science_lock_house_list", ""},
        {"/v2/balance/table_balance_sheet/get_overdue_count_app", "total", "/v2/balance/table_balance_sheet/get_collection_list", "status=0"},
        {"/v2/balance/table_balance_sheet/get_overdue_count_app", "yuqi", "/v2/balance/table_balance_sheet/get_collection_list", "status=1"},
        {"/v2/balance/table_balance_sheet/get_overdue_count_app", "thirty", "/v2/balance/table_balance_sheet/get_collection_list", "status=2"},
        {"/v2/balance/table_balance_sheet/get_overdue_count_app", "yicui", "/v2/balance/table_balance_sheet/get_collection_list", "status=3"},
    };

    /** A dashboard's counts: each as many as the list behind its cell holds; the counts whose list the code does not show are as seeded. */
    private Map<String, Object> dashboard(String path) {
        Map<String, Object> counts = new JSONObject(true);
        if (results.get(path) instanceof Map) {
            counts.putAll((Map<String, Object>) results.get(path));
        }
        for (String[] count : DASHBOARD) {
            if (count[0].equals(path)) {
                Map<String, Object> params = new JSONObject(true);
                form(count[3], params);
                counts.put(count[1], String.valueOf(listSize(count[2], params)));
            }
        }
        return counts;
    }

    /** How many rows a list request would give. */
    private int listSize(String path, Map<String, Object> params) {
        Object list = answer(path, params).get("result");
        return list instanceof List ? ((List<?>) list).size() : number(((Map<?, ?>) list).get("totalRecord"), 0);
    }

    /**
     * Houses taken in (receive: deals of contractType 2) and let out (out: 1) by the agent or
     * department asked, from the deals stored under /v2/arena/battle_report: today, yesterday, this
     * and last week (from Monday), this and last month, and the month's share of its target; the
     * targets (month...GoalNum) are as seeded.
     */
    private Map<String, Object> signCounts(String path, Map<String, Object> params) {
        Map<String, Object> counts = new JSONObject(true);
        if (results.get(path) instanceof Map) {
            counts.putAll((Map<String, Object>) results.get(path));
        }
        LocalDate today = LocalDate.now();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        LocalDate[][] periods = {{today, today}, {today.minusDays(1), today.minusDays(1)}, {monday, today}, {monday.minusDays(7), monday.minusDays(1)},
                {today.withDayOfMonth(1), today}, {today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1).minusDays(1)}};
        String[] names = {"dayCount", "yesterdayCount", "weekCount", "lastWeekCount", "monthCount", "lastMonthCount"};
        String[][] sides = {{"2", "receiveHouseFinishedCount", "monthReceiveGoalNum", "monthReciveFinishedRate", "lastMonthReceiveGoalNum", "lastMonthReciveFinishedRate"},
                {"1", "outHouseFinishedCount", "monthOutGoalNum", "monthOutFinishedRate", "lastMonthOutGoalNum", "lastMonthOutFinishedRate"}};
        for (String[] side : sides) {
            int[] done = new int[names.length];
            for (Map<String, Object> deal : table("/v2/arena/battle_report")) {
                LocalDate day = date(deal.get("createTime"));
                if (dealOf(deal, side[0], params, true)) {
                    for (int i = 0; i < periods.length; i++) {
                        done[i] += day.isBefore(periods[i][0]) || day.isAfter(periods[i][1]) ? 0 : 1;
                    }
                }
            }
            Map<String, Object> finished = new JSONObject(true);
            for (int i = 0; i < names.length; i++) {
                finished.put(names[i], String.valueOf(done[i]));
            }
            counts.put(side[1], finished);
            counts.put(side[3], share(done[4], counts.get(side[2])));
            counts.put(side[5], share(done[5], counts.get(side[4])));
        }
        return counts;
    }

    /** done as a whole percentage of a target, "" without one. */
    private static String share(int done, Object target) {
        int goal = number(target, 0);
        return goal == 0 ? "" : (done * 100 + goal / 2) / goal + "%";
    }

    /**
     * A leave's hours (getleavedatedetail): on each work day (the attendance setting's workDays, 1 = Monday)
     * from startDate to endDate, the part of the leave inside the work hours (startTime..endTime) less
     * the rest (restStartTime..restEndTime), as LeaveData reads it.
     */
    private Map<String, Object> leaveHours(Map<String, Object> params) {
        Map<?, ?> setting = (Map<?, ?>) results.get("/v2/oa/oa_configure/getcurrentuserconfigure");
        LocalDateTime from = LocalDateTime.parse(String.valueOf(params.get("startDate")).trim().replace(' ', 'T'));
        LocalDateTime to = LocalDateTime.parse(String.valueOf(params.get("endDate")).trim().replace(' ', 'T'));
        LocalTime open = LocalTime.parse(String.valueOf(setting.get("startTime")));
        LocalTime close = LocalTime.parse(String.valueOf(setting.get("endTime")));
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        long total = 0;
        for (LocalDate day = from.toLocalDate(); !day.isAfter(to.toLocalDate()); day = day.plusDays(1)) {
            if (!String.valueOf(setting.get("workDays")).contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                continue;
            }
            LocalTime start = day.equals(from.toLocalDate()) && from.toLocalTime().isAfter(open) ? from.toLocalTime() : open;
            LocalTime end = day.equals(to.toLocalDate()) && to.toLocalTime().isBefore(close) ? to.toLocalTime() : close;
            if (!end.isAfter(start)) {
                continue;
            }
            long minutes = minutes(start, end) - minutes(max(start, LocalTime.parse(String.valueOf(setting.get("restStartTime")))),
                    min(end, LocalTime.parse(String.valueOf(setting.get("restEndTime")))));
            total += minutes;
            Map<String, Object> row = new JSONObject(true);
            row.put("day", day.toString());
            row.put("week", "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
            row.put("hour", String.valueOf(minutes / 60));
            row.put("minute", String.valueOf(minutes % 60));
            row.put("planstarttime", String.format("%tT", open));
            row.put("planendtime", String.format("%tT", close));
            row.put("realstarttime", String.format("%tT", start));
            row.put("realendtime", String.format("%tT", end));
            days.add(row);
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("totalhour", String.valueOf(total / 60));
        result.put("totalminute", String.valueOf(total % 60));
        result.put("list", days);
        return result;
    }

    /**
     * A month's attendance (year, month) from the punches stored under /v2/oa/oa_work_attendance (by
     * applyDate) and the passed leaves: the calendar's days (DayData: the day's punches, its status the
     * first one not normal), or the summary's counts (Count: name, title, detail) of days at work,
     * late and early punches (currentTypeStatus 3, 4, or by the punch's time against the work hours
     * when a punch has none), missed punches (2), field punches (type 2) and each kind of leave; only
     * the signed-in user's punches (userId) and leaves (applyUserId) count.
     */
    private Object attendance(String path, Map<String, Object> params) {
        Map<?, ?> setting = (Map<?, ?>) results.get("/v2/oa/oa_configure/getcurrentuserconfigure");
        String month = params.get("year") + "-" + (String.valueOf(params.get("month")).length() < 2 ? "0" : "") + params.get("month");
        LocalTime open = LocalTime.parse(String.valueOf(setting.get("startTime")));
        LocalTime close = LocalTime.parse(String.valueOf(setting.get("endTime")));
        Map<String, Map<String, Object>> days = new java.util.TreeMap<String, Map<String, Object>>();
        Map<String, List<Map<String, Object>>> counts = new LinkedHashMap<String, List<Map<String, Object>>>();
        for (String name : new String[] {"迟到次数", "早退次数", "缺卡次数", "外勤次数"}) {
            counts.put(name, new ArrayList<Map<String, Object>>());
        }
        for (Map<String, Object> punch : table("/v2/oa/oa_work_attendance")) {
            String at = String.valueOf(punch.get("applyDate"));
            if (!at.startsWith(month) || !mine(punch, "userId")) {
                continue;
            }
            LocalDateTime time = LocalDateTime.parse(at.trim().replace(' ', 'T'));
            Object status = punch.get("currentTypeStatus");
            if (blank(status)) {
                boolean onDuty = "1".equals(String.valueOf(punch.get("status")));
                status = onDuty && time.toLocalTime().isAfter(open) ? "3" : !onDuty && time.toLocalTime().isBefore(close) ? "4" : "1";
            }
            Map<String, Object> day = days.get(at.substring(0, 10));
            if (day == null) {
                day = new JSONObject(true);
                day.put("day", at.substring(0, 10));
                day.put("currentTypeStatus", "1");
                day.put("list", new ArrayList<Object>());
                days.put(at.substring(0, 10), day);
            }
            Map<String, Object> shown = shown(punch);
            shown.put("currentTypeStatus", String.valueOf(status));
            ((List<Object>) day.get("list")).add(shown);
            if ("1".equals(day.get("currentTypeStatus"))) {
                day.put("currentTypeStatus", String.valueOf(status));
            }
            long off = "3".equals(status) ? minutes(open, time.toLocalTime()) : minutes(time.toLocalTime(), close);
            Map<String, Object> line = new JSONObject(true);
            line.put("day", at.substring(0, 10));
            line.put("week", "星期" + "一二三四五六日".charAt(time.getDayOfWeek().getValue() - 1));
            line.put("time", String.format("%tT", time));
            line.put("hour", String.valueOf(off / 60));
            line.put("minute", String.valueOf(off % 60));
            line.put("address", punch.get("address"));
            String name = "3".equals(status) ? "迟到次数" : "4".equals(status) ? "早退次数" : "2".equals(status) ? "缺卡次数" : null;
            if (name != null) {
                counts.get(name).add(line);
            }
            if ("2".equals(String.valueOf(punch.get("type")))) {
                counts.get("外勤次数").add(line);
            }
        }
        if (path.endsWith("calendar")) {
            return page(path, new ArrayList<Map<String, Object>>(days.values()), params);
        }
        String[] kinds = {"事假", "病假", "婚假", "产假", "年假", "调休", "丧假", "陪产假"};
        for (Map<String, Object> leave : table("/v2/oa/oa_leave_apply")) {
            int kind = number(leave.get("leaveType"), 0);
            if ("3".equals(String.valueOf(leave.get("status"))) && String.valueOf(leave.get("startDate")).startsWith(month) && kind <= kinds.length
                    && mine(leave, "applyUserId")) {
                Map<String, Object> hours = leaveHours(leave);
                Map<String, Object> line = new JSONObject(true);
                line.put("hour", hours.get("totalhour"));
                line.put("minute", hours.get("totalminute"));
                line.put("startday", String.valueOf(leave.get("startDate")).substring(0, 10));
                line.put("starttime", String.valueOf(leave.get("startDate")).substring(11));
                line.put("endday", String.valueOf(leave.get("endDate")).substring(0, 10));
                line.put("endtime", String.valueOf(leave.get("endDate")).substring(11));
                if (!counts.containsKey(kinds[kind - 1])) {
                    counts.put(kinds[kind - 1], new ArrayList<Map<String, Object>>());
                }
                counts.get(kinds[kind - 1]).add(line);
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(count("出勤天数", days.size() + "天", null, null));
        for (Map.Entry<String, List<Map<String, Object>>> e : counts.entrySet()) {
            list.add(count(e.getKey(), e.getValue().size() + "次", e.getKey().replace("次数", "") + "明细", e.getValue()));
        }
        Map<String, Object> page = (Map<String, Object>) page(path, list, params);
        page.put("planstarttime", setting.get("startTime"));
        page.put("planendtime", setting.get("endTime"));
        return page;
    }

    private static Map<String, Object> count(String name, String title, String detailTitle, List<Map<String, Object>> lines) {
        Map<String, Object> count = new JSONObject(true);
        count.put("name", name);
        count.put("title", title);
        if (lines != null && !lines.isEmpty()) {
            Map<String, Object> detail = new JSONObject(true);
            detail.put("detailtitle", detailTitle);
            detail.put("detaillist", lines);
            count.put("detail", detail);
        }
        return count;
    }

    /** Minutes from a to b, none when b is not after a. */
    private static long minutes(LocalTime a, LocalTime b) {
        return Math.max(0, Duration.between(a, b).toMinutes());
    }

    private static LocalTime max(LocalTime a, LocalTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static LocalTime min(LocalTime a, LocalTime b) {
        return a.isAfter(b) ? b : a;
    }

    /** The id of the dictionary entry with this name (a cost type), or "". */
    private Object dictionaryId(String key) {
        for (Map<String, Object> row : table(DICTIONARY)) {
            if (key.equals(row.get("key"))) {
                return row.get("id");
            }
        }
        return "";
    }

    private static LocalDate date(Object o) {
        return LocalDate.parse(String.valueOf(o).trim().substring(0, 10));
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isAfter(b) ? b : a;
    }

    private static BigDecimal decimal(Object o) {
        try {
            return new BigDecimal(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // ---- counts of the rooms to let, the month's contracts and the war board's news ----

    /** The rooms by houseStatus, under the names given for 21 (vacant), 22 (sublet), 23 (soon due) and 24 (quitting). */
    private static Map<String, Object> houseStates(List<Map<String, Object>> rooms, String... names) {
        Map<String, Object> counts = new JSONObject(true);
        for (int k = 0; k < names.length; k++) {
            int n = 0;
            for (Map<String, Object> room : rooms) {
                n += String.valueOf(21 + k).equals(String.valueOf(room.get("houseStatus"))) ? 1 : 0;
            }
            counts.put(names[k], String.valueOf(n));
        }
        return counts;
    }

    /**
     * The war board's news of the day (get_latest_situation): today's deals of the contractType that
     * contractSign asks for (and of its department and those under it), oldest first, each with its
     * agent and department; the day's first deal breaks the silence (打破寂静), each later one says
     * 我来了! (the app shows six other cheers too, but its code does not tell when each is given);
     * dayCount how many deals today.
     */
    private Map<String, Object> latestSituation(Map<String, Object> sign) {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> deal : table("/v2/arena/battle_report")) {
            if (String.valueOf(deal.get("createTime")).startsWith(today) && dealOf(deal, sign.get("contractType"), sign, false)) {
                news.add(shown(deal));
            }
        }
        news.sort((a, b) -> String.valueOf(a.get("createTime")).compareTo(String.valueOf(b.get("createTime"))));
        for (Map<String, Object> row : news) {
            row.put("deptName", departmentName(String.valueOf(row.get("departmentId"))));
            row.put("message", row == news.get(0) ? "打破寂静" : "我来了!");
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("dayCount", String.valueOf(news.size()));
        result.put("rankList", news);
        return result;
    }

    /** The rooms' family of a statistics house type (合租 2, 整租 1, 集中 3). */
    private static String houseFamily(Object houseType) {
        int k = number(houseType, 2);
        return HOUSE_KINDS[k == 1 || k == 3 ? k - 1 : 1];
    }

    /**
     * This month's tenant contracts on the rooms of the house type asked (this_month_type_Data):
     * those signed (ct) this month, new (signCount) or renewed (renewCount: contractType 2, as the
     * contract list's 续租 tab filters), of them those broken (violateCount: status 13, as its 违约 tab
     * filters); and the rooms of that type let now (rentCount: status 40).
     */
    private Map<String, Object> monthContracts(Map<String, Object> params) {
        Set<String> rooms = new HashSet<String>();
        int let = 0;
        for (Map<String, Object> room : table(houseFamily(params.get("houseType")))) {
            rooms.add(String.valueOf(room.get("id")));
            let += "40".equals(String.valueOf(room.get("status"))) ? 1 : 0;
        }
        String month = LocalDate.now().toString().substring(0, 7);
        int[] counts = new int[3];
        for (Map<String, Object> contract : table("/v2/compact/chengzu")) {
            Object house = contract.get("house") instanceof Map ? ((Map<?, ?>) contract.get("house")).get("id") : contract.get("houseId");
            if (rooms.contains(String.valueOf(house)) && String.valueOf(contract.get("ct")).startsWith(month)) {
                counts["2".equals(String.valueOf(contract.get("contractType"))) ? 1 : 0]++;
                counts[2] += "13".equals(String.valueOf(contract.get("status"))) ? 1 : 0;
            }
        }
        Map<String, Object> result = new JSONObject(true);
        result.put("signCount", String.valueOf(counts[0]));
        result.put("renewCount", String.valueOf(counts[1]));
        result.put("violateCount", String.valueOf(counts[2]));
        result.put("rentCount", String.valueOf(let));
        return result;
    }

    /**
     * The month's targets (as seeded) and what is done towards them (get_goal_list): the deals stored
     * under /v2/arena/battle_report this month, let out (outHouseGoal, contractType 1) and taken in
     * (reciveHouseGoal, 2), by the house type each names (houseType: shared 2, full 1, focus 3), in
     * all and as a share of each target; the company's, whatever queryType (its tabs' scope the code
     * does not tell).
     */
    private Map<String, Object> goals(String path) {
        Map<String, Object> result = new JSONObject(true);
        String month = LocalDate.now().toString().substring(0, 7);
        List<String> types = Arrays.asList("2", "1", "3");
        String[] kinds = {"shared", "full", "focus"};
        String[][] sides = {{"outHouseGoal", "1"}, {"reciveHouseGoal", "2"}};
        for (String[] side : sides) {
            Map<String, Object> goal = new JSONObject(true);
            Object seeded = results.get(path) instanceof Map ? ((Map<?, ?>) results.get(path)).get(side[0]) : null;
            if (seeded instanceof Map) {
                goal.putAll((Map<String, Object>) seeded);
            }
            int[] done = new int[kinds.length];
            int all = 0;
            for (Map<String, Object> deal : table("/v2/arena/battle_report")) {
                if (same(deal.get("contractType"), side[1]) && String.valueOf(deal.get("createTime")).startsWith(month)) {
                    int k = types.indexOf(String.valueOf(deal.get("houseType")));
                    if (k >= 0) {
                        done[k]++;
                    }
                    all++;
                }
            }
            for (int k = 0; k < kinds.length; k++) {
                goal.put(kinds[k] + "FinishedNum", String.valueOf(done[k]));
                goal.put(kinds[k] + "FinishedRate", share(done[k], goal.get(kinds[k] + "GoalNum")));
            }
            goal.put("finishedTotalNum", String.valueOf(all));
            goal.put("finishedTotalRate", share(all, goal.get("goalTotalNum")));
            result.put(side[0], goal);
        }
        return result;
    }

    // ---- actions that change a state, searches that filter ----

    /**
     * Actions whose effect is more than merging their params: the state they set is put into the
     * params (and the normal create or merge goes on, answering null), or the whole answer is made
     * here. Codes are the ones the app's adapters switch on.
     */
    private Map<String, Object> acted(String path, String family, String verb, Map<String, Object> params) {
        if (verb.equals("complete_task")) {
            return ok(completeTask(family.startsWith("/v2/approvalflow"), params));
        }
        if (family.endsWith("/oa_leave_apply") && (verb.equals("insert") || verb.equals("update")) && "1".equals(String.valueOf(params.get("status")))) {
            // a leave sent (or sent again) waits in the approver's queue (checkStatus 1) under a new task
            params.put("checkStatus", "1");
            params.put("taskId", "T" + nextId++);
            if (verb.equals("insert")) {
                // a new application's number (QJ, the month, a count) and its applicant's department
                params.put("applyNo", numbered(family, "applyNo", "QJ" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM")), 2));
                params.put("dpetName", author != null && author.get("dptm") instanceof Map ? ((Map<?, ?>) author.get("dptm")).get("name") : "");
            }
        }
        if (verb.equals("apply_cancel")) {
            // cancelled (5) by the applicant: no task is left for the approver
            params.put("status", "5");
            params.put("checkStatus", "");
            params.put("taskId", "");
        }
        if (verb.equals("get_userleavedetail")) {
            return ok(leaveDetail(params));
        }
        if (verb.equals("send_orders")) {
            // an order dispatched to a worker (a repair, cleaning or broadband order: processType 1) or a
            // complaint assigned to a staff member is under way from now (status 2: 派单中, 已指派)
            params.put("status", "2");
            params.put("dispatchTime", timestamp(LocalDateTime.now()));
            if (params.containsKey("workerId")) {
                params.put("processType", "1");
            }
        }
        if (verb.equals("set_person_in_charge") && !blank(params.get("personsInvolvedId"))) {
            // a repair or cleaning order assigned to a staff member (指派人员): the person as the record
            // its details read, and the list's assignment mark (assignStewardBs 1)
            params.put("personsInvolvedId", record(idOf(params.get("personsInvolvedId")), new HashSet<String>(Arrays.asList("nickName", "phone"))));
            params.put("assignStewardBs", "1");
        }
        if (verb.equals("update_complete")) {
            params.put("isFinish", 1);
        }
        if (family.equals("/v2/oa/oa_work_attendance") && verb.equals("insert")) {
            punched(params);
        }
        if (verb.equals("getcurrentdayanduserworked")) {
            return ok(page(path, today(family, "applyDate", "userId"), params));
        }
        if (verb.equals("make_good") || verb.equals("cancel_good")) {
            return ok(liked(verb.equals("make_good"), params.get("warMsgId")));
        }
        if (family.equals("/v2/arena/arena_pk_vote") && params.containsKey("pkId") && CREATE.matcher(verb).find()) {
            return ok(voted(family, params));
        }
        if (verb.equals("apply_withdraw")) {
            return ok(withdrawal(params));
        }
        if (verb.equals("get_latest_item")) {
            return ok(latest(params));
        }
        return null;
    }

    /**
     * An approval's task done: the row it names (bizId, holding taskId) leaves the queue. A leave
     * (approvalflow, status "1" passes, "2" rejects) becomes status 3 or 4 and checkStatus 2 or 3,
     * with the approver's record (status 1 passed, 0 rejected) among its approval records; a
     * contract (workflow, "1" passes, "0" rejects) becomes contractAuditStatus 2 or 3, auditStatus 1.
     */
    private Map<String, Object> completeTask(boolean leave, Map<String, Object> params) {
        boolean pass = "1".equals(String.valueOf(params.get("status")));
        for (List<Map<String, Object>> list : rows.values()) {
            for (Map<String, Object> row : list) {
                if (same(row.get("id"), params.get("bizId")) && same(row.get("taskId"), params.get("taskId"))) {
                    row.put("taskId", "");
                    if (leave) {
                        row.put("status", pass ? "3" : "4");
                        row.put("checkStatus", pass ? "2" : "3");
                        Map<String, Object> record = new JSONObject(true);
                        record.put("id", String.valueOf(nextId++));
                        record.put("bizId", row.get("id"));
                        record.put("userName", author == null ? "" : author.get("nickName"));
                        record.put("status", pass ? "1" : "0");
                        record.put("operateTime", timestamp(LocalDateTime.now()));
                        record.put("remark", params.get("remark"));
                        table("/v2/approvalflow/core_approvalflow_bizrecord").add(record);
                    } else {
                        row.put("contractAuditStatus", pass ? "2" : "3");
                        row.put("auditStatus", "1");
                    }
                    return shown(row);
                }
            }
        }
        return null;
    }

    /** A leave as ApplyLeaveStateDetailsActivity reads it: {data: [the leave], totalhour, totalminute}. */
    private Map<String, Object> leaveDetail(Map<String, Object> params) {
        List<Map<String, Object>> found = find("/v2/oa/oa_leave_apply", Collections.singletonMap("id", params.get("id")));
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> detail = new JSONObject(true);
        detail.put("data", Collections.singletonList(shown(found.get(0))));
        // the leave's hours, from its start and end within the work hours
        Map<String, Object> hours = leaveHours(found.get(0));
        detail.put("totalhour", hours.get("totalhour"));
        detail.put("totalminute", hours.get("totalminute"));
        return detail;
    }

    /**
     * A punch as stored: its time (applyDate) and currentTypeStatus against the work hours of the
     * configure it names: on duty (status 1) after the start is late (3), off duty (2) before the end
     * is early (4), otherwise normal (1).
     */
    private void punched(Map<String, Object> params) {
        LocalDateTime now = LocalDateTime.now();
        params.put("applyDate", timestamp(now));
        Map<?, ?> setting = (Map<?, ?>) results.get("/v2/oa/oa_configure/getcurrentuserconfigure");
        String state = "1";
        if (setting != null && same(setting.get("id"), params.get("configureId"))) {
            boolean onDuty = "1".equals(String.valueOf(params.get("status")));
            LocalTime at = now.toLocalTime();
            if (onDuty && at.isAfter(LocalTime.parse(String.valueOf(setting.get("startTime"))))) {
                state = "3";
            } else if (!onDuty && at.isBefore(LocalTime.parse(String.valueOf(setting.get("endTime"))))) {
                state = "4";
            }
        }
        params.put("currentTypeStatus", state);
    }

    /** The family's rows of today (by the date field) that belong to the signed-in user (by the user field), oldest first. */
    private List<Map<String, Object>> today(String family, String date, String user) {
        String day = LocalDate.now().toString();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : table(family)) {
            if (String.valueOf(row.get(date)).startsWith(day) && mine(row, user)) {
                found.add(0, row);
            }
        }
        return found;
    }

    /** Whether a row is the signed-in user's (by the user field; a row without one is anyone's). */
    private boolean mine(Map<String, Object> row, String user) {
        return author == null || blank(row.get(user)) || same(row.get(user), author.get("id"));
    }

    /** A war report liked (or no longer): its goodCount moves by one, and the count is the answer. */
    private Object liked(boolean like, Object id) {
        for (Map<String, Object> report : table("/v2/war/war_msg")) {
            if (same(report.get("id"), id)) {
                report.put("goodCount", String.valueOf(Math.max(0, number(report.get("goodCount"), 0) + (like ? 1 : -1))));
                report.put("isGood", like ? "1" : "0");
                return report.get("goodCount");
            }
        }
        return null;
    }

    /**
     * A vote for one side of a PK (userId or departmentId): stored with the side it went to (dUserid,
     * departmentId) and its voter (the signed-in user); the PK's counts move and the PK is the answer,
     * with votesHolder the side voted for (1 blue, 2 red).
     */
    private Map<String, Object> voted(String family, Map<String, Object> params) {
        List<Map<String, Object>> found = find("/v2/arena/arena_pk", Collections.singletonMap("id", params.get("pkId")));
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> pk = found.get(0);
        boolean blue = same(params.get("userId"), pk.get("blueUserId")) || same(params.get("departmentId"), pk.get("blueDepartmentId"));
        params.put("dUserid", params.get("userId"));
        if (author != null) {
            params.put("voteUserId", author.get("id"));
            params.put("voteUserName", author.get("nickName"));
        }
        create(family, params);
        String side = blue ? "blueVotes" : "redVotes";
        pk.put(side, String.valueOf(number(pk.get(side), 0) + 1));
        pk.put("votes", String.valueOf(number(pk.get("votes"), 0) + 1));
        pk.put("votesHolder", blue ? "1" : "2");
        return shown(pk);
    }

    /**
     * A withdrawal applied for: the wallet's withdrawable money (and its total) drop by the amount,
     * the withdrawal is listed among the transactions under a new order number (TX, the day, a count).
     */
    private Map<String, Object> withdrawal(Map<String, Object> params) {
        BigDecimal amount = new BigDecimal(String.valueOf(params.get("amount")).trim());
        for (Map<String, Object> wallet : table("/v2/wallet")) {
            if (same(wallet.get("bizUserId"), params.get("bizUserId"))) {
                if (amount.compareTo(new BigDecimal(String.valueOf(wallet.get("withdrawalMoney")))) > 0) {
                    return null;
                }
                wallet.put("withdrawalMoney", new BigDecimal(String.valueOf(wallet.get("withdrawalMoney"))).subtract(amount).setScale(2).toPlainString());
                wallet.put("allAmount", new BigDecimal(String.valueOf(wallet.get("allAmount"))).subtract(amount).setScale(2).toPlainString());
            }
        }
        Map<String, Object> order = new JSONObject(true);
        order.put("id", String.valueOf(nextId++));
        order.put("bizUserId", params.get("bizUserId"));
        order.put("flag", "le");
        order.put("businessType", "3");
        order.put("chgAmount", amount.negate().setScale(2).toPlainString());
        order.put("changeTime", timestamp(LocalDateTime.now()));
        order.put("bizOrderNo", numbered("/v2/wallet/transaction", "bizOrderNo", "TX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), 3));
        order.put("cardNo", params.get("bankCardNo"));
        table("/v2/wallet/transaction").add(0, order);
        return shown(order);
    }

    /** The next number under a prefix (the prefix, then a count of the digits given): one more than the family's rows whose field starts with it. */
    private String numbered(String family, String field, String prefix, int digits) {
        int count = 1;
        for (Map<String, Object> row : table(family)) {
            count += String.valueOf(row.get(field)).startsWith(prefix) ? 1 : 0;
        }
        return String.format("%s%0" + digits + "d", prefix, count);
    }

    /**
     * The newest notice (as the work bench reads it); asked with the days of home's to-do, the newest
     * notice (company) and the first open to-do reminded in those days (time).
     */
    private Map<String, Object> latest(Map<String, Object> params) {
        Map<String, Object> latest = new JSONObject(true);
        for (Map<String, Object> notice : table("/v2/company/company_notice")) {
            if (latest.get("company") == null || compare(notice.get("et"), ((Map<?, ?>) latest.get("company")).get("et")) > 0) {
                latest.put("company", shown(notice));
            }
        }
        if (!params.containsKey("remindTimeBegin")) {
            return (Map<String, Object>) latest.get("company");
        }
        Map<String, Object> open = new LinkedHashMap<String, Object>(params);
        open.put("isFinish", "0");
        if (author != null) {
            open.put("ctId", author.get("id"));
        }
        List<Map<String, Object>> todos = searched("/v2/employee/time_manager/get_un_complete_list", "/v2/employee/time_manager", open);
        latest.put("time", todos.isEmpty() ? null : shown(todos.get(0)));
        return latest;
    }

    /**
     * The rows a list asks for: those matching its params (see matching), and then by the rules of
     * the params that name no field: likeName ("category:text&" as HomePageSearchActivity sends it:
     * 1 house number, 2 community, 3 door number, 4/5 owner name/phone, 6/7 tenant name/phone; plain
     * text, any text of the row) and jjrUserLikeName (name or phone) hold the text; houseStatus 20 is
     * every state to let (21 vacant, 22 sublet, 23 soon due, 24 quitting), or with weiDaoTime the soon
     * due (23); a collection list holds only the reminders of its status, 0 (全部) being every status, as
     * a reservation list's processState 0 (全部) is; the leave approver's checkStatus 2
     * (已审核) is every handled leave (passed 2 or 5, rejected 3); an open to-do list is isFinish 0, reminded
     * between remindTimeBegin and remindTimeEnd (days); a list by parent ids holds the rooms of those houses,
     * a list by workerIds the orders of those workers;
     * a lead's budget (guMinMoney to guMaxMoney, or the one it gives) meets the price range guMinMoney to
     * guMaxMoney, and it was entered (guCt, or the ct of a lead the app saved) or moves in (guRuZhuTime) on the day given;
     * a contract list's tab (statusType) holds the contracts in that state (see contractState); a
     * contract's lines (get_compact_list by indentId or indentChengzuId) are only the lines that name it.
     */
    private List<Map<String, Object>> searched(String path, String family, Map<String, Object> params) {
        Map<String, Object> plain = new LinkedHashMap<String, Object>(params);
        List<String> houseStates = null;
        if ("20".equals(String.valueOf(params.get("houseStatus")))) {
            plain.remove("houseStatus");
            houseStates = blank(params.get("weiDaoTime")) ? Arrays.asList("21", "22", "23", "24") : Arrays.asList("23");
        }
        List<String> states = null;
        if (path.endsWith("/get_collection_list") && !blank(params.get("status"))) {
            plain.remove("status");
            states = "0".equals(String.valueOf(params.get("status"))) ? Arrays.asList("1", "2", "3") : Arrays.asList(String.valueOf(params.get("status")));
        }
        if (path.endsWith("/renter_info/get_list") && "0".equals(String.valueOf(params.get("processState")))) {
            plain.remove("processState");
        }
        if (path.endsWith("/get_leave_check") && "2".equals(String.valueOf(params.get("checkStatus")))) {
            plain.remove("checkStatus");
            states = Arrays.asList("2", "3", "5");
        }
        if (path.endsWith("/get_un_complete_list")) {
            plain.put("isFinish", "0");
        }
        // a contract list's tab (statusType): the contracts in that state
        String tab = path.endsWith("/get_list") && CONTRACT_TABS.containsKey(family)
                && String.valueOf(params.get("statusType")).matches(CONTRACT_TABS.get(family)) ? String.valueOf(plain.remove("statusType")) : null;
        List<?> parents = path.contains("_by_parent_ids") && params.get("ids") instanceof List ? (List<?>) params.get("ids") : null;
        List<?> workers = params.get("workerIds") instanceof List && !((List<?>) params.get("workerIds")).isEmpty() ? (List<?>) params.get("workerIds") : null;
        String[][] categories = {{"taizhang", "hetongNo"}, {"quyuCName"}, {"fangNo"}, {"fangZhuName"}, {"fangZhuPhone"}, {"zukeName"}, {"zukePhone"}};
        String like = blank(params.get("likeName")) ? "" : String.valueOf(params.get("likeName"));
        Matcher category = Pattern.compile("^(\\d+):(.*)&$").matcher(like);
        List<String> likeFields = null;
        if (category.matches()) {
            int n = Integer.parseInt(category.group(1));
            like = category.group(2);
            likeFields = n >= 1 && n <= categories.length ? Arrays.asList(categories[n - 1]) : null;
        }
        String person = blank(params.get("jjrUserLikeName")) ? "" : String.valueOf(params.get("jjrUserLikeName"));
        String begin = blank(params.get("remindTimeBegin")) ? "" : String.valueOf(params.get("remindTimeBegin"));
        String end = blank(params.get("remindTimeEnd")) ? "" : String.valueOf(params.get("remindTimeEnd"));
        for (String key : new String[]{"guMinMoney", "guMaxMoney", "guCt", "guRuZhuTime"}) {
            plain.remove(key);
        }
        Object min = params.get("guMinMoney"), max = params.get("guMaxMoney"), entered = params.get("guCt"), moving = params.get("guRuZhuTime");
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : matching(family, plain, false)) {
            Object low = blank(row.get("guMinMoney")) ? row.get("guMaxMoney") : row.get("guMinMoney");
            Object high = blank(row.get("guMaxMoney")) ? low : row.get("guMaxMoney");
            if (!(blank(min) && blank(max) || !blank(low) && (blank(min) || compare(high, min) >= 0) && (blank(max) || compare(low, max) <= 0))
                    || !blank(entered) && !String.valueOf(row.containsKey("guCt") ? row.get("guCt") : row.get("ct")).startsWith(String.valueOf(entered))
                    || !blank(moving) && !String.valueOf(row.get("guRuZhuTime")).startsWith(String.valueOf(moving))) {
                continue;
            }
            String day = String.valueOf(row.get("remindTime"));
            day = day.length() >= 10 ? day.substring(0, 10) : "";
            String state = tab == null ? null : contractState(family, row);
            if ((houseStates == null || houseStates.contains(String.valueOf(row.get("houseStatus"))))
                    && (tab == null || tab.equals(state) || tab.equals("7") && state.equals("6") || tab.equals("9") && state.matches("[1-4]"))
                    && (parents == null || parents.contains(String.valueOf(row.get("parentId"))))
                    && (workers == null || workers.contains(String.valueOf(idOf(row.get("workerId")))))
                    && (!path.endsWith("/get_compact_list") || Arrays.asList("indentId", "indentChengzuId").stream().allMatch(k -> blank(params.get(k)) || row.containsKey(k)))
                    && (states == null || states.contains(String.valueOf(row.get(path.endsWith("/get_leave_check") ? "checkStatus" : "status"))))
                    && (like.isEmpty() || holds(row, likeFields, like))
                    && (person.isEmpty() || holds(row, Arrays.asList("nickName", "phone"), person))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || !day.isEmpty() && day.compareTo(end) <= 0)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Whether one of the fields (any text of the row or of the records it holds, when null) holds the text. */
    private static boolean holds(Map<?, ?> row, List<String> fields, String text) {
        for (Map.Entry<?, ?> e : row.entrySet()) {
            if (fields == null && e.getValue() instanceof Map ? holds((Map<?, ?>) e.getValue(), null, text)
                    : (fields == null || fields.contains(e.getKey())) && !blank(e.getValue()) && String.valueOf(e.getValue()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The contract families and the tabs (statusType) their lists' screens send. */
    private static final Map<String, String> CONTRACT_TABS = new HashMap<String, String>();
    static {
        CONTRACT_TABS.put("/v2/compact/chengzu", "[1-9]");
        CONTRACT_TABS.put("/v2/compact/qian_yue", "[12478]");
    }

    /**
     * A contract's state as its list's tabs (statusType) name it (the e-contract screen's 9 生效 holds
     * a tenant's 1-4), out of its stored status and its
     * term against today. A tenant's (chengzu): 7 待生效 (status 20; 6 待确认 while not confirmed,
     * isAudited 0), 8 已作废 (21), 5 已退租 (1, 16, 13); an owner's (qian_yue): 7 已退房 (1, 16), 8 已违约
     * (2, 13). Any other is in force over its term (startTime..endTime, an owner's qizuTime..daoQiTime):
     * a tenant's 1 即将搬入 before it starts, 3 即将搬出 within the days before its end that the home
     * page's help gives (预到期: 租客30天，业主90天), 4 已到期 past its end, else 2 租期中; an owner's 1
     * 租期中, 4 即将到期, 2 已到期. A contract in force carries its child state as the lists label it
     * (childreStatus 1 moving in, 2 ending, 3 past its end, 0 in its term) and the days to or since that
     * day (childreStatusDiffDays).
     */
    private static String contractState(String family, Map<String, Object> contract) {
        boolean owner = family.endsWith("/qian_yue");
        String status = String.valueOf(contract.get("status"));
        contract.remove("childreStatus");
        contract.remove("childreStatusDiffDays");
        if (!owner && status.equals("20")) {
            return "0".equals(String.valueOf(contract.get("isAudited"))) ? "6" : "7";
        }
        if (owner ? status.matches("1|16") : status.matches("1|16|13")) {
            return owner ? "7" : "5";
        }
        if (owner ? status.matches("2|13") : status.equals("21")) {
            return "8";
        }
        long today = LocalDate.now().toEpochDay();
        LocalDate start = termDay(contract.get(owner ? "qizuTime" : "startTime"));
        LocalDate end = termDay(contract.get(owner ? "daoQiTime" : "endTime"));
        String[] state;
        if (start != null && start.toEpochDay() > today) {
            state = new String[] {"1", "1", String.valueOf(start.toEpochDay() - today)};
        } else if (end != null && end.toEpochDay() < today) {
            state = new String[] {owner ? "2" : "4", "3", String.valueOf(today - end.toEpochDay())};
        } else {
            long left = end == null ? 0 : end.toEpochDay() - today;
            boolean ending = end != null && left <= (owner ? 90 : 30);
            state = new String[] {ending ? (owner ? "4" : "3") : (owner ? "1" : "2"), ending ? "2" : "0", String.valueOf(left)};
        }
        contract.put("childreStatus", state[1]);
        contract.put("childreStatusDiffDays", state[2]);
        return state[0];
    }

    /** A term's day (yyyy-MM-dd...), or null where none is given. */
    private static LocalDate termDay(Object day) {
        return String.valueOf(day).matches("\\d{4}-\\d{2}-\\d{2}.*") ? date(day) : null;
    }

    // ---- what the backend adds to the rows it stores ----

    /**
     * A new row (before null) or a saved one (before: the row as it was) in the shape the family's
     * rows are read in: a plain id sent for a field that the family's rows hold as a record ({id, key}
     * / {id, name}) becomes that record, filled from the dictionary or the rows that hold the id; a
     * record sent as separate fields (a lead's guHouseUserId: nickname, phone) or by its id (house by
     * houseId) is nested; a new row gets the signed-in user as its author (ctId) and its creation time
     * (ct), a new house of a family of rooms is its own parent and a new room takes its flat's address
     * and layout, a contract names its party (zukeName /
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
            Object byId = row.get(shape.getKey() + "Id");
            if (value instanceof Map && (blank(byId) || same(idOf(value), idOf(byId)))) {
                continue;
            }
            if (!blank(byId)) {
                // chaoxiang "东" sent beside chaoxiangId "cx01" (or a new id beside the record held before): the record of the id, the name as its key
                Map<String, Object> record = record(idOf(byId), shape.getValue().keySet());
                if (shape.getValue().containsKey("key") && !record.containsKey("key") && !blank(value) && !(value instanceof Map)) {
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
        Map<String, Object> flat = created && Arrays.asList(HOUSE_KINDS).contains(family) && !same(row.get("parentId"), row.get("id"))
                ? house(row.get("parentId")) : null;
        for (String key : Arrays.asList("cityId", "quyuAId", "quyuAName", "quyuBId", "quyuBName", "quyuCName", "louNo", "men", "fangNo", "shi", "ting", "wei", "lat", "lng")) {
            // a new room of a flat lies at the flat's address and shares its layout, as the stored rooms do
            if (flat != null && blank(row.get(key)) && !blank(flat.get(key))) {
                row.put(key, flat.get(key));
            }
        }
        String party = family.endsWith("/chengzu") ? "zuke" : family.endsWith("/qian_yue") ? "fangZhu" : null;
        if (created && party != null && !blank(row.get("nickname"))) {
            // a contract's tenant or owner, sent as nickname/phone, as the contract rows name them
            row.putIfAbsent(party + "Name", row.get("nickname"));
            row.putIfAbsent(party + "Phone", row.get("phone"));
        }
        if (created && blank(row.get("ct"))) {
            row.put("ct", timestamp(LocalDateTime.now()));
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

    /** Each item of a save's list becomes its own row (or changes the row of its id), with the save's other fields (its parent's ids) where the item has none. */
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
            // an item with the id of a stored row changes that row (create), one without is a new row
            row.put("id", blank(item.get("id")) ? String.valueOf(nextId++) : item.get("id"));
            last = create(family, row);
        }
        return last;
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

    // ---- replies made from the rows: locks, decorations, e-contract links, the company's wallet ----

    private static final String[] HOUSE_KINDS = {"/v2/house/full_house", "/v2/house/part_house", "/v2/house/focus_house"};

    /**
     * Replies that join or reshape stored rows: the house searches (the rooms and whole flats of
     * every kind that match, see searched, with their tenant and owner, see parties); the houses that carry a lock (lockId), a lock's
     * details (the house's person in charge as fzrList) and a room's door password (its own
     * lockPassword, none while its lock is only booked); the houses with their decorations (get_list:
     * the decorations alone); a tenant contract's e-contract page and its QR code, and the member
     * agreement's signing page, served under /files/; the company's wallet (its /v2/wallet row),
     * which binding or unbinding the phone and setting the pay password update (their state is put
     * into the params, and the merge goes on: null).
     */
    private Object madeFromRows(String path, String family, String verb, Map<String, Object> params) {
        if (path.startsWith("/v2/house/house/search_list_new")) {
            // the house pickers and the home search: the stored rooms and whole flats of every kind that hold the text
            parties();
            List<Map<String, Object>> units = new ArrayList<Map<String, Object>>();
            for (String kind : HOUSE_KINDS) {
                units.addAll(listed(searched(path, kind, params)));
            }
            return page(path, units, params);
        }
        if (verb.equals("get_bind_science_lock_house_list")) {
            return page(path, lockedHouses(params), params);
        }
        if (verb.equals("selislock")) {
            return lockDetails(house(params.get("house_id")));
        }
        if (verb.equals("app_send_lock_key_")) {
            Map<String, Object> room = house(params.get("houseId"));
            // a bound lock (isLock 2) sends its password; a booked one (1) has none yet
            if (room != null && "2".equals(room.get("isLock")) && !blank(room.get("lockPassword"))) {
                return new JSONObject(true).fluentPut("code", "200").fluentPut("password", room.get("lockPassword"));
            }
            return new JSONObject(true).fluentPut("code", "400").fluentPut("message", "暂未绑锁");
        }
        if (verb.equals("house_decoations")) {
            return page(path, decoratedHouses(family, params), params);
        }
        if (family.equals("/v2/decoration/house_decoration") && verb.equals("get_list")) {
            // a flat's decorations (a house's details): those of the houses listed, one list
            List<Map<String, Object>> decorations = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> house : decoratedHouses(family, params)) {
                decorations.addAll((List<Map<String, Object>>) house.get("houseDecorationList"));
            }
            return page(path, decorations, params);
        }
        if (verb.equals("generate_econtract_link")) {
            return contractLinks(params.get("id"));
        }
        if (path.equals("/v2/wallet/member_sign")) {
            // the member's agreement page, whose signing link leads back to the app's jumpUrl
            String jump = baseUrl() + params.get("jumpUrl") + "?signed=1&bizUserId=" + params.get("bizUserId");
            String page = "<html><body><h1>电子会员协议</h1><p>会员 " + params.get("bizUserId") + "</p><a href=\"" + jump + "\">签订协议</a></body></html>";
            return new JSONObject(true).fluentPut("resSignUrl", served("member-sign-" + params.get("bizUserId") + ".html", page.getBytes(StandardCharsets.UTF_8)));
        }
        if (path.equals("/v2/scj_company/info")) {
            List<Map<String, Object>> wallets = matching("/v2/wallet", params, false);
            return wallets.isEmpty() ? null : shown(wallets.get(0));
        }
        if (family.equals("/v2/wallet") && verb.matches("(un)?bind_phone")) {
            params.put("bindPhone", verb.equals("bind_phone") ? params.get("phone") : "");
            params.put("bindPhoneStatus", verb.equals("bind_phone") ? 1 : 0);
        }
        if (family.equals("/v2/wallet") && verb.endsWith("set_member_paid_pwd")) {
            params.put("payPasswordStatus", 1);
        }
        return null;
    }

    /**
     * The stored houses carry the party of the contract in force on them, as the house searches read
     * and search them: a tenant's (zukeName, zukePhone) of the house's own contract, an owner's
     * (fangZhuName, fangZhuPhone) of the contract on the house or on its flat (parentId); the later
     * stored one where several are. In force is signed and within its term (see contractState): a
     * tenant's 1-3, an owner's 1 and 4; one past its end (已到期) no longer names the house's party.
     * Refreshed before each search, as the contracts' states are before each contract request.
     */
    private void parties() {
        String[][] parties = {{"/v2/compact/chengzu", "zuke", "[1-3]"}, {"/v2/compact/qian_yue", "fangZhu", "[14]"}};
        for (String[] party : parties) {
            List<Map<String, Object>> inForce = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> contract : table(party[0])) {
                if (contractState(party[0], contract).matches(party[2])) {
                    inForce.add(contract);
                }
            }
            for (String kind : HOUSE_KINDS) {
                for (Map<String, Object> house : table(kind)) {
                    house.remove(party[1] + "Name");
                    house.remove(party[1] + "Phone");
                    for (Map<String, Object> contract : inForce) {
                        Object on = idOf(contract.get("houseId"));
                        if (same(on, house.get("id")) || party[1].equals("fangZhu") && same(on, house.get("parentId"))) {
                            house.put(party[1] + "Name", contract.get(party[1] + "Name"));
                            house.put(party[1] + "Phone", contract.get(party[1] + "Phone"));
                        }
                    }
                }
            }
        }
    }

    /**
     * A house's basic info (/v2/house/house/save) changes the house of its id, of whichever kind holds
     * it, or makes a new flat of rooms (part_house, where the basic info reads it back).
     */
    private Map<String, Object> houseSaved(Map<String, Object> params) {
        return create(houseKind(params.get("id")), params);
    }

    /** The kind (family) of the house of this id, or part_house where none holds it. */
    private String houseKind(Object id) {
        String kind = HOUSE_KINDS[1];
        for (String family : HOUSE_KINDS) {
            if (table(family).stream().anyMatch(house -> same(house.get("id"), id))) {
                kind = family;
            }
        }
        return kind;
    }

    /** The house (or room) with this id, of any kind, or null. */
    private Map<String, Object> house(Object id) {
        for (String kind : HOUSE_KINDS) {
            for (Map<String, Object> row : table(kind)) {
                if (same(row.get("id"), id)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** A house's address as the lock screens name it: community, building (栋), door number, and a room's name. */
    private static String houseName(Map<String, Object> house) {
        String name = house.get("quyuCName") + (blank(house.get("louNo")) ? "" : house.get("louNo") + "栋") + house.get("fangNo");
        boolean room = !blank(house.get("parentId")) && !same(house.get("parentId"), house.get("id"));
        return room && !blank(house.get("fangjianName")) ? name + "-" + house.get("fangjianName") : name;
    }

    /** The houses that carry a lock (lockId) among those matching the params, as the lock list reads them (houseType 1 whole, 2 shared, 3 block). */
    private List<Map<String, Object>> lockedHouses(Map<String, Object> params) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int k = 0; k < HOUSE_KINDS.length; k++) {
            for (Map<String, Object> house : matching(HOUSE_KINDS[k], params, false)) {
                if (!blank(house.get("lockId"))) {
                    Map<String, Object> row = new JSONObject(true);
                    row.putAll(house);
                    row.put("houseId", house.get("id"));
                    row.put("parentHouseId", blank(house.get("parentId")) ? house.get("id") : house.get("parentId"));
                    row.put("houseName", houseName(house));
                    row.put("houseType", String.valueOf(k + 1));
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** A lock's details: the house's lock fields and the people in charge (fzrType 0: the house's agent, houseJJRUserId). */
    private Map<String, Object> lockDetails(Map<String, Object> house) {
        if (house == null) {
            return null;
        }
        Map<String, Object> details = new JSONObject(true);
        for (String key : Arrays.asList("lockId", "doorLock", "lockOnlineStatus", "lockMac", "door", "taizhang")) {
            details.put(key, house.get(key));
        }
        details.put("houseName", houseName(house));
        List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> user : table(USERS)) {
            if (same(user.get("id"), house.get("houseJJRUserId"))) {
                people.add(new JSONObject(true).fluentPut("fzrType", "0").fluentPut("fzrName", user.get("nickName")).fluentPut("fzrPhone", user.get("phone")));
            }
        }
        details.put("fzrList", people);
        return details;
    }

    /**
     * The houses under decoration, each with its decorations (houseDecorationList, newest first):
     * decorations of the status asked for (decorationStatus 9 is every one), of houses under
     * houseParentId (when given) whose text holds houseLikeName.
     */
    private List<Map<String, Object>> decoratedHouses(String family, Map<String, Object> params) {
        Map<String, Map<String, Object>> houses = new LinkedHashMap<String, Map<String, Object>>();
        String like = blank(params.get("houseLikeName")) ? "" : String.valueOf(params.get("houseLikeName"));
        for (Map<String, Object> decoration : table(family)) {
            if (!blank(params.get("decorationStatus")) && !"9".equals(String.valueOf(params.get("decorationStatus")))
                    && !same(decoration.get("decorationStatus"), params.get("decorationStatus"))) {
                continue;
            }
            Object id = idOf(decoration.get("houseId"));
            Map<String, Object> house = house(id);
            if (house == null || !blank(params.get("houseParentId")) && !same(house.get("parentId"), params.get("houseParentId")) && !same(house.get("id"), params.get("houseParentId"))
                    || !like.isEmpty() && !holds(house, null, like)) {
                continue;
            }
            if (!houses.containsKey(String.valueOf(id))) {
                Map<String, Object> row = shown(house);
                row.put("houseDecorationList", new ArrayList<Map<String, Object>>());
                houses.put(String.valueOf(id), row);
            }
            ((List<Map<String, Object>>) houses.get(String.valueOf(id)).get("houseDecorationList")).add(shown(decoration));
        }
        return new ArrayList<Map<String, Object>>(houses.values());
    }

    /** A tenant contract's e-contract page (its number, tenant, house, rent and term) and a QR code of that page's link. */
    private Map<String, Object> contractLinks(Object id) {
        List<Map<String, Object>> found = find("/v2/compact/chengzu", Collections.singletonMap("id", id));
        if (blank(id) || found.isEmpty()) {
            return null;
        }
        Map<String, Object> contract = found.get(0);
        Map<?, ?> house = contract.get("house") instanceof Map ? (Map<?, ?>) contract.get("house") : new HashMap<Object, Object>();
        String page = "<html><body><h1>房屋租赁合同 " + contract.get("no") + "</h1><p>承租人：" + contract.get("zukeName") + "</p><p>房屋："
                + house.get("quyuCName") + house.get("louNo") + "栋" + house.get("men") + "单元" + house.get("fangNo") + "室" + (blank(house.get("fangjianName")) ? "" : house.get("fangjianName"))
                + "</p><p>租金：" + contract.get("jiage") + "元/月</p><p>租期：" + contract.get("startTime") + " 至 " + contract.get("endTime") + "</p></body></html>";
        String link = served("econtract-" + id + ".html", page.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(code.getWidth(), code.getHeight(), java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> links = new JSONObject(true);
        links.put("eContractLink", link);
        links.put("qrCodeLink", served("econtract-" + id + "-qr.png", png.toByteArray()));
        return links;
    }

    /** A page the stand-in makes, stored beside the uploads and served under /files/: its link. */
    private String served(String name, byte[] content) {
        files.put(name, content);
        return baseUrl() + "/files/" + name;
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
                for (String field : data.keySet()) {
                    // a call made with Utils.putDataJSON(object, null) sends its fields beside token and userid
                    if (!field.equals("params") && !field.equals("token") && !field.equals("userid")) {
                        params.put(field, data.get(field));
                    }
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

    /** The id a field names: the id of the record it holds (houseId: {id, ...}), or its plain value. */
    private static Object idOf(Object field) {
        return field instanceof Map ? ((Map<?, ?>) field).get("id") : field;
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

    /** A time as the rows hold it: yyyy-MM-dd HH:mm:ss. */
    private static String timestamp(LocalDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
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
