/*
 * Common base for the app's activities. On creation it applies the language saved in the
 * besmart_lang preferences (default "ru"), and it provides currency-sign drawables that match the
 * base country. Every getCurrencySign variant returns a som image for "uz" and a tenge image for
 * "kz" or any other code; the variants differ only in colour or style. setLocale both changes the
 * resource configuration and saves the choice, so activities created later start in the same
 * language.
 */
package kg.beemobile.smarter.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.Locale;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.util.CountryManager;

public class BaseActivity extends AppCompatActivity {

  private SharedPreferences preferences;
  private CountryManager countryManager;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must be set here, because subclasses call the getCurrencySign methods after
    // super.onCreate.
    countryManager = new CountryManager(this);
    preferences = getSharedPreferences("besmart_lang", MODE_PRIVATE);
    String lang = preferences.getString("lang", "ru");
    // The locale is changed only when the current language differs. Because this runs inside
    // super.onCreate, a subclass that inflates its layout afterwards gets the saved language.
    if (!getResources().getConfiguration().locale.getLanguage().equals(lang)){
      setLocale(lang);
    }
  }

  public Drawable getCurrencySignDrawable(){
    Drawable drawable;
    // For example, code "uz" gives R.drawable.som, while "kz" and any other code such as "ru" give
    // R.drawable.tenge1.
    switch (countryManager.getBaseCountry().getCountryCode()){
      case "uz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.som, null);
        break;
      case "kz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.tenge1, null);
        break;
      default:
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.tenge1, null);
    }
    return drawable;
  }

  public Drawable getCurrencySignDrawableWhite() {
    Drawable drawable;
    switch (countryManager.getBaseCountry().getCountryCode()) {
      case "uz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.white_som, null);
        break;
      case "kz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.white_tenge, null);
        break;
      default:
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.white_tenge, null);
    }
    return drawable;
  }

  public Drawable getCurrencySignDrawableBlack() {
    Drawable drawable;
    switch (countryManager.getBaseCountry().getCountryCode()) {
      case "uz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.black_som, null);
        break;
      case "kz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.black_tenge, null);
        break;
      default:
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.black_tenge, null);
    }
    return drawable;
  }

  public Drawable getCurrencySignDrawableGrey() {
    Drawable drawable;
    switch (countryManager.getBaseCountry().getCountryCode()) {
      case "uz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.grey_som, null);
        break;
      case "kz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.grey_tenge, null);
        break;
      default:
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.grey_tenge, null);
    }
    return drawable;
  }

  public Drawable getCurrencySignDrawableSearch() {
    Drawable drawable;
    switch (countryManager.getBaseCountry().getCountryCode()) {
      case "uz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.search_som, null);
        break;
      case "kz" :
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.search_tenge, null);
        break;
      default:
        drawable = ResourcesCompat.getDrawable(getResources(),
            R.drawable.search_tenge, null);
    }
    return drawable;
  }

  public void setLocale(String lang) {

    Locale myLocale = new Locale(lang);
    Resources res = getResources();
    DisplayMetrics dm = res.getDisplayMetrics();
    Configuration conf = res.getConfiguration();
    conf.locale = myLocale;
    // Views inflated before this call keep their old text until they are inflated again.
    res.updateConfiguration(conf, dm);

    // commit writes synchronously, so the language is stored before the method returns and is read
    // back by the next onCreate.
    preferences.edit().putString("lang", lang).commit();

  }

  public boolean isNull(Object object){
    return object == null;
  }

}
