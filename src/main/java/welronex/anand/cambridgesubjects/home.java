/*
 * Builds the home screen into a supplied LinearLayout: a title, then a scrolling column with one
 * animated card per entry in levels. Tapping a card picks that level's parallel name and link
 * arrays, builds a new subject list with addViews and shows it in a dialog, then 700 ms later
 * offers the one-off favourites tutorial. In that list, tapping a row opens the subject through
 * openSite. Tapping the letter tile, tapping the check icon or long-pressing the row toggles the
 * subject in Database. The context and activity fields are shared by every later handler and
 * delayed runnable.
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * All views are created in the constructor, so an instance needs no further calls. The Handler and
 * CountDownTimer objects it creates need the calling thread to have a Looper, normally the main
 * thread.
 */
public class home {

    /**
     * Assigned only at the end of the constructor. Every read happens in click handlers or posted
     * runnables, which run after the constructor has returned, so a read moved into addTitle or
     * addOther would see null.
     */
    Context context;
    /**
     * Owner of every dialog and context for the animations; it follows the same timing rule as
     * context.
     */
    Activity activity;


    /**
     * Card headings. A card's index here is the position clicked() maps to data: 0 picks the IGCSE
     * arrays, 1 the O-level ones and 2 the A-level ones. Any further index matches no branch and
     * opens an empty list.
     */
    public static String[] levels = {"IGCSE NOTES","O-LEVEL NOTES","A-LEVEL NOTES"};
    /**
     * Parallel to levels; must have at least as many entries or addOther throws on the missing
     * index.
     */
    public static int[] levelDrawables={R.drawable.ic_igcse,R.drawable.ic_olevel,R.drawable.ic_alevel};
    /**
     * IGCSE subject pages, paired with igcsenames by index. addViews loops over the link count and
     * reads names[i], so the names array must be at least as long and in the same order (27
     * entries each here).
     */
    String [] igcselinks = {
            "http://www.igcseaccounts.com/notes.html",
            "http://www.bbc.co.uk/education/subjects/z6hs34j",
            "https://revisionworld.com/gcse-revision/applied-science",
            "http://www.bbc.co.uk/education/subjects/zpsvr82",
            "http://www.bbc.co.uk/education/subjects/z9ddmp3",
            "http://www.zakonweb.com/",
            "http://www.bbc.co.uk/education/subjects/zs6hvcw",
            "http://www.toothill.notts.sch.uk/html/deptpage.asp?d=design&p=revgcsechild",
            "http://www.bbc.co.uk/education/subjects/zvg4d2p",
            "https://revisionworld.com/gcse-revision/drama",
            "http://znotes.org/ig-economics/",
            "http://www.bbc.co.uk/education/subjects/zr9d7ty",
            "http://www.bbc.co.uk/education/subjects/zckw2hv",
            "http://www.s-cool.co.uk/gcse/food-technology",
            "http://www.bbc.co.uk/education/subjects/z9dqxnb",
            "http://www.bbc.co.uk/education/subjects/zkw76sg",
            "http://www.bbc.co.uk/education/subjects/z8j2tfr",
            "http://www.bbc.co.uk/education/subjects/zj26n39",
            "http://www.bbc.co.uk/education/subjects/zqmtsbk",
            "http://www.bbc.co.uk/education/subjects/zg9xnbk",
            "http://www.bbc.co.uk/education/subjects/zpf3cdm",
            "http://www.bbc.co.uk/education/subjects/znyb4wx",
            "http://www.bbc.co.uk/education/subjects/zpm6fg8",
            "http://www.bbc.co.uk/education/subjects/zb48q6fv",
            "https://revisionworld.com/gcse-revision/science",
            "https://revisionworld.com/gcse-revision/spanish",
            "http://www.bbc.co.uk/education/subjects/zbbw2hv"
    } ;


