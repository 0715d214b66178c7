// Stand-in for an object store on SharedPreferences (shrunk name): objects kept as gson JSON.
package a.a.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class a_2 {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private a_2(SharedPreferences prefs) {
        this.prefs = prefs;
        editor = prefs.edit();
    }

    /** The store on the named preferences. */
    public static a_2 a(Context context, String name, int mode) {
        return new a_2(context.getSharedPreferences(name, mode));
    }

    /** Puts the object as JSON; kept on a(). */
    public void a(String key, Object value) { editor.putString(key, GSON.toJson(value)); }

    /** Commits the puts. */
    public boolean a() { return editor.commit(); }

    /** The object kept under the key, or null when absent. */
    public <T> T a(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
