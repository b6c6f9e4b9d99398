/*
 * Reports the default display's height and width in pixels for a given activity, read again on
 * each call.
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.view.Display;

public class screen {
    public int height(Activity act){
        Display display=act.getWindowManager().getDefaultDisplay();
        return display.getHeight();

    }

    public int width(Activity act){
        Display display= act.getWindowManager().getDefaultDisplay();
        return display.getWidth();

    }

}