    /**
     * A-level pages, paired by index with alevelnames (25 entries each).
     */
    String [] alevelLinks = {
            "http://alevelaccounts.weebly.com/",
            "http://olevel-alevel.blogspot.com/2014/03/applied-ict-9713-practical-and-theory.html",
            "http://www.s-cool.co.uk/a-level/art",
            "http://www.s-cool.co.uk/a-level/biology",
            "http://www.s-cool.co.uk/a-level/business-studies",
            "http://www.s-cool.co.uk/a-level/chemistry",
            "http://www.zakonweb.com/",
            "http://www.technologystudent.com/joints/joindex.htm",
            "https://revisionworld.com/a2-level-level-revision/drama-gcse-level/studying-drama-0",
            "http://www.s-cool.co.uk/a-level/economics",
            "https://revisionworld.com/a2-level-level-revision/english-language-gcse-level",
            "http://www.s-cool.co.uk/a-level/english-literature",
            "http://www.s-cool.co.uk/a-level/french",
            "http://www.s-cool.co.uk/a-level/geography",
            "https://revisionworld.com/a2-level-level-revision/general-studies-level-revision",
            "https://revisionworld.com/a2-level-level-revision/government-politics-level-revision",
            "http://www.s-cool.co.uk/a-level/history",
            "https://revisionworld.com/a2-level-level-revision/human-biology-level-revision",
            "https://revisionworld.com/a2-level-level-revision/law-level-revision",
            "https://revisionworld.com/a2-level-level-revision/maths-level-revision",
            "https://revisionworld.com/a2-level-level-revision/physical-education-level-revision",
            "https://revisionworld.com/a2-level-level-revision/psychology-level-revision",
            "http://www.s-cool.co.uk/a-level/physics",
            "https://revisionworld.com/a2-level-level-revision/religious-studies-level-revision",
            "https://revisionworld.com/a2-level-level-revision/sociology-level-revision"
    };
    /**
     * O-level pages, paired by index with olevelnames (15 entries each).
     */
    String [] olevelLinks = {
            "http://www.oalevelnotes.com/accounts-o-level-notes/",
            "http://www.oalevelnotes.com/biology-o-level-notes/",
            "http://www.oalevelnotes.com/business-studies-o-level-notes/",
            "http://www.oalevelnotes.com/chemistry-o-level-notes/",
            "http://www.oalevelnotes.com/commerce-o-level-notes/",
            "http://www.oalevelnotes.com/computer-science-o-level-notes/",
            "http://computerstudies-olevel.blogspot.com/2014/02/revision-notes-for-computer-studies-o.html",
            "http://www.oalevelnotes.com/english-o-level-notes/",
            "http://www.oalevelnotes.com/the-best-economics-o-level-notes/",
            "https://revisionworld.com/gcse-revision/french",
            "http://olevelgeog.blogspot.com/",
            "http://www.oalevelnotes.com/modern-history-o-level-notes/",
            "http://www.oalevelnotes.com/additional-maths-o-level-notes/",
            "http://www.oalevelnotes.com/maths-o-level-notes/",
            "http://www.oalevelnotes.com/physics-o-level-notes/"
    };


    /**
     * Row labels. The first character of each name is drawn on the letter tile and also keys its
     * colour, so every name must be non-empty or substring(0, 1) throws.
     */
    String [] igcsenames = {
            "Accounts",
            "Art & Design",
            "Applied Science",
            "Business Studies",
            "Biology",
            "Computer Science",
            "Chemistry",
            "Child Development",
            "Design & Technology",
            "Drama",
            "Economics",
            "English Language",
            "English Literature",
            "Food Technology",
            "French",
            "Geography",
            "German",
            "History",
            "I.C.T",
            "Mathematics",
            "Music",
            "Physical Education",
            "Physics",
            "Religious Studies",
            "Science",
            "Spanish",
            "Sociology" };

    /**
     * Same role and rules as igcsenames, for the A-level list.
     */
    String[] alevelnames = {
            "Accounting",
            "Applied I.C.T",
            "Art & design",
            "Biology",
            "Business Studies",
            "Chemistry",
            "Computer Science",
            "Design & technology",
            "Drama",
            "Economics",
            "English Language",
            "English Literature",
            "French",
            "Geography",
            "General Studies",
            "Government & Politics",
            "History",
            "Human Biology",
            "Law",
            "Mathematics",
            "Physical Education",
            "Pyschology",
            "Physics",
            "Religious Studies",
            "Sociology"
    };


    /**
     * Same role and rules as igcsenames, for the O-level list.
     */
    String[] olevelnames = {
            "Accounts",
            "Biology",
            "Business Studies",
            "Chemistry",
            "Commerce",
            "Computer Science",
            "Computer Studies",
            "English Language",
            "Economics",
            "French",
            "Geography",
            "History - Modern World Affairs",
            "Maths Additional",
            "Mathematics",
            "Physics"
    };


