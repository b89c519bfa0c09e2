// Stand-in for the app's backend servers (storefront cart/checkout actions, payment session and
// token service, store locator, item lookup, event collector) and for the legacy REST, GraphQL,
// zip-code and geolocation servers, which can't be had here: OkHttp's MockWebServer on loopback,
// answering through BackendDispatcher (and LegacyBackend) from the data sets beside it.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Listens on localhost at the port of the system property backend.port (default 18080, the port
 * the app's base URLs name) and reads the data set from backend.data (default
 * stubs/backend/data.json, relative to the project root); the legacy data set legacy.json and the
 * GraphQL schemas *.graphqls are read from the same folder.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private final MockWebServer server = new MockWebServer();
    public final BackendDispatcher dispatcher;

    private BackendServer(JsonObject data, JsonObject legacyData) {
        dispatcher = new BackendDispatcher(data, legacyData);
        server.setDispatcher(dispatcher);
    }

    public static BackendServer start() throws IOException {
        return start(Integer.getInteger("backend.port", DEFAULT_PORT));
    }

    /** Port 0 takes any free port; url() tells which. */
    public static BackendServer start(int port) throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        BackendServer backend = new BackendServer(readData(Paths.get(path)), readData(Paths.get(path).resolveSibling("legacy.json")));
        backend.server.start(InetAddress.getLoopbackAddress(), port);
        return backend;
    }

    public HttpUrl url() {
        return server.url("/");
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private static JsonObject readData(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println("Backend stand-in listening on " + backend.url());
        Thread.currentThread().join();
    }
}
