/*
 * Gives ButterKnife the binder for ContactsActivity: bind wraps the target, finder and source in a
 * ContactsActivity_ViewBinding, which does the lookups.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsActivity_ViewBinder implements ViewBinder<ContactsActivity> {
  @Override public Unbinder bind(Finder finder, ContactsActivity target, Object source) {
    return new ContactsActivity_ViewBinding<>(target, finder, source);
  }
}
