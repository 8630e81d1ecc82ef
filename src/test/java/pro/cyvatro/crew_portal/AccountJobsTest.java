/*
 * Drives the running portal over HTTP to check registration, sign-in, sign-out and profile
 * editing. Each test uses its own cookie-holding client from PortalTestHelper. The portal and
 * ServicesStandIn start once for the whole run, so registered users persist between tests, and
 * each test here uses usernames no other test uses. Redirects are not followed, so a step is
 * checked by its 302 and Location header, and a message set before a redirect is read by fetching
 * /login afterwards.
 */
package pro.cyvatro.crew_portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pro.cyvatro.crew_portal.PortalTestHelper.browser;
import static pro.cyvatro.crew_portal.PortalTestHelper.get;
import static pro.cyvatro.crew_portal.PortalTestHelper.post;
import static pro.cyvatro.crew_portal.PortalTestHelper.register;
import static pro.cyvatro.crew_portal.PortalTestHelper.signedIn;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class AccountJobsTest {

    @BeforeAll
    public static void startPortal() {
        PortalTestHelper.start();
    }

    /**
     * A missing Location header compares as null, so the check fails rather than throwing.
     */
    private static void assertRedirect(HttpResponse<String> response, String location) {
        assertEquals(302, response.statusCode());
        assertEquals(location, response.headers().firstValue("Location").orElse(null));
    }

    /**
     * Posts a registration that breaks a rule, using a fresh client, and expects the form back
     * with status 200 and the rule's message. Every call passes first_name Typed, so finding
     * value="Typed" proves the form is re-filled with what was typed.
     */
    private static void assertRefused(String message, String... fields) throws Exception {
        HttpResponse<String> response = post(browser(), "/register", fields);
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains(message), message);
        assertTrue(response.body().contains("value=\"Typed\""), "the typed first name is kept");
    }

    @Test
    public void registrationRulesReRenderTheirMessageWithTheTypedValues() throws Exception {
        assertRefused("Username must be at least 4 characters long.", "first_name", "Typed", "username", "abc");
        // ann-lee is long enough but contains a hyphen. The later cases use ann_lee, which meets
        // both username rules, so only the named field is at fault.
        assertRefused("Username can only contain letters, numbers and underscores.", "first_name", "Typed", "username", "ann-lee");
        assertRefused("Invalid email address.", "first_name", "Typed", "username", "ann_lee", "email", "ann@");
        assertRefused("Invalid phone number.", "first_name", "Typed", "username", "ann_lee", "phone", "12345");
        // The portal's page shows the apostrophe HTML-escaped as &#39;, so the expected text is
        // written that way.
        assertRefused("Password don&#39;t match.", "first_name", "Typed", "username", "ann_lee", "password", "a", "password_confirm", "b");
    }

    @Test
    public void registrationSucceedsOnceAndTheTakenUsernameIsRefused() throws Exception {
        HttpClient browser = browser();
        // An empty email is accepted, and a successful registration redirects to the login page.
        assertRedirect(register(browser, "new_member", ""), "/login");
        assertTrue(get(browser, "/login").body().contains("Registration successful. You can now login."));
        // The second fetch no longer shows the success message, which proves it is shown only
        // once.
        assertTrue(!get(browser, "/login").body().contains("Registration successful."), "the message is shown once");

        HttpResponse<String> taken = register(browser, "new_member", "");
        // Registering the same name again shows the service's 409 status and message on the page,
        // joined by ||.
        assertTrue(taken.body().contains("Status code 409 || Username new_member is already taken."));
    }

    @Test
    public void signInSignOut() throws Exception {
        HttpClient browser = browser();
        register(browser, "signing_in", "");

        assertRedirect(post(browser, "/login", "username", "signing_in", "password", "wrong"), "/login");
        assertTrue(get(browser, "/login").body().contains("Invalid username or password."));
        // A failed login creates no session, so the home page still redirects to /login.
        assertRedirect(get(browser, "/"), "/login");

        assertRedirect(post(browser, "/login", "username", "signing_in", "password", "secret"), "/");
        assertEquals(200, get(browser, "/").statusCode());

        assertRedirect(get(browser, "/logout"), "/login");
        assertTrue(get(browser, "/login").body().contains("You have been logged out."));
        assertRedirect(get(browser, "/"), "/login");
        // After logout the home page redirects again, and the next login page shows the no-session
        // error.
        assertTrue(get(browser, "/login").body().contains("No session detected. Please login."));
    }

    @Test
    public void profileShowsAndUpdatesTheUserServiceDetails() throws Exception {
        HttpClient browser = signedIn("profile_owner");
        String profile = get(browser, "/profile").body();
        // signedIn registered this user with the name, email and ID number that
        // PortalTestHelper.register supplies, and the profile must show them.
        assertTrue(profile.contains("Ann Lee") && profile.contains("profile_owner@ship.sea") && profile.contains("ID-profile_owner"));

        assertRedirect(post(browser, "/update-profile", "first_name", "Anna", "middle_name", "May", "last_name", "Lind",
                "id_number", "ID-2", "email", "anna@ship.sea", "phone", "+3851234567"), "/profile");
        profile = get(browser, "/profile").body();
        // The profile joins first, middle and last names with spaces, so Anna May Lind must
        // appear.
        assertTrue(profile.contains("Anna May Lind") && profile.contains("anna@ship.sea") && profile.contains("+3851234567") && profile.contains("ID-2"));

        get(browser, "/logout");
        // The profile form sends no password, so logging in again with secret checks that the
        // update left the password unchanged.
        assertRedirect(post(browser, "/login", "username", "profile_owner", "password", "secret"), "/");
    }
}
