/*
 * Fills a SearchHolder's five view fields from its layout when constructed, and sets them back to
 * null in unbind. The target reference is the only state kept, and unbind clears it, so calling
 * unbind a second time throws.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class SearchHolder_ViewBinding<T extends SearchHolder> implements Unbinder {
  protected T target;

  public SearchHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.image = finder.findRequiredViewAsType(source, R.id.event_image, "field 'image'", SimpleDraweeView.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_child_categories, "field 'titleSearch'", TextView.class);
    target.realPrice = finder.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.valuta = finder.findRequiredViewAsType(source, R.id.valuta, "field 'valuta'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.titleSearch = null;
    target.realPrice = null;
    target.price = null;
    target.valuta = null;

    this.target = null;
  }
}
