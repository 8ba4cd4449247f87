/*
 * Holds the message, date, admin comment and answer container views of an item_question row.
 * ButterKnife finds them once at construction, so each bind only sets text and visibility.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;

public class QuestionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.admin_comment)
    TextView messageAdmin;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.date_massage)
    TextView dateMessage;
    @BindView(R.id.answer_container)
    LinearLayout answerContainer;

    public QuestionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
