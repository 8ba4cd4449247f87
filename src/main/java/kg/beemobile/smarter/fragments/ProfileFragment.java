/*
 * Shows the signed-in user's profile screen and opens other activities from its tappable rows. The
 * screen holds the balance, account id, active coupon count, bonus, a money-box balance and three
 * notification switches. Each onResume reloads the profile from the server. The result fills the
 * views and the local profileService copy, and only then is a second request made for the
 * money-box status. A switch change updates one flag in profileService and sends the whole profile
 * back. Every request goes into one CompositeSubscription, which onCreateView creates and
 * onDestroyView unsubscribes before the views are unbound.
 */
package kg.beemobile.smarter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.activities.ActiveCouponActivity;
import kg.beemobile.smarter.activities.AuthorizationActivity;
import kg.beemobile.smarter.activities.BonusActivity;
import kg.beemobile.smarter.activities.ChangePasswordActivity;
import kg.beemobile.smarter.activities.FavoritesActivity;
import kg.beemobile.smarter.activities.GiftsCouponActivity;
import kg.beemobile.smarter.activities.InactiveCouponActivity;
import kg.beemobile.smarter.activities.KopilkaActivity;
import kg.beemobile.smarter.activities.PersonalDataActivity;
import kg.beemobile.smarter.activities.PoliticsActivity;
import kg.beemobile.smarter.activities.RefillActivity;
import kg.beemobile.smarter.activities.TabbedActivity;
import kg.beemobile.smarter.models.KopilkaStatusModel;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.models.ProfileService;
import kg.beemobile.smarter.models.ProfileStatusModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Host activity must be a TabbedActivity: onCreateView and onSignOutClick cast getActivity() to
 * it, and the profile callback asks it for the currency sign.
 */
