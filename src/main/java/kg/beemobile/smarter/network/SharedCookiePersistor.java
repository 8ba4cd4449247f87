/*
 * Stores cookies as Gson JSON strings in a private SharedPreferences file, one entry per key from
 * key(), so a cookie saved again under the same key overwrites its entry. Writes go through apply,
 * which updates the in-memory preferences at once and reaches disk later, and loadAll reads back
 * every entry in the file.
 */
package kg.beemobile.smarter.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps cookies in SharedPreferences, one JSON entry per domain, path and name.
 */
public class SharedCookiePersistor {

    private static final String COOKIE_FILE_NAME = "COOKIE_DB";

    private final SharedPreferences sharedpreferences;
    private final Gson gson = new Gson();

    public SharedCookiePersistor(Context context) {
        sharedpreferences = context.getSharedPreferences(COOKIE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // Entries written by saveAll are JSON strings, which is what the cast relies on.
        for (Object json : sharedpreferences.getAll().values()) {
            cookies.add(gson.fromJson((String) json, Cookie.class));
        }
        return cookies;
    }

    public void saveAll(List<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), gson.toJson(cookie));
        }
        editor.apply();
    }

    public void remove(Cookie cookie) {
        sharedpreferences.edit().remove(key(cookie)).apply();
    }

    public void clear() {
        sharedpreferences.edit().clear().apply();
    }

    static String key(Cookie cookie) {
        // For domain example.com, path / and name sessionid the key is example.com/|sessionid.
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
