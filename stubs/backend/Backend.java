/*
 * Stand-in for the servers the CleanCity app talks to: the app's GraphQL backend
 * (https://backend.example/graphql, http://backend.example/graphql, https://api.example/graphql),
 * the report photo host (https://feedback-images.example/<imagePath>) and Facebook Graph's "me" and
 * "<id>/picture" for the test accounts signed in through signInFacebook. A plain stand-in: a small
 * server on the JDK's com.sun.net.httpserver with an in-memory store; every reply is computed from the
 * request and that store. Clients reach it through -Djdk.net.hosts.file (those names to 127.0.0.1);
 * it listens on 127.0.0.1:80 and, with the PKCS12 keystore named by -Dstubs.keystore (password
 * "changeit"), on 127.0.0.1:443, and dispatches on the Host header and path, not on the port.
 */
package backend;

import com.sun.net.httpserver.*;

import org.json.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.*;

public final class Backend {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Pattern OPERATION = Pattern.compile("(query|mutation)\\s+(\\w+)");
    private static final Pattern ME = Pattern.compile("(/v[0-9.]+)?/me/?");
    private static final Pattern PICTURE = Pattern.compile("(?:/v[0-9.]+)?/([^/]+)/picture/?");

    private static final List<JSONObject> BINS = new ArrayList<>();
    private static final Map<String, JSONObject> USERS = new LinkedHashMap<>(); // userId -> user, in order
    private static final List<JSONObject> REPORTS = new ArrayList<>();
    private static final List<JSONObject> DIRTY_AREAS = new ArrayList<>();
    private static final Map<String, byte[]> PHOTOS = new HashMap<>();
    private static final Map<String, JSONObject> FACEBOOK = new HashMap<>(); // access token -> account
    private static final List<String> CLEARTEXT = new ArrayList<>(); // host and path of each plain HTTP request
    private static boolean started;
    private static boolean unavailable;
    private static int nextReportId = 1;

    private Backend() {
    }

    /** Starts both servers once per JVM and loads the bins from stubs/bins.csv. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        HttpServer http = null;
        try {
            loadBins();
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "(-Dstubs.keystore unset)"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            Executor pool = Executors.newFixedThreadPool(4, r -> daemon(new Thread(r, "backend-stub")));
            final HttpServer[] servers = {http, https};
            for (HttpServer server : servers) {
                server.createContext("/", Backend::handle);
                server.setExecutor(pool);
            }
            // The JDK's dispatcher threads take their daemon flag from the thread that starts them.
            Thread starter = daemon(new Thread(() -> Arrays.asList(servers).forEach(HttpServer::start)));
            starter.start();
            starter.join();
            started = true;
        } catch (Exception e) {
            if (http != null) {
                http.stop(0);
            }
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    /** Forgets users, reports, dirty areas, photos, Facebook accounts and plain HTTP requests; the bins stay. */
    public static synchronized void reset() {
        unavailable = false;
        CLEARTEXT.clear();
        USERS.clear();
        REPORTS.clear();
        DIRTY_AREAS.clear();
        PHOTOS.clear();
        FACEBOOK.clear();
        nextReportId = 1;
    }

    /** Registers a Facebook account: Graph "me" answers for this token, "<id>/picture" for this id. */
    public static synchronized void signInFacebook(String accessToken, String id, String firstName, String lastName) {
        FACEBOOK.put(accessToken, obj("id", id, "first_name", firstName, "last_name", lastName));
    }

    /** While set, every request is answered 503 Service Unavailable. */
    public static synchronized void unavailable(boolean on) {
        unavailable = on;
    }

    public static synchronized List<String> cleartext() {
        return new ArrayList<>(CLEARTEXT);
    }

    public static synchronized JSONObject user(String userId) {
        JSONObject user = USERS.get(userId);
        return user == null ? null : parse(user.toString());
    }

    /** Stores a user as AddUser would, with the coins and experience that the server keeps. */
    public static synchronized void putUser(String userId, String firstName, String lastName, int coins, int experience) {
        addUser(obj("userId", userId, "firstName", firstName, "lastName", lastName));
        put(USERS.get(userId), "coins", coins, "experience", experience);
    }

    /** Stores a report as CreateFeedback would. */
    public static synchronized void addReport(JSONObject input, byte[] image) {
        createFeedback(input, image);
    }

    public static synchronized List<JSONObject> reports() {
        return REPORTS.stream().map(o -> parse(o.toString())).collect(Collectors.toList());
    }

    public static synchronized List<JSONObject> dirtyAreas() {
        return DIRTY_AREAS.stream().map(o -> parse(o.toString())).collect(Collectors.toList());
    }

