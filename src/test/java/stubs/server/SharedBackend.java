package stubs.server;

import java.io.IOException;

/**
 * The one backend of the test JVM. AppHost's runner leaves this package to the JVM's own class loader, so
 * every Robolectric sandbox (one per test configuration) talks to, and sets hooks on, the same server.
 */
public final class SharedBackend {
    private static StubServer server;
    private static int mobiles;

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("freelove.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A mobile number that no test of this JVM has used yet. */
    public static synchronized String newMobile() {
        return String.format("139%08d", ++mobiles);
    }
}
