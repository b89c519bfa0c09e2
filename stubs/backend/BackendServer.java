// Stand-in for the app's backend servers (storefront cart/checkout actions, payment session and
// token service, store locator, item lookup, event collector), which can't be had here: OkHttp's
// MockWebServer on loopback, answering through BackendDispatcher from the data set beside it.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Listens on localhost at the port of the system property backend.port (default 18080, the port
 * the app's base URLs name) and reads the data set from backend.data (default
 * stubs/backend/data.json, relative to the project root).
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private final MockWebServer server = new MockWebServer();
    public final BackendDispatcher dispatcher;

    private BackendServer(JsonObject data) {
        dispatcher = new BackendDispatcher(data);
        server.setDispatcher(dispatcher);
    }

    public static BackendServer start() throws IOException {
        return start(Integer.getInteger("backend.port", DEFAULT_PORT));
    }

    /** Port 0 takes any free port; url() tells which. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(readData());
        backend.server.start(InetAddress.getLoopbackAddress(), port);
        return backend;
    }

    public HttpUrl url() {
        return server.url("/");
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private static JsonObject readData() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println("Backend stand-in listening on " + backend.url());
        Thread.currentThread().join();
    }
}
