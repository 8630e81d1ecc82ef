/*
 * Answers a reachability check for the "host" form field as JSON with a single boolean, for
 * example {"reachable":true}.
 */
package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.util.HashMap;

import pro.cyvatro.crew_portal.requests.PingRequest;

public class PingTestRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        boolean isReachable = PingRequest.ping(context.formParam("host"));
        HashMap<String, Object> model = new HashMap<>();
        model.put("reachable", isReachable);
        context.json(model);
    }
    
}
