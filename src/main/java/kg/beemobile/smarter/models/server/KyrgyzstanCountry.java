/*
 * Sets up a country with code "uz", the hosts from KyrgyzstanServer and Tashkent as its default
 * main city, in the same way as the Kazakhstan variant.
 */
package kg.beemobile.smarter.models.server;

import kg.beemobile.smarter.models.CityModel;

public class KyrgyzstanCountry extends BaseCountry {
    public final static String countryCode = "uz";
    /**
     * Field initializers run before the constructor body, so setBaseServer receives this instance
     * rather than null.
     */
    KyrgyzstanServer kyrgyzstanServer = new KyrgyzstanServer();

    public KyrgyzstanCountry() {
        setCountryCode(countryCode);
        setBaseServer(kyrgyzstanServer);
        setCityModel(defaultCityModel());
    }

    /**
     * Returns a new city object on each call, with an empty redirect URL, coordinates 41.18 and
     * 69.16, id 4 and slug "tashkent".
     */
    private CityModel defaultCityModel() {
        CityModel cityModel = new CityModel();
        cityModel.setRedirectUrl("");
        cityModel.setTitle("Ташкент");
        cityModel.setLat(41.18);
        cityModel.setLng(69.16);
        cityModel.setCountry(countryCode);
        cityModel.setMain(true);
        cityModel.setId(4L);
        cityModel.setSlug("tashkent");

        return cityModel;
    }
}
