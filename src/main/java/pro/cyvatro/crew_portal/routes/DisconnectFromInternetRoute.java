/*
 * Takes the signed-in user off the internet. Without a session user it stores an error and
 * redirects to /login. Otherwise it asks NetworkDisconnectFromInternetRequest to disconnect the
 * user at the request's remote address. On success it clears the session's connected value and
 * redirects home.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import pro.cyvatro.crew_portal.exceptions.ExceptionPrinter;
import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.requests.NetworkDisconnectFromInternetRequest;
import pro.cyvatro.crew_portal.utilities.ClientIPAddressParser;

public class DisconnectFromInternetRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        if (context.sessionAttribute("user") == null) {
            context.sessionAttribute("error", "No session detected. Please login.");
            context.redirect("/login");
            return;
        }

        User user = context.sessionAttribute("user");
        String ipAddress = ClientIPAddressParser.get(context.req());

        try {
            NetworkDisconnectFromInternetRequest.disconnect(user.username, ipAddress);
            context.sessionAttribute("connected", null);
            context.redirect("/");
        } catch (Exception exception) {
            ExceptionPrinter.print(exception);
        }
    }
    
}
