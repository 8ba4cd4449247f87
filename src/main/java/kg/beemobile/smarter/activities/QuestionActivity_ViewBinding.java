/*
 * Looks up the four views of a QuestionActivity, stores them in its fields and wires the send
 * button to onSendButtonQuestion; unbind undoes each step.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  /**
   * The send button view, kept so unbind can remove its click listener.
   */
  private View view2131689820;

  public QuestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_question, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.question_list, "field 'mRecyclerView'", RecyclerView.class);
    target.askAMessage = finder.findRequiredViewAsType(source, R.id.ask_a_message, "field 'askAMessage'", EditText.class);
    // The send button is found once as a plain View, so the same view both fills the field and
    // takes the listener.
    view = finder.findRequiredView(source, R.id.send_question, "field 'sendQuestion' and method 'onSendButtonQuestion'");
    target.sendQuestion = finder.castView(view, R.id.send_question, "field 'sendQuestion'", ImageButton.class);
    view2131689820 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so one tap starts one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.askAMessage = null;
    target.sendQuestion = null;

    view2131689820.setOnClickListener(null);
    view2131689820 = null;

    this.target = null;
  }
}
