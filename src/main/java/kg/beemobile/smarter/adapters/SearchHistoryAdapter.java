/*
 * onCreateViewHolder inflates item_search_history rows, and each holder caches its text view.
 * onBindViewHolder fills that view from historyList and attaches a click listener that carries the
 * row's string to the listener. The list is held by reference, so getItemCount follows the
 * caller's list.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kg.beemobile.smarter.R;

/**
 * Saved search texts, one per row; tapping a row hands its text back to the listener.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {

    private List<String> historyList;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(List<String> historyList, OnItemClickListener listener) {
        this.historyList = historyList;
        this.listener = listener;
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchHistoryHolder holder, int position) {
        // Captured in a final local, so a click reports the string bound here until the row is
        // bound again.
        final String text = historyList.get(position);
        holder.historyText.setText(text);
        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // text it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    static class SearchHistoryHolder extends RecyclerView.ViewHolder {

        TextView historyText;

        SearchHistoryHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than on every bind.
            historyText = itemView.findViewById(R.id.search_history_text);
        }
    }

    /**
     * Callers receive the history string itself, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
