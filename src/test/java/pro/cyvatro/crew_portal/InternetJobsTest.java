/*
 * Checks the portal's internet features: the networks and wallet on the home page, connecting and
 * disconnecting, the ping check, buying credits and static files. It shares the single portal and
 * ServicesStandIn started by PortalTestHelper.start. It reads and sets that class's static state
 * directly to see what the portal sent on. The usernames differ from every other test's, because
 * users, wallets and addresses last for the whole run.
 */
package pro.cyvatro.crew_portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pro.cyvatro.crew_portal.PortalTestHelper.browser;
import static pro.cyvatro.crew_portal.PortalTestHelper.form;
import static pro.cyvatro.crew_portal.PortalTestHelper.get;
import static pro.cyvatro.crew_portal.PortalTestHelper.post;
import static pro.cyvatro.crew_portal.PortalTestHelper.signedIn;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pro.cyvatro.crew_portal.exceptions.LDAPException;
import pro.cyvatro.crew_portal.requests.SalesBuyCreditsRequest;
import standin.ServicesStandIn;

public class InternetJobsTest {

    @BeforeAll
    public static void startPortal() {
        PortalTestHelper.start();
    }

    @Test
    public void homeShowsTheNetworksAndTheWallet() throws Exception {
        String home = get(signedIn("no_credits"), "/").body();
        assertTrue(home.contains("Ann Lee") && home.contains("Crew Wi-Fi") && home.contains("Crew Premium Wi-Fi"));
        // A user who was never given a balance must see the no-credits message.
        assertTrue(home.contains("You have no internet credits."));

        // Gives this user a premium balance of 12.5 and no regular balance before the first
        // sign-in, so home must show 12.5 and drop the no-credits message.
        ServicesStandIn.setBalance("with_credits", 0, 12.5);
        home = get(signedIn("with_credits"), "/").body();
        assertTrue(home.contains("12.5"));
        assertFalse(home.contains("You have no internet credits."));
    }

    @Test
    public void connectAndDisconnect() throws Exception {
        HttpClient browser = signedIn("sailor");
        HttpResponse<String> connected = post(browser, "/connect-to-internet", "network", "1");
        assertEquals("/", connected.headers().firstValue("Location").orElse(null));
        assertTrue(get(browser, "/").body().contains("Connected to <strong>Crew Wi-Fi</strong>"));
        // The service records the address the portal passed on, which is this client's loopback
        // peer.
        assertEquals("127.0.0.1", ServicesStandIn.addresses.get("sailor"));

        browser.send(form("/connect-to-internet", "network", "2").header("X-Forwarded-For", "10.1.2.3, 127.0.0.1").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(get(browser, "/").body().contains("Connected to <strong>Crew Premium Wi-Fi</strong>"));
        assertEquals("127.0.0.1", ServicesStandIn.addresses.get("sailor"));

        // Disconnect is a GET. Its redirect to / plus the cleared page text and service entry show
        // that the whole path ran.
        assertEquals("/", get(browser, "/disconnect-from-internet").headers().firstValue("Location").orElse(null));
        assertFalse(get(browser, "/").body().contains("Connected to"));
        assertFalse(ServicesStandIn.addresses.containsKey("sailor"));
    }

    @Test
    public void pingTestAnswersWhetherTheHostIsReachable() throws Exception {
        HttpClient browser = browser();
        assertEquals("{\"reachable\":true}", post(browser, "/ping-test", "host", "localhost").body());
        // A name that cannot be resolved must answer reachable false rather than an error.
        assertEquals("{\"reachable\":false}", post(browser, "/ping-test", "host", "no-such-host.invalid").body());
    }

    @Test
    public void requestedCreditsAreListed() throws Exception {
        HttpClient browser = signedIn("buyer");
        HttpResponse<String> requested = post(browser, "/buy-internet-credits", "credits", "10", "premium", "false");
        assertEquals("/buy-internet-credits", requested.headers().firstValue("Location").orElse(null));
        String page = get(browser, "/buy-internet-credits").body();
        // Ten credits show as dollars with two decimals, and in the PENDING state the service
        // gives every new voucher.
        assertTrue(page.contains("<td>$10.00</td>") && page.contains("<td>PENDING</td>"));
        // Called directly, a purchase for a name that was never registered must throw
        // LDAPException, because the sales handler answers 404 for unknown users.
        assertThrows(LDAPException.class, () -> SalesBuyCreditsRequest.buy("unknown_buyer", 10, false));
    }

    @Test
    public void staticFilesAreServed() throws Exception {
        HttpResponse<String> stylesheet = get(browser(), "/style.css");
        assertEquals(200, stylesheet.statusCode());
        assertTrue(stylesheet.body().contains("body"));
    }
}
