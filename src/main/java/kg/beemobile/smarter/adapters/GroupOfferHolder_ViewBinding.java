/*
 * Assigns the title, layout and arrow views of an offer group row to a GroupOfferHolder by id;
 * unbind nulls them and the stored target, so a second unbind throws.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class GroupOfferHolder_ViewBinding<T extends GroupOfferHolder> implements Unbinder {
  protected T target;

  public GroupOfferHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A lookup fails if the id is missing or the view has another class; the quoted text names the
    // field in that error message.
    target.titleGroup = finder.findRequiredViewAsType(source, R.id.group_title, "field 'titleGroup'", TextView.class);
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.arrowDownOffer = finder.findRequiredViewAsType(source, R.id.arrow_down_offer, "field 'arrowDownOffer'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleGroup = null;
    target.parentLayout = null;
    target.arrowDownOffer = null;

    this.target = null;
  }
}
