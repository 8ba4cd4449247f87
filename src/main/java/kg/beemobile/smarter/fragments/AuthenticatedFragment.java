/*
 * Shows the sign-in screen: email and password fields, a sign-in button, a link to registration
 * and a password-reset dialog. The sign-in button and the keyboard's Done action both go through
 * authIfValidate, which marks empty fields and then calls authorize. authorize sends the
 * credentials through BesmartAPIClient off the main thread. On a success status the returned token
 * goes to SessionManager and the host TabbedActivity is told to refresh. Sign-in and
 * password-reset requests share one CompositeSubscription, which is created with the view and
 * unsubscribed when the view is destroyed.
 */
package kg.beemobile.smarter.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.activities.RegistrationActivity;
import kg.beemobile.smarter.activities.TabbedActivity;
import kg.beemobile.smarter.activities.WebViewActivity;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;
import kg.beemobile.smarter.util.Validator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AuthenticatedFragment extends Fragment {

    private static final String TAG = AuthenticatedFragment.class.getSimpleName();

    @BindView(R.id.email) EditText email;
    @BindView(R.id.password) EditText passwordEditText;
    @BindView(R.id.scroll_auth) NestedScrollView scrollAuth;
    @BindView(R.id.layout_auth) LinearLayout layoutAuth;
    @BindView(R.id.signInButton) Button signInButton;
    @BindView(R.id.input_layout_email) TextInputLayout emailInputLayout;
    @BindView(R.id.input_layout_password) TextInputLayout passwordInputLayout;


    /**
     * Holds the sign-in and password-reset requests so onDestroyView can cancel them together. A
     * new one is made in each onCreateView because an unsubscribed CompositeSubscription also
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription;
    GoogleAnalyticsHelper analyticsHelper;
    CountryManager countryManager;
    SessionManager sessionManager;
    ProfileFragment profileFragment;

    public static AuthenticatedFragment newInstance(String param1, String param2) {
        AuthenticatedFragment fragment = new AuthenticatedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AuthenticatedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authenticated, container, false);

        // Pan mode is set on the activity's whole window, not only on this fragment, so the
        // focused field is panned above the keyboard instead of the layout being resized.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must come before the listeners below, since it fills passwordEditText and
        // signInButton; without it they would be null.
        ButterKnife.bind(this, rootView);

        analyticsHelper = new GoogleAnalyticsHelper(getActivity());
        countryManager = new CountryManager(getActivity());
        sessionManager = new SessionManager(getActivity());
        profileFragment = new ProfileFragment();
        mCompositeSubscription = new CompositeSubscription();

        setHasOptionsMenu(true);

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done signs in only when the password field has text, so an empty field leaves
                // the error markers as they were.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (v.getText().length() > 0) {
                        authIfValidate();
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                authIfValidate();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the registration screen reports this screen
        // again.
        analyticsHelper.sendScreenName("AuthorizationScreen");
    }

    // Events handling methods

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.registration)
    public void openRegistrationActivity() {

        Intent intentRegistration = new Intent(getActivity(), RegistrationActivity.class);
        // Constants.REGISTER is the request code that the registration result comes back under.
        startActivityForResult(intentRegistration, Constants.REGISTER);
    }

    @OnClick(R.id.forgot)
    public void showForgotPassDialog() {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.remide_password)
                .content(R.string.pass_recover_ins)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .positiveText(R.string.send)
                .negativeText(R.string.cancel)
                .input(R.string.enter_email, 0, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                        // An address that fails Validator.isEmailValid sends no request and shows
                        // no message.
                        if (Validator.isEmailValid(input.toString())) {

                            // The reset request runs on the io scheduler and its result is
                            // delivered on the main thread, so the toasts below can touch the UI.
                            mCompositeSubscription.add(BesmartAPIClient.get().getForgot(input.toString())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<UserData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onNext(UserData userData) {

                                            // Any emitted UserData shows the mail-instructions
                                            // message; unlike in sign-in, its status is not read.
                                            Toast.makeText(getActivity(), R.string.instructions_to_mail, Toast.LENGTH_LONG).show();
                                        }
                                    }));
                        }
                    }
                }).show();
    }

    // Validation methods
    private boolean validateEmail() {
        // Only emptiness is checked: the layout shows the empty-email error while the field is
        // empty and clears it once the field has text.
        if (email.getText().length() == 0) {
            emailInputLayout.setErrorEnabled(true);
            emailInputLayout.setError(getString(R.string.empty_email_error));
        } else {
            emailInputLayout.setErrorEnabled(false);
            emailInputLayout.setError(null);
        }
        return true;
    }

    /**
     * Returns true only for a non-empty password, setting or clearing the layout's error to match;
     * format and length are not checked.
     */
    private boolean validatePassword() {

        boolean isValid = false;

        if (passwordEditText.getText().length() == 0) {
            passwordInputLayout.setErrorEnabled(true);
            passwordInputLayout.setError(getString(R.string.empty_password_error));
        } else {
            passwordInputLayout.setErrorEnabled(false);
            passwordInputLayout.setError(null);
            isValid = true;
        }

        return isValid;
    }


    // HTTP requests methods
    private void authIfValidate() {

        if (validateEmail() && validatePassword()) {
            // The field texts are sent as typed, with no trimming, so surrounding spaces reach the
            // server.
            authorize(email.getText().toString(), passwordEditText.getText().toString());
        }
    }


    private void authorize(String email, String password) {

        // Checks again so that an empty email or password never reaches signIn; if either is
        // empty, no request is sent and no message is shown.
        if (!TextUtils.isEmpty(email)) {
            if (!TextUtils.isEmpty(password)) {
                // Same threading as the reset request: the network work runs on io, the callbacks
                // run on the main thread, and the subscription is kept so onDestroyView can cancel
                // it.
                mCompositeSubscription.add(BesmartAPIClient.get().signIn(email, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserData>() {
                            @Override
                            public void onCompleted() {

                                Log.d(TAG, "sign in completed");
                            }

                            @Override
                            public void onError(Throwable e) {

                                // As with the password recovery request, the error's text is shown.
                                Log.e(TAG, "signIn failed", e);
                                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNext(UserData userData) {

                                // Status 0 is the only success value. Any other status, for
                                // example 1, shows the authentication error and leaves the stored
                                // token unchanged.
                                if (userData.getStatus() == 0) {

                                    // The token is saved first so that updateView runs with it
                                    // already in SessionManager. The cast requires the host
                                    // activity to be a TabbedActivity and throws
                                    // ClassCastException otherwise.
                                    sessionManager.updateUserToken(userData.getUser().getToken());
                                    ((TabbedActivity)getActivity()).updateView();
                                } else
                                    Toast.makeText(getActivity(), getResources().getString(R.string.authentication_error), Toast.LENGTH_LONG).show();
                            }
                        }));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here stops the callbacks from toasting or casting getActivity() after the
        // view is gone; the check skips repeating an unsubscribe.
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();
    }

    private void openUrlInBrowser(String url) {

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void nestedScrollToTop() {
        // Scrolls smoothly so that layoutAuth's top edge, measured within its parent, lines up
        // with the top of the scroll view.
        scrollAuth.smoothScrollTo(0, layoutAuth.getTop());
    }
}
