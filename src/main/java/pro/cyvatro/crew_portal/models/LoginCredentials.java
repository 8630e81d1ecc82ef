/*
 * Bundles a username and a password in two public fields that the constructor fills.
 */
package pro.cyvatro.crew_portal.models;

public class LoginCredentials {
    public String username;
    public String password;

    public LoginCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
