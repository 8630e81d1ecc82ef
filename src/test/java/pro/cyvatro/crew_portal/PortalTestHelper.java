/*
 * Starts the portal and its outside services once, then offers small HTTP helpers that act like a
 * browser. Each client keeps its own cookies and never follows redirects. Form posts are built
 * from name and value pairs, and register and signedIn chain these helpers into a ready session.
 * Test classes share the one started portal through the static started flag.
 */
package pro.cyvatro.crew_portal;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import standin.ServicesStandIn;

public class PortalTestHelper {
    /**
     * Must match the address the portal listens on under test_configuration.json. The services run
     * on 17001.
     */
    private static final String PORTAL = "http://127.0.0.1:17000";
    private static boolean started = false;

    public static synchronized void start() {
        if (started)
            return;
        ServicesStandIn.start(17001);
        Program.main(new String[] {"-c", "src/test/resources/test_configuration.json"});
        started = true;
    }

    public static HttpClient browser() {
        // A new CookieManager per client gives each client its own session. Redirect.NEVER lets
        // tests read the 302 and Location header instead of the target page.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NEVER).build();
    }

    public static HttpResponse<String> get(HttpClient browser, String path) throws Exception {
        return browser.send(HttpRequest.newBuilder(URI.create(PORTAL + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    public static HttpResponse<String> post(HttpClient browser, String path, String... fields) throws Exception {
        return browser.send(form(path, fields).build(), HttpResponse.BodyHandlers.ofString());
    }

    public static HttpRequest.Builder form(String path, String... fields) {
        StringJoiner body = new StringJoiner("&");
        // Fields come in name and value pairs, and only the values are URL-encoded, so the pair
        // host and "a b" becomes host=a+b. An odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < fields.length; i += 2)
            body.add(fields[i] + "=" + URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        return HttpRequest.newBuilder(URI.create(PORTAL + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
    }

    public static HttpResponse<String> register(HttpClient browser, String username, String email) throws Exception {
        // Every registration uses the password secret and the ID number ID- plus the username, and
        // later logins and profile checks rely on both.
        return post(browser, "/register", "first_name", "Ann", "middle_name", "", "last_name", "Lee", "id_number", "ID-" + username,
                "username", username, "password", "secret", "password_confirm", "secret", "email", email, "phone", "");
    }

    public static HttpClient signedIn(String username) throws Exception {
        HttpClient browser = browser();
        // Neither result is checked, so a name that is already taken still goes on to log in with
        // secret.
        register(browser, username, username + "@ship.sea");
        post(browser, "/login", "username", username, "password", "secret");
        return browser;
    }
}
