/*
 * Extracts the text that sits between a prefix and the marker "!end;!end" in a larger string. find
 * returns that text, or an empty string when the input is null or nothing matches.
 */
package welronex.anand.cambridgesubjects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class regex {

    private String terminator="!end;!end";

    public String find(String find,String toFindFrom){
        String toBeReturned = "";



            if (toFindFrom != null) {
                // find is compiled as a regex, not literal text. The span before the terminator
                // must be one or more listed characters and '!' is not among them, so it ends at
                // the first terminator: "name=" on "x name=Ann!end;!end" gives "Ann".
                Pattern pattern = Pattern.compile(find + "[a-zA-Z0-9\\@\\.\\s\\/ /_  , \\(\\)\\-= # \\[\\] + \\{\\:}//\\/ - ; $ \" '  '# ? + * & % $ @  ~ {}  : , \\[ \\] > < ]{1,}"+terminator);

                Matcher matcher = pattern.matcher(toFindFrom);


                if (matcher.find()) {

                    String match=matcher.group().replace(terminator,"");
                    // Removes only the leading match of find, so the same text inside the result stays.
                    toBeReturned =match.replaceFirst(find,"");




                }
            }


        return toBeReturned;

    }

}
