/*
 * Starts the real server once before all tests and stops it after them. Each test posts JSON
 * through the JDK HTTP client and checks status codes and bodies. The tests cover PMD analysis,
 * Mermaid diagrams and statement explanations, including their error answers. All tests share one
 * server, so none may rely on state left by another.
 */
package app;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.glassfish.grizzly.http.server.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Posts JSON to each endpoint of the server that Main starts.
 */
class EndpointsTest {

    /**
     * Port 9998 differs from Main's 8080, so tests can run beside a running service.
     */
    private static final String URI_BASE = "http://localhost:9998/";
    private static HttpServer server;

    @BeforeAll
    static void start() {
        server = Main.startServer(URI_BASE);
    }

    @AfterAll
    static void stop() {
        // Stops without waiting for open connections; by then every test has finished.
        server.shutdownNow();
    }

    private static HttpResponse<String> post(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(URI_BASE + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        // A new client per call, forced to HTTP/1.1 instead of the client's default HTTP/2 upgrade
        // attempt.
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void analysisReportsViolation() throws Exception {
        HttpResponse<String> response = post("analysis", "{\"code\":\"public class Foo {\\n void f() {\\n int x = 1;\\n }\\n}\"}");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("{\"rule\":\"UnusedLocalVariable\",\"description\":\"Avoid unused local variables such as 'x'.\",\"beginLine\":3,\"endLine\":3}"), response.body());
    }

    @Test
    void analysisRejectsUncompilableAndEmptyCode() throws Exception {
        // The first snippet does not parse, and the second parses but assigns a string to an int.
        // Both must give 400 with the same message.
        for (String code : new String[] {"class Foo { void f( }", "class Foo { int x = \\\"a\\\"; }"}) {
            HttpResponse<String> response = post("analysis", "{\"code\":\"" + code + "\"}");
            assertEquals(400, response.statusCode());
            assertEquals("{\"message\":\"Code not compilable.\"}", response.body());
        }
        // Empty code must also give 400; its body is not checked.
        assertEquals(400, post("analysis", "{\"code\":\"\"}").statusCode());
    }

    @Test
    void diagramDrawsClasses() throws Exception {
        HttpResponse<String> response = post("diagram", "{\"code\":\"interface Shape { double area(); } class Circle implements Shape { private double r; "
                + "public double area() { return r; } } class Ring extends Circle { }\"}");
        assertEquals(200, response.statusCode());
        // Types appear in declaration order. Each has a class line, an interface marker, fields,
        // methods and then arrows. Shape's area has no modifier and gets ~, while Circle's public
        // area gets +.
        assertEquals("{\"diagram\":\"classDiagram\\n    class Shape\\n    <<interface>> Shape\\n    Shape : ~area() double\\n"
                + "    class Circle\\n    Circle : -double r\\n    Circle : +area() double\\n    Shape <|.. Circle\\n"
                + "    class Ring\\n    Circle <|-- Ring\\n\"}", response.body());
    }

    @Test
    void diagramReportsParseProblemAndMissingType() throws Exception {
        HttpResponse<String> response = post("diagram", "{\"code\":\"class {\"}");
        // A parse failure and code without any type both come back as 200 with a message body, not
        // as 500.
        assertEquals(200, response.statusCode());
        assertTrue(response.body().startsWith("{\"message\":\"Parse error."), response.body());
        response = post("diagram", "{\"code\":\"import java.util.List;\"}");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().startsWith("{\"message\":"), response.body());
    }

    @Test
    void explanationExplainsStatements() throws Exception {
        HttpResponse<String> response = post("explanation", "{\"language\":\"English\",\"code\":\"class A {\\n Object f(int n) {\\n"
                + " if (n > 0) {\\n return null;\\n }\\n return n;\\n }\\n}\"}");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("{\"beginLine\":3,\"endLine\":5,\"code\":\"if (n > 0) {\\n    return null;\\n}\","
                + "\"type\":\"If Statement\",\"explanation\":\"If condition n > 0 is true the block right after the if condition will be executed.\"}"), response.body());
        // A return of null adds a question about intent.
        assertTrue(response.body().contains("\"type\":\"Return Statement\",\"explanation\":\"The function returns null.Is this on purpose?\""), response.body());
        // Unparsable code gives 500 here, while the diagram endpoint answers it with 200.
        assertEquals(500, post("explanation", "{\"language\":\"English\",\"code\":\"class {\"}").statusCode());
    }
}
