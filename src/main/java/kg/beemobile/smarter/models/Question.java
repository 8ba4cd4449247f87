/*
 * Read-only reply holding a count alongside a list of Datum entries, both filled by Gson.
 */
package kg.beemobile.smarter.models;

import java.util.List;

public class Question {

    private int count;

    private List<Datum> data;

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }
}
