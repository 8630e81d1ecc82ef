/*
 * Shows the profile page after the session check. It reloads the user's details from the directory
 * by username, so the page shows the stored data rather than the copy held in the session.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.requests.LDAPUserDetailsRequest;

public class ProfilePageRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        if (context.sessionAttribute("user") == null) {
			context.sessionAttribute("error", "No session available. Please login.");
			context.redirect("/login");
            return;
		}

        HashMap<String, Object> model = new HashMap<>();
        User user = context.sessionAttribute("user");
        user = LDAPUserDetailsRequest.getUserDetails(user.username);

        // A null lookup keeps the old session user, but the template still receives null in that
        // case.
        if (user != null) {
            context.sessionAttribute("user", user);
        }

        model.put("user", user);
        context.render("profile_page.html", model);
    }
}
