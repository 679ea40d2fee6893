package app.livechat.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of replay_chat_fragment.xml that the replay chat uses, as fields (the generated binding
 * databinding.ReplayChatFragmentBindingImpl extends it): D the overlay and E its message while the chat is
 * paused, F the messages, G the loading text, H the new-messages button, I the root (for snackbars),
 * J the "not generated yet" text, e0 the messages' container.
 */
public abstract class ReplayChatFragmentBinding extends ViewDataBinding {
  public final View D;
  public final View E;
  public final RecyclerView F;
  public final View G;
  public final NewMessagesButton H;
  public final View I;
  public final View J;
  public final View e0;

  protected ReplayChatFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      View D, View E, RecyclerView F, View G, NewMessagesButton H, View I, View J, View e0) {
    super(bindingComponent, root, localFieldCount);
    this.D = D;
    this.E = E;
    this.F = F;
    this.G = G;
    this.H = H;
    this.I = I;
    this.J = J;
    this.e0 = e0;
  }
}
