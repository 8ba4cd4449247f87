/*
 * Connects RegistrationActivity to its layout. The constructor finds each view by id in the
 * source, casts it to its field's type and stores it in the activity. It also attaches debounced
 * click listeners to the registration button and EULA text that call onRegistrationClick and
 * onEulaClick. unbind undoes all of this: it nulls the fields, detaches both listeners and drops
 * the target. A second unbind throws.
 */
package kg.beemobile.smarter.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here, apart from the target's fields, so unbind can still
   * reach them to remove their listeners after it has nulled those fields.
   */
  private View view2131689842;

  private View view2131689841;

  public RegistrationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails at once; the description string names the
    // field in that error.
    target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.emailInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = finder.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordEditText = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.codeEditText = finder.findRequiredViewAsType(source, R.id.code, "field 'codeEditText'", EditText.class);
    target.input_layout_code = finder.findRequiredViewAsType(source, R.id.input_layout_code, "field 'input_layout_code'", TextInputLayout.class);
    // One lookup serves both the field and the click method, so the error description names both.
    view = finder.findRequiredView(source, R.id.button_registration, "field 'buttonRegistration' and method 'onRegistrationClick'");
    target.buttonRegistration = finder.castView(view, R.id.button_registration, "field 'buttonRegistration'", Button.class);
    view2131689842 = view;
    // A debouncing listener ignores a click that arrives before the previous click's handling is
    // released, so a quick double tap triggers one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.eula, "field 'eula' and method 'onEulaClick'");
    target.eula = finder.castView(view, R.id.eula, "field 'eula'", TextView.class);
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEulaClick();
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_registration, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.codeEditText = null;
    target.input_layout_code = null;
    target.buttonRegistration = null;
    target.eula = null;
    target.toolbar = null;

    // The listeners hold the final target, so removing them stops these views from keeping the
    // activity reachable.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;

    this.target = null;
  }
}
