/*
 * Shows the contact details on a screen whose toolbar has a back arrow. onCreate inflates the
 * layout, binds the views through ButterKnife, creates the subscription holder, sets up the
 * toolbar and starts one contacts request. The request runs on an I/O thread and reports back on
 * the main thread. There, a response with status 0 fills the phone, mail, office and working-hours
 * text views one field at a time. The subscription is kept in mCompositeSubscription and cancelled
 * in onDestroy, so a response that arrives after the screen is gone is not delivered.
 */
package kg.beemobile.smarter.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.ContactsModel;
import kg.beemobile.smarter.models.ContactsResponse;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactsActivity extends BaseActivity {

    private static final String TAG = ContactsActivity.class.getSimpleName();

    /**
     * Collects this screen's Rx subscriptions so that onDestroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;
    @BindView(R.id.toolbar_contacts) Toolbar toolbar;
    @BindView(R.id.telephone_number) TextView telephoneContacts;
    @BindView(R.id.mail) TextView mailInfoView;
    @BindView(R.id.main_office_title) TextView mainOfficeTitle;
    @BindView(R.id.main_office_kg) TextView mainOffice;
    @BindView(R.id.time_work_day) TextView timeWorkDay;

    private CountryManager countryManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        countryManager = new CountryManager(ContactsActivity.this);

        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in it and fails on any required view it cannot find.
        setContentView(R.layout.activity_contacts);

        ButterKnife.bind(this);

        // Has to exist before getContactsFromServer, which adds its subscription to it.
        mCompositeSubscription = new CompositeSubscription();

        // Runs after bind because it uses the toolbar field that bind fills in.
        setupToolbar();
        getContactsFromServer();

    }

    /**
     * Loads the contacts. The request is run up to three times
     * (the first try plus two retries), and only then does onError fire.
     */
    private void getContactsFromServer() {
        // subscribeOn moves the network call onto an I/O thread. observeOn delivers the callbacks
        // on the main thread, which the setText calls in onNext need.
        mCompositeSubscription.add(BesmartAPIClient.get().getContacts()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get Contacts Info complete!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the error. Once the tries are used up, the views keep whatever
                        // text the layout gave them.
                        Log.e(TAG, "getContacts failed", e);
                    }

                    @Override
                    public void onNext(ContactsResponse contactsResponse) {

                        // Only a status of 0 updates the views. Any other status leaves them
                        // unchanged.
                        if (contactsResponse.getStatus() == 0) {

                            ContactsModel contactsData = contactsResponse.getContacts();

                            // When both phones are present they go on two lines, so A and B show
                            // as A, a line break, then B. When one is missing only the other is
                            // shown, and when neither is present the view keeps its layout text.
                            if (contactsData.getPhone_1() != null && contactsData.getPhone_2() != null) {
                                telephoneContacts.setText(contactsData.getPhone_1() + "\n" + contactsData.getPhone_2());
                            } else if (contactsData.getPhone_1() != null) {
                                telephoneContacts.setText(contactsData.getPhone_1());
                            } else if (contactsData.getPhone_2() != null) {
                                telephoneContacts.setText(contactsData.getPhone_2());
                            }

                            // Each remaining field overwrites its view only when it is non-null,
                            // so a missing value keeps the layout's default text.
                            if (contactsData.getMail() != null) {
                                mailInfoView.setText(contactsData.getMail());
                            }

                            if (contactsData.getMain_office_title() != null) {
                                mainOfficeTitle.setText(contactsData.getMain_office_title());
                            }

                            if (contactsData.getMain_office() != null) {
                                mainOffice.setText(contactsData.getMain_office());
                            }

                            if (contactsData.getTime1() != null) {
                                timeWorkDay.setText(contactsData.getTime1());
                            }

                        }
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and acts like Back. The superclass
        // result is still returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {

        toolbar.setTitle(R.string.contact_info);
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what makes this call return the toolbar. The up arrow
        // is enabled and then shown with a custom drawable.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so that onNext cannot touch views after the screen is
        // destroyed. Once unsubscribed, the CompositeSubscription also cancels anything added to
        // it later.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
