/*
 * Ensures one replacement server is listening before tests call it, and offers small OkHttp
 * helpers for calls made outside the app's screens. start launches the server as a child JVM using
 * paths from system properties, and reads its output until a ready line. It then hands the rest of
 * that output to a daemon thread. login reads the session token from a response header, and callAs
 * sends it back in a header of the same name.
 */
package com.galnovel.compass;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Starts the replacement server (stubs/server) once per JVM, as its own process, for the tests and the start command.
 * Every host the app names points at 127.0.0.1 through -Djdk.net.hosts.file (see pom.xml).
 */
public final class Backend {
    private Backend() {
    }

    public static synchronized void start() throws Exception {
        // A server already accepting connections on port 443, whether from an earlier call or
        // started outside, is reused; the probe gives up after 300 ms.
        if (listening(System.getProperty("stub.ip", "127.0.0.1"), 443)) {
            return;
        }
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("stub.server.classpath"),
                "-Dstub.ip=" + System.getProperty("stub.ip", "127.0.0.1"),
                "-Dstub.tls.keystore=" + System.getProperty("stub.tls.keystore"),
                "-Dstub.data.dir=" + System.getProperty("stub.server.dir") + "/data",
                "stubserver.StubServer");
        // Merging stderr into stdout lets one reader see everything, including the ready line.
        pb.redirectErrorStream(true);
        Process process = pb.start();
        // The child server is destroyed when the test JVM shuts down.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Lines before the ready marker are echoed with a prefix; if the stream ends first, the
        // process has exited and start throws.
        for (String line; (line = out.readLine()) != null; ) {
            if (line.contains("STUB SERVER READY")) {
                // Reading continues after the ready line so the child never blocks on a full
                // output pipe; as a daemon thread it does not keep the JVM alive.
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) {
                        }
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return;
            }
            System.out.println("[server] " + line);
        }
        throw new IllegalStateException("replacement server did not start");
    }

    /** Logs a user in at the server and returns the session token it issued. */
    public static String login(String username, String password) throws Exception {
        // The token comes from the response header, not the body.
        return call("POST", "https://www.app-host.example/api/v2/base/users/login",
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}").header("token");
    }

    /** The same for a user of several companies, logged in to this one. */
    public static String login(String username, String password, String companyId) throws Exception {
        return call("POST", "https://www.app-host.example/api/v2/base/users/login",
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"companyId\":\"" + companyId + "\"}").header("token");
    }

    /** One plain call to the server (what a test reads that no screen shows, e.g. the SMS code it sent). */
    public static okhttp3.Response call(String method, String url, String json) throws Exception {
        // A null json sends no body, as a GET requires.
        okhttp3.RequestBody body = json == null ? null
                : okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(url).method(method, body).build()).execute();
        // The response is closed before it is returned, so callers can read its status and headers
        // but not its body.
        response.close();
        return response;
    }

    /** A call as the user of this session token (a test's own setup, e.g. booking the order it then works on); the body. */
    public static String callAs(String token, String method, String url, String json) throws Exception {
        okhttp3.RequestBody body = json == null ? null
                : okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
        // The response is closed by try-with-resources once the body has been read into a string.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .header("token", token).method(method, body).build()).execute()) {
            return response.body().string();
        }
    }

    /** The body of a GET. */
    public static String get(String url) throws Exception {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static boolean listening(String ip, int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
