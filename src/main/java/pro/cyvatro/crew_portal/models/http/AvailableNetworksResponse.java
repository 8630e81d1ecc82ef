/*
 * Envelope for the available-networks reply; the request class returns only data. Any extra
 * top-level JSON key makes parsing fail.
 */
package pro.cyvatro.crew_portal.models.http;

import pro.cyvatro.crew_portal.models.AvailableNetwork;

public class AvailableNetworksResponse {
    public int status;
    public String message;
    public AvailableNetwork[] data;
}
