/*
 * Looks up the four views of a QuestionHolder when constructed, each required to exist with its
 * stated type, and writes them into the holder. unbind nulls them and then the target, so a second
 * unbind throws.
 */
package kg.beemobile.smarter.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class QuestionHolder_ViewBinding<T extends QuestionHolder> implements Unbinder {
  protected T target;

  public QuestionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If a lookup fails, the quoted field name appears in the error, and the fields set before it
    // stay assigned.
    target.messageAdmin = finder.findRequiredViewAsType(source, R.id.admin_comment, "field 'messageAdmin'", TextView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.dateMessage = finder.findRequiredViewAsType(source, R.id.date_massage, "field 'dateMessage'", TextView.class);
    target.answerContainer = finder.findRequiredViewAsType(source, R.id.answer_container, "field 'answerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageAdmin = null;
    target.message = null;
    target.dateMessage = null;
    target.answerContainer = null;

    this.target = null;
  }
}