    public static synchronized byte[] photo(String imagePath) {
        byte[] photo = PHOTOS.get(imagePath);
        return photo == null ? null : photo.clone();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            synchronized (Backend.class) {
                if (!(ex instanceof HttpsExchange)) {
                    CLEARTEXT.add(host + path);
                }
                if (unavailable) {
                    send(ex, 503, TEXT, bytes("unavailable"));
                    return;
                }
            }
            if (host.equals("graph.facebook.com")) {
                facebook(ex, path, get);
            } else if (host.equals("feedback-images.example")) {
                byte[] photo = get ? photo(path.substring(1)) : null;
                send(ex, photo == null ? 404 : 200, photo == null ? TEXT : "image/jpeg",
                        photo == null ? bytes("no photo at " + path) : photo);
            } else if ((host.equals("backend.example") || host.equals("api.example"))
                    && path.equals("/graphql") && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, JSON, bytes(graphql(ex.getRequestHeaders().getFirst("Content-Type"), body).toString()));
            } else {
                send(ex, 404, TEXT, bytes("nothing at " + ex.getRequestMethod() + " " + host + path));
            }
        } catch (Exception e) {
            send(ex, 500, TEXT, bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** One GraphQL request, a JSON body (Apollo) or a multipart form; errors come back GraphQL style. */
    private static synchronized JSONObject graphql(String contentType, byte[] body) {
        try {
            boolean form = contentType != null && contentType.toLowerCase().startsWith("multipart/form-data");
            Map<String, Part> parts = form ? multipart(contentType, body) : new HashMap<String, Part>();
            JSONObject request = form ? obj("query", text(parts, "query"), "operationName", text(parts, "operationName"),
                    "variables", text(parts, "variables")) : parse(new String(body, StandardCharsets.UTF_8));
            String query = str(request.opt("query"));
            String name = str(request.opt("operationName"));
            Object variables = request.opt("variables");
            require(query != null, "no query in the request");
            JSONObject vars = variables instanceof JSONObject ? (JSONObject) variables
                    : variables instanceof String && !((String) variables).trim().isEmpty()
                    ? parse((String) variables) : new JSONObject();
            Matcher m = OPERATION.matcher(query);
            if ((name == null || name.isEmpty()) && m.find()) {
                name = m.group(2); // SendDirtyArea sends no operationName part
            }
            switch (String.valueOf(name)) {
                case "GetUser": return getUser(query, vars);
                case "GetAllTrashBins": return trashBins();
                case "GetFeedback": return getFeedback(query, vars);
                case "AddUser": return addUser(input(vars));
                case "CreateFeedback": return createFeedback(input(vars), image(parts));
                case "CreateDirtyArea": return createDirtyArea(input(vars), image(parts));
                default: throw new IllegalArgumentException("unknown operation " + name);
            }
        } catch (IllegalArgumentException e) {
            return obj("errors", new JSONArray().put(obj("message", e.getMessage())));
        }
    }

    private static JSONObject getUser(String query, JSONObject vars) {
        String id = str(arg(query, vars, "userID"));
        require(id != null, "userID is required");
        JSONObject u = USERS.get(id);
        JSONObject node = u == null ? null : obj("__typename", "User", "firstName", u.opt("firstName"),
                "lastName", u.opt("lastName"), "experience", u.optInt("experience"), "coins", u.optInt("coins"));
        return data("getUser", obj("__typename", "UserResponse", "node", node, "statusCode", u == null ? 404 : 200));
    }

    private static JSONObject trashBins() {
        JSONArray list = new JSONArray();
        for (JSONObject b : BINS) {
            list.put(obj("__typename", "TrashBin", "uuid", b.opt("uuid"), "address", b.opt("address"),
                    "region", b.opt("region"), "organization", b.opt("organization"),
                    "latitude", b.opt("latitude"), "longitude", b.opt("longitude")));
        }
        return data("trashBins", obj("__typename", "TrashBinsResponse", "list", list, "statusCode", 200));
    }

    /** The stored reports matching the document's arguments (literal or $variable), newest first. */
    private static JSONObject getFeedback(String query, JSONObject vars) {
        Integer city = toInt(arg(query, vars, "cityID"));
        Integer status = toInt(arg(query, vars, "requestStatus"));
        Integer region = toInt(arg(query, vars, "regionID"));
        boolean onlyDebris = Boolean.TRUE.equals(arg(query, vars, "onlyDebris"));
        Integer limit = toInt(arg(query, vars, "limit"));
        Integer offset = toInt(arg(query, vars, "offset"));
        int skip = offset == null ? 0 : Math.max(0, offset);
        List<String> userIds = new ArrayList<>(USERS.keySet());
        JSONArray list = new JSONArray();
        for (int i = REPORTS.size() - 1; i >= 0 && (limit == null || list.length() < limit); i--) {
            JSONObject r = REPORTS.get(i);
            if ((city != null && !city.equals(toInt(r.opt("cityID"))))
                    || (status != null && !status.equals(toInt(r.opt("requestStatus"))))
                    || (region != null && !region.equals(toInt(r.opt("region"))))
                    || (onlyDebris && !r.optBoolean("debris")) || skip-- > 0) {
                continue;
            }
            JSONObject author = USERS.get(str(r.opt("userID")));
            list.put(obj("__typename", "Feedback", "state", toInt(r.opt("state")), "uuid", r.opt("uuid"),
                    "date", r.opt("date"), "imagePath", r.opt("imagePath"), "comment", r.opt("comment"),
                    "requestStatus", r.opt("requestStatus"), "debris", r.optBoolean("debris"),
                    "address", r.opt("address"), "authorName", author == null ? null
                            : (author.optString("firstName") + " " + author.optString("lastName")).trim(),
                    "authorId", author == null ? null : userIds.indexOf(str(r.opt("userID")))));
        }
        return data("getFeedback", obj("__typename", "FeedbackListResponse", "list", list, "statusCode", 200));
    }

    private static JSONObject addUser(JSONObject in) {
        String id = str(in.opt("userId"));
        require(id != null && !id.isEmpty(), "input.userId is required");
        JSONObject user = USERS.containsKey(id) ? USERS.get(id) : obj("coins", 0, "experience", 0);
        USERS.put(id, user); // a known user keeps its place (and so its authorId)
        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("coins") && !key.equals("experience")) { // the server keeps these itself
                put(user, key, in.opt(key));
            }
        }
        return data("addUser", obj("__typename", "StatusResponse", "statusCode", 200));
    }

    private static JSONObject createFeedback(JSONObject in, byte[] image) {
        Integer state = toInt(in.opt("state"));
        require(state != null && state >= 1 && state <= 3, "input.state must be 1, 2 or 3");
        Integer binId = toInt(in.opt("garbagePlatformID"));
        JSONObject bin = BINS.stream().filter(b -> b.opt("uuid").equals(binId)).findFirst().orElse(null);
        require(bin != null, "no trash bin " + in.opt("garbagePlatformID"));
        // The stand-in approves each report as it arrives, so it is stored with requestStatus 3.
        REPORTS.add(put(parse(in.toString()), "uuid", nextReportId++, "imagePath", keepPhoto(image), "date", now(),
                "requestStatus", 3, "address", bin.opt("address"), "region", bin.opt("region")));
        return data("createFeedback", obj("__typename", "StatusResponse", "statusCode", 200));
    }

    private static JSONObject createDirtyArea(JSONObject in, byte[] image) {
        Double lat = toDouble(in.opt("latitude"));
        Double lon = toDouble(in.opt("longitude"));
        require(lat != null && lon != null && Math.abs(lat) <= 90 && Math.abs(lon) <= 180,
                "input.latitude and input.longitude must be coordinates");
        DIRTY_AREAS.add(put(parse(in.toString()), "imagePath", keepPhoto(image), "date", now()));
        return data("createDirtyArea", obj("__typename", "StatusResponse", "statusCode", 200));
    }

    private static void facebook(HttpExchange ex, String path, boolean get) throws IOException {
        String rawQuery = ex.getRequestURI().getRawQuery();
        Matcher picture = PICTURE.matcher(path);
        // Unlike Facebook Graph, whose me endpoint by default returns only id and name, this one
        // always answers id, first_name and last_name and ignores any fields parameter.
        if (get && ME.matcher(path).matches()) {
            String token = param(rawQuery, "access_token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null && auth != null && auth.regionMatches(true, 0, "OAuth ", 0, 6)) {
                token = auth.substring(6).trim();
            }
            JSONObject account = token == null ? null : facebookAccount(token, null);
            send(ex, account == null ? 400 : 200, JSON, bytes(account == null
                    ? graphError("Invalid OAuth access token.", "OAuthException", 190) : account.toString()));
        } else if (get && picture.matches() && facebookAccount(null, picture.group(1)) != null) {
            String type = String.valueOf(param(rawQuery, "type"));
            int size = type.equals("large") ? 200 : type.equals("normal") ? 100 : 50;
            int[] pixels = new int[size * size];
            Arrays.fill(pixels, picture.group(1).hashCode() | 0xFF000000); // one colour per account
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, size, size, pixels, 0, size);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, JSON, bytes(graphError("Unsupported get request: " + path, "GraphMethodException", 100)));
        }
    }

    /** The signed-in Facebook account with this access token or, for a null token, with this id. */
    private static synchronized JSONObject facebookAccount(String token, String id) {
        return token != null ? FACEBOOK.get(token)
                : FACEBOOK.values().stream().filter(a -> a.optString("id").equals(id)).findFirst().orElse(null);
    }

    private static String graphError(String message, String type, int code) {
        return obj("error", obj("message", message, "type", type, "code", code)).toString();
    }

    /** A form part: its file name (null for a plain field) and its bytes. */
    private static final class Part {
        String filename;
        byte[] data;
    }

    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(contentType);
        require(b.find(), "multipart body without a boundary");
        String delimiter = "--" + (b.group(1) != null ? b.group(1) : b.group(2));
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = all.indexOf(delimiter);
        while (at >= 0 && !all.startsWith("--", at + delimiter.length())) {
            int next = all.indexOf("\r\n" + delimiter, at);
            int split = all.indexOf("\r\n\r\n", at);
            require(next >= 0 && split >= 0 && split < next, "malformed multipart body");
            String headers = new String(all.substring(at, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*;\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)content-disposition:[^\\r\\n]*filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                part.filename = file.find() ? file.group(1) : null;
                part.data = all.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name.group(1), part);
            }
            at = next + 2;
        }
        return parts;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : new String(part.data, StandardCharsets.UTF_8);
    }

    private static byte[] image(Map<String, Part> parts) {
        Part part = parts.get("image");
        require(part != null && part.filename != null && part.data.length > 0, "an image file part is required");
        return part.data;
    }

    private static String keepPhoto(byte[] image) {
        String path = UUID.randomUUID() + ".jpg";
        PHOTOS.put(path, image);
        return path;
    }

    private static JSONObject input(JSONObject vars) {
        require(vars.optJSONObject("input") != null, "variables.input is required");
        return vars.optJSONObject("input");
    }

    /** An argument's value in the document: a $variable's value or a literal; null if absent. */
    private static Object arg(String query, JSONObject vars, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*:\\s*(\\$\\w+|\"[^\"]*\"|-?\\d+|true|false)").matcher(query);
        if (!m.find()) {
            return null;
        }
        String v = m.group(1);
        Object value = v.startsWith("$") ? vars.opt(v.substring(1)) : v.startsWith("\"") ? v.substring(1, v.length() - 1)
                : v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v) : Integer.valueOf(v);
        return value == JSONObject.NULL ? null : value;
    }

    private static void loadBins() throws IOException {
        BINS.clear();
        List<String> lines = Files.readAllLines(Paths.get("stubs", "bins.csv"), StandardCharsets.UTF_8);
        List<String> header = csv(lines.get(0));
        for (String line : lines.subList(1, lines.size())) {
            List<String> cells = csv(line);
            JSONObject bin = new JSONObject();
            for (int i = 0; i < header.size() && i < cells.size(); i++) {
                put(bin, header.get(i), cells.get(i));
            }
            if (!line.trim().isEmpty()) {
                BINS.add(put(bin, "uuid", Integer.valueOf(bin.optString("uuid"))));
            }
        }
    }

    private static List<String> csv(String line) {
        List<String> cells = new ArrayList<>();
        for (String cell : line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1)) { // commas outside quotes
            cells.add(cell.trim().replaceAll("^\"|\"$", "").replace("\"\"", "\""));
        }
        return cells;
    }

    /** A parameter of a URL's raw query string, decoded; null if absent. */
    private static String param(String rawQuery, String name) throws IOException {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(rawQuery == null ? "" : rawQuery);
        return m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : null;
    }

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    private static JSONObject obj(Object... keysAndValues) {
        return put(new JSONObject(), keysAndValues);
    }

    /** Puts key/value pairs into o (null as JSON null) and returns o. */
    private static JSONObject put(JSONObject o, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? JSONObject.NULL : keysAndValues[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad JSON: " + e.getMessage(), e);
        }
    }

    private static JSONObject data(String field, JSONObject value) {
        return obj("data", obj(field, value));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String str(Object o) {
        return o == null || o == JSONObject.NULL ? null : String.valueOf(o);
    }

    private static Integer toInt(Object o) {
        Double d = toDouble(o);
        return d == null || d != Math.rint(d) || Math.abs(d) > Integer.MAX_VALUE ? null : Integer.valueOf(d.intValue());
    }

    private static Double toDouble(Object o) {
        String s = o instanceof Number || o instanceof String ? String.valueOf(o).trim() : "";
        return s.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?") ? Double.valueOf(s) : null;
    }

    private static Thread daemon(Thread thread) {
        thread.setDaemon(true);
        return thread;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