    /**
     * Adds the title before the card list so it sits above it in the vertical layout. Both
     * builders get con and act passed in, because the fields are not yet assigned at this point.
     */
    public home(Context con, Activity act, LinearLayout home) {
        addTitle(home,con);
        addOther(home,con,act);
        this.context=con;
        this.activity=act;
    }

    private void addTitle(LinearLayout homeLayout,Context context) {
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        // setTextSize(float) takes scaled pixels, so the size follows the user's font setting;
        // with at most two lines, a long app name wraps once and is then cut.
        title.setTextSize(27);
        title.setMaxLines(2);
        title.setText(context.getResources().getString(R.string.app_name));
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        homeLayout.addView(title);
        animation animation=new  animation(context);
        animation.showItems(title, 1);

    }


    /**
     * The scroll view is attached to homeLayout before the loop fills it. Each card is wrapped in
     * its own padded, transparent holder, so the padding spaces the cards apart without touching
     * the inflated item's background.
     */
    void addOther(LinearLayout homeLayout, Context context,final Activity act) {
        ScrollView scrollView=new ScrollView(context);

        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        final LinearLayout     cards=new LinearLayout(context);
        cards.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        cards.setOrientation(LinearLayout.VERTICAL);
        cards.setGravity(Gravity.CENTER);
        scrollView.addView(cards);
        homeLayout.addView(scrollView);

        for (int i = 0; i < levels.length; i++) {
            int padding=(int)act.getResources().getDimension(R.dimen.activity_small);
            LinearLayout       cardHolder=new LinearLayout(context);
                       cardHolder.setPadding(padding,padding,padding,padding);
         cardHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            cardHolder.setGravity(Gravity.CENTER);
            cardHolder.setBackgroundColor(Color.TRANSPARENT);

            // Inflated with a null parent, so layout params from the XML root are dropped; the
            // next line sets them.
            View item = View.inflate(context, R.layout.item_view_big,null);
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView textView = item.findViewById(R.id.heading);
            textView.setText(levels[i]);
            // Passing the index i, not the heading, is what selects the subject arrays when the
            // card is tapped.
            clicked(levels[i],item,i);
            cardHolder.addView(item);
            ImageView imageView = item.findViewById(R.id.imageView);
            imageView.setImageResource(levelDrawables[i]);//set image
            cards.addView(cardHolder);
            // Staggers the slide-in, so the three cards start at 0, 250 and 500 ms.
            animateDelay(item, R.animator.lefttoright, i*250);
        }

    }
    /**
     * Hides the view at once so it does not appear in place before its animation, then after delay
     * ms shows it and starts the animation resource. The runnable reads the activity field.
     * Posting always defers to a later looper message, even with a delay of 0, so the constructor
     * has set that field by then.
     */
    void animateDelay(final View item, final int animationRes, int delay) {
        item.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                item.setVisibility(View.VISIBLE);
                item.startAnimation(AnimationUtils.loadAnimation(activity, animationRes));
            }
        }, delay);
    }
    /**
     * Gives the card its pressed-state background and a listener that, on each tap, chooses arrays
     * by position, builds a list and shows it in a dialog owned by activity. names is a field of
     * the listener and links starts empty, so a position with no branch yields a list with no
     * rows.
     */
    void clicked(final String level, View item, final int position ){
        item.setBackgroundResource(R.drawable.transparentback_grayclicked);
        item.setOnClickListener(new View.OnClickListener() {
            public String[] names;

            @Override
            public void onClick(View v) {
                String[] links=new String[0];
                if (position==0){//igcse
                   names =igcsenames;
                    links=igcselinks;
                }
                if (position==1){
                    names=olevelnames;
                    links=olevelLinks;

                }
                if (position==2){
                    links=alevelLinks;
                    names=alevelnames;

                }
                    // The list is rebuilt on every tap, so each row's favourite state is read from
                    // Database again whenever the dialog opens.
                    ScrollView s=addViews(level,links,names);
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);

                builder.setView(s);
                builder.show();
                // Runs 700 ms after the list dialog is shown, so the tutorial opens above it.
                // showTutorial checks its saved flag itself, so this is scheduled on every tap but
                // only shows something while the flag is still -1.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTutorial();

                    }
                }, 700);

            }
        });
    }
    /**
     * Builds one row per link for the dialog: the name, a letter tile, a click that opens the site
     * and the favourite controls. level is passed on so that each stored favourite records which
     * list it came from.
     */
    ScrollView addViews(final String level, String[] links, String[] names){
        ScrollView scrollView=new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        scrollView.setBackgroundColor(ColorGenerator.getColors()[4]);
        LinearLayout        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
       mainLayout.setClickable(false);
        mainLayout.setGravity(Gravity.CENTER);

        for (int i = 0; i < links.length ; i++) {
             final View v = View.inflate(activity, R.layout.item_view,null);
            TextView t = v.findViewById(R.id.heading);
            TextView subheading = v.findViewById(R.id.subheading);
            t.setText(names[i]);


            String letter= names[i].substring(0, 1);

            // The tile shows the name's first character, and the same character is the colour key,
            // so names sharing a first letter, such as Biology and Business Studies, get the same
            // tile colour.
            TextDrawable drawable=TextDrawable.builder().buildRect(letter, ColorGenerator.MATERIAL.getColor(letter));
            ((ImageView) v.findViewById(R.id.imageView)).setImageDrawable(drawable);

            // The row click opens the subject. The tile and the check icon get their own listeners
            // in addToFavourites, so taps on them toggle the favourite instead of opening the
            // page.
            onClick( v, links[i],names[i]);
            addToFavourites(v,level,names[i], links[i]);

            mainLayout.addView(v);
            // Rows slide in 100 ms apart, so the tenth row (i = 9) starts after 900 ms.
            animateDelay(v, R.animator.lefttoright, i*100);


        }

        scrollView.addView(mainLayout);
        return  scrollView;
    }

    /**
     * Wires the favourite toggle for one row. A single listener serves both the tile and the check
     * icon and tells them apart by identity. Tapping the tile adds the subject and shows the
     * check; tapping the check removes it and restores the letter. A new Database is created on
     * each click.
     */
    private void addToFavourites(View v, final String  level, final String name, final String link) {

        final ImageView letterTile = v.findViewById(R.id.imageView);
        final ImageView checkIcon = v.findViewById(R.id.check_icon);
        final View parent = v.findViewById(R.id.imageViewParent);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String subjectletter =name.substring(0, 1);
                if (view == letterTile) {
                    // Empty text keeps only the colour block while the check icon is shown.
                    letterTile.setImageDrawable(TextDrawable.builder().buildRect("", ColorGenerator.MATERIAL.getColor(subjectletter)));
                    checkIcon.setVisibility(View.VISIBLE);
                    Database d = new Database(activity);
                    d.addToFavourites(level,name,link);
                    Toast.makeText(activity,name+" added to favourites",Toast.LENGTH_SHORT).show();
                } else {
                    letterTile.setImageDrawable(TextDrawable.builder().buildRect(subjectletter, ColorGenerator.MATERIAL.getColor(subjectletter)));
                    checkIcon.setVisibility(View.GONE);
                    letterTile.setVisibility(View.VISIBLE);
                    Database d = new Database(activity);
                    // Removal is keyed by link alone, so two entries sharing a link (the zakonweb
                    // page) leave and join favourites together.
                    d.delete(link);

                    Toast.makeText(activity, name+" removed from favourites", Toast.LENGTH_SHORT).show();

                }

                animation a=new animation(activity);
                a.animateSelectView(parent);
            }
        };
        letterTile.setOnClickListener(onClickListener);
        checkIcon.setOnClickListener(onClickListener);
        // The starting state is looked up by link alone, so a favourite saved from one list shows
        // as checked in any list holding the same link.
        Database d=new Database(context);
        if (d.isFavourite(link)){
            String subjectletter =name.substring(0, 1);

            letterTile.setImageDrawable(TextDrawable.builder().buildRect("", ColorGenerator.MATERIAL.getColor(subjectletter)));
            checkIcon.setVisibility(View.VISIBLE);
        }

