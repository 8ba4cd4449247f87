/*
 * Callback that receives the CityModel of a city the user clicked.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.CityModel;

public interface CityClickListener {
    void onClick(CityModel city);
}
