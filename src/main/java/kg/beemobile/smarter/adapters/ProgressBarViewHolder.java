/*
 * Holds the progress bar of a loading row and makes it indeterminate, so it animates without any
 * progress value.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;

public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    public ProgressBarViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must come after bind, because progressBar is only set once ButterKnife has filled
        // it.
        progressBar.setIndeterminate(true);
    }
}
