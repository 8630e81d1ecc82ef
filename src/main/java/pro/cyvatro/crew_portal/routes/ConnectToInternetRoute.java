/*
 * Connects the session user to the network id posted in the form, from the client IP address taken
 * from the raw request. On success it sets the session flag "connected", which makes the home page
 * look up the current network, and it redirects to /.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import pro.cyvatro.crew_portal.exceptions.ExceptionPrinter;
import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.requests.NetworkConnectToInternetRequest;
import pro.cyvatro.crew_portal.utilities.ClientIPAddressParser;

public class ConnectToInternetRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        User user = context.sessionAttribute("user");
        int networkId = Integer.parseInt(context.formParam("network"));
        String ipAddress = ClientIPAddressParser.get(context.req());
        
        try {
            NetworkConnectToInternetRequest.connect(user.username, networkId, ipAddress);
            context.sessionAttribute("connected", true);
            context.redirect("/");
        } catch (Exception exception) {
            ExceptionPrinter.print(exception);
        }
    }
    
}
