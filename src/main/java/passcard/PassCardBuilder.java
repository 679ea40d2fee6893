package passcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerio.tbapp.models.passes.TBValneTro;

/**
 * A card for one pass in a list: its title, price and description. The card's tag is the pass,
 * so a click listener can tell which pass was chosen.
 */
public class PassCardBuilder {

    private final LinearLayout view;
    private final TextView titleView;
    private final TextView costView;
    private final TextView descriptionView;

    public PassCardBuilder(ViewGroup parent) {
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        costView = new TextView(context);
        descriptionView = new TextView(context);
        view.addView(titleView);
        view.addView(costView);
        view.addView(descriptionView);
    }

    public void bind(TBValneTro pass, View.OnClickListener listener) {
        titleView.setText(pass.title);
        costView.setText("₹" + pass.cost);
        descriptionView.setText(pass.description);
        view.setTag(pass);
        view.setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }
}
