/*
 * Gives the connection's immediate peer address, ignoring any forwarding headers.
 */
package pro.cyvatro.crew_portal.utilities;

import jakarta.servlet.http.HttpServletRequest;

public class ClientIPAddressParser {

    public static String get(HttpServletRequest request) {
        return request.getRemoteAddr();
    }
}
