/*
 * Signs a user in with e-mail and password, and also offers password recovery and a way into
 * registration. The keyboard Done action and the check menu item both lead to authIfValidate,
 * which runs the field checks and then authorize. authorize sends the sign-in request on an IO
 * thread, handles the reply on the main thread, and stores the token through SessionManager when
 * the status is 0. Every request goes into mCompositeSubscription, and onDestroy unsubscribes it.
 * Success here, or RESULT_OK from registration or the web view, is passed back to the caller as
 * RESULT_OK.
 */
package kg.beemobile.smarter.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;
import kg.beemobile.smarter.util.Validator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AuthorizationActivity extends BaseActivity {

  private static final String TAG = AuthorizationActivity.class.getSimpleName();

  @BindView(R.id.scroll_authorization) NestedScrollView scrollAuthorization;

  @BindView(R.id.toolbar_registration) Toolbar toolbar;

  @BindView(R.id.input_layout_email) TextInputLayout emailInputLayout;

  @BindView(R.id.input_layout_password) TextInputLayout passwordInputLayout;

  @BindView(R.id.email) EditText emailEditText;

  @BindView(R.id.password) EditText passwordEditText;

  @BindView(R.id.progress_bar_auth) ProgressBar progressBarAuth;

  /**
   * Holds every pending request of this screen. It is created in onCreate before any request can
   * be added, and onDestroy unsubscribes it.
   */
  private CompositeSubscription mCompositeSubscription;

  GoogleAnalyticsHelper analyticsHelper;

  /**
   * Receives the token from a successful sign-in in authorize.
   */
  SessionManager sessionManager;

  CountryManager countryManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_authorization);
    // Binding fills the view fields, so it must come before setupToolbar and the listener below,
    // which both use them.
    ButterKnife.bind(this);


    analyticsHelper = new GoogleAnalyticsHelper(this);

    countryManager = new CountryManager(this);

    sessionManager = new SessionManager(this);

    mCompositeSubscription = new CompositeSubscription();

    setupToolbar();

    passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submits only on the Done action and only with a non-empty password. Returning false
        // reports the action as not handled, so the default Done behaviour still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE
            && v.getText().length() > 0) {
          authIfValidate();
        }
        return false;
      }
    });
  }

  // Only flags an empty e-mail; an empty value is rejected later in authorize()
  private boolean validateEmail() {
    if (emailEditText.getText().length() == 0) {
      emailInputLayout.setErrorEnabled(true);
      emailInputLayout.setError(getString(R.string.empty_email_error));
    }
    return true;
  }

  /**
   * Shows an error under the password field and returns false when the field is empty. Otherwise
   * it clears any earlier error so an old message does not stay visible.
   */
  private boolean validatePassword() {
    if (passwordEditText.getText().length() == 0) {
      passwordInputLayout.setErrorEnabled(true);
      passwordInputLayout.setError(getString(R.string.empty_password_error));
      return false;
    }
    else {
      passwordInputLayout.setErrorEnabled(false);
      passwordInputLayout.setError(null);
    }
    return true;
  }

  /**
   * Shared entry point for the Done key and the check menu item. validateEmail always returns
   * true, so the result depends on validatePassword. For example, an empty e-mail with password
   * "x" shows the e-mail error but still calls authorize, where the empty e-mail stops the
   * request.
   */
  private void authIfValidate() {
    if (validateEmail() && validatePassword()) {
      authorize(emailEditText.getText().toString(),
          passwordEditText.getText().toString());
    }
  }

  @OnClick(R.id.registration)
  public void openRegistrationActivity() {
    Intent intentRegistration = new Intent(this, RegistrationActivity.class);
    // onActivityResult checks for request code 7: a RESULT_OK from registration closes this screen
    // with RESULT_OK too.
    startActivityForResult(intentRegistration, Constants.REGISTER);
  }

  @OnClick(R.id.forgot)
  public void showForgotPassDialog() {
    // The input call passes false for empty input, so the dialog does not accept an empty entry.
    // An address that fails Validator.isEmailValid is dropped without a message; only a valid one
    // sends the recovery request.
    new MaterialDialog.Builder(this)
        .title(R.string.remide_password)
        .content(R.string.pass_recover_ins)
        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS )
        .positiveText(R.string.send)
        .negativeText(R.string.cancel)
        .input(R.string.enter_email, 0, false, new MaterialDialog.InputCallback() {
          @Override
          public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
            if (Validator.isEmailValid(input.toString())){
              mCompositeSubscription.add(
                  BesmartAPIClient.get().getForgot(input.toString())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<UserData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                          // A failed recovery request shows the error's localized text directly.
                          Toast.makeText(AuthorizationActivity.this,
                              e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(UserData user) {

                          // Any reply counts as sent; the returned UserData is not inspected.
                          Toast.makeText(AuthorizationActivity.this,
                              R.string.instructions_to_mail, Toast.LENGTH_LONG).show();
                        }
                      }));
            }

          }
        }).show();

  }

  @Override protected void onResume() {
    super.onResume();
    // Sent on every resume, so coming back from registration or another app also reports the
    // screen.
    analyticsHelper.sendScreenName("AuthorizationScreen");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow set in setupToolbar behaves like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setTitle(R.string.signin);
    setSupportActionBar(toolbar);

    // getSupportActionBar has a toolbar to return here because setSupportActionBar ran just above.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
  }

  private void authorize(String email, String password) {
    // Both values must be non-empty; otherwise nothing is sent and no message is shown.
    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
      // signIn runs on an IO thread and the callbacks run on the main thread, so they can update
      // views.
      mCompositeSubscription.add(BesmartAPIClient.get().signIn(email, password)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<UserData>() {
            @Override
            public void onCompleted() {
              // onCompleted follows onNext for every reply without an error, so finish() runs
              // after whichever status branch ran. On error it is not called, and the screen stays
              // open.
              Log.d(TAG, "sign in completed");
              finish();
            }

            @Override
            public void onError(Throwable e) {
              Toast.makeText(AuthorizationActivity.this,
                  getResources().getString(R.string.authentication_error), Toast.LENGTH_LONG)
                  .show();
            }

            @Override
            public void onNext(UserData user) {
              // Only status 0 stores a token. Status 2 shows a fixed warning about too many
              // attempts, and every other value shows the generic authentication error.
              int status = user.getStatus();
              if (status == 0) {
                // The token is stored before the form is hidden and the progress bar shown.
                // setResult(RESULT_OK) tells the caller that sign-in succeeded, and the finish()
                // in onCompleted then closes the screen.
                sessionManager.updateUserToken(user.getUser().getToken());
                scrollAuthorization.setVisibility(View.GONE
                );
                toolbar.setVisibility(View.GONE);
                progressBarAuth.setVisibility(View.VISIBLE);
                Toast.makeText(AuthorizationActivity.this, R.string.success_auth, Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
              } else if (status == 2){
                // The text is written inline, not taken from resources, so it does not change with
                // the app language.
                Toast.makeText(AuthorizationActivity.this,
                    "Вы совершили слишком много попыток! Подождите 5 минут", Toast.LENGTH_LONG)
                    .show();
              } else {
                Toast.makeText(AuthorizationActivity.this,
                    getResources().getString(R.string.authentication_error), Toast.LENGTH_LONG)
                    .show();
              }
            }
          }));
    }
  }

  @Override protected void onDestroy() {
    // Unsubscribing drops the callbacks of requests still in flight, so they cannot touch views or
    // call finish() on a destroyed activity.
    if (!mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  /**
   * Opens the address in the app's own WebViewActivity, using request code 6, which
   * onActivityResult handles.
   */
  private void openUrlInBrowser(String url) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.setData(Uri.parse(url));
    startActivityForResult(intent, Constants.AUTH_WEB);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_check, menu);
    MenuItem item = menu.findItem(R.id.action_check);
    // The check item submits the form the same way as the keyboard Done action. Returning false
    // leaves the click unconsumed.
    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        authIfValidate();
        return false;
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Code 7 (registration) and code 6 (web view) with RESULT_OK pass success on to this screen's
    // caller and close it. Any other result, such as a cancel, keeps the form open.
    if ((requestCode == Constants.AUTH_WEB || requestCode == Constants.REGISTER )&& resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override public void onBackPressed() {
    finish();
    super.onBackPressed();
  }


}
