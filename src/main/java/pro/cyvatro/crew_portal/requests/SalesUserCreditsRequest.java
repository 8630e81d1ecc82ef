/*
 * Fetches a user's credit balances with a GET to the user-credits URL plus "/" and the username,
 * returning the wallet or null.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import pro.cyvatro.crew_portal.models.UserWallet;
import pro.cyvatro.crew_portal.models.http.UserWalletResponse;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class SalesUserCreditsRequest {

    public static UserWallet get(String username) throws IOException, InterruptedException {

        SystemOutput.info("Getting information about available networks");
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.SALES_USER_CREDITS+ "/" +username))
                .timeout(Duration.ofSeconds(10))
                .GET()
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        // Only 200 is parsed into the envelope, and its data may still be null if the reply omits
        // it.
        if (response.statusCode() == 200) {
            SystemOutput.info(String.format("LDAP call returned with status code %d", response.statusCode()));
            ObjectMapper objectMapper = new ObjectMapper();
            UserWalletResponse successResponse = objectMapper.readValue(response.body(), UserWalletResponse.class);
            return successResponse.data;
        } else {
            SystemOutput.info(String.format("LDAP call returned with status code %d",response.statusCode()));
        }

        // Any other status returns null, so callers must check before calling hasAnyBalance.
        return null;
    }

}
