package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The binding adapters that the layouts' expressions name: text, and the start spacing of a view.
 */
public class BindingAdapters {

  /** Sets the text only when it differs, so an unchanged value keeps the cursor and the layout. */
  public static void setText(TextView view, CharSequence text) {
    CharSequence oldText = view.getText();
    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }
    if (text != null && text.toString().equals(oldText.toString())) {
      return;
    }
    view.setText(text);
  }

  /** Sets the view's start margin (a dimension in pixels). */
  public static void applyDimension(View view, float dimension) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) params).setMarginStart(Math.round(dimension));
      view.setLayoutParams(params);
    }
  }

  /** Sets a text view's start margin (a dimension in pixels). */
  public static void applyTextDimension(TextView view, float dimension) {
    applyDimension(view, dimension);
  }
}
