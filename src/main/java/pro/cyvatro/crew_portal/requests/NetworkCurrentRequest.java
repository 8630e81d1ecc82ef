/*
 * Looks up which network a user is currently on with a GET to the current-network URL plus "/" and
 * the username. The answer is the reply's "message" text.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;

import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class NetworkCurrentRequest {

    public static String get(String username) throws IOException, InterruptedException {

        SystemOutput.info("Getting current network for " + username);
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.NETWORK_CURRENT + "/" + username))
                .timeout(Duration.ofSeconds(10))
                .GET()
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        SystemOutput.info(String.format("Response from connection service is %d",response.statusCode()));

        // On 200 the body is read as a generic map. A reply without "message" returns the
        // four-letter string "null", not a null reference.
        if (response.statusCode() == 200) {
            ObjectMapper objectMapper = new ObjectMapper();
            HashMap<String,Object> successResponse = objectMapper.readValue(response.body(),HashMap.class);
            return String.valueOf(successResponse.get("message"));
        } else {
            // Any other status returns a real null without reading the body.
            return null;
        }
    }

}
