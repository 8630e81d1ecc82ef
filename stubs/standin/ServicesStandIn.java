/*
 * Stand-in for the three outside servers that the portal calls: the LDAP user directory service,
 * the network access service and the sales service. It is not part of the portal: it keeps its
 * state in memory and serves all three on one port (7001 unless a port is given as an argument),
 * at the paths that configuration.json names. As a billing stand-in it credits no wallet: a
 * balance is zero unless a test's own call to setBalance sets it.
 */
package standin;

import io.javalin.Javalin;
import io.javalin.http.Context;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.models.UserWallet;

public class ServicesStandIn {
    private static final List<Map<String, Object>> NETWORKS = List.of(
            Map.of("networkId", "1", "name", "Crew Wi-Fi", "price", 2.5, "premium", false, "testAddress", "localhost"),
            Map.of("networkId", "2", "name", "Crew Premium Wi-Fi", "price", 7.5, "premium", true, "testAddress", "localhost"));

    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, String> connectedNetworks = new ConcurrentHashMap<>();
    public static final Map<String, String> addresses = new ConcurrentHashMap<>();
    private static final Map<String, UserWallet> wallets = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> vouchers = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger lastVoucherId = new AtomicInteger();

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 7001);
    }

    public static Javalin start(int port) {
        Javalin app = Javalin.create();
        app.post("/ldap/login", ServicesStandIn::login);
        app.post("/ldap/users", ServicesStandIn::registerUser);
        app.get("/ldap/users/{username}", ServicesStandIn::userDetails);
        app.put("/ldap/users", ServicesStandIn::modifyUser);
        app.get("/network/available", context -> reply(context, 200, "Available networks", NETWORKS));
        app.put("/network/connect", ServicesStandIn::connectToInternet);
        app.post("/network/connection-request", ServicesStandIn::connectionRequest);
        app.put("/network/disconnect", ServicesStandIn::disconnectFromInternet);
        app.get("/network/current/{username}", ServicesStandIn::currentNetwork);
        app.post("/sales/vouchers", ServicesStandIn::buyVoucher);
        app.get("/sales/vouchers/{username}", ServicesStandIn::lastFiveVouchers);
        app.get("/sales/credits/{username}", ServicesStandIn::userCredits);
        return app.start("127.0.0.1", port);
    }

    public static void setBalance(String username, double balanceRegular, double balancePremium) {
        UserWallet wallet = new UserWallet();
        wallet.username = username;
        wallet.balanceRegular = balanceRegular;
        wallet.balancePremium = balancePremium;
        wallets.put(username, wallet);
    }

    private static void reply(Context context, int status, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        if (data != null)
            body.put("data", data);
        context.status(status).json(body);
    }

    private static void login(Context context) {
        Map<?, ?> credentials = context.bodyAsClass(Map.class);
        User user = users.get(String.valueOf(credentials.get("username")));
        if (user == null || !passwords.get(user.username).equals(credentials.get("password")))
            reply(context, 401, "Invalid credentials.", null);
        else
            reply(context, 200, "Logged in.", null);
    }

    private static void registerUser(Context context) {
        User user = context.bodyAsClass(User.class);
        if (users.putIfAbsent(user.username, user) != null) {
            reply(context, 409, "Username " + user.username + " is already taken.", null);
            return;
        }
        passwords.put(user.username, user.password);
        user.password = null;
        reply(context, 200, "User registered.", null);
    }

    private static void userDetails(Context context) {
        User user = users.get(context.pathParam("username"));
        if (user == null)
            reply(context, 404, "No such user.", null);
        else
            reply(context, 200, "User details.", user);
    }

    private static void modifyUser(Context context) {
        User changes = context.bodyAsClass(User.class);
        User user = users.get(changes.username);
        if (user == null) {
            reply(context, 404, "No such user.", null);
            return;
        }
        user.first_name = changes.first_name;
        user.middle_name = changes.middle_name;
        user.last_name = changes.last_name;
        user.id_number = changes.id_number;
        user.email = changes.email;
        user.phone = changes.phone;
        reply(context, 200, "User modified.", null);
    }

    private static void connectToInternet(Context context) {
        Map<?, ?> connection = context.bodyAsClass(Map.class);
        String networkId = String.valueOf(connection.get("networkId"));
        Map<String, Object> network = NETWORKS.stream().filter(n -> n.get("networkId").equals(networkId)).findFirst().orElse(null);
        if (network == null) {
            reply(context, 404, "No such network.", null);
            return;
        }
        String username = String.valueOf(connection.get("username"));
        connectedNetworks.put(username, String.valueOf(network.get("name")));
        addresses.put(username, String.valueOf(connection.get("ipAddress")));
        reply(context, 200, "Connected.", null);
    }

    private static void connectionRequest(Context context) {
        Map<?, ?> connection = context.bodyAsClass(Map.class);
        addresses.put(String.valueOf(connection.get("username")), String.valueOf(connection.get("ipAddress")));
        reply(context, 200, "Connection request recorded.", null);
    }

    private static void disconnectFromInternet(Context context) {
        String username = String.valueOf(context.bodyAsClass(Map.class).get("username"));
        connectedNetworks.remove(username);
        addresses.remove(username);
        reply(context, 200, "Disconnected.", null);
    }

    private static void currentNetwork(Context context) {
        String network = connectedNetworks.get(context.pathParam("username"));
        if (network == null)
            reply(context, 404, "Not connected.", null);
        else
            reply(context, 200, network, null);
    }

    private static void buyVoucher(Context context) {
        Map<?, ?> request = context.bodyAsClass(Map.class);
        User user = users.get(String.valueOf(request.get("username")));
        if (user == null) {
            reply(context, 404, "No such user.", null);
            return;
        }
        String now = LocalDateTime.now().withNano(0).toString();
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("voucherId", String.valueOf(lastVoucherId.incrementAndGet()));
        voucher.put("username", user.username);
        voucher.put("fullName", user.fullName());
        voucher.put("idNumber", user.id_number);
        voucher.put("value", request.get("value"));
        voucher.put("premium", request.get("premium"));
        voucher.put("timestamp", String.valueOf(System.currentTimeMillis()));
        voucher.put("dateRequested", now);
        voucher.put("dateModified", now);
        voucher.put("requestStatus", "PENDING");
        vouchers.add(0, voucher);
        reply(context, 200, "Voucher requested.", null);
    }

    private static void lastFiveVouchers(Context context) {
        String username = context.pathParam("username");
        List<Map<String, Object>> lastFive;
        synchronized (vouchers) {
            lastFive = vouchers.stream().filter(voucher -> voucher.get("username").equals(username)).limit(5).toList();
        }
        reply(context, 200, "Last five vouchers.", lastFive);
    }

    private static void userCredits(Context context) {
        String username = context.pathParam("username");
        UserWallet wallet = wallets.get(username);
        if (wallet == null) {
            wallet = new UserWallet();
            wallet.username = username;
        }
        reply(context, 200, "User credits.", wallet);
    }
}
