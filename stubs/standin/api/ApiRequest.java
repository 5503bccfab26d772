// Stands in for the social network's API server: one parsed request (query, form, JSON and multipart bodies).
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ApiRequest {
    final String method;
    final String path;
    final String contentType;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> parts = new HashMap<>();
    final Map<String, String> partTypes = new HashMap<>();
    final String authorization;
    JsonObject json = new JsonObject();
    List<String> captures = new ArrayList<>();

    ApiRequest(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath();
        path = URLDecoder.decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type.toLowerCase();
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        body = exchange.getRequestBody().readAllBytes();
        parseForm(exchange.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("application/json") || (contentType.isEmpty() && body.length > 0 && body[0] == '{')) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) json = element.getAsJsonObject();
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart();
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private void parseMultipart() {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String boundaryText = contentType.substring(at + 9).replace("\"", "");
        int semicolon = boundaryText.indexOf(';');
        if (semicolon >= 0) boundaryText = boundaryText.substring(0, semicolon);
        // The boundary keeps its original case in the header, so it is read again from there.
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0, true);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            if (headerStart > body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart, false);
            if (headerEnd < 0) break;
            int next = indexOf(body, boundary, headerEnd + 4, true);
            if (next < 0) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name=\"");
            String partType = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim().toLowerCase();
            }
            if (name != null) {
                parts.put(name, content);
                partTypes.put(name, partType);
                if (content.length < 2048 && !name.equals("media")) params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(key);
        if (at < 0) return null;
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }

    private int indexOf(byte[] data, byte[] needle, int from, boolean ignoreCase) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                byte a = data[i + j], b = needle[j];
                if (a != b && !(ignoreCase && Character.toLowerCase((char) a) == Character.toLowerCase((char) b))) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The token named by a Bearer or OAuth Authorization header, or by an oauth_token parameter. */
    String token() {
        // Only the token itself is read. The OAuth 1.0a signature, nonce and timestamp in the
        // header are never checked, whereas the real API refuses a request whose signature does
        // not verify.
        if (authorization != null) {
            if (authorization.startsWith("Bearer ")) return authorization.substring(7).trim();
            String value = headerValue(authorization, "oauth_token=\"");
            if (value != null) return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
        return params.get("oauth_token");
    }

    String capture(int index) {
        return captures.get(index);
    }

    String param(String name) {
        String value = params.get(name);
        if (value == null && json.has(name) && json.get(name).isJsonPrimitive()) value = json.get(name).getAsString();
        return value == null || value.isEmpty() ? null : value;
    }

    long longParam(String name, long fallback) {
        String value = param(name);
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Bytes of an upload: a multipart part, a base64 field (line breaks allowed) or the raw body. */
    byte[] upload(String name) {
        if (parts.containsKey(name) && !params.containsKey(name)) return parts.get(name);
        String base64 = params.get(name + "_data");
        if (base64 == null && !name.equals("media")) base64 = params.get(name);
        if (base64 != null) return Base64.getMimeDecoder().decode(base64);
        if (parts.containsKey(name)) return parts.get(name);
        if (contentType.startsWith("image/") || contentType.startsWith("video/") || contentType.startsWith("application/octet-stream")) {
            return body;
        }
        return null;
    }
}
