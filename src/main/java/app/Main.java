/*
 * Starts a Grizzly HTTP server that serves the Jersey resources found in app.controller, then
 * blocks the main thread so the process stays up.
 */
package app;

import java.net.URI;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Starts the web service with the endpoints of app.controller.
 */
public class Main {

    public static final String BASE_URI = "http://localhost:8080/";

    public static HttpServer startServer(String uri) {
        // Only annotated resource classes under app.controller get registered, so an endpoint
        // class elsewhere is not served.
        ResourceConfig resourceConfig = new ResourceConfig().packages("app.controller");
        return GrizzlyHttpServerFactory.createHttpServer(URI.create(uri), resourceConfig);
    }

    public static void main(String[] args) throws InterruptedException {
        startServer(BASE_URI);
        System.out.println("Server running at " + BASE_URI);
        // A thread joining itself waits until interrupted, so the server's own threads keep
        // serving.
        Thread.currentThread().join();
    }
}
