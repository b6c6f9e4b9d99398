/*
 * Inflates the toolbar layout, sets a white title and inserts it as the first child of a vertical
 * LinearLayout. Given an ActionBar, addHomeButton turns on the up arrow and routes its click to
 * onBackPressed; with a null ActionBar it changes nothing.
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class toolbar {
    Toolbar toolbar;
    Activity activity;
    public Toolbar getToolbar(){return toolbar;}

    public toolbar(LinearLayout ll, Activity activity, String heading) {
        this.activity=activity;
        ll.setOrientation(LinearLayout.VERTICAL);
        // Inflated against ll but not attached, so its layout params suit a LinearLayout before
        // addView inserts it.
        toolbar = (Toolbar) LayoutInflater.from(activity).inflate(R.layout.toolbar, ll, false);
         toolbar.setTitleTextColor(Color.WHITE);
        ll.addView(toolbar, 0); // insert at top
        toolbar.setTitle(heading);
    }

    public void addHomeButton(ActionBar ab){
        if (ab!=null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }
}
