package com.peltetro.raiden.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the stats server the reporting SDK (com.c.reporting) posts to: HTTP on 127.0.0.1 at
 * a free port, keeps every request it receives ("/path body"), and answers {"status":0,"ts":"..."}
 * as BatchUploadCallback and IntervalCallback read it, or the HTTP status set in failWith.
 */
public final class StatsServer implements AutoCloseable {
  public final List<String> received = new CopyOnWriteArrayList<>();
  public volatile int failWith;
  private final HttpServer server;

  public StatsServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::answer);
    server.start();
  }

  /** The base URL to give the app's stats setting (HttpClient.baseUrl). */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  private void answer(HttpExchange exchange) throws IOException {
    int status = failWith != 0 ? failWith : 200; // fixed before a test can see the request
    received.add(exchange.getRequestURI().getPath() + " "
        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    byte[] body = ("{\"status\":0,\"ts\":\"" + System.currentTimeMillis() + "\"}").getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
