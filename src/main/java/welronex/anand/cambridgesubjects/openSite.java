/*
 * Opens a page in the browser activity, passing the URL under browser.urlKey and the subject under
 * "subjectname".
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.content.Intent;

public class openSite {
    public openSite(Activity activity, String site,String subject){

        Intent i = new Intent(activity, browser.class);
        i.putExtra(browser.urlKey, site);
        i.putExtra("subjectname", subject);
        activity.startActivity(i);
    }
}
