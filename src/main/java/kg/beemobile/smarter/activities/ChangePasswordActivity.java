package kg.beemobile.smarter.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Changes the password: the check action sends the old password and the new one twice, once every
 * field is filled and the two new ones match.
 */
public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    @BindView(R.id.toolbar_change_password) Toolbar toolbar;
    @BindView(R.id.old_password) EditText oldPassword;
    @BindView(R.id.new_password) EditText newPassword;
    @BindView(R.id.repeat_password) EditText repeatPassword;
    private CompositeSubscription mCompositeSubscription;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ChangePasswordScreen");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check, menu);
        MenuItem actionCheck = menu.findItem(R.id.action_check);
        actionCheck.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (isValid()) {
                    changePassword();
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Marks the first empty field, or the repeated password when it differs from the new one.
     */
    private boolean isValid() {
        for (EditText field : new EditText[]{oldPassword, newPassword, repeatPassword}) {
            if (field.getText().length() == 0) {
                field.setError(getString(R.string.empty_password_error));
                field.requestFocus();
                return false;
            }
        }
        if (!newPassword.getText().toString().equals(repeatPassword.getText().toString())) {
            repeatPassword.setError(getString(R.string.passwords_do_not_match));
            repeatPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void changePassword() {
        mCompositeSubscription.add(BesmartAPIClient.get().getChangePassword(oldPassword.getText().toString(),
                newPassword.getText().toString(), repeatPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "change password completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ChangePasswordActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        // Status 0: changed; otherwise the server says why not.
                        if (userData.getStatus() == 0) {
                            Toast.makeText(ChangePasswordActivity.this, R.string.password_changed, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, userData.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.change_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