public class ProfileFragment extends Fragment {
    private static final String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.person_data) TextView personData;
    @BindView(R.id.balance_money) TextView balanceMoney;
    @BindView(R.id.account_id_tv) TextView accountIdTextView;
    @BindView(R.id.balance_kopilka) TextView kopilkaBalance;
    @BindView(R.id.kopilka_phone) TextView kopilkaPhone;
    @BindView(R.id.bonusView) TextView bonusView;
    @BindView(R.id.change_password) TextView changePassword;
    @BindView(R.id.switch_email) Switch switch_email;
    @BindView(R.id.switch_sms) Switch switch_sms;
    @BindView(R.id.switch_push) Switch switch_push;
    @BindView(R.id.circle_text) TextView circleText;
    @BindView(R.id.scroll_profile) NestedScrollView profileScroll;
    @BindView(R.id.active) LinearLayout activeButton;
    @BindView(R.id.inactive) FrameLayout inactive;
    @BindView(R.id.progress_bar) ProgressBar progressBarProfile;
    @BindView(R.id.refill) TextView refillButton;
    @BindView(R.id.present) FrameLayout presentButton;
    @BindView(R.id.bonus) LinearLayout bonusButton;
    @BindView(R.id.profile_layout) LinearLayout profileLayout;
    @BindView(R.id.money_box) LinearLayout kopilka;
    @BindView(R.id.footer_version) TextView footerVersion;
    @BindView(R.id.valuta) ImageView valuta;
    /**
     * Set in onCreateView; onResume uses it, so onResume must not run before the first
     * onCreateView.
     */
    GoogleAnalyticsHelper analyticsHelper;
    /**
     * Holds every request this fragment starts, including the nested money-box request, so that
     * one unsubscribe in onDestroyView stops all their callbacks.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Local copy of the profile's notification flags. Server data fills it in
     * getProfileFromServer, and the switch handlers read it; getEditedProfileFromServer sends its
     * getProfile() result.
     */
    private ProfileService profileService = new ProfileService();
    private CountryManager countryManager;
    /**
     * Cached cast of the host, kept for the currency drawable and for the helpers built in
     * onCreateView.
     */
    TabbedActivity activity;
    @BindView(R.id.sign_out_layout) LinearLayout signOut;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before any @BindView field is read, showAppVersion below included, or those
        // fields are still null.
        unbinder = ButterKnife.bind(this, rootView);
        // A fresh composite for each view, because an RxJava 1 CompositeSubscription that has been
        // unsubscribed immediately unsubscribes anything added to it later.
        mCompositeSubscription = new CompositeSubscription();
        activity = (TabbedActivity) getActivity();
        countryManager = new CountryManager(activity);
        analyticsHelper = new GoogleAnalyticsHelper(activity);
        showAppVersion();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made in the personal-data, coupon
        // or refill screens show up when the user comes back.
        getProfileFromServer();
        analyticsHelper.sendScreenName("ProfileScreen");
    }

    @OnClick(R.id.sign_out_layout) public void onSignOutClick(){
        // Disabled so a second tap cannot start another logout while the first is running.
        signOut.setEnabled(false);
        ((TabbedActivity)getActivity()).logoutAndGoToCitySelectionScreen();
        profileScroll.setVisibility(View.GONE);
    }

    @OnClick(R.id.data) public void onPersonDataClick() {
        startActivity(new Intent(getActivity(), PersonalDataActivity.class));
    }

    @OnClick(R.id.password) public void onPasswordChangeClick() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.bonus) public void onBonusClick(){
        startActivity(new Intent(getActivity(), BonusActivity.class));
    }

    @OnClick(R.id.money_box) public void onMoneyBoxClick(){
        startActivity(new Intent(getActivity(), KopilkaActivity.class));
    }

    private void getEditedProfileFromServer() {
        // Sends the whole stored profile, all three flags included. The reply is ignored and
        // errors are only logged, so a failed edit leaves the switch at the user's choice.
        mCompositeSubscription.add(BesmartAPIClient.get().getEditedProfile(profileService.getProfile())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Profile>() {

                @Override
                public void onCompleted() {
                    Log.d(TAG, "get profile request completed");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onNext(Profile profile) {

                }
            }));
    }

    private void getProfileFromServer() {
        // The content stays hidden behind the spinner until onCompleted. The order is onNext then
        // onCompleted, so the views are filled before they are shown.
        progressBarProfile.setVisibility(View.VISIBLE);
        profileScroll.setVisibility(View.GONE);
        mCompositeSubscription.add(BesmartAPIClient.get().getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ProfileStatusModel>() {

                @Override
                public void onCompleted() {
                    profileScroll.setVisibility(View.VISIBLE);
                    progressBarProfile.setVisibility(View.GONE);
                    Log.d(TAG, "get profile request completed");
                }

                @Override
                public void onError(Throwable e) {
                    // On any error the content stays hidden and the spinner keeps showing, and the
                    // authorization screen is opened on top.
                    progressBarProfile.setVisibility(View.VISIBLE);
                    profileScroll.setVisibility(View.GONE);
                    Log.e(TAG, e.toString());
                    startActivity(new Intent(getActivity(), AuthorizationActivity.class));
                }

                @Override
                public void onNext(ProfileStatusModel profile) {
                    String balance;
                    // The country is read again on each emission. For "az" the balance is shown as
                    // String.valueOf gives it; otherwise it is parsed to a double and cut toward
                    // zero, so 125.75 shows as 125 and -3.9 as -3.
                    if (new CountryManager(getContext()).getBaseCountry().getCountryCode().equals("az")){
                        balance = String.valueOf(profile.getProfile().getBalance());
                    } else {
                        balance = String.valueOf(Double.valueOf(profile.getProfile().getBalance()).intValue());
                    }
                    accountIdTextView.setText(profile.getProfile().getAccountId());
                    balanceMoney.setText(balance);
                    // The number inside the circle badge is the active coupon count.
                    circleText.setText(String.valueOf(profile.getProfile().getActiveCouponsCount()));
                    // The currency sign comes from the host activity rather than from the profile
                    // reply.
                    valuta.setImageDrawable(activity.getCurrencySignDrawable());
                    bonusView.setText(String.valueOf(profile.getProfile().getBonus()));
                    // The server's flags are stored first, so the OnCheckedChanged handlers that
                    // setChecked fires see no change and send no edit request, and a later edit
                    // sends the server's values for the flags the user did not touch.
                    profileService.setSubscribe(profile.getProfile().isSubscribe());
                    profileService.setSmsNotifications(profile.getProfile().isSmsNotifications());
                    profileService.setPushSubscribe(profile.getProfile().isPushNotifications());
                    switch_email.setChecked(profile.getProfile().isSubscribe());
                    switch_sms.setChecked(profile.getProfile().isSmsNotifications());
                    switch_push.setChecked(profile.getProfile().isPushNotifications());
                    // The money-box request starts only after a profile arrives, so a failed
                    // profile load never queries it. It goes into the same composite, so leaving
                    // the view stops it too.
                    mCompositeSubscription.add(BesmartAPIClient.get().getStatusKopilka()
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
                            }

                            @Override
                            public void onNext(KopilkaStatusModel kopilkaModel) {
                                // Only a "success" status updates the views; any other status
                                // leaves the earlier text. The balance is cut to its integer part
                                // the same way as the non-az balance, so 40.9 shows as 40.
                                if (kopilkaModel.getStatus().equals("success")) {
                                    kopilkaBalance.setText(
                                        String.valueOf(Double.valueOf(kopilkaModel.getBalance()).intValue()));
                                    kopilkaPhone.setText(kopilkaModel.getPhone());
                                }
                            }
                        }));

                }
            }));
    }

    /**
     * Each switch handler stores only its own flag in profileService and then sends the whole
     * profile; a flag that is already stored (filled from the server) sends nothing.
     */
    @OnCheckedChanged(R.id.switch_email) public void onEmailSwitchChange(CompoundButton buttonView,
        boolean isChecked) {
        if (isChecked == profileService.getSubscribe()) return;
        profileService.setSubscribe(isChecked);
        getEditedProfileFromServer();
    }

    @OnCheckedChanged(R.id.switch_push) public void onPushSwitchChange(CompoundButton button, boolean isChecked){
        if (isChecked == profileService.getPushSubscribe()) return;
        profileService.setPushSubscribe(isChecked);
        getEditedProfileFromServer();
    }

    @OnCheckedChanged(R.id.switch_sms) public void onSMSSwitchChange(CompoundButton compoundButton, boolean isChecked){
        if (isChecked == profileService.getSmsNotifications()) return;
        profileService.setSmsNotifications(isChecked);
        getEditedProfileFromServer();
    }

    @OnClick(R.id.active) public void onActiveClick() {
        // Content is hidden and the spinner shown before the coupon screen opens. The onResume
        // reload on return makes them visible again.
        profileScroll.setVisibility(View.GONE);
        progressBarProfile.setVisibility(View.VISIBLE);
        startActivity(new Intent(getActivity(), ActiveCouponActivity.class));
    }

    @OnClick(R.id.favorites) public void onFavoritesClick(){
        // Same hide-and-reload pattern as onActiveClick.
        profileScroll.setVisibility(View.GONE);
        progressBarProfile.setVisibility(View.VISIBLE);
        startActivity(new Intent(getActivity(), FavoritesActivity.class));
    }

    @OnClick(R.id.inactive) public void onInactiveClick() {
        startActivity(new Intent(getActivity(), InactiveCouponActivity.class));
    }

    @OnClick(R.id.present) public void onPresentClick(){
        startActivity(new Intent(getActivity(), GiftsCouponActivity.class));
    }

    @OnClick(R.id.refill) public void onRefillClick(){
        startActivity(new Intent(getActivity(), RefillActivity.class));
    }

    @OnClick(R.id.politics_button) public void onPoliticsClick() {
        startActivity(new Intent(getActivity(), PoliticsActivity.class));
    }

    private void showAppVersion() {
        // The version text is a fixed string here, not read from the package info.
        footerVersion.setText(String.format("BeSmart v. %s", "4.5.2"));
    }

    public void nestedScrollToTop() {
        // The bound views are null between onDestroyView and the next onCreateView, so a scroll
        // request in that window does nothing. The target is profileLayout's top offset inside the
        // scroll view.
        if (profileScroll !=null && profileLayout != null) {
            profileScroll.smoothScrollTo(0, profileLayout.getTop());
        }
    }

    @Override
    public void onDestroyView() {
        // Requests are stopped before unbinding so that no callback reaches a view field that
        // unbind has set to null.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
