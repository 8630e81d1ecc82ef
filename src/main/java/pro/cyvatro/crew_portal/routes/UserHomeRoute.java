/*
 * Builds the home page after the session check. It shows the wallet and the available networks.
 * Once the session has been marked connected, it also shows the network the user is currently on.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.models.AvailableNetwork;
import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.models.UserWallet;
import pro.cyvatro.crew_portal.requests.NetworkCurrentRequest;
import pro.cyvatro.crew_portal.requests.NetworkGetAvailableRequest;
import pro.cyvatro.crew_portal.requests.SalesUserCreditsRequest;

public class UserHomeRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        if (context.sessionAttribute("user") == null) {
			context.sessionAttribute("error", "No session detected. Please login.");
			context.redirect("/login");
            return;
		}

        User user = context.sessionAttribute("user");
        HashMap<String, Object> model = new HashMap<>();

        // Any stored value counts, including false, so after the first connect the current network
        // is looked up on every visit. A null answer sets the flag to false and leaves
        // current_network out of the model.
        if (context.sessionAttribute("connected") != null) {
            String currentNetwork = NetworkCurrentRequest.get(user.username);

            if (currentNetwork == null) {
                context.sessionAttribute("connected", false);
            } else {
                model.put("current_network", currentNetwork);
            }
        }

        UserWallet wallet = SalesUserCreditsRequest.get(user.username);
        AvailableNetwork[] networks = NetworkGetAvailableRequest.get();

        model.put("user", context.sessionAttribute("user"));
        model.put("available_networks", networks);
        model.put("wallet", wallet);
        context.render("homepage.html", model);
    }
    
}
