/*
 * Holds one city row: the name text and the check image that the adapter shows only for a main
 * city, both bound by ButterKnife at construction.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;

public class CityNameHolder extends RecyclerView.ViewHolder {
@BindView(R.id.city)
    TextView city;
@BindView(R.id.check)
ImageView imageView;
    public CityNameHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
