/*
 * Asks the network service to put a user's IP address onto a chosen network by PUTting username,
 * networkId and ipAddress as JSON. It reports success as true and turns any other status into an
 * LDAPException.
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

public class NetworkConnectToInternetRequest {

    public static boolean connect(String username, int networkId, String ipAddress) throws IOException, InterruptedException, LDAPException {
        SystemOutput.info(String.format("Trying to establish connection for %s to network %d",username,networkId));

        // A map is used instead of a model class. The int networkId is written as a JSON number,
        // for example 3 rather than "3", while the other two values are strings.
        HashMap<String,Object> connectionData = new HashMap<>();
        connectionData.put("username",username);
        connectionData.put("networkId",networkId);
        connectionData.put("ipAddress",ipAddress);

        ObjectMapper objectMapper = new ObjectMapper();

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.NETWORK_CONNECT_TO_INTERNET))
                .timeout(Duration.ofSeconds(10))
                .PUT(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(connectionData)))
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));

        // A non-200 reply must carry a JSON object. Its "message" value becomes the exception
        // text, with "null" when absent, and a non-JSON body throws IOException instead.
        if (response.statusCode() != 200) {
            HashMap<String,Object> responseError = objectMapper.readValue(response.body(), HashMap.class);
            throw new LDAPException(response.statusCode(), String.valueOf(responseError.get("message")));
        }

        // This is reached only after status 200, so the method either returns true or throws; it
        // never returns false.
        return true;

    }

}
