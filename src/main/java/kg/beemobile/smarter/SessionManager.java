/*
 * Persists the session in a private SharedPreferences file: the signed-in User serialized to JSON
 * with Gson, an auth token, a view-refresh flag and the chosen language. Each setter writes
 * through apply(), so getters see the change at once while the disk write finishes in the
 * background. Authorization is judged by a non-empty token. isLoginToBeSmart does not read
 * preferences at all; it asks the shared API client whether it holds a CSRF token.
 */
package kg.beemobile.smarter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import kg.beemobile.smarter.models.User;
import kg.beemobile.smarter.network.BesmartAPIClient;

public class SessionManager {

  private static final String SESSION_FILE_NAME = "SESSION_DB";
  private static final String LANGUAGE = "LANGUAGE";
  private static final String USER = "USER";
  private static final String USER_TOKEN = "USER_TOKEN";
  private static final String NEED_UPDATE_VIEW = "NEED_UPDATE_VIEW";

  SharedPreferences sharedpreferences;

  public SessionManager(Context context) {
    this.sharedpreferences = context.getSharedPreferences(SESSION_FILE_NAME, Context.MODE_PRIVATE);
  }

  public void updateUser(User user) {
    final SharedPreferences.Editor editor = sharedpreferences.edit();
    editor.putString(USER, new Gson().toJson(user, User.class));
    editor.apply();
  }

  public User getUser() {
    // With nothing stored the lookup returns an empty string, and Gson yields null for empty
    // input, so callers must handle a null User.
    return new Gson().fromJson(sharedpreferences.getString(USER, ""), User.class);
  }

  public void updateUserToken(String token) {
    final SharedPreferences.Editor editor = sharedpreferences.edit();
    editor.putString(USER_TOKEN, token);
    editor.apply();
  }

  public String getUserToken() {
    return sharedpreferences.getString(USER_TOKEN, "");
  }

  public boolean isUserAuthorized() {
    return !TextUtils.isEmpty(getUserToken());
  }

  public boolean isLoginToBeSmart() {
    return BesmartAPIClient.get().hasBaseHostCsrfToken();
  }

  /**
   * Removes every key, including the language and the update flag, so afterwards the language
   * reads back as "ru" and the flag as false.
   */
  public void logout() {
    final SharedPreferences.Editor editor = sharedpreferences.edit();
    editor.clear();
    editor.apply();
  }

  public void setNeedUpdateView(boolean needUpdate) {
    final SharedPreferences.Editor editor = sharedpreferences.edit();
    editor.putBoolean(NEED_UPDATE_VIEW, needUpdate);
    editor.apply();
  }

  public boolean isNeededToUpdateView() {
    return sharedpreferences.getBoolean(NEED_UPDATE_VIEW, false);
  }

  public void setLanguageCountry(String language) {
    final SharedPreferences.Editor editor = sharedpreferences.edit();
    editor.putString(LANGUAGE, language);
    editor.apply();
  }

  public String getLanguageCountry() {
    return sharedpreferences.getString(LANGUAGE, "ru");
  }

}
