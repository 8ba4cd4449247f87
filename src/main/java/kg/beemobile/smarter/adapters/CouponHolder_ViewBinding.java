/*
 * Binds the five views of a coupon row into a CouponHolder's fields and clears them again: the
 * constructor looks each view up by id in the source and assigns it, and unbind nulls every field
 * and then the stored target, so a binding can be cleared only once.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class CouponHolder_ViewBinding<T extends CouponHolder> implements Unbinder {
  protected T target;

  public CouponHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.imageCoupon = finder.findRequiredViewAsType(source, R.id.image_coupon_active, "field 'imageCoupon'", SimpleDraweeView.class);
    target.titleCouponActive = finder.findRequiredViewAsType(source, R.id.title_coupon_active, "field 'titleCouponActive'", TextView.class);
    target.codeId = finder.findRequiredViewAsType(source, R.id.code_id, "field 'codeId'", TextView.class);
    target.validStop = finder.findRequiredViewAsType(source, R.id.valid_stop, "field 'validStop'", TextView.class);
    target.downloadButton = finder.findRequiredViewAsType(source, R.id.downloadPdf, "field 'downloadButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCoupon = null;
    target.titleCouponActive = null;
    target.codeId = null;
    target.validStop = null;
    target.downloadButton = null;

    this.target = null;
  }
}
