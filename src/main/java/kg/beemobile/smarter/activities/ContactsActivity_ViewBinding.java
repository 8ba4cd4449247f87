/*
 * Binds the six views of the contacts screen into the activity's fields and later clears them. The
 * constructor looks each view up by id, and unbind sets those fields and the stored target back to
 * null.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  public ContactsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type.
    // The quoted description names the field in that error, so the layout and the fields must
    // match.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_contacts, "field 'toolbar'", Toolbar.class);
    target.telephoneContacts = finder.findRequiredViewAsType(source, R.id.telephone_number, "field 'telephoneContacts'", TextView.class);
    target.mailInfoView = finder.findRequiredViewAsType(source, R.id.mail, "field 'mailInfoView'", TextView.class);
    target.mainOfficeTitle = finder.findRequiredViewAsType(source, R.id.main_office_title, "field 'mainOfficeTitle'", TextView.class);
    target.mainOffice = finder.findRequiredViewAsType(source, R.id.main_office_kg, "field 'mainOffice'", TextView.class);
    target.timeWorkDay = finder.findRequiredViewAsType(source, R.id.time_work_day, "field 'timeWorkDay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.telephoneContacts = null;
    target.mailInfoView = null;
    target.mainOfficeTitle = null;
    target.mainOffice = null;
    target.timeWorkDay = null;

    this.target = null;
  }
}
