/*
 * Renders the login page with any one-time success or error message that other routes, such as
 * logout, registration or the session checks, left in the session.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

public class LoginFormRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        HashMap<String, String> model = new HashMap<>();

        if (context.sessionAttribute("success") != null) {
            model.put("success", context.sessionAttribute("success"));
            // Each message is cleared after it is copied, so it appears on one render only.
            context.sessionAttribute("success", null);
        }

        if (context.sessionAttribute("error") != null) {
            model.put("error", context.sessionAttribute("error"));
            context.sessionAttribute("error", null);
        }

        context.render("login_page.html", model);
    }
    
}
