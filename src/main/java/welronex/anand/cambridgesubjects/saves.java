package welronex.anand.cambridgesubjects;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small int store kept across restarts in the app's shared preferences; a key never stored reads
 * -1.
 */
public class saves {
    private static final String PREFERENCES = "saves";

    /**
     * The context is not kept, so each call passes its own.
     */
    public saves(Context context) {
    }

    public int getInt(Context context, String key) {
        // -1 marks a missing key, so a stored -1 cannot be told apart from one never stored.
        return preferences(context).getInt(key, -1);
    }

    public void putInt(Context context, String key, int value) {
        // apply writes to disk later, but a following getInt already sees the new value.
        preferences(context).edit().putInt(key, value).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
