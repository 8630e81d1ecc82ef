/*
 * Validates a registration form and creates the account. Fields are copied into a User and checked
 * in this order: username length, username characters, email, phone, then password confirmation.
 * The first failure re-renders register_page.html with its error and the entered user, so the form
 * can be refilled. An LDAPException from registration is shown the same way, while success leaves
 * a one-time message and redirects to /login.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;
import java.util.Map;

import pro.cyvatro.crew_portal.exceptions.LDAPException;
import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.requests.LDAPRegisterUserRequest;

public class RegisterSubmitRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        Map<String, Object> model = new HashMap<>();
        User user = new User();
        user.first_name = context.formParam("first_name");
        user.last_name = context.formParam("last_name");
        user.middle_name = context.formParam("middle_name");
        user.id_number = context.formParam("id_number");
        user.username = context.formParam("username");
        user.password = context.formParam("password");
        String password_confirm = context.formParam("password_confirm");
        user.email = context.formParam("email");
        user.phone = context.formParam("phone");

        // A null username fails here, so the matches call below never receives null.
        if (user.username == null || user.username.length() < 4) {
            model.put("error", "Username must be at least 4 characters long.");
            model.put("user", user);
            context.render("register_page.html", model);
            return;
        }

        // The whole username must match: "crew_01" passes and "crew-01" fails.
        String usernamePattern = "^[a-zA-Z0-9_]+$";
        if (!user.username.matches(usernamePattern)) {
            model.put("error", "Username can only contain letters, numbers and underscores.");
            model.put("user", user);
            context.render("register_page.html", model);
            return;            
        }

        // Email and phone are optional and are checked only when present and non-empty.
        String emailPattern = "^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$";
        if (user.email != null && !user.email.isEmpty()) {
            if (!user.email.matches(emailPattern)) {
                model.put("error", "Invalid email address.");
                model.put("user", user);
                context.render("register_page.html", model);
                return;            
            }
        }

        // A phone needs a plus sign followed by 7 to 12 digits: "+4712345678" passes, while
        // "4712345678" and "+47 1234 5678" fail.
        String phonePattern = "^\\+[0-9]{7,12}$";
        if (user.phone != null && !user.phone.isEmpty()) {
            if (!user.phone.matches(phonePattern)) {
                model.put("error", "Invalid phone number.");
                model.put("user", user);
                context.render("register_page.html", model);
                return;            
            }
        }

        // This runs only when a password was sent; a null password skips the confirmation check
        // and goes on to registration.
        if (user.password != null && !user.password.equals(password_confirm)) {
            model.put("error", "Password don't match.");
            model.put("user", user);
            context.render("register_page.html", model);
            return;            
        }

        try {
            LDAPRegisterUserRequest.register(user);
        } catch (LDAPException exception) { 
            model.put("error", exception.getMessage());
            model.put("user", user);
            context.render("register_page.html", model);
            return;
        }

        context.sessionAttribute("success", "Registration successful. You can now login.");
        context.redirect("/login");
    }
    
}
