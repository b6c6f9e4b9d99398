/*
 * Stores favourite subjects in one SQLite table, with one row per favourite holding a name, a link
 * and a level, and reads them back as parallel lists. addToFavourites first calls isFavourite,
 * which scans every stored link, so a row is inserted only when no stored link matches ignoring
 * case. getAllFavorites builds subjectinfo objects by pairing the i-th entries of three separate
 * full-table queries, so it relies on each query returning the rows in the same order.
 * addToFavourites, delete and the three list getters each open a database handle and close it
 * before returning.
 */
package welronex.anand.cambridgesubjects;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "favourites.db";
    private static String TABLE_NAME = "favourites";
    private static String FAVOURITE_LEVEL = "favlevel";
    private static String FAVOURITE_NAME = "favname";
    private static final String FAVOURITE_LINK = "favlink";

    private Context mContext;

    public Database(Context context) {
        // Version 1 is passed here, and onUpgrade runs only when this number is raised above the
        // version stored in an existing database file.
        super(context, DATABASE_NAME, null, 1);
        mContext = context;
    }

    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so the column names taken from the
        // static fields shape new databases only; an existing file keeps the columns it was
        // created with.
        db.execSQL("create table "+ TABLE_NAME + "("+FAVOURITE_NAME+" text key,"+FAVOURITE_LINK+" text, "+FAVOURITE_LEVEL+" text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // TODO: write the upgrading functions
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public void addToFavourites(String level, String subject, String link) {
        // The duplicate check opens and closes its own readable handle before the writable one is
        // opened here.
        if(!isFavourite(link)) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(FAVOURITE_LEVEL, level);
            contentValues.put(FAVOURITE_LINK, link);
            contentValues.put(FAVOURITE_NAME, subject);
            db.insert(TABLE_NAME, null, contentValues);
            db.close();
        }
    }

    /**
     * Linear scan over every stored link, so the cost grows with the number of favourites; a null
     * link never matches, because equalsIgnoreCase(null) returns false.
     */
    public boolean isFavourite(String link){
        //returns whether a link is a favourite
        boolean is = false;
        List<String> favs = getAllLinks();

        for (int i = 0; i < favs.size(); i++) {
            if(favs.get(i).equalsIgnoreCase(link)){
                is = true;
                break;
            }
        }

        return is;
    }

    /**
     * The array length comes from the names list. For example, with two rows each list has two
     * entries, and list[0] pairs the name, link and level of the first row returned by each query.
     */
    public subjectinfo[] getAllFavorites(){
        List<String> names = getAllFavs();
        List<String> links = getAllLinks();
        List<String> levels = getAllFavsLevels();
        subjectinfo[] list = new subjectinfo[names.size()];

        for (int i = 0; i < list.length; i++) {
            subjectinfo s = new subjectinfo();
            try {
                s.link = links.get(i);
                s.name = names.get(i);
                s.level = levels.get(i);
            }catch (ArrayIndexOutOfBoundsException e){
                Log.e(this.getClass().getSimpleName(),"array out of bounds");
                // When this branch is taken, continue skips the assignment below, so that slot of
                // the array stays null.
                continue;
            }
            list[i] = s;
        }

        return list;
    }

    public void delete(String link) {
        SQLiteDatabase db = getWritableDatabase();

        // Matches the link exactly and with case, unlike the case-insensitive check in
        // isFavourite.
        db.delete(TABLE_NAME, FAVOURITE_LINK + " = ? ", new String[]{link});
        db.close();
    }

    /**
     * If the database cannot be opened, an empty list is returned instead of throwing.
     */
    public ArrayList<String> getAllFavsLevels() {
        ArrayList<String> array_list = new ArrayList<>();
        SQLiteDatabase db;
        try{
            db = this.getReadableDatabase();
        }catch (SQLiteException e){
            return array_list;
        }
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop body never
        // runs and the list comes back empty.
        res.moveToFirst();

        while (!res.isAfterLast()) {
            try {
                // A row whose value cannot be read is skipped, which makes this list shorter than
                // the lists built by the other two getters.
                array_list.add(res.getString(res.getColumnIndex(FAVOURITE_LEVEL)));
            }catch (IllegalStateException e){
            }
            res.moveToNext();
        }

        res.close();
        db.close();
        return array_list;
    }

    /**
     * Follows the same open, scan and close steps as getAllFavsLevels, but reads the name column.
     */
    public ArrayList<String> getAllFavs() {
        ArrayList<String> array_list = new ArrayList<>();
        SQLiteDatabase db;
        try{
            db = this.getReadableDatabase();
        }catch (SQLiteException e){
            return array_list;
        }
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        res.moveToFirst();

        while (!res.isAfterLast()) {
            try {
                String s = res.getString(res.getColumnIndex(FAVOURITE_NAME));
                array_list.add(s);
            }catch (IllegalStateException e){
            }
            res.moveToNext();
        }

        res.close();
        db.close();
        return array_list;
    }

    /**
     * Follows the same steps again for the link column; isFavourite and getAllFavorites both
     * depend on this list.
     */
    public ArrayList<String> getAllLinks() {
        ArrayList<String> array_list = new ArrayList<>();
        SQLiteDatabase db;
        try{
            db = this.getReadableDatabase();
        }catch (SQLiteException e){
            return array_list;
        }
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        res.moveToFirst();

        while (!res.isAfterLast()) {
            try {
                array_list.add(res.getString(res.getColumnIndex(FAVOURITE_LINK)));
            }catch (IllegalStateException e){
            }
            res.moveToNext();
        }

        res.close();
        db.close();
        return array_list;
    }
}
