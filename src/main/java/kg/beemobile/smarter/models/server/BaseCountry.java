/*
 * Mutable holder that ties a country code to its default city and to its set of server hosts.
 * Subclasses fill all three fields in their constructors, and each getter returns null until its
 * setter has run.
 */
package kg.beemobile.smarter.models.server;

import kg.beemobile.smarter.models.CityModel;

public class BaseCountry {
    private String countryCode;
    private CityModel cityModel;
    private BaseServer baseServer;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public CityModel getCityModel() {
        return cityModel;
    }

    public void setCityModel(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public BaseServer getBaseServer() {
        return baseServer;
    }

    public void setBaseServer(BaseServer baseServer) {
        this.baseServer = baseServer;
    }
}
