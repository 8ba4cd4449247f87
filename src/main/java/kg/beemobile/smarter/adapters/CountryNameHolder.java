/*
 * Holds a single text view for a country name, filled by ButterKnife from the row's views when the
 * holder is constructed.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;

public class CountryNameHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.country_name)
    TextView textView;
    public CountryNameHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
