// Stand-in for the YouTube Data API v3 server, which can't be reached here: answers API's four calls from a data file of one channel.
package com.sellelia.zainykim;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class YouTubeServer {
    private final JsonObject data;
    private final HttpServer http;

    public YouTubeServer(String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = (pair + "=").split("=", -1);
            query.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
        }
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            body = answer(exchange.getRequestURI().getPath(), query);
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            status = e instanceof IllegalArgumentException ? 400 : 404;
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", e.getMessage());
            body.add("error", error);
        }
        byte[] bytes = body.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject channel = data.getAsJsonObject("channel");
        String channelId = channel.get("id").getAsString();
        JsonObject videos = data.getAsJsonObject("videos");
        switch (path) {
            case "/channels":
                if (required(query, "id").equals(channelId)) found.add(channel);
                break;
            case "/playlists":
                if (required(query, "channelId").equals(channelId))
                    for (JsonElement playlist : data.getAsJsonArray("playlists"))
                        found.add(resource(playlist.getAsJsonObject().get("id"), playlist.getAsJsonObject().get("title")));
                break;
            // Each item's id here is the video id, and an unknown playlist gives an empty page,
            // whereas the YouTube Data API gives each playlist item its own id and answers an
            // unknown playlist with 404.
            case "/playlistItems":
                String playlistId = required(query, "playlistId");
                for (JsonElement playlist : data.getAsJsonArray("playlists"))
                    if (playlist.getAsJsonObject().get("id").getAsString().equals(playlistId))
                        for (JsonElement videoId : playlist.getAsJsonObject().getAsJsonArray("videos"))
                            found.add(resource(videoId, videos.get(videoId.getAsString())));
                break;
            case "/search":
                String words = query.getOrDefault("q", "").toLowerCase();
                if (required(query, "channelId").equals(channelId))
                    for (Map.Entry<String, JsonElement> video : videos.entrySet())
                        if (video.getValue().getAsString().toLowerCase().contains(words)) {
                            JsonObject id = new JsonObject();
                            id.addProperty("kind", "youtube#video");
                            id.addProperty("videoId", video.getKey());
                            found.add(resource(id, video.getValue()));
                        }
                // Matches only a case-insensitive substring of the title and sorts by title,
                // whereas YouTube's search orders by relevance unless another order is asked for.
                found.sort(Comparator.comparing(result -> result.getAsJsonObject("snippet").get("title").getAsString()));
                break;
            default:
                throw new UnsupportedOperationException("Not Found");
        }
        // Part is only checked for presence and whole stored objects are returned, whereas the
        // YouTube Data API returns only the parts named.
        required(query, "part");
        required(query, "key");
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        String token = query.get("pageToken");
        int from = token == null ? 0 : Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), UTF_8));
        JsonArray items = new JsonArray();
        found.stream().skip(from).limit(max).forEach(items::add);
        JsonObject page = new JsonObject();
        page.add("items", items);
        if (max > 0 && from + max < found.size())
            page.addProperty("nextPageToken", Base64.getUrlEncoder().encodeToString(String.valueOf(from + max).getBytes(UTF_8)));
        return page;
    }

    private static JsonObject resource(JsonElement id, JsonElement title) {
        JsonObject snippet = new JsonObject();
        snippet.add("title", title);
        JsonObject resource = new JsonObject();
        resource.add("id", id);
        resource.add("snippet", snippet);
        return resource;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Required parameter: " + name);
        return value;
    }
}
