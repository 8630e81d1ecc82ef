/*
 * Fetches one user's profile with a GET to the user-details URL plus "/" and the username. It
 * returns the parsed User on status 200, or null otherwise.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import pro.cyvatro.crew_portal.models.User;
import pro.cyvatro.crew_portal.models.http.UserDetailsSuccessResponse;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class LDAPUserDetailsRequest {

    public static User getUserDetails(String username) throws IOException, InterruptedException {

        SystemOutput.info("Attempting to get user details for "+username+" with LDAP");

        // The username is appended without encoding. A character that URIs do not allow, such as a
        // space, makes URI.create throw IllegalArgumentException before any request is sent.
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.LDAP_USER_DETAILS +"/"+ username))
                .timeout(Duration.ofSeconds(10))
                .GET()
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        // Only status 200 is parsed. The result is the envelope's data, which is also null if the
        // reply omits it.
        if (response.statusCode() == 200) {
            SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));
            ObjectMapper objectMapper = new ObjectMapper();
            UserDetailsSuccessResponse successResponse = objectMapper.readValue(response.body(),UserDetailsSuccessResponse.class);
            return successResponse.data;
        } else {
            SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));
        }

        // Every other status ends here, so callers must treat null as "no such user or service
        // error".
        return null;
    }

}
