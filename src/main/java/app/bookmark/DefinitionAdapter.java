/*
 * Lists dictionary definitions in a RecyclerView, showing at most the first three entries of the
 * given list. Each row shows a bulleted definition and, when present, a quoted example rendered
 * from HTML. onCreateViewHolder inflates the single row layout, and onBindViewHolder passes the
 * item at the row's position to the holder's bindDefinition.
 */
package app.bookmark;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

public class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder> {

    private Context context;
    private ArrayList<Definition> definitions;

    public DefinitionAdapter(Context context, ArrayList<Definition> definitions) {
        this.context = context;
        this.definitions = definitions;
    }

    @Override
    public void onBindViewHolder(DefinitionAdapter.DefinitionViewHolder holder, int position) {
        holder.bindDefinition(definitions.get(position), position);
    }

    @Override
    public DefinitionAdapter.DefinitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.definition_layout, parent, false);
        return new DefinitionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of five definitions shows only indices 0 to 2, while
        // shorter lists, including an empty one, show every entry.
        if (definitions.size() > 3)
            return 3;

        return definitions.size();
    }

    public class DefinitionViewHolder extends RecyclerView.ViewHolder {

        private TextView definitionView;
        private TextView exampleView;

        public DefinitionViewHolder(View itemView) {
            super(itemView);
            definitionView = itemView.findViewById(R.id.definition);
            exampleView = itemView.findViewById(R.id.example);
        }

        public void bindDefinition(Definition definition, int position) {
            // Puts a bullet character and a space before the definition text.
            definitionView.setText("\u2022 " + definition.definition);
            // A null or empty example hides the example view rather than showing a pair of empty
            // quotes.
            if (definition.example != null && !(definition.example.equals("")))
                exampleView.setText(Html.fromHtml("\"" + definition.example + "\""));
            else
                exampleView.setVisibility(View.GONE);
        }
    }
}
