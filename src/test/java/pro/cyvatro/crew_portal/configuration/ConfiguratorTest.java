/*
 * Tests Configurator in two ways. First, how the configuration path is taken from command-line
 * arguments. Second, how text and integer values are read by section and key from a JSON file,
 * including the error a missing field gives.
 */
package pro.cyvatro.crew_portal.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.cyvatro.crew_portal.exceptions.NoConfigurationPathException;
import pro.cyvatro.crew_portal.exceptions.NoFieldException;

public class ConfiguratorTest {

    @Test
    public void configurationPathComesFromEitherFlag() throws Exception {
        assertEquals(Path.of("a.json"), Configurator.createConfigurationPath(new String[] {"-c", "a.json"}));
        // The flag may follow other arguments, and the path is the argument right after it.
        assertEquals(Path.of("b.json"), Configurator.createConfigurationPath(new String[] {"--verbose", "--configuration", "b.json"}));
        assertThrows(NoConfigurationPathException.class, () -> Configurator.createConfigurationPath(new String[] {}));
        // A flag with no value, or a path with no flag, both count as no path.
        assertThrows(NoConfigurationPathException.class, () -> Configurator.createConfigurationPath(new String[] {"-c"}));
        assertThrows(NoConfigurationPathException.class, () -> Configurator.createConfigurationPath(new String[] {"a.json"}));
    }

    @Test
    public void valuesAreReadAndMissingFieldsNamed(@TempDir Path folder) throws Exception {
        // The file sits in a JUnit temporary folder that is removed after the test.
        Path file = Files.writeString(folder.resolve("configuration.json"), "{\"javalin\": {\"host\": \"127.0.0.1\", \"port\": 7000}}");
        Configurator configurator = new Configurator(file);

        assertEquals("127.0.0.1", configurator.getTextValue("javalin", "host"));
        assertEquals(7000, configurator.getIntegerValue("javalin", "port"));
        NoFieldException missingKey = assertThrows(NoFieldException.class, () -> configurator.getTextValue("javalin", "templates"));
        // The message names the missing field as section/key. A missing section also throws.
        assertEquals("Field \"javalin/templates\" doesn't exist.", missingKey.getMessage());
        assertThrows(NoFieldException.class, () -> configurator.getTextValue("requests", "ldap_login"));
    }
}
