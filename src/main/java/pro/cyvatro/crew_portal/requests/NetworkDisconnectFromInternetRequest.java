/*
 * Asks the service at RequestUrls.NETWORK_DISCONNECT_FROM_INTERNET, with an HTTP PUT, to end one
 * user's internet connection from one address. Any answer other than 200 becomes an LDAPException
 * that carries the service's status and message. The user and address travel as a JSON object with
 * the keys username and ipAddress. DisconnectFromInternetRoute calls this with the session user
 * and the request's remote address.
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

import pro.cyvatro.crew_portal.exceptions.LDAPException;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class NetworkDisconnectFromInternetRequest {

    public static void disconnect(String username, String ipAddress) throws IOException, InterruptedException, LDAPException {
        SystemOutput.info(String.format("Disconnecting %s from IP address %s", username, ipAddress));

        HashMap<String,String> connectionData = new HashMap<>();
        connectionData.put("username",username);
        connectionData.put("ipAddress",ipAddress);

        ObjectMapper objectMapper = new ObjectMapper();

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.NETWORK_DISCONNECT_FROM_INTERNET))
                .timeout(Duration.ofSeconds(10))
                .PUT(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(connectionData)))
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        SystemOutput.info(String.format("Network call returned with status code %d",response.statusCode()));

        // Only exactly 200 counts as success, so a 204 or any other 2xx also throws. The body of a
        // 200 is ignored.
        if (response.statusCode() != 200) {
            // The error body must be a JSON object, or readValue throws an IOException first. A
            // body with no message gives the text "null", because String.valueOf on a null object
            // returns "null".
            HashMap<String,Object> responseError = objectMapper.readValue(response.body(), HashMap.class);
            throw new LDAPException(response.statusCode(), String.valueOf(responseError.get("message")));
        }

    }

}
