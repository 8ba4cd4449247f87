/*
 * Lets the user connect a phone number to the kopilka service through BesmartAPIClient, or
 * disconnect it. onCreate binds the views and asks for the current status, which decides whether
 * the number field or the shut-off button appears. It also builds a dialog for an SMS code. The
 * toolbar check action normalizes the typed number and sends a registration request; on "success"
 * the dialog opens, and its positive button sends the code and closes the screen when that also
 * succeeds. The Rx requests share one CompositeSubscription that onDestroy cancels, while
 * disconnecting uses a Retrofit Call callback.
 */
package kg.beemobile.smarter.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.regex.Pattern;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.KopilkaModel;
import kg.beemobile.smarter.models.KopilkaStatusModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class KopilkaActivity extends BaseActivity {
    @BindView(R.id.toolbar_kopilka)
    Toolbar toolbar;
    @BindView(R.id.kopilka_number)
    EditText kopilkaNumber;
    @BindView(R.id.shut_off)
    Button shutOff;
    @BindView(R.id.scroll_kopilka)
    NestedScrollView scrollKopilka;
    @BindView(R.id.progress_bar_kopilka)
    ProgressBar progressBarKopilka;
    /**
     * Collects the status, registration and SMS-code subscriptions so onDestroy can cancel them
     * together; it must exist before statusKopilka adds to it.
     */
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = PaymentOptionActivity.class.getSimpleName();
    private KopilkaModel kopilkaModel;
    /**
     * Built once in onCreate and shown again each time a registration request returns "success".
     */
    private MaterialDialog dialog;
    /**
     * The code input inside the dialog's custom view; both dialog buttons use its window token to
     * hide the keyboard, and the positive button reads the code from it.
     */
    EditText editSms;
    GoogleAnalyticsHelper analyticsHelper;
    private InputMethodManager inputMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopilka);
        // Fills the @BindView fields; all later view access in this class depends on this running
        // first.
        ButterKnife.bind(this);
        // Created before statusKopilka, which adds its subscription to it.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        statusKopilka();
        setupToolbar();
        shutOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectNumber();
            }
        });
        dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_for_sms_kopilka, Boolean.parseBoolean(null))
                .positiveText(R.string.continue_text)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Closes the soft keyboard opened for the code field before the dialog
                        // goes away.
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editSms.getWindowToken(), 0);
                        dialog.cancel();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editSms.getWindowToken(), 0);
                        // Sends the typed code and observes on the main thread so the Toast and
                        // finish calls may touch the UI.
                        mCompositeSubscription.add(BesmartAPIClient.get()
                                .getSmsCode(editSms.getText().toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<KopilkaModel>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(KopilkaActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(KopilkaModel kopilkaModel) {
                                        if (kopilkaModel.getStatus().equals("success")) {
                                            KopilkaActivity.this.finish();
                                        }
                                        if (kopilkaModel.getStatus().equals("error")) {
                                            // On "error" the server's message arrives in the
                                            // result's smsCode field; any other status leaves the
                                            // dialog closed with no feedback.
                                            Toast.makeText(KopilkaActivity.this, kopilkaModel.getResult().getSmsCode().toString(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }));

                    }
                })
                .build();
        // Looked up only after build(), because the custom view exists from then on; the button
        // callbacks run later, so they see this value.
        editSms = (EditText) (dialog.getCustomView().findViewById(R.id.edit_text_sms));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every return to the foreground, not only on first creation.
        analyticsHelper.sendScreenName("KopilkaScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow enabled in setupToolbar acts as back; the item still passes to super
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check, menu);
        MenuItem item = menu.findItem(R.id.action_check);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true consumes the click, so the menu does not handle the check item
                // further.
                getRegistrationKopilka();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.kopilka_title_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * Normalizes the number before sending it: "9001001234" (ten digits) becomes "+79001001234",
     * "79001001234" gets a leading "+", "+79001001234" is kept, and thirteen digits starting with
     * "00" turn into "+...". Any other input is sent exactly as typed. matches() needs the whole
     * string to fit, so the ten- and eleven-digit patterns cannot both match.
     */
    private void getRegistrationKopilka() {
        String phone = kopilkaNumber.getText().toString();
        Pattern noCountryCodePattern = Pattern.compile("^\\d{10}$");
        Pattern countryNoPrefix = Pattern.compile("\\d{11}");
        Pattern plusPrefix = Pattern.compile("\\+\\d{11}");
        Pattern zeroPrefix = Pattern.compile("0{2}\\d{11}");
        if (noCountryCodePattern.matcher(phone).matches()) {
            phone = "+7" + phone;
        } else if (countryNoPrefix.matcher(phone).matches()) {
            phone = "+" + phone;
        } else if (plusPrefix.matcher(phone).matches()) {
            // already in international format, keep as entered
        } else if (zeroPrefix.matcher(phone).matches()) {
            // Only the leading pair becomes "+", so "0079001001234" keeps its inner zeros.
            phone = phone.replaceFirst("00", "+");
        }
        // Registration result: "success" opens the SMS-code dialog, and "error" shows the message
        // carried in the result's phoneNumber field.
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getRegistrationNumber(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KopilkaModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(KopilkaActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(KopilkaModel kopilkaModel) {
                        if (kopilkaModel.getStatus().equals("success")) {
                            dialog.show();
                        }
                        if (kopilkaModel.getStatus().equals("error")) {
                            Toast.makeText(KopilkaActivity.this, kopilkaModel.getResult().getPhoneNumber().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    private void statusKopilka() {
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getStatusKopilka()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KopilkaStatusModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "terminal complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getStatusKopilka failed", e);
                        // On failure only the progress bar is hidden; the scroll view keeps
                        // whatever visibility it had.
                        progressBarKopilka.setVisibility(View.GONE);
                        Toast.makeText(KopilkaActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(KopilkaStatusModel kopilkaModel) {
                        // A null status keeps the spinner up with the content hidden; otherwise
                        // the content is revealed before its status is read.
                        if (kopilkaModel == null) {
                            scrollKopilka.setVisibility(View.GONE);
                            progressBarKopilka.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            scrollKopilka.setVisibility(View.VISIBLE);
                            progressBarKopilka.setVisibility(View.GONE);
                        }
                        // Not connected shows the number field and connected shows the shut-off
                        // button; both branches only set VISIBLE, and neither hides the other
                        // view.
                        if (kopilkaModel.getStatus().equals("error")) {
                            kopilkaNumber.setVisibility(View.VISIBLE);
                        }
                        if (kopilkaModel.getStatus().equals("success")) {
                            shutOff.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    private void disconnectNumber() {
        // Sends the disconnect request asynchronously with the flag "True"; once it is done the
        // number field takes the button's place, and a failure is shown.
        Call<KopilkaModel> call = BesmartAPIClient.get().getDisconnectNumber("True");
        // Retrofit runs these callbacks on the Android main thread, so they may change views; this
        // call is not in the composite, so onDestroy does not cancel it.
        call.enqueue(new Callback<KopilkaModel>() {
            @Override
            public void onResponse(Call<KopilkaModel> call, Response<KopilkaModel> response) {
                // isSuccessful is true only for HTTP 2xx; the response body is not read, so any
                // 2xx swaps the button for the number field.
                if (response.isSuccessful()) {
                    shutOff.setVisibility(View.GONE);
                    kopilkaNumber.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(KopilkaActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KopilkaModel> call, Throwable t) {
                Toast.makeText(KopilkaActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels pending requests, so their observers will not touch views of a
        // destroyed activity.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
