/*
 * Lists cities with a check mark on each one flagged main. A tap reports the city to a
 * CityClickListener, moves the main flag to it and redraws every row; binding a main row also
 * reports it, so the listener hears the current choice on first display and after each redraw.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kg.beemobile.smarter.CityClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.CityModel;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityModel> cityList;
    CityClickListener listener;

    public CityAdapter(List<CityModel> cities,CityClickListener listener) {
        this.cityList = cities;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city, parent, false);
        // Every row uses CityNameHolder, which is why onBindViewHolder can cast the holder without
        // checking.
        return new CityNameHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CityModel cityModel = cityList.get(position);
        ((CityNameHolder) holder).city.setText(cityModel.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(cityModel);
                // Clearing every flag before setting this one leaves exactly one main city;
                // notifyDataSetChanged then rebinds rows so the old check hides and the new one
                // shows.
                for (CityModel model:cityList){
                    model.setMain(false);
                }
                cityModel.setMain(true);
                notifyDataSetChanged();
            }
        });
        ((CityNameHolder) holder).imageView.setVisibility(cityModel.isMain() ? View.VISIBLE: View.GONE);
        if(cityModel.isMain()){listener.onClick(cityModel);}
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }
}
