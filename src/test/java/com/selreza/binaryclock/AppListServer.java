/*
 * Starts a python3 static file server over stubs/applist on a fixed loopback port and returns only
 * once a socket connects; close() kills the process and waits for it to exit.
 */
package com.selreza.binaryclock;

import java.io.IOException;
import java.net.Socket;

/** Serves the app-list stand-in (stubs/applist) on loopback with python3's http.server. */
final class AppListServer implements AutoCloseable {
	static final int PORT = 18765;
	static final String PAGE = "http://127.0.0.1:" + PORT + "/apps.html";
	private final Process process;

	AppListServer() throws IOException, InterruptedException {
		process = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(PORT), "--bind", "127.0.0.1",
				"--directory", "stubs/applist").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Up to 100 tries 100 ms apart, about ten seconds, before it kills the process and throws.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", PORT)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		close();
		throw new IOException("The app-list server did not start");
	}

	@Override
	public void close() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
