/*
 * Tells whether a host answers within 3000 milliseconds, and returns false instead of throwing
 * when the check fails.
 */
package pro.cyvatro.crew_portal.requests;

import java.io.IOException;
import java.net.InetAddress;

import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class PingRequest {

    public static boolean ping(String host) {
        SystemOutput.info("Pinging " + host);
        try {
            return InetAddress.getByName(host).isReachable(3000);
        } catch (IOException exception) {
            SystemOutput.info(String.format("Ping of %s failed: %s", host, exception.getMessage()));
            return false;
        }
    }

}
