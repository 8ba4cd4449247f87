package kg.beemobile.smarter.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps cookies in SharedPreferences, one JSON entry per cookie keyed by domain, path and name, so
 * they outlive the process.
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
        for (Object json : sharedpreferences.getAll().values()) {
            cookies.add(gson.fromJson((String) json, StoredCookie.class).toCookie());
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), gson.toJson(new StoredCookie(cookie)));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        sharedpreferences.edit().clear().apply();
    }

    static String key(Cookie cookie) {
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static class StoredCookie {
        String name;
        String value;
        long expiresAt;
        String domain;
        String path;
        boolean secure;
        boolean httpOnly;
        boolean hostOnly;
        boolean persistent;

        StoredCookie(Cookie cookie) {
            name = cookie.name();
            value = cookie.value();
            expiresAt = cookie.expiresAt();
            domain = cookie.domain();
            path = cookie.path();
            secure = cookie.secure();
            httpOnly = cookie.httpOnly();
            hostOnly = cookie.hostOnly();
            persistent = cookie.persistent();
        }

        Cookie toCookie() {
            Cookie.Builder builder = new Cookie.Builder().name(name).value(value).path(path);
            if (hostOnly) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (persistent) builder.expiresAt(expiresAt);
            if (secure) builder.secure();
            if (httpOnly) builder.httpOnly();
            return builder.build();
        }
    }
}
