/*
 * Checks how HelpNet unwraps the server's reply envelope by putting a throwaway loopback
 * HttpServer in front of it. Before each test the server is started and "app.server" is pointed at
 * it; after each test the property goes back to the shared test server. Requests are addressed to
 * APP, yet the assertions expect them at the canned server chosen through that property. The
 * handler records what each path received and answers with the body stored in answers for that
 * path.
 */
package com.syvivio.BiaoDiSuYun;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HelpNetTest extends AppTestBase {
    private static final String APP = "http://app-server.example";
    /**
     * Path to canned response body. A path with no entry, or an empty one, gets a bodiless 500.
     * Concurrent maps are used because the handler runs on the server's threads while the test
     * thread reads them.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Path to "rawQuery body" for the last request on that path; a later request to the same path
     * overwrites it. A POST has no query, so its entry reads "null k=v", which is why the tests
     * match only the end or the start.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private HttpServer canned;

    @Before
    public void startCanned() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 selects the system default.
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            received.put(path, ex.getRequestURI().getRawQuery() + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = answers.getOrDefault(path, "").getBytes(UTF_8);
            // A response length of -1 tells HttpServer no body follows; the 500 is what drives the
            // "/none" case into HelpNet's error branch.
            ex.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        canned.start();
        at(canned.getAddress().getPort());
    }

    private static void at(int port) {
        System.setProperty("app.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
    }

    @After
    public void stopCanned() {
        // Restores the shared server's URL so tests that run later talk to it again.
        System.setProperty("app.server", server.url());
        canned.stop(0);
    }

    /**
     * Turns HelpNet's three callbacks into one "kind:payload" string. The one-slot array lets the
     * anonymous class write a result the waiting thread can read, and waitFor blocks until one
     * callback has filled it.
     */
    private static String call(Consumer<HelpNet.Callback> request) {
        String[] out = new String[1];
        request.accept(new HelpNet.Callback() {
            public void success(String data) {
                out[0] = "success:" + data;
            }

            public void error(String msg) {
                out[0] = "error:" + msg;
            }

            public void noNet(String msg) {
                out[0] = "noNet:" + msg;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void envelope() throws Exception {
        HelpNet net = HelpNet.getInstance();
        HttpParams params = new HttpParams().put("k", "v");
        // Code 0 means success, and the data member is handed over as raw JSON text rather than
        // re-parsed.
        answers.put("/obj", "{\"code\":0,\"msg\":\"\",\"data\":{\"a\":1}}");
        assertEquals("success:{\"a\":1}", call(cb -> net.post(cb, params, APP + "/obj")));
        assertTrue(received.get("/obj").endsWith(" k=v"));
        // Casting the map to Object selects the overload that sends it as a JSON body instead of
        // form fields.
        assertEquals("success:{\"a\":1}", call(cb -> net.post(cb, (Object) Collections.singletonMap("j", 1), APP + "/obj")));
        assertTrue(received.get("/obj").endsWith(" {\"j\":1}"));
        answers.put("/arr", "{\"code\":0,\"msg\":\"\",\"data\":[1,2]}");
        assertEquals("success:[1,2]", call(cb -> net.get(cb, params, APP + "/arr")));
        // A GET carries the params in the query, so they appear before the space.
        assertTrue(received.get("/arr").startsWith("k=v "));
        answers.put("/str", "{\"code\":0,\"msg\":\"\",\"data\":\"hi\"}");
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), "jpegdata".getBytes(UTF_8));
        // postForm sends a multipart body: the file part named "img" with its file name, plus one
        // part per param.
        assertEquals("success:hi", call(cb -> net.postForm(cb, params, APP + "/str", "img", file)));
        String form = received.get("/str");
        assertTrue(form, form.contains("name=\"img\"; filename=\"" + file.getName() + "\"") && form.contains("jpegdata")
                && form.contains("name=\"k\""));
        // A nonzero code delivers the envelope's msg through error.
        answers.put("/code", "{\"code\":3,\"msg\":\"坏了\"}");
        assertEquals("error:坏了", call(cb -> net.post(cb, params, APP + "/code")));
        // A body that is not an envelope reaches error with the body text itself.
        answers.put("/text", "oops");
        assertEquals("error:oops", call(cb -> net.post(cb, params, APP + "/text")));
        assertEquals("error:服务器错误", call(cb -> net.post(cb, params, APP + "/none")));
    }

    @Test
    public void refusedConnectionIsNoNet() throws Exception {
        // Binding a loopback port and closing it again leaves a port with nothing listening, so
        // the connection is refused and noNet is expected.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        at(closed.getLocalPort());
        assertTrue(call(cb -> HelpNet.getInstance().post(cb, new HttpParams(), APP + "/obj")).startsWith("noNet:"));
    }

    @Test
    public void baiduGivesRawBody() {
        // getBaidu goes to the shared server. Its reply is passed on whole, not unwrapped like the
        // envelope replies.
        System.setProperty("app.server", server.url());
        String r = call(cb -> HelpNet.getInstance().getBaidu(cb, 30.5, 114.25));
        assertTrue(r, r.startsWith("success:{\"status\":0") && r.contains("\"lat\":30.5,\"lng\":114.25"));
    }
}
