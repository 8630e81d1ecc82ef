/*
 * Checks the posted username and password with LDAPLoginRequest. On failure it stores an error and
 * redirects to /login. On success it puts the user's details in the session and redirects home.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import pro.cyvatro.crew_portal.requests.LDAPLoginRequest;
import pro.cyvatro.crew_portal.requests.LDAPUserDetailsRequest;

public class LoginSubmitRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        String username = context.formParam("username");
        String password = context.formParam("password");

        if (!LDAPLoginRequest.login(username, password)) {
            context.sessionAttribute("error", "Invalid username or password.");
            context.redirect("/login");
            // The early return keeps a failed login from reaching the line that stores the user.
            return;
        }

        // The user attribute set here is what other routes test to decide whether a session
        // exists.
        context.sessionAttribute("user", LDAPUserDetailsRequest.getUserDetails(username));
        context.redirect("/");
    }
    
}
