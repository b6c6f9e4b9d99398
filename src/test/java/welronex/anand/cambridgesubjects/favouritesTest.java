/*
 * Robolectric tests of the favourites page, run on the main activity after favourites are seeded
 * straight into the Database. They cover listing by level through the tabs, the per-level toolbar
 * colour, the one-time removal tutorial, opening a row in the browser, and removing entries.
 * listed reads the page's row container, and screen reads the whole window so snackbar text is
 * caught.
 */
package welronex.anand.cambridgesubjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welronex.anand.cambridgesubjects.MainActivityTest.idle;
import static welronex.anand.cambridgesubjects.MainActivityTest.texts;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class favouritesTest {

    /**
     * Seeds two IGCSE favourites and one A-level favourite before the activity starts, so the page
     * has data on its first load.
     */
    static MainActivity startWithFavourites() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addToFavourites("IGCSE NOTES", "Biology", "http://www.bbc.co.uk/education/subjects/z9ddmp3");
        db.addToFavourites("A-LEVEL NOTES", "Law", "https://revisionworld.com/a2-level-level-revision/law-level-revision");
        db.addToFavourites("IGCSE NOTES", "Drama", "https://revisionworld.com/gcse-revision/drama");
        return MainActivityTest.startAfterTutorials();
    }

    static List<String> listed(MainActivity activity) {
        // FavsParent is the container holding the rows of the selected level only.
        return texts(activity.favouritesPage.FavsParent, new ArrayList<String>());
    }

    /** The texts now on screen, such as a snackbar's. */
    static List<String> screen(MainActivity activity) {
        idle(100);
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    @Test
    public void favouritesPageListsSelectedLevelWithTutorialOnce() {
        MainActivity activity = startWithFavourites();
        // Puts back -1, the value saves reads for a key never stored, so this page's tutorial
        // counts as unseen again.
        new saves(activity).putInt(activity, "favstutorial", -1);
        activity.viewPager.setCurrentItem(1);
        assertEquals("Favourites", MainActivityTest.toolbar(activity).getTitle().toString());
        // Only the two IGCSE rows appear, and each row also has a visible empty text after its
        // name. That gives four entries in add order.
        assertEquals("[Biology, , Drama, ]", listed(activity).toString());
        idle(700);
        AlertDialog tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(tutorial.getWindow().getDecorView(), new ArrayList<String>())
                .contains("Click the letter on the left of a subject to remove it from favourites"));
        View demoCheck = tutorial.findViewById(R.id.check_icon);
        // The demo's check icon is recorded when back closes the tutorial. It must not change over
        // the next 2300 ms.
        int shown = demoCheck.getVisibility();
        tutorial.onBackPressed();
        idle(2300);
        assertEquals(shown, demoCheck.getVisibility());

        // Leaving and re-entering the page brings the tutorial back after back-dismissal. After
        // the positive button, re-entering shows no new dialog.
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(1);
        idle(700);
        tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
        tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(1);
        idle(700);
        assertSame(tutorial, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsListOnlyTheirLevelAndEmptyLevelSaysSo() {
        MainActivity activity = startWithFavourites();
        activity.viewPager.setCurrentItem(1);

        activity.favouritesPage.tabs[2].performClick();
        assertEquals("[Law, ]", listed(activity).toString());
        idle(600);
        // The colour is COLORS[abs("A".hashCode() % 11)]. "A" hashes to 65, and 65 % 11 = 10, so
        // the toolbar and the tab expect the last palette entry, 0xFF455A64.
        int colour = ColorGenerator.MATERIAL.getColor("A");
        assertEquals(colour, ((ColorDrawable) MainActivityTest.toolbar(activity).getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) activity.favouritesPage.tabs[2].getBackground()).getColor());

        activity.favouritesPage.tabs[1].performClick();
        // The O-level tab has no favourites, so no rows are listed and a message names the empty
        // level.
        assertEquals("[]", listed(activity).toString());
        assertTrue(screen(activity).contains("Nothing Added To O-LEVEL NOTES Favourites"));
    }

    @Test
    public void favouriteRowOpensBrowser() {
        MainActivity activity = startWithFavourites();
        activity.viewPager.setCurrentItem(1);
        // Row 1 of the IGCSE list is Drama. Its link and name travel to the browser as intent
        // extras.
        activity.favouritesPage.views.get(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(browser.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://revisionworld.com/gcse-revision/drama", intent.getStringExtra(browser.urlKey));
        assertEquals("Drama", intent.getStringExtra("subjectname"));
    }

    @Test
    public void tileRemovesFavouriteForGood() {
        MainActivity activity = startWithFavourites();
        activity.viewPager.setCurrentItem(1);
        View biology = activity.favouritesPage.views.get(0);
        biology.findViewById(R.id.imageView).performClick();

        // The tapped row animates and a "Removed" message appears, while the database already
        // holds only the other two favourites.
        assertNotNull(biology.getAnimation());
        assertTrue(screen(activity).contains("Removed"));
        assertEquals(2, new Database(activity).getAllFavorites().length);

        // The check icon on Drama removes it too. Re-entering the page then lists no IGCSE rows at
        // all.
        activity.favouritesPage.views.get(1).findViewById(R.id.check_icon).performClick();
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(1);
        assertEquals("[]", listed(activity).toString());
    }
}
