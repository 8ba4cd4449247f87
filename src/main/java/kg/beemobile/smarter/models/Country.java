/*
 * Holds the list of per-country city groups in its data field.
 */
package kg.beemobile.smarter.models;

import java.util.List;

public class Country {

    private List<DataCities> data;

    public List<DataCities> getData() {
        return data;
    }
}
