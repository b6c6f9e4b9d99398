/*
 * Checks that regex.find returns the text after the first marker up to the first "!end". A later
 * copy of the marker stays in the result. Missing "!end" or null input gives an empty string.
 */
package welronex.anand.cambridgesubjects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class regexTest {

    @Test
    public void findsTextBetweenMarkerAndEnd() {
        regex r = new regex();
        assertEquals("Physics 5054", r.find("subject:", "level:O!end;!end subject:Physics 5054!end;!end"));
        assertEquals("a name: b", r.find("name:", "name:a name: b!end;!end"));
        assertEquals("", r.find("subject:", "subject:Physics"));
        assertEquals("", r.find("subject:", null));
    }
}