// A long press toggles by clicking whichever control matches the current state: a visible check
// means remove, otherwise add. Returning true consumes the press, so the row's open-site click
// does not also fire.
v.setOnLongClickListener(new View.OnLongClickListener(){
    @Override
    public boolean onLongClick(View view) {
        if (checkIcon.getVisibility()==View.VISIBLE){
            checkIcon.performClick();
        }else{
            letterTile.performClick();
        }



        return true;
    }
});

    }

    public boolean isShowing(){return false;};

    /**
     * Shows the favourites tutorial only while the saved int under "hometutorial" is -1. A sample
     * French row toggles its tile and check every 1500 ms through listeners that touch no stored
     * data. Only Got It stores a value, so cancelling the dialog lets the tutorial show again on
     * the next card tap.
     */
    void showTutorial() {
        saves s=new  saves(context);
    if (s.getInt(context,"hometutorial")==-1) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        LinearLayout layout=new LinearLayout(activity);
        layout.setBackgroundColor(ColorGenerator.getColors()[4]);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);

        TextView help=new TextView(activity);
        help.setText("Click the letter on the left of a subject to add it to favourites " +
                "or long click the subject");
        help.setTextColor(Color.WHITE);
        help.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        help.setGravity(Gravity.CENTER);

        int padding=(int) activity.getResources().getDimension(R.dimen.activity_horizontal_margin);
       help.setPadding(0,0,0,padding);

       layout.setPadding(padding,padding,padding,padding);
        layout.addView(help);

        View       item = View.inflate(activity, R.layout.item_view_big,null);

        final View parent = item.findViewById(R.id.imageViewParent);
        TextView tView = item.findViewById(R.id.heading);
        tView.setText("French");
        layout.addView(item);

        final ImageView letterTile = parent.findViewById(R.id.imageView);
        final ImageView    checkIcon = parent.findViewById(R.id.check_icon);
        // Uppercased first letter of the sample heading, "F", used as the colour key for every
        // redraw of the sample tile.
        final String subjectletter =tView.getText().toString().toUpperCase().substring(0, 1);
        String letter="F";
        TextDrawable drawable=TextDrawable.builder().buildRect(letter,ColorGenerator.MATERIAL.getColor(subjectletter));
        letterTile.setImageDrawable(drawable );
        // demo: toggles the sample item's favourite state repeatedly
       final CountDownTimer cd= new CountDownTimer(9999999, 1500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Clicking the check removes and clicking the tile adds, so each tick flips the
                // sample's state.
                if (checkIcon.getVisibility() == View.VISIBLE) {
                    checkIcon.performClick();
                } else {
                    letterTile.performClick();
                }




            }

            @Override
            public void onFinish() {
            }
        }.start();


        // Same visuals as addToFavourites but with no database or toast, so the demo cannot change
        // real favourites.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (view == letterTile) {
                    letterTile.setImageDrawable(TextDrawable.builder().buildRect("", ColorGenerator.MATERIAL.getColor(subjectletter)));
                    checkIcon.setVisibility(View.VISIBLE);

                } else {
                    letterTile.setImageDrawable(TextDrawable.builder().buildRect(subjectletter, ColorGenerator.MATERIAL.getColor(subjectletter)));
                    checkIcon.setVisibility(View.GONE);
                    letterTile.setVisibility(View.VISIBLE);

                }
                animation a = new animation(activity);
                a.animateSelectView(parent);
            }
        };
        // Attached after the timer starts. The timer's first tick arrives through the looper only
        // after this method returns, so the listeners are in place before any click.
        letterTile.setOnClickListener(onClickListener);
        checkIcon.setOnClickListener(onClickListener);

        builder.setView(layout);
        // Back or a touch outside cancels the dialog; this stops the timer but stores nothing.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cd.cancel();
            }
        });
        builder.setPositiveButton("Got It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // Stops the ticks so the timer no longer clicks views of the closed dialog.
               cd.cancel();
                cd.onFinish();
                saves s=new saves(activity);
                // Any value other than -1 keeps the tutorial from showing again; 12 is the value
                // stored.
                s.putInt(activity,"hometutorial",12);
            }
        });

         builder.show();
    }

    }

    void change(){


                }
        /**
         * Sets the row's click to open link in the browser activity via openSite, with sub as the
         * subject name. openSite starts the activity in its constructor, so the created object is
         * not kept.
         */
        public void onClick( View v, final String link,final String sub){

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new openSite(activity, link,sub);

                }
            });

    }




}
