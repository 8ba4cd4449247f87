/*
 * Keeps the user's selected country as Gson JSON in a private SharedPreferences file and ties the
 * Firebase Cloud Messaging topic subscription to that country's code. The constructor stores a
 * default country when none is saved, then subscribes to its code if no subscription is recorded.
 * saveCountry replaces the stored country, switches topics and sets the MODIFIED flag. Callers
 * read that flag through isModified and reset it with setModified.
 */
package kg.beemobile.smarter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import kg.beemobile.smarter.models.CityModel;
import kg.beemobile.smarter.models.server.BaseCountry;
import kg.beemobile.smarter.models.server.KyrgyzstanCountry;

/**
 * Class for creating storage for country db
 */
public class CountryManager {


    private SharedPreferences sharedpreferences;
    final private static String COUNTRY_FILE_NAME = "COUNTRY_DB";
    final private static String COUNTRY = "COUNTRY";
    final private static String FCM_PUSH_SUBSCRIPTION = "FCM_SUBSCRIPTION";
    final private static String MODIFIED = "MODIFIED";


    /**
     * Order matters: defaults must be written before the subscription check, because
     * getBaseCountry needs a stored country to supply the topic code.
     */
    public CountryManager(Context context) {
        sharedpreferences = context.getSharedPreferences(COUNTRY_FILE_NAME, Context.MODE_PRIVATE);

        // Defaults are written only on the first run, so a country saved by saveCountry stays.
        if (isTheFirstRun())
            loadDefaultValues();

        if (TextUtils.isEmpty(sharedpreferences.getString(FCM_PUSH_SUBSCRIPTION, ""))) {
            // no subscription saved yet. save to the subscription country code
            sharedpreferences.edit().putString(FCM_PUSH_SUBSCRIPTION, getBaseCountry().getCountryCode()).apply();
            FirebaseMessaging.getInstance().subscribeToTopic(getBaseCountry().getCountryCode());
        }
    }

    /**
     * save selected country
     *
     * @param country
     */
    public void saveCountry(final BaseCountry country) {
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // unsubscribe from push notifications
        FirebaseMessaging.getInstance().unsubscribeFromTopic("kz");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("az");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("kg");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("uz");
        // subscribe to new country
        FirebaseMessaging.getInstance().subscribeToTopic(country.getCountryCode());
        editor.putString(FCM_PUSH_SUBSCRIPTION, country.getCountryCode());

        // clear wipes every key in the file, but the Editor applies clear before its puts, so
        // FCM_PUSH_SUBSCRIPTION, COUNTRY and MODIFIED set in this same edit all survive.
        editor.clear();
        editor.putString(COUNTRY, new Gson().toJson(country, BaseCountry.class));
        // Stays true until setModified(false) is called.
        editor.putBoolean(MODIFIED, true);
        editor.apply();
    }

    /**
     * get selected country
     *
     * @return Country object {@link BaseCountry}
     */
    public BaseCountry getBaseCountry() {
        // Gson yields null for empty input, so this returns null when nothing is stored; the
        // constructor avoids that by writing defaults first.
        String countryJson = sharedpreferences.getString(COUNTRY, "");
        return new Gson().fromJson(countryJson, BaseCountry.class);
    }

    /**
     * restore default value for shared preferences
     */
    public void loadDefaultValues() {

        // Builds the default country with a single main city and stores it under COUNTRY through
        // the BaseCountry type, so getBaseCountry reads it back the same way.
        KyrgyzstanCountry kyrgyzstanCountry = new KyrgyzstanCountry();
        CityModel cityModel = new CityModel();
        cityModel.setRedirectUrl("");
        cityModel.setTitle("Ташкент");
        cityModel.setLat(41.18);
        cityModel.setLng(69.16);
        cityModel.setCountry("uz");
        cityModel.setMain(true);
        cityModel.setId(4L);
        cityModel.setSlug("tashkent");

        kyrgyzstanCountry.setCityModel(cityModel);

        sharedpreferences.edit().putString(COUNTRY, new Gson().toJson(kyrgyzstanCountry, BaseCountry.class)).apply();
    }

    public Boolean isModified() {
        return sharedpreferences.getBoolean(MODIFIED, false);
    }

    public void setModified(final boolean modified) {
        sharedpreferences.edit().putBoolean(MODIFIED, modified).apply();
    }

    /**
     * A missing or empty stored country counts as the first run.
     */
    private Boolean isTheFirstRun() {
        return TextUtils.isEmpty(sharedpreferences.getString(COUNTRY, ""));
    }


}
