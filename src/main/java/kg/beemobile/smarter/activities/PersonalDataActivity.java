/*
 * Lets the user view and edit profile fields: first and last name, phone, birth date and gender.
 * They are backed by a ProfileService held for the activity's life. onCreate binds the views, then
 * requests the profile through BesmartAPIClient on an IO thread and fills the fields from the
 * response on the main thread. The check menu item copies the form into the ProfileService and
 * repeats the same request, whose response refills the form and confirms the save. All requests
 * go into one CompositeSubscription that onDestroy unsubscribes.
 */
package kg.beemobile.smarter.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.models.ProfileService;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalDataActivity extends BaseActivity {
    /**
     * Holds the values sent with every profile request; the check action writes the form into it
     * before re-requesting.
     */
    private ProfileService profileService = new ProfileService();
    private CompositeSubscription mCompositeSubscription;
    private static final String TAG = PersonalDataActivity.class.getSimpleName();
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.name) EditText name;
    @BindView(R.id.last_name) EditText lastName;
    @BindView(R.id.telephone_number) EditText phoneNumber;
    @BindView(R.id.birthdate) EditText birthdate;
    @BindView(R.id.spinner) Spinner spinner;
    GoogleAnalyticsHelper analyticsHelper;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    int DIALOG_DATE = 1;
    /**
     * Spinner entries: index 0 is the male label and index 1 the female label, which getProfile
     * and the check action rely on when mapping to and from "M"/"F".
     */
    List<String> genderLabels = new ArrayList<>();

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, hence month + 1; nothing is zero-padded, so 5
            // March 1990 becomes "5.3.1990".
            birthdate.setText(day + "." + (month + 1) + "." + year);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Must run after setContentView and before any @BindView field is used below.
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);
        mCompositeSubscription = new CompositeSubscription();
        setupToolbar();
        // The response reaches onNext through the main-thread scheduler only after onCreate
        // returns, so the spinner adapter set below is in place before setSelection runs.
        getProfile(false);
        genderLabels.add(getString(R.string.man));
        genderLabels.add(getString(R.string.women));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genderLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Not focusable, so a tap opens no keyboard and only the click listener reacts, opening
        // the date picker.
        birthdate.setFocusable(false);
        birthdate.setClickable(true);
        birthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity builds the dialog through onCreateDialog on the first call and
                // reuses it afterwards, so the picker starts at today only the first time.
                showDialog(DIALOG_DATE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("PersonalDataScreen");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // The initial selection is the current date from the default Calendar; other ids fall
        // through to the base implementation.
        if (id == DIALOG_DATE) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Converts a server date such as "1990-03-05" to "05.03.1990"; if parsing fails, the stack
     * trace is printed and an empty string is returned, leaving the field blank.
     */
    private String getChangedBirthdayParam(String param) {
        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatTo = new SimpleDateFormat("dd.MM.yyyy");
        String newParam = "";
        try {
            newParam = formatTo.format(formatFrom.parse(param));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newParam;
    }

    /**
     * With saving set, the request stores the form and its answer is confirmed to the user.
     */
    private void getProfile(final boolean saving) {
        // Sends the ProfileService contents to getEditedProfile; the call subscribes on the IO
        // scheduler and delivers results on the main thread so the views can be updated.
        mCompositeSubscription.add(BesmartAPIClient.get().getEditedProfile(profileService.getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Profile>() {
                    @Override public void onCompleted() {
                        Log.d(TAG, "get profile request completed");
                    }

                    // The fields keep whatever text they had; the user is told the request failed.
                    @Override public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        Toast.makeText(PersonalDataActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override public void onNext(Profile profile) {
                        name.setText(profile.getProfile().getFirstName());
                        lastName.setText(profile.getProfile().getLastName());
                        phoneNumber.setText(profile.getProfile().getPhoneNumber());
                        // A missing birth date leaves the field empty, so its hint shows and no
                        // date is sent on save.
                        if (profile.getProfile().getBirthdate() != null) {
                            birthdate.setText(getChangedBirthdayParam(profile.getProfile().getBirthdate()));
                        } else {
                            birthdate.setText("");
                        }
                        if (profile.getProfile().getGender() != null) {
                            // Only "F" selects index 1; any other non-null gender selects 0, and a
                            // null gender leaves the spinner where it was.
                            spinner.setSelection(profile.getProfile().getGender().equals("F") ? 1 : 0);
                        }
                        if (saving) {
                            Toast.makeText(PersonalDataActivity.this, R.string.save_text, Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check, menu);
        MenuItem actionCheck = menu.findItem(R.id.action_check);
        actionCheck.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // Names are capitalised before being stored; the birth date is stored as the text
                // currently shown in its field.
                profileService.setFirstName(capitalizeString(name.getText().toString()));
                profileService.setLastName(capitalizeString(lastName.getText().toString()));
                profileService.setPhoneNumber(phoneNumber.getText().toString());
                profileService.setBirthdate(birthdate.getText().toString());
                // Position 0 maps back to "M" and anything else to "F", mirroring the mapping in
                // getProfile.
                profileService.setGender(spinner.getSelectedItemPosition() == 0 ? "M" : "F");
                // The saved toast appears once the server has answered the request.
                getProfile(true);
                // Returning false lets the click continue to onOptionsItemSelected, which acts
                // only on the home item.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.profileData);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending response from writing into views of a destroyed activity.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Splits on single spaces, capitalises each piece through toCamelCaseWord, then trims. Empty
     * pieces from repeated spaces add nothing: "jOHN  smith" gives "John " + "" + "Smith ",
     * trimmed to "John Smith". Null input gives an empty string.
     */
    private static String capitalizeString(String original) {
        String[] chunks;
        StringBuilder builder = new StringBuilder();
        if (original != null) {
            chunks = original.split(" ");
            for (int i = 0; i < chunks.length; i++) {
                builder.append(toCamelCaseWord(chunks[i]));
            }
        } else {
            return "";
        }
        return builder.toString().trim();
    }

    private static String toCamelCaseWord(String word) {
        if (word == null) {
            return "";
        }
        // Empty words vanish and a one-letter word is upper-cased. Longer words get an upper-case
        // first letter and a lower-cased rest. Each result ends in one space, which
        // capitalizeString trims off the end.
        switch (word.length()) {
            case 0:
                return "";
            case 1:
                return word.toUpperCase(Locale.getDefault()) + " ";
        }
        char firstLetter = Character.toUpperCase(word.charAt(0));
        return firstLetter + word.substring(1).toLowerCase(Locale.getDefault()) + " ";
    }
}
