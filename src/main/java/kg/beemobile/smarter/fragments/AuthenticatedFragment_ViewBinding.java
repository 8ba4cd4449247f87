/*
 * Connects an AuthenticatedFragment to its inflated layout. The constructor fills seven view
 * fields and attaches click handlers to the registration and forgot-password views, and unbind
 * reverses all of it. The two clickable views are kept in fields so that unbind can remove their
 * listeners. A cleared target marks the binding as spent, so calling unbind again throws.
 */
package kg.beemobile.smarter.fragments;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class AuthenticatedFragment_ViewBinding<T extends AuthenticatedFragment> implements Unbinder {
  protected T target;

  private View registrationView;
  private View forgotView;

  /**
   * target is final because the anonymous click listeners below call methods on it.
   */
  public AuthenticatedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type throws at once, and the quoted text names the field
    // or method in the message.
    target.email = finder.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.scrollAuth = finder.findRequiredViewAsType(source, R.id.scroll_auth, "field 'scrollAuth'", NestedScrollView.class);
    target.layoutAuth = finder.findRequiredViewAsType(source, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
    target.signInButton = finder.findRequiredViewAsType(source, R.id.signInButton, "field 'signInButton'", Button.class);
    target.emailInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.registration, "method 'openRegistrationActivity'");
    registrationView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one is handled,
    // so a double tap opens the registration screen or the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openRegistrationActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot, "method 'showForgotPassDialog'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showForgotPassDialog();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email = null;
    target.passwordEditText = null;
    target.scrollAuth = null;
    target.layoutAuth = null;
    target.signInButton = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;

    // Listeners are removed before the references are dropped, so a click on a view that outlives
    // the binding no longer calls into the fragment.
    registrationView.setOnClickListener(null);
    registrationView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;

    this.target = null;
  }
}
