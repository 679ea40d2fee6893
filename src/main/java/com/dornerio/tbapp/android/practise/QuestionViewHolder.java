/*
 * Renders one question row: a number label whose background and text color follow the question's
 * state, plus the question's HTML in the chosen language. bind stores the row's full-list index,
 * and a click posts an EventGoToQuestion with it on the default EventBus.
 */
package com.dornerio.tbapp.android.practise;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import app.ui.util.ThemeUtils;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.misc.Questions;

class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private final TextView questionText;
    private final TextView questionLabel;
    /**
     * Index in the full question list, set by bind and read by onClick.
     */
    private int questionIndex;

    public QuestionViewHolder(View view) {
        super(view);
        questionText = (TextView) view.findViewById(R.id.question_text);
        questionLabel = (TextView) view.findViewById(R.id.question_label_index);
        itemView.setOnClickListener(this);
    }

    public void bind(Questions.Question question, int index, boolean preferEnglish) {
        questionIndex = index;

        // Keeps the preferred language when the question reports that it contains it.
        // Otherwise the other language is used.
        preferEnglish = question.containsLanguage(preferEnglish) ? preferEnglish : !preferEnglish;

        int resIdState = 0;
        // Holds a color value, not a resource id.
        int resIdTextClr = 0 ;

        // WRONG, PARTIAL and CORRECT use fixed drawables and SKIPPED a theme attribute drawable,
        // all four with white text; any other state gets the themed unseen drawable and the
        // secondary text color.
        switch (question.getQuestionState()){
            case WRONG: resIdState = com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable;
                resIdTextClr = Color.WHITE;
                break;
            case PARTIAL: resIdState = com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable;
                resIdTextClr = Color.WHITE;
                break;
            case CORRECT: resIdState = com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable;
                resIdTextClr = Color.WHITE;
                break;
            case SKIPPED: resIdState = ThemeUtils.resolveResourceId(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
                resIdTextClr = Color.WHITE;
                break;
            default:
                resIdState = ThemeUtils.resolveResourceId(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable );
                resIdTextClr = ThemeUtils.resolveColor(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
                break;
        }

        // Turned into a String so setText shows the number instead of treating an int as a
        // resource id.
        questionLabel.setText(question.pageNumber + "");
        questionLabel.setBackgroundResource(resIdState);
        questionLabel.setTextColor(resIdTextClr);
        questionText.setText(Html.fromHtml(question.getHTMLValue(preferEnglish)));
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new EventGoToQuestion(questionIndex, 0));
    }
}
