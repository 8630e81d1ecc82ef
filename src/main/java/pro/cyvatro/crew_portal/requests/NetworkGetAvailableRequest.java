/*
 * Downloads the list of networks a user may choose from with a GET to the available-networks URL,
 * returning the parsed array or null.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import pro.cyvatro.crew_portal.models.AvailableNetwork;
import pro.cyvatro.crew_portal.models.http.AvailableNetworksResponse;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class NetworkGetAvailableRequest {

    public static AvailableNetwork[] get() throws IOException, InterruptedException {

        SystemOutput.info("Getting information about available networks");
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.NETWORK_AVAILABLE))
                .timeout(Duration.ofSeconds(10))
                .GET()
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        if (response.statusCode() == 200) {
            SystemOutput.info(String.format("LDAP call returned with status code %d", response.statusCode()));
            ObjectMapper objectMapper = new ObjectMapper();
            // Entries tolerate extra keys through AvailableNetwork, but the envelope does not. An
            // unexpected top-level key throws instead of returning a list.
            AvailableNetworksResponse successResponse = objectMapper.readValue(response.body(), AvailableNetworksResponse.class);
            return successResponse.data;
        } else {
            SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));
        }

        // A non-200 status returns null, which callers must tell apart from an empty array.
        return null;
    }

}
