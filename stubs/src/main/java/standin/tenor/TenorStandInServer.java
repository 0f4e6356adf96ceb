// Tenor API stand-in (own code, not part of the app): a small HTTP server on 127.0.0.1 that
// answers the Tenor API calls the app makes (search, trending, tags, trending_terms, autocomplete,
// search_suggestions, registershare, registersearch) under /v1/, computing every answer from the
// catalogue file standin/tenor/catalogue.json and the request, and serves placeholder media files
// under /media/. Each request line is logged to stdout.
// Run: java -cp <classpath> standin.tenor.TenorStandInServer [port]   (port 8765 when left out)
// From tests: TenorStandInServer server = TenorStandInServer.start(0); ... server.stop();
package standin.tenor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class TenorStandInServer {
    public static final int DEFAULT_PORT = 8765;
    private static final String RESOURCES = "/standin/tenor/";
    private static final int MAX_LIMIT = 50;
    /** Highest rating each contentfilter value lets through, as an index into RATINGS. */
    private static final List<String> RATINGS = List.of("g", "pg", "pg13", "r");
    private static final Map<String, Integer> CONTENT_FILTERS = Map.of("off", 3, "low", 2, "medium", 1, "high", 0);

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalogue catalogue;
    /**
     * Share and search counts are kept in memory only for the life of this server, so trending and
     * trending_terms order shifts as registershare and registersearch are called and starts from
     * nothing on every start.
     */
    private final Map<String, Integer> shares = new ConcurrentHashMap<>();
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** The catalogue file. */
    static final class Catalogue {
        List<String> featured;
        List<Item> items;
    }

    static final class Item {
        String id;
        String title;
        List<String> tags;
        /** "gif" or "sticker". */
        String kind;
        /** "g", "pg", "pg13" or "r". */
        String rating;
        /** Picks the placeholder files. */
        String colour;
    }

    /** An answer: HTTP status and JSON body. */
    private static final class Answer {
        final int status;
        final Object body;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private TenorStandInServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(resource("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = gson.fromJson(reader, Catalogue.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port the port, or 0 for any free one (see {@link #getPort()})
     */
    public static TenorStandInServer start(int port) throws IOException {
        TenorStandInServer standIn = new TenorStandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the app's tenor.base.url setting is set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        TenorStandInServer standIn = start(port);
        System.out.println("Tenor API stand-in listening, base URL " + standIn.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = sendJson(exchange, error(405, "only GET is served"));
            } else if (path.startsWith("/media/")) {
                status = sendMedia(exchange, path.substring("/media/".length()));
            } else if (path.startsWith("/v1/")) {
                Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
                status = sendJson(exchange, answer(path.substring("/v1/".length()), params));
            } else {
                status = sendJson(exchange, error(404, "no such path: " + path));
            }
        } catch (RuntimeException e) {
            status = sendJson(exchange, error(500, String.valueOf(e)));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getProtocol() + " -> " + status);
    }

    private Answer answer(String endpoint, Map<String, String> params) {
        // With no contentfilter the value is "off", index 3, so all four ratings pass; "high" is
        // index 0 and lets only "g" through, and an unknown value gives a 400.
        Integer maxRating = CONTENT_FILTERS.get(params.getOrDefault("contentfilter", "off"));
        if (maxRating == null) {
            return error(400, "contentfilter must be one of off, low, medium, high");
        }
        // Items the content filter lets through, of both kinds.
        List<Item> rated = catalogue.items.stream()
                .filter(item -> RATINGS.indexOf(item.rating) <= maxRating)
                .collect(Collectors.toList());
        // Stickers only when asked for, otherwise GIFs.
        String kind = "sticker".equals(params.get("searchfilter")) ? "sticker" : "gif";
        List<Item> visible = rated.stream().filter(item -> item.kind.equals(kind)).collect(Collectors.toList());
        String query = normalise(params.get("q"));
        switch (endpoint) {
            case "search": {
                if (query.isEmpty()) {
                    return error(400, "q (the search term) must not be empty");
                }
                List<Item> matches = visible.stream().filter(item -> matches(item, query)).collect(Collectors.toList());
                return page(matches, params);
            }
            case "trending": {
                List<Item> ordered = new ArrayList<>(visible);
                // Most shared first; the sort is stable, so equal counts keep catalogue order.
                ordered.sort(Comparator.comparingInt((Item item) -> shares.getOrDefault(item.id, 0)).reversed());
                return page(ordered, params);
            }
            case "tags": {
                if (!"featured".equals(params.getOrDefault("type", "featured"))) {
                    return error(400, "only type=featured is served");
                }
                List<Map<String, Object>> tags = new ArrayList<>();
                for (String name : catalogue.featured) {
                    // The image is the tiny GIF of the first GIF with that tag.
                    rated.stream().filter(item -> item.kind.equals("gif") && item.tags.contains(name)).findFirst()
                            .ifPresent(item -> tags.add(object("name", name, "image", mediaUrl(item, "tinygif"))));
                }
                return new Answer(200, object("tags", tags));
            }
            case "trending_terms": {
                Map<String, Integer> tagCounts = tagCounts(rated);
                List<String> terms = new ArrayList<>(tagCounts.keySet());
                searches.keySet().stream().filter(term -> !tagCounts.containsKey(term)).forEach(terms::add);
                // Most searched first, then the most used tags.
                terms.sort(Comparator.comparingInt((String term) -> searches.getOrDefault(term, 0)).reversed()
                        .thenComparing(Comparator.comparingInt((String term) -> tagCounts.getOrDefault(term, 0)).reversed())
                        .thenComparing(Comparator.naturalOrder()));
                return terms(terms, params, 10);
            }
            case "autocomplete": {
                if (query.isEmpty()) {
                    return error(400, "q (the text typed) must not be empty");
                }
                Map<String, Integer> tagCounts = tagCounts(rated);
                // Tags that start with the text first, then tags with a later word that does.
                List<String> terms = tagCounts.keySet().stream()
                        .filter(tag -> (" " + tag).contains(" " + query))
                        .sorted(Comparator.comparing((String tag) -> !tag.startsWith(query))
                                .thenComparing(Comparator.comparingInt((String tag) -> tagCounts.get(tag)).reversed())
                                .thenComparing(Comparator.naturalOrder()))
                        .collect(Collectors.toList());
                return terms(terms, params, 20);
            }
            case "search_suggestions": {
                if (query.isEmpty()) {
                    return error(400, "q (the search term) must not be empty");
                }
                // The other tags of the items the search term finds, the most frequent first.
                Map<String, Integer> related = tagCounts(rated.stream().filter(item -> matches(item, query))
                        .collect(Collectors.toList()));
                // The search term itself is dropped so that it is never suggested back to the
                // user.
                related.remove(query);
                List<String> terms = new ArrayList<>(related.keySet());
                terms.sort(Comparator.comparingInt((String tag) -> related.get(tag)).reversed()
                        .thenComparing(Comparator.naturalOrder()));
                return terms(terms, params, 8);
            }
            case "registershare": {
                String id = params.getOrDefault("id", "");
                if (catalogue.items.stream().noneMatch(item -> item.id.equals(id))) {
                    return error(400, "id must be the id of a catalogue item");
                }
                // merge starts an unseen id at 1 and adds 1 atomically, so parallel requests on
                // the four pool threads never lose a share.
                return new Answer(200, object("id", id, "shares", shares.merge(id, 1, Integer::sum)));
            }
            case "registersearch": {
                if (query.isEmpty()) {
                    return error(400, "q (the search term) must not be empty");
                }
                return new Answer(200, object("q", query, "searches", searches.merge(query, 1, Integer::sum)));
            }
            default:
                return error(404, "no such endpoint: " + endpoint);
        }
    }

    /** A tag equal to the query, or the query as whole words of the title. */
    private static boolean matches(Item item, String query) {
        return item.tags.contains(query)
                || Pattern.compile("\\b" + Pattern.quote(query) + "\\b").matcher(normalise(item.title)).find();
    }

    /** One page from pos (an offset; empty or unreadable is 0) of limit items; next is "0" after the last page. */
    private Answer page(List<Item> items, Map<String, String> params) {
        int limit = limit(params, 20);
        // pos is read as a plain item offset. An example with 45 items and limit 20: pos 0 gives
        // items 0 to 19 with next "20", and pos 40 gives items 40 to 44 with next "0".
        int pos = Math.max(0, number(params.get("pos"), 0));
        // The sum is taken as a long so that a pos near Integer.MAX_VALUE cannot overflow. A pos
        // past the end gives an empty page with next "0".
        int end = (int) Math.min(items.size(), (long) pos + limit);
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = pos; i < end; i++) {
            Item item = items.get(i);
            Map<String, Object> media = new LinkedHashMap<>();
            for (String format : List.of("tinygif", "mediumgif", "mp4", "tinygif_transparent")) {
                media.put(format, object("url", mediaUrl(item, format)));
            }
            results.add(object("id", item.id, "title", item.title, "tags", item.tags,
                    "media", Collections.singletonList(media)));
        }
        String next = end < items.size() ? String.valueOf(end) : "0";
        return new Answer(200, object("results", results, "next", next));
    }

    private Answer terms(List<String> terms, Map<String, String> params, int defaultLimit) {
        return new Answer(200, object("results", terms.subList(0, Math.min(terms.size(), limit(params, defaultLimit)))));
    }

    private static Map<String, Integer> tagCounts(List<Item> items) {
        Map<String, Integer> counts = new HashMap<>();
        for (Item item : items) {
            for (String tag : item.tags) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        return counts;
    }

    private String mediaUrl(Item item, String format) {
        // Media URLs name this server's own loopback port, so the client that loads them has to
        // run on the same machine.
        return "http://127.0.0.1:" + getPort() + "/media/" + item.id + "/" + format
                + (format.equals("mp4") ? ".mp4" : format.equals("tinygif_transparent") ? ".png" : ".gif");
    }

    /** Serves /media/{id}/{format}.{ext} from the placeholder files of the item's colour. */
    private int sendMedia(HttpExchange exchange, String rest) throws IOException {
        String[] parts = rest.split("/");
        Item item = parts.length != 2 ? null
                : catalogue.items.stream().filter(candidate -> candidate.id.equals(parts[0])).findFirst().orElse(null);
        // Any extension is stripped and ignored, so tinygif.png is still served as a GIF. A format
        // outside the four served ones gives a 404.
        String format = parts.length == 2 ? parts[1].replaceFirst("\\.[a-z0-9]+$", "") : "";
        String file;
        String type;
        switch (format) {
            case "tinygif":
                file = item == null ? null : item.colour + "-tiny.gif";
                type = "image/gif";
                break;
            case "mediumgif":
                file = item == null ? null : item.colour + "-medium.gif";
                type = "image/gif";
                break;
            case "tinygif_transparent":
                file = item == null ? null : item.colour + "-sticker.png";
                type = "image/png";
                break;
            case "mp4":
                file = item == null ? null : "clip.mp4";
                type = "video/mp4";
                break;
            default:
                file = null;
                type = null;
        }
        InputStream in = file == null ? null : TenorStandInServer.class.getResourceAsStream(RESOURCES + "media/" + file);
        if (in == null) {
            return sendJson(exchange, error(404, "no such media: " + rest));
        }
        byte[] bytes;
        try (InputStream stream = in) {
            bytes = stream.readAllBytes();
        }
        return send(exchange, 200, type, bytes);
    }

    private int sendJson(HttpExchange exchange, Answer answer) throws IOException {
        return send(exchange, answer.status, "application/json; charset=utf-8",
                gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    private static Answer error(int status, String message) {
        return new Answer(status, object("error", message));
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The first value of each query parameter. */
    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                // putIfAbsent keeps the first value when a parameter is repeated, and a key with
                // no "=" maps to an empty string.
                params.putIfAbsent(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static int limit(Map<String, String> params, int defaultLimit) {
        // The limit is clamped to the range 1 to 50, so limit=0 gives 1 and limit=500 gives 50. A
        // value that is not a number falls back to the endpoint's default.
        return Math.max(1, Math.min(MAX_LIMIT, number(params.get("limit"), defaultLimit)));
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Lower case, trimmed, single spaces. */
    private static String normalise(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = TenorStandInServer.class.getResourceAsStream(RESOURCES + name);
        if (in == null) {
            throw new IOException("missing resource " + RESOURCES + name);
        }
        return in;
    }
}
