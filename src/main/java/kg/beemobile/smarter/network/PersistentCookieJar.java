/*
 * Keeps OkHttp cookies in an insertion-ordered map that is filled from the persistor on
 * construction, and mirrors each change into the persistor. Saved cookies are written there,
 * cookies found expired while loading are removed there, and clear empties both. The synchronized
 * methods guard the shared map.
 */
package kg.beemobile.smarter.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that writes every cookie through to its {@link SharedCookiePersistor}, so they
 * outlive the process.
 */
public class PersistentCookieJar implements CookieJar {

    private final SharedCookiePersistor persistor;
    /**
     * Keys come from SharedCookiePersistor.key, so a later cookie with the same domain, path and
     * name replaces the earlier one in both places.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieJar(SharedCookiePersistor persistor) {
        this.persistor = persistor;
        for (Cookie cookie : persistor.loadAll()) {
            cookies.put(SharedCookiePersistor.key(cookie), cookie);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(SharedCookiePersistor.key(cookie), cookie);
        }
        // Only the incoming cookies are written; stored entries under other keys stay as they are.
        persistor.saveAll(newCookies);
    }

    /**
     * Expired cookies are dropped here.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expiry is checked against the wall clock on each load, and the iterator's remove
            // keeps the loop valid while the map shrinks.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
                persistor.remove(cookie);
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    public synchronized void clear() {
        cookies.clear();
        persistor.clear();
    }
}
