/*
 * Starts the crew portal web server. main takes a configuration file path from the command line,
 * copies host, port, static-file and template settings into static fields, and loads request URLs.
 * Any failure in that step prints the message and exits with status 1. Javalin is then built with
 * external static files, routing that ignores trailing slashes and one log line per request.
 * Thymeleaf is set to render file-based .html templates, each route object is registered for its
 * path and method, and the server then starts listening.
 */
package pro.cyvatro.crew_portal;

import io.javalin.Javalin;
import io.javalin.http.staticfiles.Location;
import io.javalin.rendering.template.JavalinThymeleaf;

import java.nio.file.Path;

import org.thymeleaf.TemplateEngine;
import org.thymeleaf.templateresolver.FileTemplateResolver;

import pro.cyvatro.crew_portal.configuration.Configurator;
import pro.cyvatro.crew_portal.requests.RequestUrls;
import pro.cyvatro.crew_portal.routes.BuyInternetCreditsRoute;
import pro.cyvatro.crew_portal.routes.BuyInternetCreditsSubmitRoute;
import pro.cyvatro.crew_portal.routes.ConnectToInternetRoute;
import pro.cyvatro.crew_portal.routes.DisconnectFromInternetRoute;
import pro.cyvatro.crew_portal.routes.LoginFormRoute;
import pro.cyvatro.crew_portal.routes.LoginSubmitRoute;
import pro.cyvatro.crew_portal.routes.LogoutRoute;
import pro.cyvatro.crew_portal.routes.PingTestRoute;
import pro.cyvatro.crew_portal.routes.ProfilePageRoute;
import pro.cyvatro.crew_portal.routes.ProfileUpdateRoute;
import pro.cyvatro.crew_portal.routes.RegisterFormRoute;
import pro.cyvatro.crew_portal.routes.RegisterSubmitRoute;
import pro.cyvatro.crew_portal.routes.UserHomeRoute;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

@SuppressWarnings("unused")
public class Program {
    /**
     * These four static fields are set by main from the javalin section and read later by the
     * Javalin configuration lambda, the template resolver and app.start.
     */
    private static String STATIC_FILES;
    private static String TEMPLATES;
    private static String HOST;
    private static int PORT;

    public static void main(final String[] args) {
        try {
            Path configurationPath = Configurator.createConfigurationPath(args);
            Configurator cfg = new Configurator(configurationPath);
            HOST = cfg.getTextValue("javalin", "host");
            // A non-numeric port such as "80a" throws NumberFormatException, which the catch below
            // handles like any other configuration error.
            PORT = cfg.getIntegerValue("javalin", "port");
            STATIC_FILES = cfg.getTextValue("javalin", "static_files");
            TEMPLATES = cfg.getTextValue("javalin", "templates");
            RequestUrls.loadUrls(cfg);
        } catch (Exception e) {
            // Only the message is printed, and a NoConfigurationPathException has no message text.
            SystemOutput.error(e.getMessage());
            // Exiting here keeps the setup below from running with null paths and a port of 0.
            System.exit(1);
        }


        Javalin app = Javalin.create(configuration -> {
            configuration.staticFiles.add(STATIC_FILES, Location.EXTERNAL);
            // With this setting, /login/ reaches the same handler as /login.
            configuration.routing.ignoreTrailingSlashes = true;
            // Writes one line for each finished request with the client IP, method, path, status
            // code and elapsed milliseconds.
            configuration.requestLogger.http((ctx, ms) -> SystemOutput.info(String.format("From IP: %s | Method: %s | Path: %s | Status: %s | Time: %s ms",
                    ctx.ip(),
                    ctx.method(),
                    ctx.path(),
                    ctx.status(),
                    ms)));
        });

        TemplateEngine engine = new TemplateEngine();
        FileTemplateResolver resolver = new FileTemplateResolver();
        // The prefix is joined directly to the template name, so TEMPLATES needs a trailing
        // separator: with "templates/", the name "login" resolves to templates/login.html.
        resolver.setPrefix(TEMPLATES);
        resolver.setSuffix(".html");
        engine.setTemplateResolver(resolver);
        // Registers this engine as the renderer that route handlers use when they render
        // templates.
        JavalinThymeleaf.init(engine);

        // Paths such as /login and /buy-internet-credits are bound twice, once for each HTTP
        // method, and each binding has its own handler instance.
        app.get("/", new UserHomeRoute());
        app.get("/login", new LoginFormRoute());
        app.post("/login", new LoginSubmitRoute());
        app.get("/register", new RegisterFormRoute());
        app.post("/register", new RegisterSubmitRoute());
        app.get("/logout", new LogoutRoute());
        app.get("/profile", new ProfilePageRoute());
        app.post("/update-profile", new ProfileUpdateRoute());
        app.post("/connect-to-internet", new ConnectToInternetRoute());
        app.get("/disconnect-from-internet", new DisconnectFromInternetRoute());
        app.get("/buy-internet-credits", new BuyInternetCreditsRoute());
        app.post("/buy-internet-credits", new BuyInternetCreditsSubmitRoute());
        app.post("/ping-test", new PingTestRoute());
        // Called last, so every route is registered before requests are served.
        app.start(HOST, PORT);

    }
}
