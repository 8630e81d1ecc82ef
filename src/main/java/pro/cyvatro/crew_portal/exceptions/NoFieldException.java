/*
 * Reports an absent field: section javalin and key port give Field "javalin/port" doesn't exist.
 */
package pro.cyvatro.crew_portal.exceptions;

@SuppressWarnings("unused")
public class NoFieldException extends Exception {
    public NoFieldException (String section, String key) {
        super(String.format("Field \"%s/%s\" doesn't exist.", section, key));
    }
}
