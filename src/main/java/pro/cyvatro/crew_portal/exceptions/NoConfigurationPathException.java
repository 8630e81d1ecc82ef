/*
 * Signals that no configuration path was given; it carries no message.
 */
package pro.cyvatro.crew_portal.exceptions;

public class NoConfigurationPathException extends Exception {
    public NoConfigurationPathException () {
        super();
    }
}
