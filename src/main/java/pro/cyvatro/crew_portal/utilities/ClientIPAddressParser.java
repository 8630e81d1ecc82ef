package pro.cyvatro.crew_portal.utilities;

import jakarta.servlet.http.HttpServletRequest;

public class ClientIPAddressParser {

    public static String get(HttpServletRequest request) {
        String forwardedFor = request.getHeader("X-Forwarded-For");
        if (forwardedFor != null && !forwardedFor.isBlank())
            return forwardedFor.split(",")[0].trim();
        return request.getRemoteAddr();
    }
}
