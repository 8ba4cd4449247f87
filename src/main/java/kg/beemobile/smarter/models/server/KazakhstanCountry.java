/*
 * Sets up a country with code "kz", the Kazakhstan server hosts and Almaty as its default main
 * city.
 */
package kg.beemobile.smarter.models.server;

import kg.beemobile.smarter.models.CityModel;

public class KazakhstanCountry extends BaseCountry {
    public final static String countryCode = "kz";
    /**
     * Field initializers run before the constructor body, so setBaseServer receives this
     * already-built instance rather than null.
     */
    KazakhstanServer kazakhstanServer = new KazakhstanServer();

    public KazakhstanCountry() {
        setCountryCode(countryCode);
        setBaseServer(kazakhstanServer);
        setCityModel(defaultCityModel());
    }

    /**
     * Builds a new city object on each call, with an empty redirect URL, coordinates in decimal
     * degrees, id 4 and slug "almaty".
     */
    private CityModel defaultCityModel() {
        CityModel cityModel = new CityModel();
        cityModel.setRedirectUrl("");
        cityModel.setTitle("Алматы");
        cityModel.setLat(43.247399);
        cityModel.setLng(76.863109);
        cityModel.setCountry(countryCode);
        cityModel.setMain(true);
        cityModel.setId(4L);
        cityModel.setSlug("almaty");

        return cityModel;
    }
}
