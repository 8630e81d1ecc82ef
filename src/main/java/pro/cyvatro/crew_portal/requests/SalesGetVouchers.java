/*
 * Lists a user's vouchers with a GET to the voucher URL plus "/" and the username. It returns the
 * parsed array on status 200 and null otherwise.
 */
package pro.cyvatro.crew_portal.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import pro.cyvatro.crew_portal.models.Voucher;
import pro.cyvatro.crew_portal.models.http.LastFiveVouchersResponse;
import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class SalesGetVouchers {

    public static Voucher[] get(String username) throws IOException, InterruptedException {

        SystemOutput.info(String.format("Getting last five vouchers for %s",username));

        // The username is appended unencoded, so characters not allowed in a URI make URI.create
        // throw IllegalArgumentException.
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(RequestUrls.SALES_GET_VOUCHERS+"/"+username))
                .timeout(Duration.ofSeconds(10))
                .GET()
                .build();

        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        // Only 200 is parsed. Each voucher object must match Voucher's fields exactly, because an
        // extra key fails the whole read.
        if (response.statusCode() == 200) {
            SystemOutput.info(String.format("Service for getting vouchers returned a response with status %d",response.statusCode()));
            ObjectMapper objectMapper = new ObjectMapper();
            LastFiveVouchersResponse successResponse = objectMapper.readValue(response.body(),LastFiveVouchersResponse.class);
            return successResponse.data;
        } else {
            SystemOutput.info(String.format("Service for getting vouchers returned Error with status code %d",response.statusCode()));
        }

        // A non-200 status returns null, logged as an error, instead of an empty array.
        return null;
    }

}
