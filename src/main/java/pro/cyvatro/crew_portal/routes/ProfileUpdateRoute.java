/*
 * Applies the profile form to the session user's directory entry. It builds a new User from the
 * form values, taking the username from the session rather than the form, and writes it. It then
 * reloads the stored details into the session and redirects to /profile. An LDAPException is only
 * printed, with no redirect.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.exceptions.ExceptionPrinter;
import pro.cyvatro.crew_portal.exceptions.LDAPException;
import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.requests.LDAPModifyUserRequest;
import pro.cyvatro.crew_portal.requests.LDAPUserDetailsRequest;

public class ProfileUpdateRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        HashMap<String, Object> model = new HashMap<>();
        User session_user = context.sessionAttribute("user");

        User user = new User();
        user.username = session_user.username;
        user.first_name = context.formParam("first_name");
        user.last_name = context.formParam("last_name");
        // A missing or empty middle name or phone becomes a single space, so the modify request
        // always gets a non-empty value for these fields.
        String middle_name = " ";
        if (context.formParam("middle_name") != null && context.formParam("middle_name").length() > 0) {
            middle_name = context.formParam("middle_name");
        }
        user.middle_name = middle_name;

        user.id_number = context.formParam("id_number");
        user.email = context.formParam("email");
        String phone = " ";
        if (context.formParam("phone") != null && context.formParam("phone").length() > 0) {
            phone = context.formParam("phone");
        }
        user.phone = phone;

        try {
            LDAPModifyUserRequest.modify(user);
            // Reloading after the write means the session holds what the directory stored, not
            // only what the form sent.
            user = LDAPUserDetailsRequest.getUserDetails(session_user.username);
            context.sessionAttribute("user", user);
            context.redirect("/profile");
        } catch(LDAPException exception) {
            ExceptionPrinter.print(exception);
        }
    }
    
}
