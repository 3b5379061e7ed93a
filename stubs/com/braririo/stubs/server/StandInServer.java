/*
 * Stand-in for the app's web API server, which can't be had here: a plain HTTP server on this machine
 * (127.0.0.1, on a port the caller chooses) that serves what the app calls on its three bases —
 * A = <base>api/app/ (CoreApiApp, ApiEndPoint), H = <base> (CoreApiAuth, with its Bearer token) and
 * S = <base> (CoreApiShort, the chats) — and the web pages the app opens under <base> (cart, checkout,
 * voucher PDFs, help pages, images). The app is pointed at it with -Dcityguides.server=<base>
 * (read by CityGuidesApplication.definedBuildConfig).
 *
 * It answers from data.json (beside this file) and from the state the calls change in memory
 * (Store): accounts and sessions, profiles, carts, bookings and chat threads.
 *
 * Use: StandInServer.start(0) starts it on a free port and returns "http://127.0.0.1:<port>/";
 * stop() ends it; shared() starts one server per JVM and sets the cityguides.server property;
 * reset() puts the state back to the data file. main(args) runs it alone: [port] [data file].
 */
package com.braririo.stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The property the app reads for the server base URL. */
    public static final String SERVER_PROPERTY = "cityguides.server";
    /** Optional path of another data file. */
    public static final String DATA_PROPERTY = "cityguides.server.data";
    /** Chat timestamps are read by the app in this zone. */
    static final ZoneId CHAT_ZONE = ZoneId.of("Europe/Madrid");

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile Store store;
    private static String baseUrl;
    private static final Router router = buildRouter();

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) {
        if (server != null) throw new IllegalStateException("Stand-in server already running at " + baseUrl);
        try {
            store = new Store(Data.load(System.getProperty(DATA_PROPERTY)));
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", exchange -> router.dispatch(new Call(exchange), store));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("Stand-in server could not start: " + e.getMessage(), e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            baseUrl = null;
        }
    }

    /**
     * One server for the whole JVM: started on the first call, on a free port, with the
     * cityguides.server property set to its base URL. The app reads its URLs once per process, so
     * tests that share a process should share this server (and call reset() between them).
     */
    public static synchronized String shared() {
        if (server == null) start(0);
        System.setProperty(SERVER_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Puts accounts, carts, bookings and chats back as the data file has them. */
    public static synchronized void reset() {
        if (server == null) return;
        try {
            store = new Store(Data.load(System.getProperty(DATA_PROPERTY)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 1) System.setProperty(DATA_PROPERTY, args[1]);
        String url = start(port);
        System.out.println("Stand-in server running at " + url + "  (run the app with -D" + SERVER_PROPERTY + "=" + url + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        Thread.currentThread().join();
    }

    private static Router buildRouter() {
        Router r = new Router();
        AccountApi.register(r);
        ActivityApi.register(r);
        CartApi.register(r);
        BookingApi.register(r);
        TransferApi.register(r);
        ChatApi.register(r);
        WebPages.register(r);
        return r;
    }

    /** What a route runs: the call and the current state (callers hold the state's lock). */
    interface Handler {
        void handle(Call call, Store store) throws IOException;
    }

    /** Routes by method and path pattern: literals, "{name}", "{lang}" (a language the data lists) and a trailing "**". */
    static final class Router {

        private static final class Route {
            final String method;
            final String[] parts;
            final Handler handler;

            Route(String method, String pattern, Handler handler) {
                this.method = method;
                this.parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, handler));
        }

        void dispatch(Call call, Store store) {
            try {
                boolean pathKnown = false;
                for (Route route : routes) {
                    if (!matches(route, call, store)) continue;
                    pathKnown = true;
                    if (!route.method.equals(call.method) && !(route.method.equals("GET") && call.method.equals("HEAD"))) continue;
                    synchronized (store) {
                        route.handler.handle(call, store);
                    }
                    if (!call.answered()) call.json(500, Json.error("No answer"));
                    return;
                }
                call.json(pathKnown ? 405 : 404, Json.error(pathKnown ? "Method not allowed" : "Not found"));
            } catch (Exception e) {
                try {
                    if (!call.answered()) call.json(500, Json.error(e.toString()));
                } catch (IOException ignored) {
                    // the client has gone
                }
            } finally {
                call.exchange.close();
            }
        }

        private static boolean matches(Route route, Call call, Store store) {
            List<String> segments = call.segments;
            String[] parts = route.parts;
            boolean tail = parts.length > 0 && parts[parts.length - 1].equals("**");
            int fixed = tail ? parts.length - 1 : parts.length;
            if (tail ? segments.size() <= fixed : segments.size() != fixed) return false;
            call.params.clear();
            for (int i = 0; i < fixed; i++) {
                String part = parts[i];
                String segment = segments.get(i);
                if (part.equals("{lang}")) {
                    if (!store.data.languages.contains(segment)) return false;
                    call.params.put("lang", segment);
                } else if (part.startsWith("{") && part.endsWith("}")) {
                    call.params.put(part.substring(1, part.length() - 1), segment);
                } else if (!part.equals(segment)) {
                    return false;
                }
            }
            call.rest = tail ? new ArrayList<>(segments.subList(fixed, segments.size())) : new ArrayList<>();
            return true;
        }
    }
}
