/*
 * Holds one network entry from the available-networks reply; unknown JSON keys are skipped instead
 * of failing the parse.
 */
package pro.cyvatro.crew_portal.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailableNetwork {
    public String name;
    public String networkId;
    public double price;
    public String testAddress;
    public boolean premium;
}
