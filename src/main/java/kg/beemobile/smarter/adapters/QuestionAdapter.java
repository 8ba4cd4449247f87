/*
 * Lists submitted questions in a RecyclerView, each row showing the message, its date and, when
 * present, the admin's reply. Rows are read-only, and no click handling is attached.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Datum;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {

    private List<Datum> datumList;

    public QuestionAdapter(List<Datum> datumList) {
        this.datumList = datumList;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_question, parent, false);
        return new QuestionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        final Datum datum = datumList.get(position);
        holder.message.setText(datum.getMessage());
        holder.dateMessage.setText(String.format(datum.getDate()));
        // Only a null admin comment hides the answer block. GONE removes its space so the row
        // shrinks, and an empty string still shows the block.
        if(datum.getAdminComment()==null){
            holder.answerContainer.setVisibility(View.GONE);
        }else {
            holder.answerContainer.setVisibility(View.VISIBLE);
            holder.messageAdmin.setText(datum.getAdminComment());
        }
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }
}
