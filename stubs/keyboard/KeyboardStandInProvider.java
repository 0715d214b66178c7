/*
 * Stand-in for the keyboard app's theme provider, reached at content://<keyboard package> (and, for
 * ApiGoForTheme, at its themetable URIs): records the theme package an insert hands it and answers
 * the current/last theme query from what it recorded.
 */
package keyboard;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class KeyboardStandInProvider extends ContentProvider {

    /** The theme package of the latest insert, null until one arrives. */
    public static String lastAppliedTheme;
    /** The theme that was current before the latest insert. */
    static String previousTheme;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Takes "PackageName" (the app's apply path) or "packagename" (ApiGoForTheme); font inserts,
     * which carry "fontpath", do not change the theme.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values.containsKey("fontpath")) {
            return uri;
        }
        String pkg = values.getAsString("PackageName");
        if (pkg == null) {
            pkg = values.getAsString("packagename");
        }
        previousTheme = lastAppliedTheme;
        lastAppliedTheme = pkg;
        return uri;
    }

    /**
     * One row with the asked columns, "currentthemename" and "lastthemename"; no rows before the
     * first theme is applied.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{"currentthemename", "lastthemename"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (lastAppliedTheme != null) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals("currentthemename")) {
                    row[i] = lastAppliedTheme;
                } else if (columns[i].equals("lastthemename")) {
                    row[i] = previousTheme;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
