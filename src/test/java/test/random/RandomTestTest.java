/*
 * Checks that RandomTest's main prints the tokens of its built-in line, one per line, by swapping
 * System.out for an in-memory stream during the call.
 */
package test.random;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class RandomTestTest {

    @Test
    public void printsTheTokensOfItsLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, and the finally block puts the real System.out back even if main
        // throws, so later tests still print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            RandomTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String nl = System.lineSeparator();
        // The line separator is read from the platform, so the expected text matches on any OS;
        // punctuation stays attached to tokens, as in "2," and "3+asd".
        assertEquals("1" + nl + "2," + nl + "3+asd" + nl + "kk" + nl, printed.toString());
    }
}
