/*
 * Builds a favourites screen made of a row of level tabs above a vertical list of saved subjects.
 * The constructor adds the tab bar and an empty list holder to the given container. Clicking a
 * tab, or calling update(), which clicks the last tab again, recolours the tabs and toolbar,
 * clears the list and loads every favourite from Database. It then keeps those whose level matches
 * the tab text and adds one animated row for each. Tapping a row opens its link, and tapping its
 * letter or check icon deletes it from Database and slides it away. fromColor carries the last
 * toolbar colour so each colour change starts where the previous one ended.
 */
package welronex.anand.cambridgesubjects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class favourites {
    private final Toolbar toolbar;
    /**
     * One button per entry of home.levels, in the same order, so a tab's index is also the
     * position passed to nothingSaved.
     */
    Button[] tabs;
    int screenWidth;
    /**
     * The tab whose list is shown; update() clicks it again to rebuild the list from Database.
     */
    Button prevClickedButton;
    /**
     * Holds the rows of the selected tab and is emptied on every tab click.
     */
    LinearLayout FavsParent;
    /**
     * Collects the rows inflated for the current tab; a fresh list replaces it on every tab click.
     */
    List<View> views = new ArrayList<>();
    /**
     * Start colour for the next tab and toolbar colour animation; animateToolbar moves it to the
     * colour just applied.
     */
    private int fromColor = Color.BLUE;
    private Context context;
    private Activity activity;
    private LinearLayout favouritesContainer;
    /**
     * True while the tutorial row slides out, so the tutorial timer skips its ticks instead of
     * clicking in the middle of the animation.
     */
    boolean animating = false;

    public favourites(Context context, Activity activity, LinearLayout favouritesContainer, Toolbar toolbar) {
        this.context = context;
        this.activity = activity;
        this.favouritesContainer = favouritesContainer;
        this.toolbar = toolbar;
        screenWidth = new screen().width(activity);
        FavsParent = new LinearLayout(activity);
        FavsParent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        FavsParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        FavsParent.setOrientation(LinearLayout.VERTICAL);
        // addTab adds the tab bar to the container before FavsParent is added, so the tabs sit
        // above the list.
        addTab();
        favouritesContainer.addView(FavsParent);
    }

    void showTutorial() {
        // The dialog appears only while the stored value is -1; "Got It" stores 12 so it stays
        // hidden afterwards, while cancelling stores nothing and it returns on the next call.
        if (new saves(context).getInt(context, "favstutorial") == -1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setBackgroundColor(ColorGenerator.getColors()[4]);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            TextView textView = new TextView(activity);
            textView.setText("Click the letter on the left of a subject to remove it from favourites");
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            int padding = (int) activity.getResources().getDimension(R.dimen.activity_horizontal_margin);
            textView.setPadding(0, 0, 0, padding);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(textView);
            // A sample row built from the big item layout, on which the removal gesture is
            // replayed.
            View item = View.inflate(activity, R.layout.item_view_big, null);
            View parent = item.findViewById(R.id.imageViewParent);
            TextView textViewB = item.findViewById(R.id.heading);
            textViewB.setText("French");
            layout.addView(item);
            ImageView imageView = parent.findViewById(R.id.imageView);
            ImageView ok = parent.findViewById(R.id.check_icon);
            String letter = "F";
            TextDrawable drawable = TextDrawable.builder().
                    buildRect(letter, ColorGenerator.MATERIAL.getColor(letter));
            imageView.setImageDrawable(drawable);
            // Demonstrates the removal gesture by alternately clicking the letter and the check icon
            final CountDownTimer cd = new CountDownTimer(9999999, 2200) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Every 2.2 seconds one step is played: if the check icon is showing it is
                    // clicked to remove the row, otherwise the letter is clicked to show the
                    // check, so the two steps alternate.
                    if (!animating)
                        if (ok.getVisibility() == View.VISIBLE)
                            ok.performClick();
                        else imageView.performClick();
                }

                @Override
                public void onFinish() {

                }
            }.start();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Tapping the letter swaps in a rectangle of the same colour with no text and
                    // shows the check icon, which is the state addViews gives real rows.
                    if (v == imageView) {
                        TextDrawable drawable = TextDrawable.builder().
                                buildRect("", ColorGenerator.MATERIAL.getColor(letter));
                        imageView.setImageDrawable(drawable);
                        ok.setVisibility(View.VISIBLE);

                    } else {
                        // Tapping the check restores the letter, hides the check and slides the
                        // row out; animating stays true until the slide ends.
                        imageView.setImageDrawable(drawable);
                        ok.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(activity, R.animator.slide_out_right);
                        animation.setDuration(600);
                        animating = true;
                        item.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // After the slide the icon area fades back in and the timer is
                                // allowed to click again.
                                parent.startAnimation(AnimationUtils.loadAnimation(activity, R.animator.fade_in));
                                animating = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                    // Both branches end with the selection animation on the icon area.
                    new animation(activity).animateSelectView(parent);
                }
            };
            imageView.setOnClickListener(listener);
            ok.setOnClickListener(listener);
            dialog.setView(layout);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Stops the timer so it no longer clicks views of a closed dialog; the seen
                    // flag is left unset.
                    cd.cancel();
                }
            });
            dialog.setPositiveButton("Got It", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button cancels the timer too. onFinish is empty, so calling it has no
                    // effect.
                    cd.cancel();
                    cd.onFinish();
                    new saves(activity).putInt(activity, "favstutorial", 12);
                }
            });
            dialog.show();
        }
    }

    void addTab() {
        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        // The tab labels come from home.levels; their count also sets each tab's width.
        String[] levelHeadings = home.levels;
        tabs = new Button[levelHeadings.length];
        for (int i = 0; i < levelHeadings.length; i++) {
            Button tab = new Button(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each tab gets an equal share of the screen width. With 1080 pixels and 3 levels
            // every tab is 360 wide, and integer division drops any remainder.
            params.width = screenWidth / levelHeadings.length;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tab.setLayoutParams(params);
            tab.setTextColor(Color.WHITE);
            tab.setBackgroundResource(R.drawable.blueback_lblueclicked);
            tab.setText(levelHeadings[i]);
            tabBar.addView(tab);
            tabs[i] = tab;
            // Binds the loop index, so tab i reports position i to nothingSaved.
            click(tab, i);
        }
        favouritesContainer.addView(tabBar);
        // The first tab counts as selected before any click, so update() can show its list
        // straight away; an empty home.levels would throw here.
        prevClickedButton = tabs[0];
    }

    public void update() {
        // Replays the selected tab's click handler, which reloads the favourites from Database and
        // rebuilds the list.
        if (prevClickedButton != null)
            prevClickedButton.performClick();
    }

    void removeViews() {
        FavsParent.removeAllViews();
    }

    private void click(final Button tab, final int position) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab first gets the unselected background, and then only the clicked one
                // gets the selected background.
                for (Button button : tabs) {
                    button.setBackgroundResource(R.drawable.blueback_lblueclicked);
                }
                prevClickedButton = (Button) v;
                removeViews();
                views = new ArrayList<>();
                v.setBackgroundResource(R.drawable.lblueback_blueclicked);
                // The colour comes from the tab text's first character, so tabs whose labels start
                // with the same letter get the same colour; an empty label would throw here.
                String t = prevClickedButton.getText().toString().substring(0, 1);
                int colorTo = ColorGenerator.MATERIAL.getColor(t);
                animation animation = new animation(activity);
                // The tab animates from fromColor before animateToolbar replaces it, so the tab
                // and toolbar start from the same colour.
                animation.animateColor(fromColor, colorTo, 500, v);
                animateToolbar(colorTo);
                toolbar.setBackgroundColor(colorTo);
                subjectinfo[] saved = new Database(activity).getAllFavorites();
                // A null result goes straight to nothingSaved; an empty array passes through
                // filtered to addViews, which calls nothingSaved when there are no matches.
                if (saved == null) {
                    nothingSaved(position);
                } else {
                    saved = filtered(prevClickedButton.getText().toString(), saved);
                    addViews(saved, position);
                }
            }
        });
    }

    /**
     * Keeps, in their original order, the non-null entries whose level equals the tab text
     * ignoring case. Matches are gathered in a list first and then copied into an array of exactly
     * that size.
     */
    private subjectinfo[] filtered(String HeadText, subjectinfo[] old) {
        List<subjectinfo> matching = new ArrayList<>();
        for (subjectinfo data : old) {
            if (data != null)
                if (data.level.equalsIgnoreCase(HeadText)) {
                    matching.add(data);
                }
        }
        subjectinfo[] filtered = new subjectinfo[matching.size()];
        for (int i = 0; i < matching.size(); i++) {
            filtered[i] = matching.get(i);
        }
        return filtered;
    }

    void animateDelay(final View view, final int res, int delay) {
        // The view is hidden at once so it cannot show before its entrance animation; the handler
        // later makes it visible and starts the animation.
        view.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(AnimationUtils.loadAnimation(activity, res));
            }
        }, delay);
    }

    void addViews(final subjectinfo[] headings, int position) {
        // A null or empty array shows the "Nothing Added" message for this tab instead of rows.
        if (headings != null && headings.length >= 1) {
            for (int i = 0; i < headings.length; i++) {
                int padding = (int) context.getResources().getDimension(R.dimen.view2_padding);
                View item = View.inflate(activity, R.layout.item_view, null);
                TextView textView = item.findViewById(R.id.heading);
                textView.setText(headings[i].name);
                // The first letter of the name sets both the text and the colour of the icon; an
                // empty name would throw here.
                String letter = headings[i].name.substring(0, 1);
                TextDrawable drawable = TextDrawable.builder().
                        buildRect(letter, ColorGenerator.MATERIAL.getColor(letter));
                ImageView imageView = item.findViewById(R.id.imageView);
                imageView.setImageDrawable(drawable);
                FavsParent.addView(item);

                ImageView ok = item.findViewById(R.id.check_icon);
                // The letter drawable set just above is replaced right away by a text-free
                // rectangle of the same colour, so each row starts with its check icon shown in
                // front.
                TextDrawable imageDrawable = TextDrawable.builder().
                        buildRect("", ColorGenerator.MATERIAL.getColor(letter));
                imageView.setImageDrawable(imageDrawable);
                ok.setVisibility(View.VISIBLE);
                ok.bringToFront();
                // Entrance animations are staggered 100 ms apart; for example the fourth row (i =
                // 3) appears after 300 ms.
                animateDelay(item, R.animator.lefttoright, 100 * i);
                views.add(item);
                onClick(headings[i], item);
            }
        } else
            nothingSaved(position);
    }

    private void onClick(final subjectinfo subjectinfo, final View item) {
        // Tapping anywhere on the row opens the subject's link with its name.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new openSite(activity, subjectinfo.link, subjectinfo.name);
            }
        });
        final ImageView imageView = item.findViewById(R.id.imageView);
        final ImageView ok = item.findViewById(R.id.check_icon);
        final View parent = item.findViewById(R.id.imageViewParent);
        // The letter and the check icon share this listener. It restores the letter, deletes the
        // favourite by its link, slides the row out and confirms with a snackbar.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String letter = subjectinfo.name.substring(0, 1);
                TextDrawable drawable = TextDrawable.builder().
                        buildRect(letter, ColorGenerator.MATERIAL.getColor(letter));
                imageView.setImageDrawable(drawable);
                ok.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                new Database(activity).delete(subjectinfo.link);
                remove(item);
                Snackbar.make(favouritesContainer, "Removed", Snackbar.LENGTH_LONG).show();
                new animation(activity).animateSelectView(parent);
            }
        };
        imageView.setOnClickListener(listener);
        ok.setOnClickListener(listener);
    }

    /**
     * Slides the view out over 500 ms and then sets it to GONE so the rows below close the gap. It
     * stays a child of FavsParent until the next tab click clears the list.
     */
    private void remove(final View view) {
        final Animation animation = AnimationUtils.loadAnimation(activity, R.animator.slide_out_right);
        animation.setDuration(500);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void animateToolbar(int ColorTo) {
        animation animation = new animation(activity);
        // Animates from the previous colour and then stores the new colour as the start of the
        // next animation.
        animation.animateColor(fromColor, ColorTo, 500, toolbar);
        fromColor = ColorTo;
    }

    void nothingSaved(int position) {
        String[] levelHeadings = home.levels;
        // The message appears only for positions 0 to 2 and a non-null container; for example
        // position 1 shows "Nothing Added To " + home.levels[1] + " Favourites".
        if (position <= 2 && (favouritesContainer != null)) {
            Snackbar.make(favouritesContainer, "Nothing Added To " + levelHeadings[position] + " Favourites", Snackbar.LENGTH_SHORT).show();
        }
    }
}
