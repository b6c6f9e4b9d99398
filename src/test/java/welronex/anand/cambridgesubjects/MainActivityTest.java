/*
 * Robolectric tests of the main screen: the startup toolbar and level cards, the first-run
 * tutorial chain, and drawer and back-key navigation. The static helpers are shared with the other
 * test classes. idle advances the main looper, start and startAfterTutorials launch the activity,
 * texts gathers visible strings, and settle finishes a drawer slide.
 */
package welronex.anand.cambridgesubjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Moves the main looper's clock forward by ms, so runnables posted with delays up to that time
     * run now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup takes the activity through create, start and resume. The extra 100 ms lets work posted
     * during startup run before the test looks at the screen.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /** Marks every tutorial as seen, so a test meets only the dialogs it opens itself. */
    static MainActivity startAfterTutorials() {
        // Writes 12 under each tutorial key through saves before the activity is built, so startup
        // reads those stored values instead of the unset -1.
        saves s = new saves(RuntimeEnvironment.getApplication());
        for (String key : new String[]{"welcome", "welcome1", "nav", "hometutorial", "favstutorial"}) {
            s.putInt(RuntimeEnvironment.getApplication(), key, 12);
        }
        return start();
    }

    /**
     * Depth-first and in layout order. Only each TextView's own visibility is checked, so a
     * visible TextView inside a hidden parent is still collected. Returns out so calls can be
     * nested straight into asserts.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
        return out;
    }

    /** The drawer slides as it is drawn; Robolectric does not draw, so its last step is run here. */
    static void settle(DrawerLayout drawer) {
        // Two rounds of 600 ms each, each followed by computeScroll. A final 10 ms then runs
        // anything the last step posted.
        for (int i = 0; i < 2; i++) {
            idle(600);
            drawer.computeScroll();
        }
        idle(10);
    }

    static Toolbar toolbar(MainActivity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    @Test
    public void startShowsToolbarTitleAndThreeLevelCards() {
        MainActivity activity = start();
        assertEquals("Cambridge Subjects", toolbar(activity).getTitle().toString());
        assertNotNull(toolbar(activity).getNavigationIcon());
        assertEquals(2, activity.viewPager.getAdapter().getCount());

        // The home cards' texts and images are checked only after a further second of looper time.
        idle(1000);
        List<String> home = texts(activity.homeLayout, new ArrayList<String>());
        assertEquals("[Cambridge Subjects, IGCSE NOTES, O-LEVEL NOTES, A-LEVEL NOTES]", home.toString());
        // The card row is the first child of the home layout's second child. It holds the three
        // level cards, each with an image.
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.homeLayout.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) cards.getChildAt(i).findViewById(R.id.imageView)).getDrawable());
        }
    }

    @Test
    public void firstRunTutorialShowsOnceThenOpensDrawer() {
        MainActivity activity = start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(texts(welcome.getWindow().getDecorView(), new ArrayList<String>()).contains("Welcome!"));
        welcome.findViewById(R.id.done).performClick();
        assertFalse(welcome.isShowing());

        // The favourites tutorial is posted with a delay after the welcome dialog closes, so 600
        // ms must pass before it is the latest dialog.
        idle(600);
        Dialog favourites = ShadowDialog.getLatestDialog();
        assertTrue(favourites.isShowing());
        assertTrue(texts(favourites.getWindow().getDecorView(), new ArrayList<String>()).contains("Favourites"));
        favourites.findViewById(R.id.done).performClick();

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Done on the last tutorial starts opening the drawer; settle runs its slide to the end.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // A second launch reads the same preferences. The latest dialog is still the favourites
        // one, so no tutorial was shown again.
        start();
        assertSame(favourites, ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerItemsAndBackNavigate() {
        MainActivity activity = startAfterTutorials();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Favourites", toolbar(activity).getTitle().toString());

        // false opens the drawer at once without animation. The back press below must then close
        // it and leave the page unchanged.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, activity.viewPager.getCurrentItem());

        // With the drawer closed, back on page 1 returns to page 0 and restores the home title.
        // Back on page 0 finishes the activity.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Cambridge Subjects", toolbar(activity).getTitle().toString());

        nav.getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutOpensFromDrawer() {
        MainActivity activity = startAfterTutorials();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);

        // Robolectric only records the started intent, so the about screen is built here by hand
        // from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(about.class.getName(), intent.getComponent().getClassName());
        about screen = Robolectric.buildActivity(about.class, intent).setup().get();
        assertTrue(texts(screen.toolbar, new ArrayList<String>()).contains("About"));
    }
}
