/*
 * Connects AuthorizationActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields, and puts debounced click listeners on the
 * registration and forgot views that call the activity's handlers. unbind reverses this: it nulls
 * the fields, removes both listeners and drops the target, so a second call throws.
 */
package kg.beemobile.smarter.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class AuthorizationActivity_ViewBinding<T extends AuthorizationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the registration view.
   */
  private View view2131689630;

  /**
   * Kept so that unbind can remove the click listener from the forgot view.
   */
  private View view2131689631;

  public AuthorizationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the view is missing or of the
    // wrong type, so a layout mismatch shows up at bind time.
    target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_registration, "field 'toolbar'", Toolbar.class);
    target.emailInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
    target.scrollAuthorization = finder.findRequiredViewAsType(source, R.id.scroll_authorization, "field 'scrollAuthorization'", NestedScrollView.class);
    target.progressBarAuth = finder.findRequiredViewAsType(source, R.id.progress_bar_auth, "field 'progressBarAuth'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.registration, "method 'openRegistrationActivity'");
    view2131689630 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not start the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegistrationActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot, "method 'showForgotPassDialog'");
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showForgotPassDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.passwordEditText = null;
    target.toolbar = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;
    target.scrollAuthorization = null;
    target.progressBarAuth = null;

    view2131689630.setOnClickListener(null);
    view2131689630 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;

    this.target = null;
  }
}
