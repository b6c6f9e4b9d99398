/*
 * Checks the favourites store against the Robolectric application context. Adding a link that is
 * already stored in another letter case stores nothing, and lookups ignore case. Rows come back in
 * the order they were added.
 */
package welronex.anand.cambridgesubjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void linkIsStoredOnceWhateverItsCaseAndDeletedOnlyWhenExact() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addToFavourites("IGCSE NOTES", "Drama", "https://revisionworld.com/gcse-revision/drama");
        db.addToFavourites("O-LEVEL NOTES", "French", "https://revisionworld.com/gcse-revision/french");
        // This link matches the first one except for case, so the two asserts below expect only
        // two rows.
        db.addToFavourites("A-LEVEL NOTES", "Drama", "HTTPS://REVISIONWORLD.COM/GCSE-REVISION/DRAMA");
        assertTrue(db.isFavourite("https://Revisionworld.com/gcse-revision/drama"));

        subjectinfo[] saved = db.getAllFavorites();
        assertEquals(2, saved.length);
        assertEquals("O-LEVEL NOTES", saved[1].level);
        assertEquals("French", saved[1].name);
        assertEquals("https://revisionworld.com/gcse-revision/french", saved[1].link);

        // Deleting with a link that differs only in case removes nothing, so delete needs an exact
        // match.
        db.delete("HTTPS://REVISIONWORLD.COM/GCSE-REVISION/DRAMA");
        assertEquals(2, db.getAllFavorites().length);
        db.delete("https://revisionworld.com/gcse-revision/drama");
        assertFalse(db.isFavourite("https://revisionworld.com/gcse-revision/drama"));
        assertEquals("French", db.getAllFavorites()[0].name);
    }
}
