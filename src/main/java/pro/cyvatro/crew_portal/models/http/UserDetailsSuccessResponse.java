/*
 * Envelope for the user-details reply, with the user in data. Any unexpected JSON key fails
 * parsing.
 */
package pro.cyvatro.crew_portal.models.http;

import pro.cyvatro.crew_portal.models.User;

public class UserDetailsSuccessResponse {
    public int status;
    public User data;
    public String message;
}
