/*
 * Formats an exception's message and full stack trace, captured through a StringWriter, into one
 * error line sent to SystemOutput.error.
 */
package pro.cyvatro.crew_portal.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

import pro.cyvatro.crew_portal.utilities.SystemOutput;

public class ExceptionPrinter {
    public static void print(Exception exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        SystemOutput.error(String.format("Exception message: %s\nDetails: %s\n", exception.getMessage(), sw));
    }
}
