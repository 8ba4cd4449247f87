/*
 * Finds the personal data form's toolbar, four text fields and spinner in source and stores them
 * on the activity. unbind later sets those same six fields to null and drops target, so the
 * binding can be undone once.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the personal data form to the fields of PersonalDataActivity.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  public PersonalDataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.lastName = finder.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.phoneNumber = finder.findRequiredViewAsType(source, R.id.telephone_number, "field 'phoneNumber'", EditText.class);
    target.birthdate = finder.findRequiredViewAsType(source, R.id.birthdate, "field 'birthdate'", EditText.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.name = null;
    target.lastName = null;
    target.phoneNumber = null;
    target.birthdate = null;
    target.spinner = null;

    // Clearing target is what makes any later unbind fail the check above.
    this.target = null;
  }
}
