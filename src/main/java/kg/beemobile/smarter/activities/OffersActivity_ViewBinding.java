package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the offers screen to the fields of OffersActivity.
 */
public class OffersActivity_ViewBinding<T extends OffersActivity> implements Unbinder {
  protected T target;

  public OffersActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.offers_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbarOffers = finder.findRequiredViewAsType(source, R.id.toolbar_offers, "field 'toolbarOffers'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbarOffers = null;

    this.target = null;
  }
}
