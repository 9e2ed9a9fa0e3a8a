// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

/**
 * Starts the backend stand-in (see StubServer) from the command line:
 * {@code java -cp ... stubs.server.ServerMain [port]}, port 0 or none = a free port. It prints
 * where it listens and, as the SMS gateway, each verification code it sends.
 */
public final class ServerMain {
    private ServerMain() {
    }

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on http://127.0.0.1:" + server.port() + "/");
    }
}
