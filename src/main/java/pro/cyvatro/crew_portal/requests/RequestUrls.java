/*
 * Keeps the endpoint URLs that every request class reads, as static mutable fields filled from the
 * "requests" section of a Configurator. loadUrls must run before any request is built, since each
 * request reads its field when it creates the URI. Until then each field keeps its initial value,
 * and a later call replaces the values for every request made afterwards.
 */
package pro.cyvatro.crew_portal.requests;

import pro.cyvatro.crew_portal.configuration.Configurator;
import pro.cyvatro.crew_portal.exceptions.NoFieldException;

public class RequestUrls {

    public static String LDAP_LOGIN = "";
    public static String LDAP_REGISTER_USER = "";
    public static String LDAP_USER_DETAILS = "";
    public static String LDAP_MODIFY_USER = "";
    public static String NETWORK_AVAILABLE = "";
    public static String NETWORK_CONNECT_TO_INTERNET = "";
    public static String NETWORK_CONNECTION_REQUEST = "";
    public static String NETWORK_DISCONNECT_FROM_INTERNET = "";
    public static String NETWORK_CURRENT = "";
    public static String SALES_BUY_VOUCHER = "";
    public static String SALES_GET_VOUCHERS = "";
    public static String SALES_USER_CREDITS = "";

    /**
     * Assigns all twelve fields in declaration order. If a key is missing, NoFieldException stops
     * the method part-way, leaving earlier fields updated and later ones at their previous values.
     */
    public static void loadUrls(Configurator configurator) throws NoFieldException {

        LDAP_LOGIN = configurator.getTextValue("requests","ldap_login");
        LDAP_REGISTER_USER = configurator.getTextValue("requests","ldap_register_user");
        // This URL, like the current-network, voucher-list and user-credits URLs, gets "/" plus a
        // username appended by its caller. A configured value that already ends in a slash
        // therefore produces a double slash.
        LDAP_USER_DETAILS = configurator.getTextValue("requests","ldap_user_details");
        LDAP_MODIFY_USER = configurator.getTextValue("requests","ldap_modify_user");
        NETWORK_AVAILABLE = configurator.getTextValue("requests","network_available");
        NETWORK_CONNECT_TO_INTERNET = configurator.getTextValue("requests","network_connect_to_internet");
        NETWORK_CONNECTION_REQUEST = configurator.getTextValue("requests","network_connection_request");
        NETWORK_DISCONNECT_FROM_INTERNET = configurator.getTextValue("requests","network_disconnect_from_internet");
        NETWORK_CURRENT = configurator.getTextValue("requests","network_current");
        SALES_BUY_VOUCHER = configurator.getTextValue("requests","sales_buy_voucher");
        SALES_GET_VOUCHERS = configurator.getTextValue("requests","sales_get_vouchers");
        SALES_USER_CREDITS = configurator.getTextValue("requests","sales_user_credits");

    }
}
