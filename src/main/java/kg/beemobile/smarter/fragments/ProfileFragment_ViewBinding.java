/*
 * Connects a ProfileFragment to the views of one inflated layout and later disconnects it. The
 * constructor looks up each required view and assigns it to the fragment's field. Clickable and
 * switch views get listeners that forward to the fragment's handler methods, and those views are
 * also kept in this object's own fields. unbind reverses the work: it nulls the fragment's view
 * fields, removes every listener it installed and drops its own references. A second unbind
 * throws.
 */
package kg.beemobile.smarter.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind, and that is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Each of these fields holds a view that got a listener, so unbind can remove exactly those
     * listeners. Views bound only to a fragment field are not kept here.
     */
    private View view2131689629;
    private View view2131689899;
    private View view2131689901;
    private View view2131689903;
    private View view2131689906;
    private View view2131689907;
    private View view2131689908;
    private View view2131689909;
    private View view2131689912;
    private View view2131689915;
    private View view2131689917;
    private View view2131689921;
    private View view2131689923;
    private View view2131689929;

    public ProfileFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup fails with an exception carrying the quoted description if the id
        // is missing from the layout. Each view with a listener then follows the same steps: find,
        // cast into the fragment's field, store here, attach the listener.
        View view = finder.findRequiredView(source, R.id.sign_out_layout, "field 'signOut' and method 'onSignOutClick'");
        target.signOut = finder.castView(view, R.id.sign_out_layout, "field 'signOut'", LinearLayout.class);
        this.view2131689929 = view;
        // ButterKnife's debouncing listener suppresses further clicks after one is handled until
        // the main thread re-enables it on its next message, so a double tap does not open two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignOutClick();
            }
        });
        // These views are only assigned to fields. They have no listener and no reference kept
        // here.
        target.personData = finder.findRequiredViewAsType(source, R.id.person_data, "field 'personData'", TextView.class);
        target.balanceMoney = finder.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
        target.accountIdTextView = finder.findRequiredViewAsType(source, R.id.account_id_tv, "field 'accountIdTextView'", TextView.class);
        target.kopilkaBalance = finder.findRequiredViewAsType(source, R.id.balance_kopilka, "field 'kopilkaBalance'", TextView.class);
        target.kopilkaPhone = finder.findRequiredViewAsType(source, R.id.kopilka_phone, "field 'kopilkaPhone'", TextView.class);
        target.bonusView = finder.findRequiredViewAsType(source, R.id.bonusView, "field 'bonusView'", TextView.class);
        target.changePassword = finder.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", TextView.class);
        View view2 = finder.findRequiredView(source, R.id.switch_email, "field 'switch_email' and method 'onEmailSwitchChange'");
        target.switch_email = finder.castView(view2, R.id.switch_email, "field 'switch_email'", Switch.class);
        this.view2131689912 = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onEmailSwitchChange(buttonView, isChecked);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.switch_sms, "field 'switch_sms' and method 'onSMSSwitchChange'");
        target.switch_sms = finder.castView(view3, R.id.switch_sms, "field 'switch_sms'", Switch.class);
        this.view2131689915 = view3;
        ((CompoundButton) view3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.onSMSSwitchChange(compoundButton, isChecked);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.switch_push, "field 'switch_push' and method 'onPushSwitchChange'");
        target.switch_push = finder.castView(view4, R.id.switch_push, "field 'switch_push'", Switch.class);
        this.view2131689917 = view4;
        ((CompoundButton) view4).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.onPushSwitchChange(compoundButton, isChecked);
            }
        });
        target.circleText = finder.findRequiredViewAsType(source, R.id.circle_text, "field 'circleText'", TextView.class);
        target.profileScroll = finder.findRequiredViewAsType(source, R.id.scroll_profile, "field 'profileScroll'", NestedScrollView.class);
        // The active-coupons row is bound both to the activeButton field and to onActiveClick.
        View view5 = finder.findRequiredView(source, R.id.active, "field 'activeButton' and method 'onActiveClick'");
        target.activeButton = finder.castView(view5, R.id.active, "field 'activeButton'", LinearLayout.class);
        this.view2131689906 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActiveClick();
            }
        });
        View view6 = finder.findRequiredView(source, R.id.inactive, "field 'inactive' and method 'onInactiveClick'");
        target.inactive = finder.castView(view6, R.id.inactive, "field 'inactive'", FrameLayout.class);
        this.view2131689907 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInactiveClick();
            }
        });
        target.progressBarProfile = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarProfile'", ProgressBar.class);
        // The refill view is a TextView used as a button, and its listener calls onRefillClick.
        View view7 = finder.findRequiredView(source, R.id.refill, "field 'refillButton' and method 'onRefillClick'");
        target.refillButton = finder.castView(view7, R.id.refill, "field 'refillButton'", TextView.class);
        this.view2131689899 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefillClick();
            }
        });
        View view8 = finder.findRequiredView(source, R.id.present, "field 'presentButton' and method 'onPresentClick'");
        target.presentButton = finder.castView(view8, R.id.present, "field 'presentButton'", FrameLayout.class);
        this.view2131689909 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPresentClick();
            }
        });
        View view9 = finder.findRequiredView(source, R.id.bonus, "field 'bonusButton' and method 'onBonusClick'");
        target.bonusButton = finder.castView(view9, R.id.bonus, "field 'bonusButton'", LinearLayout.class);
        this.view2131689901 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBonusClick();
            }
        });
        target.profileLayout = finder.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", LinearLayout.class);
        // The money-box row is kept in the fragment's kopilka field, and its listener calls
        // onMoneyBoxClick.
        View view10 = finder.findRequiredView(source, R.id.money_box, "field 'kopilka' and method 'onMoneyBoxClick'");
        target.kopilka = finder.castView(view10, R.id.money_box, "field 'kopilka'", LinearLayout.class);
        this.view2131689923 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoneyBoxClick();
            }
        });
        target.footerVersion = finder.findRequiredViewAsType(source, R.id.footer_version, "field 'footerVersion'", TextView.class);
        target.valuta = finder.findRequiredViewAsType(source, R.id.valuta, "field 'valuta'", ImageView.class);
        // The four views from here on are bound only to methods. The fragment gets no field for
        // them, and only this object keeps them for unbind.
        View view11 = finder.findRequiredView(source, R.id.data, "method 'onPersonDataClick'");
        this.view2131689903 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersonDataClick();
            }
        });
        View view12 = finder.findRequiredView(source, R.id.password, "method 'onPasswordChangeClick'");
        this.view2131689629 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordChangeClick();
            }
        });
        View view13 = finder.findRequiredView(source, R.id.favorites, "method 'onFavoritesClick'");
        this.view2131689908 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavoritesClick();
            }
        });
        View view14 = finder.findRequiredView(source, R.id.politics_button, "method 'onPoliticsClick'");
        this.view2131689921 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPoliticsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the field clearing work on the same reference.
        T target = this.target;
        // A second unbind, or one after the target was cleared, is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fragment's fields stops it holding views after its view is destroyed.
        // nestedScrollToTop relies on these nulls.
        target.signOut = null;
        target.personData = null;
        target.balanceMoney = null;
        target.accountIdTextView = null;
        target.kopilkaBalance = null;
        target.kopilkaPhone = null;
        target.bonusView = null;
        target.changePassword = null;
        target.switch_email = null;
        target.switch_sms = null;
        target.switch_push = null;
        target.circleText = null;
        target.profileScroll = null;
        target.activeButton = null;
        target.inactive = null;
        target.progressBarProfile = null;
        target.refillButton = null;
        target.presentButton = null;
        target.bonusButton = null;
        target.profileLayout = null;
        target.kopilka = null;
        target.footerVersion = null;
        target.valuta = null;
        // Listeners are removed before the references are dropped, so the views can no longer call
        // into the fragment once it is unbound.
        this.view2131689929.setOnClickListener(null);
        this.view2131689929 = null;
        ((CompoundButton) this.view2131689912).setOnCheckedChangeListener(null);
        this.view2131689912 = null;
        ((CompoundButton) this.view2131689915).setOnCheckedChangeListener(null);
        this.view2131689915 = null;
        ((CompoundButton) this.view2131689917).setOnCheckedChangeListener(null);
        this.view2131689917 = null;
        this.view2131689906.setOnClickListener(null);
        this.view2131689906 = null;
        this.view2131689907.setOnClickListener(null);
        this.view2131689907 = null;
        this.view2131689899.setOnClickListener(null);
        this.view2131689899 = null;
        this.view2131689909.setOnClickListener(null);
        this.view2131689909 = null;
        this.view2131689901.setOnClickListener(null);
        this.view2131689901 = null;
        this.view2131689923.setOnClickListener(null);
        this.view2131689923 = null;
        this.view2131689903.setOnClickListener(null);
        this.view2131689903 = null;
        this.view2131689629.setOnClickListener(null);
        this.view2131689629 = null;
        this.view2131689908.setOnClickListener(null);
        this.view2131689908 = null;
        this.view2131689921.setOnClickListener(null);
        this.view2131689921 = null;
        // Cleared last, so an exception partway through leaves target set and the unbind can be
        // tried again.
        this.target = null;
    }
}
