/*
 * Checked exception whose message joins the code and text, e.g. "Status code 2 || text".
 */
package pro.cyvatro.crew_portal.exceptions;

public class LDAPException extends Exception {
    public LDAPException (int statusCode, String message) {
        super(String.format("Status code %d || %s", statusCode, message));
    }
}
