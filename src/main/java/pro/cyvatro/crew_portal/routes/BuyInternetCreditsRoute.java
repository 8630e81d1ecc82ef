/*
 * Renders the credit purchase page for a logged-in user. It fetches the user's wallet and voucher
 * list by session username and passes both, with the session user, to the
 * buy_internet_credits.html template. Requests without a session user are redirected to /login
 * with an error message, which the login form shows once.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.models.UserWallet;
import pro.cyvatro.crew_portal.models.Voucher;
import pro.cyvatro.crew_portal.requests.SalesGetVouchers;
import pro.cyvatro.crew_portal.requests.SalesUserCreditsRequest;

public class BuyInternetCreditsRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        if (context.sessionAttribute("user") == null) {
            context.sessionAttribute("error", "No session detected. Please login.");
            context.redirect("/login");
            return;
        }

        User user = context.sessionAttribute("user");
        HashMap<String, Object> model = new HashMap<>();
        
        // Both lookups are keyed by the session username, so they must stay after the null check
        // above.
        UserWallet wallet = SalesUserCreditsRequest.get(user.username);
        Voucher[] vouchers = SalesGetVouchers.get(user.username);

        model.put("user", context.sessionAttribute("user"));
        model.put("wallet", wallet);
        model.put("vouchers", vouchers);
        context.render("buy_internet_credits.html", model);
    }
}
