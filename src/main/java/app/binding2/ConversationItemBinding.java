/*
 * Abstract binding for a conversation row with name, avatar, time and message views and a Message
 * field. setConversation is left to a subclass, and setMessage only forwards to it, so both names
 * reach the same implementation.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.dms.Message;

public abstract class ConversationItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final TextView name;

  public final ImageView avatar;

  public final TextView time;

  public final TextView message;

  /**
   * Holds the bound Message; which views it fills is decided by the subclass's setConversation.
   */
  public Message conversation;

  public ConversationItemBinding(Object _bindingComponent, View _root,
      TextView name, ImageView avatar, TextView time, TextView message) {
    super(_bindingComponent, _root, 0);
    this.name = name;
    this.avatar = avatar;
    this.time = time;
    this.message = message;
  }

  public abstract void setConversation(Message value);

  /** The conversation row's message under the name the conversation lists use. */
  public final void setMessage(Message value) {
    setConversation(value);
  }
}
