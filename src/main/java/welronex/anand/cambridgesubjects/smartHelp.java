/*
 * Shows a one-time help dialog built from the smarthelp layout and keyed by an id in saves. The
 * constructor inflates the layout and finds its views only when activity is non-null; otherwise
 * every view field stays null. showDialog fills the title and message, hides the second button and
 * shows a non-cancelable dialog, so only the done button can close it.
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class smartHelp {


    Button done;

    TextView title;
    AlertDialog dlg;
    TextView message;
    ImageView imageView;
    Button button2;
    LinearLayout main;
    Activity activity;
    Context context;

    public smartHelp(Context context, Activity activity){
        if (activity!=null) {
            this.context=context;
            this.activity = activity;
            main = (LinearLayout) LinearLayout.inflate(context,R.layout.smarthelp, null);
            done = main.findViewById(R.id.done);

            title = main.findViewById(R.id.title);
            message = main.findViewById(R.id.message);
            imageView = main.findViewById(R.id.icon);
            button2 = main.findViewById(R.id.button2);
        }
    }
    /**
     * Shows nothing unless the saved int for id is -1 and the activity is not finishing. Pressing
     * done stores 12 under id, so the dialog never shows again for that id.
     */
    public void showDialog(final String title, final String message,final String id){
        saves s=new saves(context);
        if (s.getInt(context, id) == -1) {
            this.title.setText(title);
            this.message.setText(message);
           button2.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(main);
            builder.setCancelable(false);
            if (!activity.isFinishing()) {
                final AlertDialog dialog = builder.show();
                dlg = dialog;
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saves s = new saves(context);
                        s.putInt(context,id,12);
                        dialog.dismiss();
                    }
                });
            }
        }


    }

    public Button getBtn(){return done;}
/**
 * Null until showDialog has actually shown a dialog.
 */
public    AlertDialog  getDlg(){return dlg;}

}
