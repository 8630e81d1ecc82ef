/*
 * Writes log lines to standard output, each prefixed with the local time in yyyy-MM-dd HH:mm:ss
 * form and an INFO or ERROR tag.
 */
package pro.cyvatro.crew_portal.utilities;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class SystemOutput {
    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance serves every call.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void info(String message) {
        LocalDateTime now = LocalDateTime.now();
        System.out.printf("%s [INFO] %s%n", now.format(formatter), message);
    }

    public static void error(String message) {
        LocalDateTime now = LocalDateTime.now();
        System.out.printf("%s [ERROR] %s%n", now.format(formatter), message);
    }
}
