package pro.cyvatro.crew_portal.routes;

import io.javalin.http.Context;
import io.javalin.http.Handler;

public class RegisterFormRoute implements Handler {

    @Override
    public void handle(Context context) throws Exception {
        context.render("register_page.html");
    }
    
}
