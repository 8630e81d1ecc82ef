/*
 * Handles the credit purchase form after the same session check as the purchase page. It places
 * the purchase for the session user, then redirects to /buy-internet-credits, so the wallet shown
 * there is reloaded after the purchase.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.models.UserWallet;
import pro.cyvatro.crew_portal.requests.SalesBuyCreditsRequest;
import pro.cyvatro.crew_portal.requests.SalesUserCreditsRequest;

public class BuyInternetCreditsSubmitRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        if (context.sessionAttribute("user") == null) {
            context.sessionAttribute("error", "No session detected. Please login.");
            context.redirect("/login");
            return;
        }

        // parseBoolean gives false for anything but "true" in any case, including a missing field.
        // parseInt throws NumberFormatException on a missing or non-numeric credits value, before
        // any purchase is attempted.
        boolean isPremium = Boolean.parseBoolean(context.formParam("premium"));
        int credits = Integer.parseInt(context.formParam("credits"));
        User user = context.sessionAttribute("user");
        HashMap<String, Object> model = new HashMap<>();
        
        SalesBuyCreditsRequest.buy(user.username, credits, isPremium);
        
        UserWallet wallet = SalesUserCreditsRequest.get(user.username);

        model.put("user", context.sessionAttribute("user"));
        model.put("wallet", wallet);
        context.redirect("/buy-internet-credits");
    }
    
}
