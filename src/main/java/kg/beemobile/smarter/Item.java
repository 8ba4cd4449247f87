/*
 * Lets each list entry report its view type and build or reuse its row View.
 */
package kg.beemobile.smarter;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
    int getViewType();
    View getView(LayoutInflater inflater, View convertView);
}
