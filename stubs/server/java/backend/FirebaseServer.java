/*
 * Stand-in for the app's Firebase database (its servers cannot be had): starts the npm package
 * firebase-server (installed in stubs/firebase with `npm ci`) on localhost, with its REST API (-e)
 * and the host name its clients reconnect to (-n), waits until it answers, and stops it.
 * The backend stand-in writes the comment counts there (system property backend.firebase).
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class FirebaseServer {
    private final Process process;
    public final int port;

    private FirebaseServer(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    /** Starts firebase-server from stubs/firebase (or the folder in system property backend.firebase.dir). */
    public static FirebaseServer start(int port) throws IOException {
        File dir = new File(System.getProperty("backend.firebase.dir", "stubs/firebase"));
        File bin = new File(dir, "node_modules/firebase-server/bin/firebase-server.js");
        if (!bin.isFile()) throw new IOException("firebase-server is not installed: run `npm ci` in " + dir.getAbsolutePath());
        File log = File.createTempFile("firebase-server", ".log");
        log.deleteOnExit();
        Process p = new ProcessBuilder("node", bin.getAbsolutePath(), "-p", String.valueOf(port), "-e", "-n", "localhost:" + port)
                .directory(dir).redirectErrorStream(true).redirectOutput(log).start();
        FirebaseServer server = new FirebaseServer(p, port);
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroyForcibly));
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                new Socket("localhost", port).close();
                break;
            } catch (IOException notYet) {
                if (!p.isAlive() || System.currentTimeMillis() > end) {
                    server.stop();
                    throw new IOException("firebase-server did not start on port " + port + ": " + new String(Files.readAllBytes(log.toPath())));
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); throw new IOException(e); }
            }
        }
        System.setProperty("backend.firebase", "http://localhost:" + port);
        return server;
    }

    /** Stops it; it does not end on SIGTERM while clients are connected, so it is then killed. */
    public void stop() {
        process.destroy();
        try {
            if (!process.waitFor(3, TimeUnit.SECONDS)) process.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
        }
    }
}
