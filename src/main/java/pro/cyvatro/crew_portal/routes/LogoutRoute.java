/*
 * Logs out by dropping the session user and leaving a success message that the login page shows
 * once after the redirect.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

public class LogoutRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        context.sessionAttribute("user", null);
        context.sessionAttribute("success", "You have been logged out.");
        context.redirect("/login");
    }
    
}
