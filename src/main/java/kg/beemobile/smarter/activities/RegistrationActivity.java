/*
 * Runs the sign-up screen: it checks that email and password are not empty, then sends them, with
 * whatever is in the code field, to the server through BesmartAPIClient. Registration takes two
 * steps. An answer of "SMS sent" reveals the code field and locks the email and password fields,
 * so the next submission sends the same pair with the code. An answer with status 0 closes the
 * screen, and any other answer shows the server's message. Each request is held in
 * mCompositeSubscription, which onDestroy cancels. Tapping the EULA text opens the current
 * country's server page in a browser.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegistrationActivity extends BaseActivity {

    private static final String TAG = RegistrationActivity.class.getSimpleName();

    @BindView(R.id.email)
    EditText emailEditText;
    @BindView(R.id.input_layout_email)
    TextInputLayout emailInputLayout;
    @BindView(R.id.input_layout_password)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.code)
    EditText codeEditText;
    @BindView(R.id.input_layout_code)
    TextInputLayout input_layout_code;
    @BindView(R.id.button_registration)
    Button buttonRegistration;
    @BindView(R.id.eula)
    TextView eula;
    @BindView(R.id.toolbar_registration)
    Toolbar toolbar;


    /**
     * Holds every registration request made by this screen so onDestroy can cancel them together;
     * it is created in onCreate before any request can be made.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Built once in onCreate; its positive button makes the code field visible.
     */
    private MaterialDialog confirmationDialog;

    private CountryManager countryManager;

    GoogleAnalyticsHelper analyticsHelper;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Fills the @BindView fields, so it must run before initToolbar and before the listener
        // below, since both use bound views.
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);
        mCompositeSubscription = new CompositeSubscription();
        initToolbar();
        sessionManager = new SessionManager(this);
        countryManager = new CountryManager(this);
        // The keyboard's Done key submits only when the password has text; returning false leaves
        // the event unconsumed, so the keyboard's default Done handling still runs.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v.getText().length() > 0) {
                        registerIfValid();
                    }
                }
                return false;
            }
        });

        confirmationDialog = new MaterialDialog.Builder(this)
                .content(R.string.reg_instruction)
                .positiveText(R.string.close)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        input_layout_code.setVisibility(View.VISIBLE);
                    }
                })
                .build();
    }

    @OnClick(R.id.button_registration)
    public void onRegistrationClick() {
        registerIfValid();

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("RegistrationScreen");
    }

    @OnClick(R.id.eula)
    public void onEulaClick() {
        // The address is the base URL of the current country's server with "pages/eula/" appended,
        // opened by any app that handles ACTION_VIEW.
        String eulaURL = countryManager.getBaseCountry().getBaseServer().getBaseURL() + "pages/eula/";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(eulaURL));
        startActivity(browserIntent);
    }

    private void initToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.signup);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * The code is an empty string until the user fills the code field; the request runs on the io
     * scheduler and its callbacks run on the main thread, so they can touch views.
     */
    private void registerUser(String email, String password, String code) {
        // retry(2) means up to three attempts; a final error is shown by onError below.
        mCompositeSubscription.add(BesmartAPIClient.get().getRegistration(email, password, code)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "regisration completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegistrationActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        // The null check comes first so an answer without a message falls through
                        // to the status check instead of throwing.
                        if (userData.getMessage() != null && userData.getMessage().equals("SMS sent")) {
                            input_layout_code.setVisibility(View.VISIBLE);
                            passwordEditText.setEnabled(false);
                            emailEditText.setEnabled(false);
                        } else if (userData.getStatus() == 0) {
                            finish();
                        } else {
                            // Any other answer, for example a non-zero status with a message, is
                            // shown to the user as a long toast.
                            Toast.makeText(RegistrationActivity.this, userData.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    /**
     * The email is checked first; the password is checked once the email field holds text.
     */
    private void registerIfValid() {
        if (validateEmail() && validatePassword()) {
            // The code field is read even while hidden; before the SMS step it is normally empty.
            registerUser(emailEditText.getText().toString(), passwordEditText.getText().toString(), codeEditText.getText().toString());
        }
    }

    /**
     * Like validatePassword: an empty field shows an error and blocks registration, text clears it.
     */
    private boolean validateEmail() {
        if (emailEditText.getText().length() == 0) {
            emailInputLayout.setErrorEnabled(true);
            emailInputLayout.setError(getString(R.string.empty_email_error));
            return false;
        }
        emailInputLayout.setErrorEnabled(false);
        emailInputLayout.setError(null);
        return true;
    }

    /**
     * Only emptiness is checked; any non-empty text passes, with no length rule (validateEmail
     * likewise has no format check).
     */
    private boolean validatePassword() {
        boolean valid = false;
        if (passwordEditText.getText().length() == 0) {
            passwordInputLayout.setErrorEnabled(true);
            passwordInputLayout.setError(getString(R.string.empty_password_error));
        } else {
            passwordInputLayout.setErrorEnabled(false);
            passwordInputLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow is handled the same way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels any registration request still running, so its callbacks cannot touch this
        // destroyed activity's views.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
