/*
 * Holds a backend endpoint URL together with its extras and backend name, stored as given without
 * null checks.
 */
package backend;

import backendapi.BackendExtras;

import java.net.URL;

public final class BackendRequest {
    public final URL endpoint;
    public final BackendExtras extras;
    public final String backendName;

    public BackendRequest(URL endpoint, BackendExtras extras, String backendName) {
        this.endpoint = endpoint;
        this.extras = extras;
        this.backendName = backendName;
    }
}
