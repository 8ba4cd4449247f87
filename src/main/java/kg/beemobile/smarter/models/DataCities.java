/*
 * Groups the cities under one slug. Both fields are read-only, with no setters.
 */
package kg.beemobile.smarter.models;

import java.util.List;

public class DataCities {

    private String slug;

    private List<CityModel> cities;

    public String getSlug() {
        return slug;
    }

    public List<CityModel> getCities() {
        return cities;
    }
}
