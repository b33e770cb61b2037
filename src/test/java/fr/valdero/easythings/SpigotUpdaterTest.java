/*
 * Checks what the update check logs for each answer of the loopback server. A different version is
 * announced and the same version logs nothing. An empty body logs two errors, and an HTTP error
 * logs its status code.
 */
package fr.valdero.easythings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class SpigotUpdaterTest extends PluginTest {

    @Test
    void anotherVersionIsAnnounced() throws Exception {
        this.updateAnswer = "2.0";
        this.enable();
        assertTrue(this.log.contains("A new version is available : 2.0 ! (Current version : 1.0)"), this.log.toString());
    }

    @Test
    void theSameVersionIsNotAnnounced() throws Exception {
        // The default answer "1.0" is the current version named in the announcement test, so
        // nothing is logged.
        this.enable();
        assertEquals(Collections.emptyList(), this.log);
    }

    @Test
    void anEmptyAnswerIsNotValid() throws Exception {
        this.updateAnswer = "";
        this.enable();
        assertEquals(Arrays.asList("Answer not valid.", "Error when the research of updates."), this.log);
    }

    @Test
    void anHttpErrorLogsItsCode() throws Exception {
        this.updateCode = 500;
        this.enable();
        assertEquals(Collections.singletonList("ERROR - Error Code : 500"), this.log);
    }
}
