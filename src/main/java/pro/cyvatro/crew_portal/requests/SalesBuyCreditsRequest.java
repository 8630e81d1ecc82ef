/*
 * Buys credits for a user by POSTing premium, value and username as JSON to the voucher-purchase
 * URL. Any status other than 200 raises an LDAPException.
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

public class SalesBuyCreditsRequest {

    public static void buy(String username,int credits, boolean isPremium) throws IOException, InterruptedException, LDAPException {

        // For 10 premium credits the log reads "Buying 10 credits for user1. Wallet: premium";
        // false prints "crew".
        SystemOutput.info(String.format("Buying %d credits for %s. Wallet: %s",credits,username,isPremium?"premium":"crew"));
        // The key order in the JSON follows HashMap iteration, which is not fixed. The server must
        // therefore match fields by name.
        HashMap<String,Object> creditsRequest= new HashMap<>();

        creditsRequest.put("premium",isPremium);
        creditsRequest.put("value",credits);
        creditsRequest.put("username",username);

        ObjectMapper objectMapper = new ObjectMapper();

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.SALES_BUY_VOUCHER))
                .timeout(Duration.ofSeconds(10))
                .POST(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(creditsRequest)))
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        SystemOutput.info(String.format("Request voucher returned code %d",response.statusCode()));

        // The raw error body is logged and used whole as the exception message, with no JSON
        // parsing. A non-JSON error body therefore still yields an LDAPException.
        if (response.statusCode()!= 200) {
            SystemOutput.info(response.body());
            throw new LDAPException(response.statusCode(), response.body());
        }

    }

}
