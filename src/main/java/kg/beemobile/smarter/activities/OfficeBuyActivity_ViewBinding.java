/*
 * Assigns OfficeBuyActivity's annotated view fields by resource id when constructed, and sets them
 * back to null on unbind. The binding keeps the target only until unbind, so it can be released
 * just once.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class OfficeBuyActivity_ViewBinding<T extends OfficeBuyActivity> implements Unbinder {
  protected T target;

  public OfficeBuyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field text names
    // the field in the error raised when it does not.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_besmart_office, "field 'toolbar'", Toolbar.class);
    target.payInOffice_information = finder.findRequiredViewAsType(source, R.id.pay_in_office_information, "field 'payInOffice_information'", TextView.class);
    target.addressOffice = finder.findRequiredViewAsType(source, R.id.address_office, "field 'addressOffice'", TextView.class);
    target.timeWorkOffice = finder.findRequiredViewAsType(source, R.id.time_work_office, "field 'timeWorkOffice'", TextView.class);
    target.phoneOffice = finder.findRequiredViewAsType(source, R.id.phone_office, "field 'phoneOffice'", TextView.class);
    target.scrollOfficeBesmart = finder.findRequiredViewAsType(source, R.id.scroll_office_besmart, "field 'scrollOfficeBesmart'", ScrollView.class);
    target.toMarkerOffice = finder.findRequiredViewAsType(source, R.id.to_marker_office, "field 'toMarkerOffice'", ImageButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.payInOffice_information = null;
    target.addressOffice = null;
    target.timeWorkOffice = null;
    target.phoneOffice = null;
    target.scrollOfficeBesmart = null;
    target.toMarkerOffice = null;

    this.target = null;
  }
}
