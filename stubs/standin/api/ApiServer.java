// Stands in for the social network's API server (its api, upload, image and DM-media hosts): an in-memory HTTP
// server on a free localhost port that answers the v2 and v1.1 calls the client makes, with state the calls change.
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * API paths are served under {@link #baseUrl()} as the real hosts have them ({@code 2/tweets},
 * {@code 1.1/statuses/home_timeline.json}, {@code 1.1/media/upload.json}, {@code oauth/access_token}); the images it
 * hands out ({@code media/..}, {@code profile_images/..}, {@code ton.twitter.com/..} for DM media) point at itself.
 * {@link #start()} also sets the system property {@value #BASE_PROPERTY} that the client reads.
 */
public final class ApiServer {
    public static final String BASE_PROPERTY = "albatross.api.base";

    public static final class StoredUser {
        public final long id;
        public final long createdAt;
        public String screenName, name, description, location = "", url = "";
        public boolean verified, isProtected;
        public Long pinnedTweetId;
        public int imageVersion = 1, bannerVersion = 0;
        public byte[] image, banner;
        public final Set<Long> following = new LinkedHashSet<>(), muting = new LinkedHashSet<>(), blocking = new LinkedHashSet<>();
        public final Set<Long> likes = new LinkedHashSet<>(), bookmarks = new LinkedHashSet<>(), pinnedLists = new LinkedHashSet<>();

        StoredUser(long id, String screenName, String name, String description, long createdAt) {
            this.id = id;
            this.screenName = screenName;
            this.name = name;
            this.description = description;
            this.createdAt = createdAt;
        }
    }

    public static final class StoredTweet {
        public final long id, authorId, createdAt, conversationId;
        public final String text, source;
        public final Long inReplyToTweetId, inReplyToUserId, quotedId, retweetedId, pollId;
        public final List<String> mediaIds;

        StoredTweet(long id, long authorId, long createdAt, String text, String source, StoredTweet replyTo, Long quotedId,
                    Long retweetedId, List<String> mediaIds, Long pollId) {
            this.id = id;
            this.authorId = authorId;
            this.createdAt = createdAt;
            this.text = text;
            this.source = source;
            this.inReplyToTweetId = replyTo == null ? null : replyTo.id;
            this.inReplyToUserId = replyTo == null ? null : replyTo.authorId;
            this.conversationId = replyTo == null ? id : replyTo.conversationId;
            this.quotedId = quotedId;
            this.retweetedId = retweetedId;
            this.mediaIds = mediaIds;
            this.pollId = pollId;
        }
    }

    public static final class StoredMedia {
        public final String id, key;
        public final String type, mimeType;
        public final int totalBytes;
        public String state = "pending";
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        StoredMedia(String id, String mimeType, int totalBytes) {
            this.id = id;
            this.mimeType = mimeType;
            this.totalBytes = totalBytes;
            this.type = mimeType.equals("image/gif") ? "animated_gif" : mimeType.startsWith("video/") ? "video" : "photo";
            this.key = (type.equals("photo") ? "3_" : type.equals("video") ? "7_" : "16_") + id;
        }

        public byte[] bytes() {
            return data.toByteArray();
        }
    }

    public static final class StoredPoll {
        public final long id, endsAt;
        public final List<String> labels;
        public final int[] votes;
        public final int durationMinutes;

        StoredPoll(long id, List<String> labels, int durationMinutes, long start) {
            this.id = id;
            this.labels = labels;
            this.votes = new int[labels.size()];
            this.durationMinutes = durationMinutes;
            this.endsAt = start + durationMinutes * 60_000L;
        }
    }

    public static final class StoredList {
        public final long id, ownerId, createdAt;
        public String name, description;
        public boolean isPrivate;
        public final Set<Long> members = new LinkedHashSet<>(), followers = new LinkedHashSet<>();

        StoredList(long id, long ownerId, String name, String description, boolean isPrivate, long createdAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
            this.description = description;
            this.isPrivate = isPrivate;
            this.createdAt = createdAt;
        }
    }

    public static final class StoredMessage {
        public final long id, createdAt, senderId, recipientId;
        public final String text, mediaId;

        StoredMessage(long id, long createdAt, long senderId, long recipientId, String text, String mediaId) {
            this.id = id;
            this.createdAt = createdAt;
            this.senderId = senderId;
            this.recipientId = recipientId;
            this.text = text;
            this.mediaId = mediaId;
        }
    }

    private static final class Place {
        final String name, country, countryCode, placeType;
        final int woeid, placeCode, parent;
        final List<String[]> trends = new ArrayList<>();

        Place(String name, int woeid, String country, String countryCode, String placeType, int placeCode, int parent) {
            this.name = name;
            this.woeid = woeid;
            this.country = country;
            this.countryCode = countryCode;
            this.placeType = placeType;
            this.placeCode = placeCode;
            this.parent = parent;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class ApiError extends RuntimeException {
        final Reply reply;

        ApiError(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    private interface Handler {
        Object handle(ApiRequest request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter V1_DATE = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).withZone(ZoneOffset.UTC);
    private static final Pattern MENTION = Pattern.compile("@([A-Za-z0-9_]{1,15})");
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private final Map<Long, StoredUser> users = new LinkedHashMap<>();
    private final TreeMap<Long, StoredTweet> tweets = new TreeMap<>();
    private final Map<String, StoredMedia> media = new LinkedHashMap<>();
    private final Map<Long, StoredPoll> polls = new HashMap<>();
    private final Map<Long, StoredList> lists = new LinkedHashMap<>();
    private final List<StoredMessage> messages = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final List<Place> places = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private long lastId = 1_780_000_000_000_000_000L;
    private long defaultUserId;
    private HttpServer http;
    private ExecutorService executor;
    private String base = "http://127.0.0.1:0/";

    public ApiServer() {
        seed();
        routes();
    }

    // ---------------------------------------------------------------- lifecycle

    /** Binds 127.0.0.1 on a free port, starts serving and points {@value #BASE_PROPERTY} at this server. */
    public synchronized ApiServer start() throws IOException {
        // Binds only the loopback address on port 0, so the system picks a new free port each time
        // the server starts. Clients must take the address from baseUrl() or from the system
        // property, whereas the real API sits on fixed HTTPS hosts.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-standin");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty(BASE_PROPERTY, base);
        return this;
    }

    public String baseUrl() {
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (base.equals(System.getProperty(BASE_PROPERTY))) System.clearProperty(BASE_PROPERTY);
        http = null;
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer().start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- accessors for tests and the start command

    public synchronized long signedInUserId() {
        return defaultUserId;
    }

    public synchronized StoredUser user(long id) {
        return users.get(id);
    }

    public synchronized StoredUser user(String screenName) {
        return users.values().stream().filter(u -> u.screenName.equalsIgnoreCase(screenName)).findFirst().orElse(null);
    }

    /** A token that signs requests in as this user, as {@code oauth/access_token} hands out. */
    public synchronized String tokenFor(long userId) {
        // Each token is the user id, a dash and a hex counter value, and it lives only in this
        // object's map, so every token is lost when the server object goes. The real API issues
        // opaque tokens that come with a separate secret, and it checks that secret through the
        // signature of each request.
        String token = userId + "-" + Long.toHexString(++lastId);
        tokens.put(token, userId);
        return token;
    }

    public synchronized StoredTweet tweet(long id) {
        return tweets.get(id);
    }

    /** The newest tweet whose text contains the given text, or null. */
    public synchronized StoredTweet tweetWithText(String text) {
        return tweets.descendingMap().values().stream().filter(t -> t.text.contains(text)).findFirst().orElse(null);
    }

    public synchronized List<StoredTweet> tweets() {
        return new ArrayList<>(tweets.descendingMap().values());
    }

    public synchronized int likeCount(long tweetId) {
        return likers(tweetId).size();
    }

    public synchronized int retweetCount(long tweetId) {
        return retweetsOf(tweetId).size();
    }

    public synchronized boolean liked(long userId, long tweetId) {
        return users.get(userId).likes.contains(tweetId);
    }

    public synchronized boolean retweeted(long userId, long tweetId) {
        return retweetsOf(tweetId).stream().anyMatch(t -> t.authorId == userId);
    }

    public synchronized boolean bookmarked(long userId, long tweetId) {
        return users.get(userId).bookmarks.contains(tweetId);
    }

    public synchronized boolean follows(long userId, long targetId) {
        return users.get(userId).following.contains(targetId);
    }

    public synchronized boolean mutes(long userId, long targetId) {
        return users.get(userId).muting.contains(targetId);
    }

    public synchronized boolean blocks(long userId, long targetId) {
        return users.get(userId).blocking.contains(targetId);
    }

    public synchronized StoredList list(long id) {
        return lists.get(id);
    }

    public synchronized StoredList listNamed(String name) {
        return lists.values().stream().filter(l -> l.name.equals(name)).findFirst().orElse(null);
    }

    public synchronized List<StoredList> lists() {
        return new ArrayList<>(lists.values());
    }

    public synchronized List<Long> listMembers(long listId) {
        return new ArrayList<>(lists.get(listId).members);
    }

    public synchronized Set<Long> pinnedLists(long userId) {
        return new LinkedHashSet<>(users.get(userId).pinnedLists);
    }

    /** All direct messages, oldest first. */
    public synchronized List<StoredMessage> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized StoredMedia media(String mediaId) {
        return media.get(mediaId);
    }

    /** "METHOD path" of every request served so far, in order. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Adds a tweet as if the user had posted it elsewhere; replyTo may be null. */
    public synchronized StoredTweet addTweet(long authorId, String text, Long replyTo) {
        return put(new StoredTweet(++lastId, authorId, now(), text, "Albatross Web", replyTo == null ? null : tweets.get(replyTo),
                null, null, List.of(), null));
    }

    /** Adds a tweet quoting another, as if posted elsewhere. */
    public synchronized StoredTweet addQuote(long authorId, String text, long quotedId) {
        return put(new StoredTweet(++lastId, authorId, now(), text, "Albatross Web", null, quotedId, null, List.of(), null));
    }

    /** Adds a tweet with one attachment of the given type ("video/mp4", "image/gif", "image/png"), as if posted elsewhere. */
    public synchronized StoredTweet addTweetWithMedia(long authorId, String text, String mimeType) {
        StoredMedia item = new StoredMedia(Long.toString(++lastId), mimeType, 0);
        item.state = "succeeded";
        media.put(item.id, item);
        return put(new StoredTweet(++lastId, authorId, now(), text, "Albatross Web", null, null, null, List.of(item.id), null));
    }

    // ---------------------------------------------------------------- seed data

    private long now() {
        return Math.max(System.currentTimeMillis(), 0);
    }

    private StoredUser addUser(String screenName, String name, String description) {
        StoredUser user = new StoredUser(++lastId, screenName, name, description, now() - 400L * 86_400_000L);
        users.put(user.id, user);
        return user;
    }

    private StoredTweet put(StoredTweet tweet) {
        tweets.put(tweet.id, tweet);
        return tweet;
    }

    private StoredTweet seedTweet(StoredUser author, int minutesAgo, String text, StoredTweet replyTo, Long quotedId,
                                  Long retweetedId, List<String> mediaIds, Long pollId) {
        return put(new StoredTweet(++lastId, author.id, now() - minutesAgo * 60_000L, text, "Albatross Web", replyTo, quotedId,
                retweetedId, mediaIds, pollId));
    }

    private void seed() {
        StoredUser me = addUser("albatross_user", "Alba Tross", "Trying out the client.");
        me.location = "Seaside";
        StoredUser ann = addUser("ann_writes", "Ann Writer", "Writes about birds. #birds");
        ann.verified = true;
        ann.url = "https://example.com/ann";
        StoredUser ben = addUser("ben_codes", "Ben Coder", "Code and coffee.");
        StoredUser cat = addUser("cat_photos", "Cat Photos", "Pictures of the sea.");
        StoredUser dan = addUser("dan_quiet", "Dan Quiet", "Mostly reads.");
        defaultUserId = me.id;
        me.following.addAll(List.of(ann.id, ben.id, cat.id));
        ann.following.addAll(List.of(me.id, ben.id));
        ben.following.add(me.id);
        cat.following.addAll(List.of(me.id, ann.id));
        dan.following.add(ann.id);

        StoredTweet welcome = seedTweet(me, 300, "Hello from the seaside! #albatross", null, null, null, List.of(), null);
        StoredTweet root = seedTweet(ann, 240, "Albatrosses can glide for hours without a single flap.", null, null, null, List.of(), null);
        StoredTweet reply1 = seedTweet(ben, 230, "@ann_writes How do they manage that?", root, null, null, List.of(), null);
        StoredTweet reply2 = seedTweet(ann, 220, "@ben_codes Dynamic soaring over the waves.", reply1, null, null, List.of(), null);
        seedTweet(me, 210, "@ann_writes @ben_codes Great thread, thanks!", reply2, null, null, List.of(), null);
        seedTweet(cat, 180, "Worth a read: " + "https://example.com/seabirds", null, root.id, null, List.of(), null);
        seedTweet(ben, 150, "RT @ann_writes: " + root.text, null, null, root.id, List.of(), null);
        StoredMedia photo = new StoredMedia(Long.toString(++lastId), "image/png", 0);
        photo.data.writeBytes(Png.solid("sea", 120, 80));
        photo.state = "succeeded";
        media.put(photo.id, photo);
        StoredTweet picture = seedTweet(cat, 120, "Sunset over the harbour", null, null, null, List.of(photo.id), null);
        StoredPoll poll = new StoredPoll(++lastId, List.of("Gulls", "Albatrosses", "Puffins"), 1440, now() - 90 * 60_000L);
        poll.votes[0] = 3;
        poll.votes[1] = 7;
        poll.votes[2] = 2;
        polls.put(poll.id, poll);
        seedTweet(ann, 90, "Which seabird is your favourite?", null, null, null, List.of(), poll.id);
        seedTweet(dan, 60, "A quiet day at the docks.", null, null, null, List.of(), null);
        seedTweet(ben, 30, "Shipping a new build today @albatross_user", null, null, null, List.of(), null);
        me.pinnedTweetId = welcome.id;
        ann.pinnedTweetId = root.id;
        ann.likes.addAll(List.of(welcome.id, picture.id));
        ben.likes.add(root.id);
        cat.likes.add(root.id);
        me.likes.add(picture.id);
        me.bookmarks.add(root.id);

        StoredList birds = new StoredList(++lastId, me.id, "Bird people", "Accounts about birds", false, now() - 86_400_000L);
        birds.members.addAll(List.of(ann.id, cat.id));
        lists.put(birds.id, birds);
        StoredList work = new StoredList(++lastId, me.id, "Work", "", true, now() - 86_400_000L);
        work.members.add(ben.id);
        lists.put(work.id, work);
        me.pinnedLists.add(birds.id);
        StoredList annList = new StoredList(++lastId, ann.id, "Writers", "People who write", false, now() - 86_400_000L);
        annList.members.addAll(List.of(me.id, dan.id));
        annList.followers.add(me.id);
        lists.put(annList.id, annList);

        messages.add(new StoredMessage(++lastId, now() - 200 * 60_000L, ann.id, me.id, "Hi! Did you see the thread?", null));
        messages.add(new StoredMessage(++lastId, now() - 190 * 60_000L, me.id, ann.id, "Yes, it was great.", null));
        StoredMedia dmPhoto = new StoredMedia(Long.toString(++lastId), "image/png", 0);
        dmPhoto.data.writeBytes(Png.solid("dm", 64, 64));
        dmPhoto.state = "succeeded";
        media.put(dmPhoto.id, dmPhoto);
        messages.add(new StoredMessage(++lastId, now() - 100 * 60_000L, ann.id, me.id, "Here is a photo.", dmPhoto.id));
        messages.add(new StoredMessage(++lastId, now() - 50 * 60_000L, ben.id, me.id, "Lunch tomorrow?", null));

        Place world = new Place("Worldwide", 1, "", null, "Supername", 19, 0);
        world.trends.addAll(List.of(new String[]{"#albatross", "12000"}, new String[]{"Seabirds", "5400"}, new String[]{"#sunset", ""}));
        Place uk = new Place("United Kingdom", 23424975, "United Kingdom", "GB", "Country", 12, 1);
        uk.trends.addAll(List.of(new String[]{"#puffins", "3100"}, new String[]{"Harbour", "900"}));
        Place london = new Place("London", 44418, "United Kingdom", "GB", "Town", 7, 23424975);
        london.trends.addAll(List.of(new String[]{"#thames", "2500"}, new String[]{"Docks", "700"}));
        places.addAll(List.of(world, uk, london));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            ApiRequest request = new ApiRequest(exchange);
            requestLog.add(request.method + " " + request.path);
            reply = dispatch(request);
        } catch (ApiError error) {
            reply = error.reply;
        } catch (Exception e) {
            // Any exception other than ApiError becomes a 400 reply carrying the exception's text
            // in a v1.1-style error body, even on v2 paths and even when the server itself fails.
            // The real API uses its own error shapes there and a 5xx status for server faults.
            reply = v1Error(400, 214, "Bad request: " + e);
        }
        byte[] bytes = reply.bytes == null ? new byte[0] : reply.bytes;
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(ApiRequest request) throws Exception {
        String[] segments = request.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.segments.length != segments.length) continue;
            List<String> captures = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                if (route.segments[i].equals("{}")) captures.add(segments[i]);
                else match = route.segments[i].equals(segments[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            request.captures = captures;
            Object result;
            // Every handler runs under this server's lock, so requests are answered one at a time,
            // whereas the real API serves them concurrently.
            synchronized (this) {
                result = route.handler.handle(request);
            }
            if (result instanceof Reply) return (Reply) result;
            return json(200, (JsonElement) result);
        }
        if (pathKnown) return v1Error(405, 34, "Method not allowed.");
        return v1Error(404, 34, "Sorry, that page does not exist.");
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply v1Error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("errors", array(error));
        return json(status, body);
    }

    private ApiError v1Fail(int status, int code, String message) {
        return new ApiError(v1Error(status, code, message));
    }

    /**
     * Answers with HTTP 404 and repeats the problem's title and detail at the top level as well as
     * in errors. The real v2 API answers a missing tweet, user or list on these lookups with
     * status 200 and only an errors array.
     */
    private ApiError v2NotFound(String resource, String parameter, String value) {
        String detail = "Could not find " + resource + " with " + parameter + ": [" + value + "].";
        JsonObject error = new JsonObject();
        error.addProperty("value", value);
        error.addProperty("detail", detail);
        error.addProperty("title", "Not Found Error");
        error.addProperty("resource_type", resource);
        error.addProperty("parameter", parameter);
        error.addProperty("resource_id", value);
        error.addProperty("type", "https://api.twitter.com/2/problems/resource-not-found");
        JsonObject body = new JsonObject();
        body.add("errors", array(error));
        body.addProperty("title", "Not Found Error");
        body.addProperty("detail", detail);
        body.addProperty("type", "https://api.twitter.com/2/problems/resource-not-found");
        return new ApiError(json(404, body));
    }

    private ApiError v2Fail(int status, String title, String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("detail", detail);
        body.addProperty("type", "about:blank");
        body.addProperty("status", status);
        JsonObject error = new JsonObject();
        error.addProperty("message", detail);
        body.add("errors", array(error));
        return new ApiError(json(status, body));
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) array.add(element);
        return array;
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            JsonElement element = value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value) : value instanceof Boolean
                    ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(value.toString());
            object.add((String) keysAndValues[i], element);
        }
        return object;
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.replaceAll("\\{[a-z_]+}", "{}"), handler));
    }

    // ---------------------------------------------------------------- who is asking

    private StoredUser viewer(ApiRequest request) {
        // A request with no token, or with a token this server never issued, acts as the default
        // signed-in user instead of being refused. The real API answers such a request with 401.
        Long id = tokens.get(request.token());
        StoredUser user = id == null ? null : users.get(id);
        return user != null ? user : users.get(defaultUserId);
    }

    /** The user a v2 path names as the acting user; a token signed in as someone else is refused. */
    private StoredUser acting(ApiRequest request) {
        StoredUser user = userById(request.capture(0));
        Long tokenUser = tokens.get(request.token());
        if (tokenUser != null && tokenUser != user.id) {
            throw v2Fail(403, "Forbidden", "You are not permitted to perform this action on behalf of another user.");
        }
        return user;
    }

    private StoredUser userById(String id) {
        StoredUser user = null;
        try {
            user = users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        // The app's built-in session (its hidden five-tap sign-in) acts as the signed-in user.
        if (user == null && id.trim().equals("123546789")) user = users.get(defaultUserId);
        if (user == null) throw v2NotFound("user", "id", id);
        return user;
    }

    private StoredUser userByName(String screenName) {
        StoredUser user = screenName == null ? null : user(screenName.replace("@", ""));
        if (user == null) throw v2NotFound("user", "username", String.valueOf(screenName));
        return user;
    }

    /** v1.1: the user named by user_id or screen_name, or the viewer when neither is given. */
    private StoredUser v1User(ApiRequest request, String idKey, String nameKey) {
        String id = request.param(idKey), name = request.param(nameKey);
        StoredUser user = id != null ? users.get(parseLong(id)) : name != null ? user(name.replace("@", "")) : viewer(request);
        if (user == null) throw v1Fail(404, 50, "User not found.");
        return user;
    }

    private StoredTweet tweetById(String id) {
        StoredTweet tweet = tweets.get(parseLong(id));
        if (tweet == null) throw v2NotFound("tweet", "id", id);
        return tweet;
    }

    private StoredTweet v1Tweet(String id) {
        StoredTweet tweet = id == null ? null : tweets.get(parseLong(id));
        if (tweet == null) throw v1Fail(404, 144, "No status found with that ID.");
        return tweet;
    }

    private StoredList listById(String id) {
        StoredList list = lists.get(parseLong(id));
        if (list == null) throw v2NotFound("list", "id", id);
        return list;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long bodyId(ApiRequest request, String key) {
        JsonElement value = request.json.get(key);
        return value != null && value.isJsonPrimitive() ? parseLong(value.getAsString()) : request.longParam(key, -1);
    }

    // ---------------------------------------------------------------- derived state

    private List<Long> likers(long tweetId) {
        return users.values().stream().filter(u -> u.likes.contains(tweetId)).map(u -> u.id).collect(Collectors.toList());
    }

    private List<StoredTweet> retweetsOf(long tweetId) {
        return tweets.values().stream().filter(t -> t.retweetedId != null && t.retweetedId == tweetId).collect(Collectors.toList());
    }

    private List<StoredUser> followersOf(long userId) {
        return users.values().stream().filter(u -> u.following.contains(userId)).collect(Collectors.toList());
    }

    private List<StoredTweet> newestFirst(Predicate<StoredTweet> filter) {
        return tweets.descendingMap().values().stream().filter(filter).collect(Collectors.toList());
    }

    private boolean hidden(StoredUser viewer, StoredTweet tweet) {
        long author = tweet.retweetedId != null && tweets.containsKey(tweet.retweetedId) ? tweets.get(tweet.retweetedId).authorId : tweet.authorId;
        return viewer.muting.contains(tweet.authorId) || viewer.blocking.contains(tweet.authorId) || viewer.muting.contains(author)
                || viewer.blocking.contains(author) || users.get(tweet.authorId).blocking.contains(viewer.id);
    }

    private List<StoredTweet> homeTimeline(StoredUser viewer) {
        return newestFirst(t -> (t.authorId == viewer.id || viewer.following.contains(t.authorId)) && !hidden(viewer, t));
    }

    private List<StoredTweet> mentionsOf(StoredUser user) {
        Pattern mention = Pattern.compile("@" + Pattern.quote(user.screenName) + "\\b", Pattern.CASE_INSENSITIVE);
        return newestFirst(t -> t.authorId != user.id && t.retweetedId == null
                && (mention.matcher(t.text).find() || Long.valueOf(user.id).equals(t.inReplyToUserId)) && !hidden(user, t));
    }

    private List<StoredTweet> listTweets(StoredList list) {
        return newestFirst(t -> list.members.contains(t.authorId));
    }

    /** Search query words: from:, to:, conversation_id:, is:/-is:retweet|reply, #tags and plain words (all must match). */
    private List<StoredTweet> search(String query, StoredUser viewer) {
        if (query == null) throw v2Fail(400, "Invalid Request", "The `query` query parameter can not be empty");
        if (query.contains("%")) query = URLDecoder.decode(query, StandardCharsets.UTF_8);
        List<Predicate<StoredTweet>> filters = new ArrayList<>();
        for (String word : query.trim().split("\\s+")) {
            // OR and AND are dropped and every remaining word must match, so "gulls OR puffins"
            // finds only tweets that contain both words. In the real query language, OR joins
            // alternatives.
            if (word.isEmpty() || word.equals("OR") || word.equals("AND")) continue;
            boolean negate = word.startsWith("-");
            String term = negate ? word.substring(1) : word;
            Predicate<StoredTweet> filter;
            String lower = term.toLowerCase(Locale.ROOT);
            if (lower.startsWith("from:")) {
                StoredUser user = user(term.substring(5).replace("@", ""));
                filter = t -> user != null && t.authorId == user.id;
            } else if (lower.startsWith("to:")) {
                StoredUser user = user(term.substring(3).replace("@", ""));
                filter = t -> user != null && Long.valueOf(user.id).equals(t.inReplyToUserId);
            } else if (lower.startsWith("conversation_id:")) {
                long id = parseLong(term.substring(16));
                filter = t -> t.conversationId == id && t.id != id;
            } else if (lower.equals("is:retweet")) {
                filter = t -> t.retweetedId != null;
            } else if (lower.equals("is:reply")) {
                filter = t -> t.inReplyToTweetId != null;
            } else if (lower.equals("is:quote")) {
                filter = t -> t.quotedId != null;
            } else if (lower.equals("has:media") || lower.equals("has:images")) {
                filter = t -> !t.mediaIds.isEmpty();
            } else if (lower.startsWith("lang:")) {
                filter = t -> true;
            } else {
                // Quotes are stripped from each word on its own, so a quoted phrase becomes
                // separate words that may appear anywhere and in any order, where the real search
                // matches the exact phrase. Because contains() is used, a word also matches inside
                // a longer one, so "bird" finds "birds".
                String needle = lower.replace("\"", "");
                filter = t -> t.text.toLowerCase(Locale.ROOT).contains(needle)
                        || users.get(t.authorId).screenName.equalsIgnoreCase(needle.replace("@", ""));
            }
            filters.add(negate ? filter.negate() : filter);
        }
        // No time window is applied, so recent search returns tweets of any age, where the real
        // recent-search endpoint covers only about the last seven days.
        return newestFirst(t -> !hidden(viewer, t) && filters.stream().allMatch(f -> f.test(t)));
    }

    // ---------------------------------------------------------------- v2 JSON

    private String profileImageUrl(StoredUser user) {
        return base + "profile_images/" + user.id + "/" + user.imageVersion + "_normal.png";
    }

    private String mediaUrl(StoredMedia item) {
        return base + "media/" + item.key + (item.type.equals("photo") ? ".png" : ".mp4");
    }

    private String dmMediaUrl(StoredMessage message) {
        return base + "ton.twitter.com/1.1/ton/data/dm/" + message.id + "/" + message.mediaId + "/image.png";
    }

    private String displayText(StoredTweet tweet) {
        StoredTweet original = tweet.retweetedId == null ? null : tweets.get(tweet.retweetedId);
        return original == null ? tweet.text : "RT @" + users.get(original.authorId).screenName + ": " + original.text;
    }

    private JsonObject v2User(StoredUser user) {
        JsonObject json = object("id", Long.toString(user.id), "name", user.name, "username", user.screenName,
                "description", user.description, "profile_image_url", profileImageUrl(user), "verified", user.verified,
                "protected", user.isProtected, "url", user.url, "created_at", ISO.format(Instant.ofEpochMilli(user.createdAt)));
        if (!user.location.isEmpty()) json.addProperty("location", user.location);
        json.add("public_metrics", object("followers_count", followersOf(user.id).size(), "following_count", user.following.size(),
                "tweet_count", tweets.values().stream().filter(t -> t.authorId == user.id).count(),
                "listed_count", lists.values().stream().filter(l -> l.members.contains(user.id)).count()));
        if (user.pinnedTweetId != null && tweets.containsKey(user.pinnedTweetId)) {
            json.addProperty("pinned_tweet_id", Long.toString(user.pinnedTweetId));
        }
        JsonObject entities = new JsonObject();
        if (!user.url.isEmpty()) entities.add("url", object("urls", array(urlEntity(user.url, 0, false))));
        JsonObject description = v2Entities(user.description);
        if (description.size() > 0) entities.add("description", description);
        if (entities.size() > 0) json.add("entities", entities);
        return json;
    }

    private JsonObject urlEntity(String url, int start, boolean v1) {
        String display = url.replaceFirst("^https?://(www\\.)?", "");
        JsonObject entity = object("url", url, "expanded_url", url, "display_url", display);
        if (v1) entity.add("indices", indices(start, start + url.length()));
        else {
            entity.addProperty("start", start);
            entity.addProperty("end", start + url.length());
        }
        return entity;
    }

    private static JsonArray indices(int start, int end) {
        return array(new JsonPrimitive(start), new JsonPrimitive(end));
    }

    private JsonObject v2Entities(String text) {
        JsonObject entities = new JsonObject();
        JsonArray mentions = new JsonArray(), hashtags = new JsonArray(), urls = new JsonArray();
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            StoredUser user = user(m.group(1));
            if (user != null) mentions.add(object("start", m.start(), "end", m.end(), "username", user.screenName, "id", Long.toString(user.id)));
        }
        m = HASHTAG.matcher(text);
        while (m.find()) hashtags.add(object("start", m.start(), "end", m.end(), "tag", m.group(1)));
        m = LINK.matcher(text);
        while (m.find()) urls.add(urlEntity(m.group(), m.start(), false));
        if (mentions.size() > 0) entities.add("mentions", mentions);
        if (hashtags.size() > 0) entities.add("hashtags", hashtags);
        if (urls.size() > 0) entities.add("urls", urls);
        return entities;
    }

    private JsonObject v2Tweet(StoredTweet tweet) {
        String text = displayText(tweet);
        // lang is always en, possibly_sensitive is always false and reply_settings is always
        // everyone, whatever the tweet holds; the real API sets each of these per tweet.
        JsonObject json = object("id", Long.toString(tweet.id), "text", text, "author_id", Long.toString(tweet.authorId),
                "created_at", ISO.format(Instant.ofEpochMilli(tweet.createdAt)), "conversation_id", Long.toString(tweet.conversationId),
                "source", tweet.source, "lang", "en", "possibly_sensitive", false, "reply_settings", "everyone",
                "edit_history_tweet_ids", array(new JsonPrimitive(Long.toString(tweet.id))));
        json.add("public_metrics", object("retweet_count", retweetsOf(tweet.id).size(),
                "reply_count", tweets.values().stream().filter(t -> Long.valueOf(tweet.id).equals(t.inReplyToTweetId)).count(),
                "like_count", likers(tweet.id).size(),
                "quote_count", tweets.values().stream().filter(t -> Long.valueOf(tweet.id).equals(t.quotedId)).count(),
                "bookmark_count", users.values().stream().filter(u -> u.bookmarks.contains(tweet.id)).count(),
                "impression_count", 100 + likers(tweet.id).size() * 10));
        if (tweet.inReplyToUserId != null) json.addProperty("in_reply_to_user_id", Long.toString(tweet.inReplyToUserId));
        JsonArray references = new JsonArray();
        if (tweet.retweetedId != null) references.add(object("type", "retweeted", "id", Long.toString(tweet.retweetedId)));
        if (tweet.quotedId != null) references.add(object("type", "quoted", "id", Long.toString(tweet.quotedId)));
        if (tweet.inReplyToTweetId != null) references.add(object("type", "replied_to", "id", Long.toString(tweet.inReplyToTweetId)));
        if (references.size() > 0) json.add("referenced_tweets", references);
        JsonObject attachments = new JsonObject();
        if (!tweet.mediaIds.isEmpty()) {
            JsonArray keys = new JsonArray();
            tweet.mediaIds.stream().map(media::get).filter(m -> m != null).forEach(m -> keys.add(m.key));
            attachments.add("media_keys", keys);
        }
        if (tweet.pollId != null) attachments.add("poll_ids", array(new JsonPrimitive(Long.toString(tweet.pollId))));
        if (attachments.size() > 0) json.add("attachments", attachments);
        JsonObject entities = v2Entities(text);
        if (entities.size() > 0) json.add("entities", entities);
        return json;
    }

    private JsonObject v2Media(StoredMedia item) {
        // Every item reports 1200 by 675 whatever its stored bytes are. A video or GIF gets one
        // variant at a fixed 832000 bit rate, a duration of 10000 ms (0 for a GIF) and 42 views,
        // where the real API reports the file's own size, variants, length and counts.
        JsonObject json = object("media_key", item.key, "type", item.type, "width", 1200, "height", 675);
        if (item.type.equals("photo")) {
            json.addProperty("url", mediaUrl(item));
        } else {
            json.addProperty("preview_image_url", base + "media/" + item.key + ".png");
            json.addProperty("duration_ms", item.type.equals("video") ? 10_000 : 0);
            json.add("variants", array(object("bit_rate", 832000, "content_type", "video/mp4", "url", mediaUrl(item))));
            json.add("public_metrics", object("view_count", 42));
        }
        return json;
    }

    private JsonObject v2Poll(StoredPoll poll) {
        JsonArray options = new JsonArray();
        for (int i = 0; i < poll.labels.size(); i++) {
            options.add(object("position", i + 1, "label", poll.labels.get(i), "votes", poll.votes[i]));
        }
        return object("id", Long.toString(poll.id), "options", options, "voting_status", now() < poll.endsAt ? "open" : "closed",
                "duration_minutes", poll.durationMinutes, "end_datetime", ISO.format(Instant.ofEpochMilli(poll.endsAt)));
    }

    /** includes{users, tweets, media, polls} for the given tweets: authors, referenced tweets (two levels) and attachments. */
    private JsonObject includes(Collection<StoredTweet> data, Collection<StoredUser> extraUsers) {
        Map<Long, StoredTweet> referenced = new LinkedHashMap<>();
        List<StoredTweet> level = new ArrayList<>(data);
        for (int depth = 0; depth < 2; depth++) {
            List<StoredTweet> next = new ArrayList<>();
            for (StoredTweet tweet : level) {
                for (Long id : Arrays.asList(tweet.retweetedId, tweet.quotedId, tweet.inReplyToTweetId)) {
                    StoredTweet ref = id == null ? null : tweets.get(id);
                    if (ref != null && referenced.putIfAbsent(ref.id, ref) == null) next.add(ref);
                }
            }
            level = next;
        }
        Map<Long, StoredUser> people = new LinkedHashMap<>();
        List<StoredTweet> all = new ArrayList<>(data);
        all.addAll(referenced.values());
        for (StoredTweet tweet : all) {
            people.putIfAbsent(tweet.authorId, users.get(tweet.authorId));
            if (tweet.inReplyToUserId != null && users.containsKey(tweet.inReplyToUserId)) {
                people.putIfAbsent(tweet.inReplyToUserId, users.get(tweet.inReplyToUserId));
            }
        }
        for (StoredUser user : extraUsers) people.putIfAbsent(user.id, user);
        JsonObject includes = new JsonObject();
        JsonArray userArray = new JsonArray(), tweetArray = new JsonArray(), mediaArray = new JsonArray(), pollArray = new JsonArray();
        people.values().forEach(u -> userArray.add(v2User(u)));
        referenced.values().forEach(t -> tweetArray.add(v2Tweet(t)));
        all.stream().flatMap(t -> t.mediaIds.stream()).distinct().map(media::get).filter(m -> m != null).forEach(m -> mediaArray.add(v2Media(m)));
        all.stream().map(t -> t.pollId).filter(id -> id != null).distinct().forEach(id -> pollArray.add(v2Poll(polls.get(id))));
        if (userArray.size() > 0) includes.add("users", userArray);
        if (tweetArray.size() > 0) includes.add("tweets", tweetArray);
        if (mediaArray.size() > 0) includes.add("media", mediaArray);
        if (pollArray.size() > 0) includes.add("polls", pollArray);
        return includes;
    }

    /** One page of tweets, newest first: max_results, pagination_token, since_id and until_id, with meta.next_token. */
    private JsonObject tweetPage(List<StoredTweet> newestFirst, ApiRequest request) {
        long sinceId = request.longParam("since_id", Long.MIN_VALUE), untilId = request.longParam("until_id", Long.MAX_VALUE);
        String token = request.param("pagination_token");
        if (token == null) token = request.param("next_token");
        long from = token == null ? Long.MAX_VALUE : parseLong(token.replace("next_", ""));
        // An out-of-range max_results is clamped silently into 1..100, so 500 becomes 100 and 0
        // becomes 1. The real API refuses a value outside its allowed range with 400.
        int max = (int) Math.max(1, Math.min(100, request.longParam("max_results", 100)));
        List<StoredTweet> matching = newestFirst.stream().filter(t -> t.id > sinceId && t.id < untilId && t.id <= from).collect(Collectors.toList());
        List<StoredTweet> page = matching.subList(0, Math.min(max, matching.size()));
        JsonObject body = new JsonObject();
        JsonObject meta = object("result_count", page.size());
        if (!page.isEmpty()) {
            JsonArray data = new JsonArray();
            page.forEach(t -> data.add(v2Tweet(t)));
            body.add("data", data);
            body.add("includes", includes(page, List.of()));
            meta.addProperty("newest_id", Long.toString(page.get(0).id));
            meta.addProperty("oldest_id", Long.toString(page.get(page.size() - 1).id));
        }
        // next_token is "next_" followed by the id of the first tweet of the following page, and
        // it is read back as an inclusive upper bound. With max_results=2 and matching ids 9, 7
        // and 5, the page holds 9 and 7 and the token is next_5. The real API's tokens are opaque
        // strings.
        if (matching.size() > page.size()) meta.addProperty("next_token", "next_" + matching.get(page.size()).id);
        body.add("meta", meta);
        return body;
    }

    /** Users as v2 data with their pinned tweets in includes (expansions=pinned_tweet_id). */
    private JsonObject userPage(List<StoredUser> people, ApiRequest request) {
        // No next_token is ever given, so users past max_results (at most 1000) cannot be reached,
        // where the real API pages through them.
        int max = (int) Math.max(1, Math.min(1000, request.longParam("max_results", 100)));
        List<StoredUser> page = people.subList(0, Math.min(max, people.size()));
        JsonObject body = new JsonObject();
        if (!page.isEmpty()) {
            JsonArray data = new JsonArray();
            page.forEach(u -> data.add(v2User(u)));
            body.add("data", data);
            List<StoredTweet> pinned = page.stream().map(u -> u.pinnedTweetId == null ? null : tweets.get(u.pinnedTweetId))
                    .filter(t -> t != null).collect(Collectors.toList());
            if (!pinned.isEmpty()) {
                JsonObject includes = includes(pinned, List.of());
                JsonArray pinnedTweets = new JsonArray();
                pinned.forEach(t -> pinnedTweets.add(v2Tweet(t)));
                if (includes.has("tweets")) pinnedTweets.addAll(includes.getAsJsonArray("tweets"));
                includes.add("tweets", pinnedTweets);
                body.add("includes", includes);
            }
        }
        body.add("meta", object("result_count", page.size()));
        return body;
    }

    private JsonObject v2List(StoredList list) {
        return object("id", Long.toString(list.id), "name", list.name, "owner_id", Long.toString(list.ownerId),
                "description", list.description, "private", list.isPrivate, "member_count", list.members.size(),
                "follower_count", list.followers.size(), "created_at", ISO.format(Instant.ofEpochMilli(list.createdAt)));
    }

    private JsonObject listPage(List<StoredList> found) {
        JsonObject body = new JsonObject();
        if (!found.isEmpty()) {
            JsonArray data = new JsonArray(), owners = new JsonArray();
            found.forEach(l -> data.add(v2List(l)));
            found.stream().map(l -> l.ownerId).distinct().forEach(id -> owners.add(v2User(users.get(id))));
            body.add("data", data);
            body.add("includes", object("users", owners));
        }
        body.add("meta", object("result_count", found.size()));
        return body;
    }

    private JsonObject data(Object... keysAndValues) {
        return object("data", object(keysAndValues));
    }

    // ---------------------------------------------------------------- v1.1 JSON

    private JsonObject v1User(StoredUser user, StoredUser viewer) {
        JsonObject json = object("id", user.id, "id_str", Long.toString(user.id), "name", user.name, "screen_name", user.screenName,
                "location", user.location, "description", user.description, "url", user.url.isEmpty() ? null : user.url,
                "protected", user.isProtected, "followers_count", followersOf(user.id).size(), "friends_count", user.following.size(),
                "listed_count", lists.values().stream().filter(l -> l.members.contains(user.id)).count(),
                "created_at", V1_DATE.format(Instant.ofEpochMilli(user.createdAt)), "favourites_count", user.likes.size(),
                "verified", user.verified, "statuses_count", tweets.values().stream().filter(t -> t.authorId == user.id).count(),
                "profile_image_url", profileImageUrl(user), "profile_image_url_https", profileImageUrl(user),
                "default_profile", false, "default_profile_image", false, "following", viewer.following.contains(user.id),
                "follow_request_sent", false, "notifications", false, "muting", viewer.muting.contains(user.id),
                "blocking", viewer.blocking.contains(user.id), "blocked_by", user.blocking.contains(viewer.id));
        if (user.bannerVersion > 0) json.addProperty("profile_banner_url", base + "profile_banners/" + user.id + "/" + user.bannerVersion);
        JsonArray urls = new JsonArray();
        if (!user.url.isEmpty()) urls.add(urlEntity(user.url, 0, true));
        // As the real API: a user without a link has no "url" entity at all.
        JsonObject userEntities = object("description", object("urls", new JsonArray()));
        if (urls.size() > 0) userEntities.add("url", object("urls", urls));
        json.add("entities", userEntities);
        return json;
    }

    private JsonObject v1Entities(String text) {
        JsonArray mentions = new JsonArray(), hashtags = new JsonArray(), urls = new JsonArray();
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            StoredUser user = user(m.group(1));
            if (user != null) mentions.add(object("screen_name", user.screenName, "name", user.name, "id", user.id,
                    "id_str", Long.toString(user.id), "indices", indices(m.start(), m.end())));
        }
        m = HASHTAG.matcher(text);
        while (m.find()) hashtags.add(object("text", m.group(1), "indices", indices(m.start(), m.end())));
        m = LINK.matcher(text);
        while (m.find()) urls.add(urlEntity(m.group(), m.start(), true));
        return object("hashtags", hashtags, "symbols", new JsonArray(), "user_mentions", mentions, "urls", urls);
    }

    private JsonObject v1Media(StoredMedia item, long tweetId, String owner) {
        JsonObject size = object("w", 1200, "h", 675, "resize", "fit");
        String page = "https://twitter.com/" + owner + "/status/" + tweetId + "/photo/1";
        JsonObject json = object("id", parseLong(item.id), "id_str", item.id, "indices", indices(0, 0),
                "media_url", mediaUrl(item), "media_url_https", item.type.equals("photo") ? mediaUrl(item) : base + "media/" + item.key + ".png",
                "url", page, "display_url", "pic.twitter.com/" + item.key, "expanded_url", page, "type", item.type,
                "sizes", object("thumb", object("w", 150, "h", 150, "resize", "crop"), "small", size, "medium", size, "large", size));
        if (!item.type.equals("photo")) {
            json.add("video_info", object("aspect_ratio", array(new JsonPrimitive(16), new JsonPrimitive(9)),
                    "duration_millis", 10_000, "variants", array(object("bitrate", 832000, "content_type", "video/mp4", "url", mediaUrl(item)))));
        }
        return json;
    }

    private JsonObject v1Status(StoredTweet tweet, StoredUser viewer, int depth) {
        StoredUser author = users.get(tweet.authorId);
        String text = displayText(tweet);
        StoredTweet replyTo = tweet.inReplyToTweetId == null ? null : tweets.get(tweet.inReplyToTweetId);
        // text and full_text both carry the whole text and truncated is always false. The real API
        // gives text in compatibility mode, cut at 140 characters, and gives full_text only in
        // extended mode.
        JsonObject json = object("created_at", V1_DATE.format(Instant.ofEpochMilli(tweet.createdAt)), "id", tweet.id,
                "id_str", Long.toString(tweet.id), "full_text", text, "text", text, "truncated", false,
                "display_text_range", indices(0, text.length()),
                "source", "<a href=\"" + base + "\" rel=\"nofollow\">" + tweet.source + "</a>",
                "in_reply_to_status_id", tweet.inReplyToTweetId, "in_reply_to_status_id_str", tweet.inReplyToTweetId == null ? null : tweet.inReplyToTweetId.toString(),
                "in_reply_to_user_id", tweet.inReplyToUserId, "in_reply_to_user_id_str", tweet.inReplyToUserId == null ? null : tweet.inReplyToUserId.toString(),
                "in_reply_to_screen_name", replyTo == null ? null : users.get(replyTo.authorId).screenName,
                "user", v1User(author, viewer), "is_quote_status", tweet.quotedId != null,
                "retweet_count", retweetsOf(tweet.retweetedId != null ? tweet.retweetedId : tweet.id).size(),
                "favorite_count", likers(tweet.id).size(), "favorited", viewer.likes.contains(tweet.id),
                "retweeted", retweetsOf(tweet.retweetedId != null ? tweet.retweetedId : tweet.id).stream().anyMatch(t -> t.authorId == viewer.id),
                "lang", "en", "possibly_sensitive", false);
        JsonObject entities = v1Entities(text);
        JsonArray mediaArray = new JsonArray();
        tweet.mediaIds.stream().map(media::get).filter(m -> m != null).forEach(m -> mediaArray.add(v1Media(m, tweet.id, author.screenName)));
        if (mediaArray.size() > 0) entities.add("media", mediaArray);
        json.add("entities", entities);
        json.add("extended_entities", object("media", mediaArray));
        if (tweet.quotedId != null) {
            json.addProperty("quoted_status_id", tweet.quotedId);
            json.addProperty("quoted_status_id_str", tweet.quotedId.toString());
            if (depth < 2 && tweets.containsKey(tweet.quotedId)) json.add("quoted_status", v1Status(tweets.get(tweet.quotedId), viewer, depth + 1));
        }
        if (tweet.retweetedId != null && depth < 2 && tweets.containsKey(tweet.retweetedId)) {
            json.add("retweeted_status", v1Status(tweets.get(tweet.retweetedId), viewer, depth + 1));
        }
        return json;
    }

    /** v1.1 paging: count (default 20, at most 200), since_id exclusive, max_id inclusive. */
    private JsonArray v1Page(List<StoredTweet> newestFirst, ApiRequest request, StoredUser viewer) {
        long sinceId = request.longParam("since_id", Long.MIN_VALUE), maxId = request.longParam("max_id", Long.MAX_VALUE);
        int count = (int) Math.max(1, Math.min(200, request.longParam("count", 20)));
        JsonArray statuses = new JsonArray();
        newestFirst.stream().filter(t -> t.id > sinceId && t.id <= maxId).limit(count).forEach(t -> statuses.add(v1Status(t, viewer, 0)));
        return statuses;
    }

    private JsonObject v1Event(StoredMessage message) {
        // A message's hashtag, mention and link entities are always empty, apart from the media
        // link added below, where the real API parses them from the message text.
        JsonObject data = object("text", message.text, "entities", object("hashtags", new JsonArray(), "symbols", new JsonArray(),
                "user_mentions", new JsonArray(), "urls", new JsonArray()));
        StoredMedia item = message.mediaId == null ? null : media.get(message.mediaId);
        if (item != null) {
            String link = "https://t.co/dm" + Long.toString(message.id, 36);
            String expanded = "https://twitter.com/messages/media/" + message.id;
            data.addProperty("text", message.text + " " + link);
            int start = message.text.length() + 1;
            data.getAsJsonObject("entities").getAsJsonArray("urls").add(object("url", link, "expanded_url", expanded,
                    "display_url", "pic.twitter.com/" + item.key, "indices", indices(start, start + link.length())));
            // The attachment is always typed photo, with a fixed 64 by 64 size and an image.png
            // address, even when the stored media is a video or GIF. The real API reports the
            // media's own type and size.
            data.add("attachment", object("type", "media", "media", object("id", parseLong(item.id), "id_str", item.id,
                    "media_url", dmMediaUrl(message), "media_url_https", dmMediaUrl(message), "url", link,
                    "display_url", "pic.twitter.com/" + item.key, "expanded_url", expanded, "type", "photo",
                    "sizes", object("large", object("w", 64, "h", 64, "resize", "fit")))));
        }
        return object("type", "message_create", "id", Long.toString(message.id), "created_timestamp", Long.toString(message.createdAt),
                "message_create", object("target", object("recipient_id", Long.toString(message.recipientId)),
                        "sender_id", Long.toString(message.senderId), "message_data", data));
    }

    private JsonArray v1Users(Collection<StoredUser> people, StoredUser viewer) {
        JsonArray array = new JsonArray();
        people.forEach(u -> array.add(v1User(u, viewer)));
        return array;
    }

    // ---------------------------------------------------------------- state changes shared by v2 and v1.1

    private StoredTweet post(StoredUser author, String text, Long replyToId, Long quoteId, List<String> mediaIds, JsonObject poll) {
        if ((text == null || text.isEmpty()) && mediaIds.isEmpty()) {
            throw v2Fail(400, "Invalid Request", "One or more parameters to your request was invalid: text is required.");
        }
        // Length counts UTF-16 chars, so a link counts its full length and a CJK character counts
        // 1. The real API weighs text, counting every link as 23 and each CJK character as 2.
        if (text != null && text.length() > 280) throw v2Fail(400, "Invalid Request", "Tweet text is too long.");
        StoredTweet replyTo = null;
        if (replyToId != null) {
            replyTo = tweets.get(replyToId);
            if (replyTo == null) throw v2Fail(400, "Invalid Request", "The tweet you are replying to does not exist: " + replyToId);
        }
        if (quoteId != null && !tweets.containsKey(quoteId)) throw v2Fail(400, "Invalid Request", "Quoted tweet does not exist: " + quoteId);
        for (String id : mediaIds) {
            if (!media.containsKey(id)) throw v2Fail(400, "Invalid Request", "Your media IDs are invalid: " + id);
        }
        String body = text == null ? "" : text;
        boolean duplicate = mediaIds.isEmpty() && !body.isEmpty() && tweets.values().stream()
                .anyMatch(t -> t.authorId == author.id && t.retweetedId == null && t.text.equals(body));
        if (duplicate) throw v2Fail(403, "Forbidden", "You are not allowed to create a Tweet with duplicate content.");
        Long pollId = null;
        if (poll != null) {
            List<String> labels = new ArrayList<>();
            poll.getAsJsonArray("options").forEach(o -> labels.add(o.getAsString()));
            // Only the number of options is checked. Option length and duration_minutes are kept
            // as given, even zero or negative minutes, where the real API requires labels of 1 to
            // 25 characters and a duration of 5 to 10080 minutes.
            if (labels.size() < 2 || labels.size() > 4) throw v2Fail(400, "Invalid Request", "A poll needs 2 to 4 options.");
            int minutes = poll.has("duration_minutes") ? poll.get("duration_minutes").getAsInt() : 1440;
            StoredPoll stored = new StoredPoll(++lastId, labels, minutes, now());
            polls.put(stored.id, stored);
            pollId = stored.id;
        }
        return put(new StoredTweet(++lastId, author.id, now(), body, "Albatross", replyTo, quoteId, null, List.copyOf(mediaIds), pollId));
    }

    private void delete(StoredTweet tweet) {
        tweets.remove(tweet.id);
        retweetsOf(tweet.id).forEach(t -> tweets.remove(t.id));
        users.values().forEach(u -> {
            u.likes.remove(tweet.id);
            u.bookmarks.remove(tweet.id);
            if (Long.valueOf(tweet.id).equals(u.pinnedTweetId)) u.pinnedTweetId = null;
        });
    }

    private boolean retweet(StoredUser user, StoredTweet tweet) {
        StoredTweet original = tweet.retweetedId != null ? tweets.get(tweet.retweetedId) : tweet;
        if (retweetsOf(original.id).stream().anyMatch(t -> t.authorId == user.id)) return false;
        put(new StoredTweet(++lastId, user.id, now(), "RT @" + users.get(original.authorId).screenName + ": " + original.text,
                "Albatross", null, null, original.id, List.of(), null));
        return true;
    }

    private void unretweet(StoredUser user, long tweetId) {
        retweetsOf(tweetId).stream().filter(t -> t.authorId == user.id).forEach(t -> tweets.remove(t.id));
    }

    private void block(StoredUser user, StoredUser target) {
        user.blocking.add(target.id);
        user.following.remove(target.id);
        target.following.remove(user.id);
    }

    private StoredMessage sendMessage(StoredUser sender, long recipientId, String text, String mediaId) {
        StoredUser recipient = users.get(recipientId);
        if (recipient == null) throw v1Fail(404, 50, "User not found.");
        if (recipient.blocking.contains(sender.id)) throw v1Fail(403, 349, "You cannot send messages to this user.");
        if ((text == null || text.isEmpty()) && mediaId == null) throw v1Fail(400, 214, "event.message_create.message_data.text: Missing field.");
        if (mediaId != null && !media.containsKey(mediaId)) throw v1Fail(400, 324, "The media ID is invalid.");
        StoredMessage message = new StoredMessage(++lastId, now(), sender.id, recipientId, text == null ? "" : text, mediaId);
        messages.add(message);
        return message;
    }

    private JsonObject editProfile(StoredUser user, ApiRequest request) {
        String name = request.param("name"), description = request.params.get("description"), url = request.params.get("url");
        String location = request.params.get("location");
        if (name != null) {
            if (name.length() > 50) throw v1Fail(400, 120, "Account update failed: name is too long (maximum is 50 characters).");
            user.name = name;
        }
        if (description != null) {
            if (description.length() > 160) throw v1Fail(400, 120, "Account update failed: description is too long (maximum is 160 characters).");
            user.description = description;
        }
        if (url != null) user.url = url.isEmpty() || url.startsWith("http") ? url : "http://" + url;
        if (location != null) user.location = location;
        return v1User(user, user);
    }

    private Reply image(byte[] bytes, String type) {
        return new Reply(200, type, bytes);
    }

    private Reply upload(ApiRequest request) {
        String command = request.param("command");
        if (command == null) {
            byte[] bytes = request.upload("media");
            if (bytes == null || bytes.length == 0) throw v1Fail(400, 38, "media parameter is missing.");
            String type = request.partTypes.getOrDefault("media", request.contentType);
            // Any part type that is not an image is stored as image/png, and the reply always
            // claims 1200 by 675, where the real endpoint reports the image's own type and
            // dimensions.
            StoredMedia item = new StoredMedia(Long.toString(++lastId), type.startsWith("image/") ? type.split(";")[0] : "image/png", bytes.length);
            item.data.writeBytes(bytes);
            item.state = "succeeded";
            media.put(item.id, item);
            JsonObject body = object("media_id", parseLong(item.id), "media_id_string", item.id, "media_key", item.key,
                    "size", bytes.length, "expires_after_secs", 86400, "image", object("image_type", item.mimeType, "w", 1200, "h", 675));
            return json(200, body);
        }
        StoredMedia item = command.equals("INIT") ? null : media.get(request.param("media_id"));
        switch (command) {
            case "INIT": {
                String type = request.param("media_type");
                long total = request.longParam("total_bytes", -1);
                if (type == null || total < 0) throw v1Fail(400, 38, "total_bytes and media_type parameters are required.");
                if (total > 512L * 1024 * 1024) throw v1Fail(400, 324, "File size exceeds 536870912 bytes.");
                StoredMedia created = new StoredMedia(Long.toString(++lastId), type, (int) total);
                media.put(created.id, created);
                return json(202, object("media_id", parseLong(created.id), "media_id_string", created.id, "media_key", created.key,
                        "expires_after_secs", 86400));
            }
            case "APPEND": {
                if (item == null) throw v1Fail(400, 324, "The media ID is invalid.");
                byte[] bytes = request.upload("media");
                if (bytes == null) throw v1Fail(400, 38, "media parameter is missing.");
                // segment_index is ignored and chunks are joined in the order they arrive, where
                // the real endpoint places each chunk by its segment_index.
                item.data.writeBytes(bytes);
                return new Reply(204, null, null);
            }
            case "FINALIZE": {
                if (item == null) throw v1Fail(400, 324, "The media ID is invalid.");
                if (item.data.size() != item.totalBytes) {
                    throw v1Fail(400, 324, "File size mismatch: expected " + item.totalBytes + " bytes, got " + item.data.size() + ".");
                }
                JsonObject body = object("media_id", parseLong(item.id), "media_id_string", item.id, "media_key", item.key,
                        "size", item.totalBytes, "expires_after_secs", 86400);
                // Processing finishes at once. A video or GIF gets pending with check_after_secs
                // 1, yet its state is set to succeeded on the next line, so the first STATUS call
                // already reports succeeded at 100 percent. The real API processes video over time
                // and may report in_progress or failed.
                if (!item.type.equals("photo")) body.add("processing_info", object("state", "pending", "check_after_secs", 1));
                item.state = "succeeded";
                return json(201, body);
            }
            case "STATUS": {
                if (item == null) throw v1Fail(400, 324, "The media ID is invalid.");
                return json(200, object("media_id", parseLong(item.id), "media_id_string", item.id,
                        "processing_info", object("state", item.state, "progress_percent", 100)));
            }
            default:
                throw v1Fail(400, 214, "Unknown command: " + command);
        }
    }

    private static List<String> mediaIds(JsonElement element) {
        List<String> ids = new ArrayList<>();
        if (element != null && element.isJsonArray()) element.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static Long optionalId(JsonElement element) {
        return element == null || element.isJsonNull() || element.getAsString().isEmpty() ? null : parseLong(element.getAsString());
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // Sign-in for the Twitter Kit stand-in: the default user, or the one named by screen_name or user_id.
        on("POST", "oauth/access_token", r -> {
            // Neither a consumer key, a signature nor a password is checked. The request gets a
            // token for the user named by user_id, by screen_name or by x_auth_username, or for
            // the default user when none is named, where the real endpoint refuses an unsigned
            // request with 401. The returned secret is never checked afterwards.
            String name = r.param("screen_name") != null ? r.param("screen_name") : r.param("x_auth_username");
            StoredUser user = r.param("user_id") != null ? users.get(parseLong(r.param("user_id"))) : name != null ? user(name) : users.get(defaultUserId);
            if (user == null) throw v1Fail(401, 32, "Could not authenticate you.");
            String token = tokenFor(user.id);
            return new Reply(200, "text/plain", ("oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&user_id=" + user.id
                    + "&screen_name=" + user.screenName).getBytes(StandardCharsets.UTF_8));
        });

        // Images the server hands out.
        on("GET", "media/{file}", r -> {
            String key = r.capture(0).replaceAll("\\.[a-z0-9]+$", "");
            StoredMedia item = media.values().stream().filter(m -> m.key.equals(key)).findFirst().orElse(null);
            boolean wantsPreview = r.capture(0).endsWith(".png") && item != null && !item.type.equals("photo");
            // An unknown key, an item with no bytes or the .png preview of a video gets a
            // generated PNG instead of a 404. A video from addTweetWithMedia has no bytes, so even
            // its .mp4 address answers with a PNG.
            if (item == null || item.data.size() == 0 || wantsPreview) return image(Png.solid(key, 120, 80), "image/png");
            return image(item.bytes(), item.mimeType);
        });
        // A web page for link previews: its title, image and address.
        on("GET", "pages/{name}", r -> new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + r.capture(0)
                + "</title><meta property=\"og:title\" content=\"Page " + r.capture(0) + "\"><meta property=\"og:image\" content=\""
                + base + "media/page.png\"></head><body>" + r.capture(0) + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        on("GET", "profile_images/{user}/{file}", r -> {
            StoredUser user = users.get(parseLong(r.capture(0)));
            return user != null && user.image != null ? image(user.image, "image/png") : image(Png.solid("user" + r.capture(0), 48, 48), "image/png");
        });
        on("GET", "profile_banners/{user}/{version}", r -> {
            StoredUser user = users.get(parseLong(r.capture(0)));
            return user != null && user.banner != null ? image(user.banner, "image/png") : image(Png.solid("banner" + r.capture(0), 150, 50), "image/png");
        });
        on("GET", "ton.twitter.com/1.1/ton/data/dm/{event}/{media}/{file}", r -> {
            StoredMedia item = media.get(r.capture(1));
            if (item == null) throw v1Fail(404, 34, "Sorry, that page does not exist.");
            return image(item.bytes(), item.mimeType);
        });

        // v2 tweets.
        on("GET", "2/tweets/search/recent", r -> tweetPage(search(r.param("query"), viewer(r)), r));
        on("GET", "2/tweets", r -> {
            if (r.param("ids") == null) throw v2Fail(400, "Invalid Request", "The `ids` query parameter can not be empty");
            List<StoredTweet> found = new ArrayList<>();
            JsonArray errors = new JsonArray();
            for (String id : r.param("ids").split(",")) {
                StoredTweet tweet = tweets.get(parseLong(id));
                if (tweet != null) found.add(tweet);
                else errors.add(object("value", id, "detail", "Could not find tweet with ids: [" + id + "].", "title", "Not Found Error",
                        "resource_type", "tweet", "parameter", "ids", "resource_id", id,
                        "type", "https://api.twitter.com/2/problems/resource-not-found"));
            }
            JsonObject body = new JsonObject();
            if (!found.isEmpty()) {
                JsonArray data = new JsonArray();
                found.forEach(t -> data.add(v2Tweet(t)));
                body.add("data", data);
                body.add("includes", includes(found, List.of()));
            }
            if (errors.size() > 0) body.add("errors", errors);
            return body;
        });
        on("GET", "2/tweets/{id}", r -> {
            StoredTweet tweet = tweetById(r.capture(0));
            return object("data", v2Tweet(tweet), "includes", includes(List.of(tweet), List.of()));
        });
        on("POST", "2/tweets", r -> {
            JsonObject reply = r.json.getAsJsonObject("reply");
            JsonObject mediaJson = r.json.getAsJsonObject("media");
            StoredTweet tweet = post(viewer(r), r.param("text"), reply == null ? null : optionalId(reply.get("in_reply_to_tweet_id")),
                    optionalId(r.json.get("quote_tweet_id")), mediaIds(mediaJson == null ? null : mediaJson.get("media_ids")),
                    r.json.getAsJsonObject("poll"));
            return json(201, data("id", Long.toString(tweet.id), "text", tweet.text,
                    "edit_history_tweet_ids", array(new JsonPrimitive(Long.toString(tweet.id)))));
        });
        on("DELETE", "2/tweets/{id}", r -> {
            StoredTweet tweet = tweetById(r.capture(0));
            if (tweet.authorId != viewer(r).id) throw v2Fail(403, "Forbidden", "You are not authorized to delete this Tweet.");
            delete(tweet);
            return data("deleted", true);
        });
        on("GET", "2/tweets/{id}/liking_users", r -> userPage(likers(tweetById(r.capture(0)).id).stream().map(users::get).collect(Collectors.toList()), r));
        on("GET", "2/tweets/{id}/retweeted_by", r -> userPage(retweetsOf(tweetById(r.capture(0)).id).stream()
                .map(t -> users.get(t.authorId)).distinct().collect(Collectors.toList()), r));

        // v2 users and their timelines.
        on("GET", "2/users/me", r -> object("data", v2User(viewer(r))));
        on("GET", "2/users/by/username/{name}", r -> {
            StoredUser user = userByName(r.capture(0));
            JsonObject body = userPage(List.of(user), r);
            body.add("data", body.getAsJsonArray("data").get(0));
            body.remove("meta");
            return body;
        });
        on("GET", "2/users/by", r -> userPage(Arrays.stream(String.valueOf(r.param("usernames")).split(","))
                .map(this::user).filter(u -> u != null).collect(Collectors.toList()), r));
        on("GET", "2/users", r -> userPage(Arrays.stream(String.valueOf(r.param("ids")).split(","))
                .map(id -> users.get(parseLong(id))).filter(u -> u != null).collect(Collectors.toList()), r));
        on("GET", "2/users/{id}", r -> {
            JsonObject body = userPage(List.of(userById(r.capture(0))), r);
            body.add("data", body.getAsJsonArray("data").get(0));
            body.remove("meta");
            return body;
        });
        on("GET", "2/users/{id}/tweets", r -> {
            StoredUser user = userById(r.capture(0));
            String exclude = String.valueOf(r.param("exclude"));
            return tweetPage(newestFirst(t -> t.authorId == user.id && !(exclude.contains("retweets") && t.retweetedId != null)
                    && !(exclude.contains("replies") && t.inReplyToTweetId != null)), r);
        });
        on("GET", "2/users/{id}/mentions", r -> tweetPage(mentionsOf(userById(r.capture(0))), r));
        on("GET", "2/users/{id}/timelines/reverse_chronological", r -> tweetPage(homeTimeline(acting(r)), r));
        on("GET", "2/users/{id}/liked_tweets", r -> {
            List<Long> liked = new ArrayList<>(userById(r.capture(0)).likes);
            Collections.reverse(liked);
            return tweetPage(liked.stream().map(tweets::get).filter(t -> t != null).collect(Collectors.toList()), r);
        });
        on("GET", "2/users/{id}/bookmarks", r -> {
            List<Long> saved = new ArrayList<>(acting(r).bookmarks);
            Collections.reverse(saved);
            return tweetPage(saved.stream().map(tweets::get).filter(t -> t != null).collect(Collectors.toList()), r);
        });
        on("POST", "2/users/{id}/bookmarks", r -> {
            StoredUser user = acting(r);
            user.bookmarks.add(tweetById(Long.toString(bodyId(r, "tweet_id"))).id);
            return data("bookmarked", true);
        });
        on("DELETE", "2/users/{id}/bookmarks/{tweet}", r -> {
            acting(r).bookmarks.remove(parseLong(r.capture(1)));
            return data("bookmarked", false);
        });
        on("POST", "2/users/{id}/likes", r -> {
            StoredUser user = acting(r);
            user.likes.add(tweetById(Long.toString(bodyId(r, "tweet_id"))).id);
            return data("liked", true);
        });
        on("DELETE", "2/users/{id}/likes/{tweet}", r -> {
            acting(r).likes.remove(parseLong(r.capture(1)));
            return data("liked", false);
        });
        on("POST", "2/users/{id}/retweets", r -> {
            StoredUser user = acting(r);
            StoredTweet tweet = tweetById(Long.toString(bodyId(r, "tweet_id")));
            if (!retweet(user, tweet)) throw v2Fail(403, "Forbidden", "You have already retweeted this Tweet.");
            return data("retweeted", true);
        });
        on("DELETE", "2/users/{id}/retweets/{tweet}", r -> {
            unretweet(acting(r), parseLong(r.capture(1)));
            return data("retweeted", false);
        });
        on("GET", "2/users/{id}/following", r -> userPage(userById(r.capture(0)).following.stream().map(users::get).collect(Collectors.toList()), r));
        on("GET", "2/users/{id}/followers", r -> userPage(followersOf(userById(r.capture(0)).id), r));
        on("POST", "2/users/{id}/following", r -> {
            StoredUser user = acting(r), target = userById(Long.toString(bodyId(r, "target_user_id")));
            if (target.blocking.contains(user.id)) throw v2Fail(403, "Forbidden", "You cannot follow an account that has blocked you.");
            // Following a protected account stores nothing. The reply says pending_follow, but no
            // request is kept and follow_request_sent stays false in v1.1 users, where the real
            // API keeps the request until the owner answers it.
            if (!target.isProtected) user.following.add(target.id);
            return data("following", !target.isProtected, "pending_follow", target.isProtected);
        });
        on("DELETE", "2/users/{id}/following/{target}", r -> {
            acting(r).following.remove(userById(r.capture(1)).id);
            return data("following", false);
        });
        on("GET", "2/users/{id}/muting", r -> userPage(acting(r).muting.stream().map(users::get).collect(Collectors.toList()), r));
        on("POST", "2/users/{id}/muting", r -> {
            acting(r).muting.add(userById(Long.toString(bodyId(r, "target_user_id"))).id);
            return data("muting", true);
        });
        on("DELETE", "2/users/{id}/muting/{target}", r -> {
            acting(r).muting.remove(userById(r.capture(1)).id);
            return data("muting", false);
        });
        on("GET", "2/users/{id}/blocking", r -> userPage(acting(r).blocking.stream().map(users::get).collect(Collectors.toList()), r));
        on("POST", "2/users/{id}/blocking", r -> {
            block(acting(r), userById(Long.toString(bodyId(r, "target_user_id"))));
            return data("blocking", true);
        });
        on("DELETE", "2/users/{id}/blocking/{target}", r -> {
            acting(r).blocking.remove(userById(r.capture(1)).id);
            return data("blocking", false);
        });

        // v2 lists.
        on("GET", "2/users/{id}/owned_lists", r -> {
            StoredUser user = userById(r.capture(0));
            StoredUser viewer = viewer(r);
            return listPage(lists.values().stream().filter(l -> l.ownerId == user.id && (!l.isPrivate || user.id == viewer.id))
                    .limit(r.longParam("max_results", 100)).collect(Collectors.toList()));
        });
        on("GET", "2/users/{id}/pinned_lists", r -> listPage(acting(r).pinnedLists.stream().map(lists::get).filter(l -> l != null)
                .collect(Collectors.toList())));
        on("POST", "2/users/{id}/pinned_lists", r -> {
            StoredUser user = acting(r);
            StoredList list = listById(Long.toString(bodyId(r, "list_id")));
            if (!user.pinnedLists.contains(list.id) && user.pinnedLists.size() >= 5) {
                throw v2Fail(403, "Forbidden", "You cannot pin more than 5 lists.");
            }
            user.pinnedLists.add(list.id);
            return data("pinned", true);
        });
        on("DELETE", "2/users/{id}/pinned_lists/{list}", r -> {
            acting(r).pinnedLists.remove(parseLong(r.capture(1)));
            return data("pinned", false);
        });
        on("POST", "2/lists", r -> {
            String name = r.param("name");
            if (name == null || name.length() > 25) throw v2Fail(400, "Invalid Request", "The list name must be 1 to 25 characters.");
            JsonElement isPrivate = r.json.get("private");
            StoredList list = new StoredList(++lastId, viewer(r).id, name, r.param("description") == null ? "" : r.param("description"),
                    isPrivate != null && isPrivate.getAsBoolean(), now());
            lists.put(list.id, list);
            return data("id", Long.toString(list.id), "name", list.name);
        });
        on("GET", "2/lists/{id}", r -> {
            StoredList list = listById(r.capture(0));
            return object("data", v2List(list), "includes", object("users", array(v2User(users.get(list.ownerId)))));
        });
        on("PUT", "2/lists/{id}", r -> {
            StoredList list = ownedList(r);
            if (r.param("name") != null) list.name = r.param("name");
            if (r.json.has("description")) list.description = r.json.get("description").getAsString();
            if (r.json.has("private")) list.isPrivate = r.json.get("private").getAsBoolean();
            return data("updated", true);
        });
        on("DELETE", "2/lists/{id}", r -> {
            StoredList list = ownedList(r);
            lists.remove(list.id);
            users.values().forEach(u -> u.pinnedLists.remove(list.id));
            return data("deleted", true);
        });
        on("GET", "2/lists/{id}/members", r -> userPage(listById(r.capture(0)).members.stream().map(users::get).collect(Collectors.toList()), r));
        on("POST", "2/lists/{id}/members", r -> {
            StoredList list = ownedList(r);
            list.members.add(userById(Long.toString(bodyId(r, "user_id"))).id);
            return data("is_member", true);
        });
        on("DELETE", "2/lists/{id}/members/{user}", r -> {
            StoredList list = ownedList(r);
            list.members.remove(userById(r.capture(1)).id);
            return data("is_member", false);
        });
        on("GET", "2/lists/{id}/tweets", r -> tweetPage(listTweets(listById(r.capture(0))), r));

        // v1.1 statuses, favourites and search.
        on("GET", "1.1/statuses/home_timeline.json", r -> v1Page(homeTimeline(viewer(r)), r, viewer(r)));
        on("GET", "1.1/statuses/user_timeline.json", r -> {
            StoredUser user = v1User(r, "user_id", "screen_name");
            boolean noRetweets = "false".equals(r.param("include_rts")), noReplies = "true".equals(r.param("exclude_replies"));
            return v1Page(newestFirst(t -> t.authorId == user.id && !(noRetweets && t.retweetedId != null)
                    && !(noReplies && t.inReplyToTweetId != null)), r, viewer(r));
        });
        on("GET", "1.1/statuses/mentions_timeline.json", r -> v1Page(mentionsOf(viewer(r)), r, viewer(r)));
        on("GET", "1.1/statuses/show.json", r -> v1Status(v1Tweet(r.param("id")), viewer(r), 0));
        on("GET", "1.1/favorites/list.json", r -> {
            List<Long> liked = new ArrayList<>(v1User(r, "user_id", "screen_name").likes);
            Collections.reverse(liked);
            return v1Page(liked.stream().map(tweets::get).filter(t -> t != null).collect(Collectors.toList()), r, viewer(r));
        });
        on("GET", "1.1/search/tweets.json", r -> {
            if (r.param("q") == null) throw v1Fail(400, 25, "Query parameters are missing.");
            JsonArray statuses = v1Page(search(r.param("q"), viewer(r)), r, viewer(r));
            return object("statuses", statuses, "search_metadata", object("count", statuses.size(), "query", r.param("q")));
        });

        // v1.1 users, account and relationships.
        on("GET", "1.1/users/show.json", r -> v1User(v1User(r, "user_id", "screen_name"), viewer(r)));
        on("GET", "1.1/users/lookup.json", r -> {
            List<StoredUser> found = new ArrayList<>();
            if (r.param("user_id") != null) Arrays.stream(r.param("user_id").split(",")).map(id -> users.get(parseLong(id))).forEach(found::add);
            if (r.param("screen_name") != null) Arrays.stream(r.param("screen_name").split(",")).map(this::user).forEach(found::add);
            found.removeIf(u -> u == null);
            if (found.isEmpty()) throw v1Fail(404, 17, "No user matches for specified terms.");
            return v1Users(found, viewer(r));
        });
        on("GET", "1.1/users/search.json", r -> {
            String query = String.valueOf(r.param("q")).toLowerCase(Locale.ROOT).replace("@", "");
            return v1Users(users.values().stream().filter(u -> u.screenName.toLowerCase(Locale.ROOT).contains(query)
                    || u.name.toLowerCase(Locale.ROOT).contains(query)).limit(r.longParam("count", 20)).collect(Collectors.toList()), viewer(r));
        });
        on("GET", "1.1/account/verify_credentials.json", r -> v1User(viewer(r), viewer(r)));
        on("POST", "1.1/account/update_profile.json", r -> editProfile(viewer(r), r));
        on("POST", "1.1/account/update_profile_image.json", r -> {
            byte[] bytes = r.upload("image");
            if (bytes == null || bytes.length == 0) throw v1Fail(400, 38, "image parameter is missing.");
            StoredUser user = viewer(r);
            user.image = bytes;
            user.imageVersion++;
            return v1User(user, user);
        });
        on("POST", "1.1/account/update_profile_banner.json", r -> {
            byte[] bytes = r.upload("banner");
            if (bytes == null || bytes.length == 0) throw v1Fail(400, 38, "banner parameter is missing.");
            StoredUser user = viewer(r);
            user.banner = bytes;
            user.bannerVersion++;
            return v1User(user, user);
        });
        on("GET", "1.1/friendships/show.json", r -> {
            StoredUser source = v1User(r, "source_id", "source_screen_name"), target = v1User(r, "target_id", "target_screen_name");
            return object("relationship", object(
                    "source", object("id", source.id, "id_str", Long.toString(source.id), "screen_name", source.screenName,
                            "following", source.following.contains(target.id), "followed_by", target.following.contains(source.id),
                            "live_following", false, "following_received", false, "following_requested", false,
                            "notifications_enabled", false, "can_dm", !target.blocking.contains(source.id),
                            "blocking", source.blocking.contains(target.id), "blocked_by", target.blocking.contains(source.id),
                            "muting", source.muting.contains(target.id), "want_retweets", true, "all_replies", false, "marked_spam", false),
                    "target", object("id", target.id, "id_str", Long.toString(target.id), "screen_name", target.screenName,
                            "following", target.following.contains(source.id), "followed_by", source.following.contains(target.id),
                            "following_received", false, "following_requested", false)));
        });
        // Every follower comes back in one page with both cursors 0, whatever count and cursor ask
        // for, where the real endpoint returns 20 users by default, at most 200, plus a cursor for
        // the next page.
        on("GET", "1.1/followers/list.json", r -> object("users", v1Users(followersOf(v1User(r, "user_id", "screen_name").id), viewer(r)),
                "next_cursor", 0, "previous_cursor", 0));
        on("GET", "1.1/friends/list.json", r -> object("users", v1Users(v1User(r, "user_id", "screen_name").following.stream()
                .map(users::get).collect(Collectors.toList()), viewer(r)), "next_cursor", 0, "previous_cursor", 0));

        // v1.1 direct messages.
        on("GET", "1.1/direct_messages/events/list.json", r -> {
            StoredUser viewer = viewer(r);
            List<StoredMessage> mine = messages.stream().filter(m -> m.senderId == viewer.id || m.recipientId == viewer.id)
                    .sorted(Comparator.comparingLong((StoredMessage m) -> m.id).reversed()).collect(Collectors.toList());
            // The cursor is the id of the first message of the next page and is read as an
            // inclusive upper bound, where the real API's cursor is an opaque string.
            long cursor = r.param("cursor") == null ? Long.MAX_VALUE : parseLong(r.param("cursor"));
            int count = (int) Math.max(1, Math.min(50, r.longParam("count", 20)));
            List<StoredMessage> after = mine.stream().filter(m -> m.id <= cursor).collect(Collectors.toList());
            JsonArray events = new JsonArray();
            after.stream().limit(count).forEach(m -> events.add(v1Event(m)));
            JsonObject body = object("events", events);
            if (after.size() > count) body.addProperty("next_cursor", Long.toString(after.get(count).id));
            return body;
        });
        on("POST", "1.1/direct_messages/events/new.json", r -> {
            JsonObject event = r.json.getAsJsonObject("event");
            JsonObject create = event == null ? null : event.getAsJsonObject("message_create");
            if (create == null) throw v1Fail(400, 214, "event: field is required.");
            JsonObject data = create.getAsJsonObject("message_data");
            JsonObject attachment = data == null ? null : data.getAsJsonObject("attachment");
            String mediaId = attachment == null ? null : attachment.getAsJsonObject("media").get("id").getAsString();
            StoredMessage message = sendMessage(viewer(r), parseLong(create.getAsJsonObject("target").get("recipient_id").getAsString()),
                    data == null || !data.has("text") ? null : data.get("text").getAsString(), mediaId);
            return object("event", v1Event(message));
        });
        on("DELETE", "1.1/direct_messages/events/destroy.json", r -> {
            long id = r.longParam("id", -1);
            if (!messages.removeIf(m -> m.id == id)) throw v1Fail(404, 34, "Sorry, that page does not exist.");
            return new Reply(204, null, null);
        });

        // v1.1 trends.
        on("GET", "1.1/trends/available.json", r -> {
            JsonArray array = new JsonArray();
            places.forEach(p -> array.add(place(p)));
            return array;
        });
        on("GET", "1.1/trends/place.json", r -> {
            Place place = places.stream().filter(p -> p.woeid == r.longParam("id", -1)).findFirst()
                    .orElseThrow(() -> v1Fail(404, 34, "Sorry, that page does not exist."));
            JsonArray trends = new JsonArray();
            for (String[] trend : place.trends) {
                String query = URLEncoder.encode(trend[0], StandardCharsets.UTF_8);
                trends.add(object("name", trend[0], "url", "http://twitter.com/search?q=" + query, "promoted_content", null,
                        "query", query, "tweet_volume", trend[1].isEmpty() ? null : Integer.valueOf(trend[1])));
            }
            // Only a ".000" is removed, so a stamp whose milliseconds are not zero keeps them, as
            // in "12:00:05.123Z". The real API gives whole seconds.
            String stamp = ISO.format(Instant.ofEpochMilli(now())).replace(".000", "");
            return array(object("trends", trends, "as_of", stamp, "created_at", stamp,
                    "locations", array(object("name", place.name, "woeid", place.woeid))));
        });

        // Upload host.
        on("POST", "1.1/media/upload.json", this::upload);
        on("GET", "1.1/media/upload.json", this::upload);
    }

    private StoredList ownedList(ApiRequest request) {
        StoredList list = listById(request.capture(0));
        if (list.ownerId != viewer(request).id) throw v2Fail(403, "Forbidden", "You are not allowed to manage this List.");
        return list;
    }

    private JsonObject place(Place place) {
        return object("name", place.name, "placeType", object("code", place.placeCode, "name", place.placeType),
                "url", "http://where.yahooapis.com/v1/place/" + place.woeid, "parentid", place.parent, "country", place.country,
                "woeid", place.woeid, "countryCode", place.countryCode);
    }

}
