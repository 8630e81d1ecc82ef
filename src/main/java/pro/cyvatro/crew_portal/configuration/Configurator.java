/*
 * Parses a JSON configuration file into a tree once, then returns values by section and key and
 * throws NoFieldException when a field is absent. createConfigurationPath takes the path from the
 * argument after --configuration or -c.
 */
package pro.cyvatro.crew_portal.configuration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Path;

import pro.cyvatro.crew_portal.exceptions.NoConfigurationPathException;
import pro.cyvatro.crew_portal.exceptions.NoFieldException;

@SuppressWarnings("unused")
public class Configurator {
    private final JsonNode jsonNode;

    public Configurator (Path path) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        this.jsonNode = mapper.readTree(path.toFile());
    }

    public String getTextValue (String section, String key) throws NoFieldException {
        // path() never returns null, so a missing section or key yields a missing node. A JSON
        // null is not missing, and asText turns it into "null".
        if (jsonNode.path(section).path(key).isMissingNode())
            throw new NoFieldException(section, key);
        return jsonNode.path(section).path(key).asText();
    }

    public int getIntegerValue (String section, String key) throws NoFieldException {
        // Parses the text form, so 8080 and "8080" both give 8080.
        return Integer.parseInt(getTextValue(section, key));
    }

    public static Path createConfigurationPath(String[] args) throws NoConfigurationPathException {
        if (args.length == 0)
            throw new NoConfigurationPathException();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--configuration") || args[i].equals("-c")) {
                if (i + 1 >= args.length)
                    throw new NoConfigurationPathException();
                return Path.of(args[i + 1]);
            }
        }
        throw new NoConfigurationPathException();
    }
}
