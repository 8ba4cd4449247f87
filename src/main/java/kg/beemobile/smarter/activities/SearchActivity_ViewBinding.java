/*
 * Stores the search screen's two lists, its search box and its toolbar from source onto
 * SearchActivity; unbind clears the same four fields and then drops target.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the search screen to the fields of SearchActivity.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRecyclerView'", RecyclerView.class);
    // Both lists are RecyclerViews, so swapping the search_list and often_search_list ids would
    // still pass the type check and bind the wrong list.
    target.oftenRecycleView = finder.findRequiredViewAsType(source, R.id.often_search_list, "field 'oftenRecycleView'", RecyclerView.class);
    target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // This screen's toolbar uses id toolbar_search, not the toolbar id used by the other screens.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.oftenRecycleView = null;
    target.editSearch = null;
    target.toolbar = null;

    this.target = null;
  }
}
