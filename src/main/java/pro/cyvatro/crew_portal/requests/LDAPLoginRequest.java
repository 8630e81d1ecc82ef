/*
 * Checks a username and password by POSTing them as JSON to the login URL from RequestUrls and
 * reporting whether the reply was a success.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import pro.cyvatro.crew_portal.models.LoginCredentials;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class LDAPLoginRequest {

    /**
     * Builds a fresh ObjectMapper and HttpClient on each call and blocks until a reply arrives or
     * the ten-second timeout ends. A timeout or connection failure surfaces as an exception, not
     * as false.
     */
    public static boolean login(String username, String password) throws IOException, InterruptedException {

        SystemOutput.info("Attempting to login with LDAP");
        LoginCredentials credentials = new LoginCredentials(username,password);

        ObjectMapper objectMapper = new ObjectMapper();

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.LDAP_LOGIN))
                .timeout(Duration.ofSeconds(10))
                .POST(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(credentials)))
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));
        // Only exactly 200 counts as success, so any other status, even another 2xx code, returns
        // false. The reply body is never read.
        return response.statusCode() == 200;
    }

}
