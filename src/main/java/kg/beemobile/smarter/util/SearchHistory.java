/*
 * Keeps up to five recent search strings, stored as Gson JSON in SharedPreferences and loaded into
 * memory once. initial must create the static instance before get returns non-null.
 */
package kg.beemobile.smarter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistory {
    private static final String VALUES_FIELD = "histroty_values";
    private static SearchHistory instance;

    public static void initial(Context context) {
        instance = new SearchHistory(context);
    }

    public static SearchHistory get() {
        return instance;
    }

    private SharedPreferences preferences;
    private List<String> values;

    private SearchHistory(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String json = preferences.getString(VALUES_FIELD, "[]");
        Type listType = new TypeToken<List<String>>() {}.getType();
        values = new Gson().fromJson(json, listType);
    }

    /**
     * An existing entry is removed and re-added at the end, which makes it the newest. For
     * example, [a,b,c,d,e] plus b gives [a,c,d,e,b]; adding f then drops a.
     */
    public void addText(String text) {
        if (values.contains(text))
            values.remove(text);

        values.add(text);

        // keep only the five most recent entries
        if (values.size() > 5)
            values.remove(0);

        preferences.edit().putString(VALUES_FIELD, new Gson().toJson(values)).apply();
    }

    public List<String> getSearchHistoryList() {
        ArrayList<String> list = new ArrayList<>(values);
        // Returns a copy ordered newest first, so changing it leaves the stored list alone.
        Collections.reverse(list);
        return list;
    }

    /**
     * Indexes the stored oldest-first order, not the reversed order of getSearchHistoryList.
     */
    public String getText(int i) {
        return values.get(i);
    }

}
