/*
 * Robolectric tests of the home page level cards. Tapping a card opens a dialog listing that
 * level's subjects, and the dialog is followed once by a delayed tutorial. Each row opens its
 * notes in the browser activity. A row's letter tile, its check icon and a long click add or
 * remove a favourite, and the result is checked against the Database. openLevel taps card i and
 * returns the container of the dialog's rows; name reads a row's heading.
 */
package welronex.anand.cambridgesubjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welronex.anand.cambridgesubjects.MainActivityTest.idle;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class homeTest {

    /** Taps level card i on the home page and returns the rows of the subject list it opens. */
    static ViewGroup openLevel(MainActivity activity, int i) {
        // Same card row as in MainActivityTest. The tap goes to each card's first child.
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.homeLayout.getChildAt(1)).getChildAt(0);
        ((ViewGroup) cards.getChildAt(i)).getChildAt(0).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first heading found belongs to row 0. Its third ancestor is the container whose
        // children are the subject rows.
        return (ViewGroup) list.findViewById(R.id.heading).getParent().getParent().getParent();
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.heading)).getText().toString();
    }

    @Test
    public void levelCardListsItsSubjectsThenTutorialOnce() {
        // Only the welcome key is set, unlike startAfterTutorials, so the subject-list tutorial is
        // still unseen when a level opens.
        new saves(RuntimeEnvironment.getApplication())
                .putInt(RuntimeEnvironment.getApplication(), "welcome", 12);
        MainActivity activity = MainActivityTest.start();
        // The expected subject counts follow the card order shown on the home page: IGCSE, O-level
        // and A-level.
        int[] counts = {27, 15, 25};
        for (int i = 0; i < 3; i++) {
            ViewGroup rows = openLevel(activity, i);
            assertEquals(counts[i], rows.getChildCount());
            assertTrue(((ImageView) rows.getChildAt(0).findViewById(R.id.imageView)).getDrawable() instanceof TextDrawable);
        }
        // Row 13 of the O-level list is Mathematics.
        assertEquals("Mathematics", name(openLevel(activity, 1).getChildAt(13)));

        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tutorial is posted after the list opens. After 800 ms it is a different dialog from
        // the list.
        idle(800);
        AlertDialog tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(list, tutorial);
        assertTrue(MainActivityTest.texts(tutorial.getWindow().getDecorView(), new ArrayList<String>())
                .contains("Click the letter on the left of a subject to add it to favourites or long click the subject"));
        // The demo's check icon is recorded when back closes the tutorial. After 1600 ms it must
        // still have the same visibility.
        View demoCheck = tutorial.findViewById(R.id.check_icon);
        int shown = demoCheck.getVisibility();
        tutorial.onBackPressed();
        idle(1600);
        assertEquals(shown, demoCheck.getVisibility());

        // Back-dismissal leaves the tutorial pending, so reopening a level shows it again. After
        // the positive button it is gone, and opening IGCSE leaves the list as the latest dialog.
        openLevel(activity, 1);
        idle(800);
        tutorial = (AlertDialog) ShadowDialog.getLatestDialog();
        tutorial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        openLevel(activity, 0);
        list = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(800);
        assertSame(list, ShadowDialog.getLatestDialog());
    }

    @Test
    public void subjectRowOpensItsNotesInBrowser() {
        MainActivity activity = MainActivityTest.startAfterTutorials();
        // Row 3 of the A-level list is Biology. The started intent is replayed into a browser
        // activity, whose WebView and both toolbar titles are checked.
        openLevel(activity, 2).getChildAt(3).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        browser page = Robolectric.buildActivity(browser.class, intent).setup().get();
        assertEquals("http://www.s-cool.co.uk/a-level/biology", shadowOf(page.webView).getLastLoadedUrl());
        Toolbar bar = (Toolbar) page.findViewById(R.id.toolbar);
        assertEquals("Biology", bar.getTitle().toString());
        assertEquals("Biology", page.getSupportActionBar().getTitle().toString());

        // Clicks each ImageButton in the toolbar, which covers the home button added by the
        // toolbar helper. That click must finish the browser.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(page.isFinishing());

        // Row 13 of the A-level list is Geography.
        openLevel(activity, 2).getChildAt(13).performClick();
        assertEquals("http://www.s-cool.co.uk/a-level/geography",
                shadowOf(activity).getNextStartedActivity().getStringExtra(browser.urlKey));
    }

    @Test
    public void tileAddsFavouriteOnceAndCheckRemovesIt() {
        MainActivity activity = MainActivityTest.startAfterTutorials();
        ViewGroup rows = openLevel(activity, 0);
        View accounts = rows.getChildAt(0);
        accounts.findViewById(R.id.imageView).performClick();
        assertEquals("Accounts added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.check_icon).getVisibility());
        // A second tile tap on a row that is already a favourite neither duplicates nor removes
        // it. Only Accounts and Biology end up saved.
        accounts.findViewById(R.id.imageView).performClick();
        rows.getChildAt(4).performLongClick();
        assertEquals("Biology added to favourites", ShadowToast.getTextOfLatestToast());

        subjectinfo[] saved = new Database(activity).getAllFavorites();
        assertEquals(2, saved.length);
        // Accounts was added first, so it is row 0, stored with its level, name and link.
        assertEquals("IGCSE NOTES", saved[0].level);
        assertEquals("Accounts", saved[0].name);
        assertEquals("http://www.igcseaccounts.com/notes.html", saved[0].link);

        // Reopening the level shows the check icon only on rows already saved: Accounts is marked
        // and row 1 is not.
        rows = openLevel(activity, 0);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.check_icon).getVisibility());

        // The check icon removes a favourite, and a long click on a saved row removes it too. This
        // leaves the database empty and the icon hidden.
        rows.getChildAt(0).findViewById(R.id.check_icon).performClick();
        assertEquals("Accounts removed from favourites", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(4).performLongClick();
        assertEquals("Biology removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Database(activity).getAllFavorites().length);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
    }
}
