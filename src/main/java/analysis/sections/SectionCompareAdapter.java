/*
 * Shows a test's section-wise analysis as a vertical list of cards, one per metric: accuracy,
 * attempted, correct, incorrect and, only when some answers were partially correct, partial. For
 * each card position, the outer adapter fills parallel per-section arrays of values, maxima and
 * their display texts, plus the whole-test headline figures, and hands them all to the view
 * holder. The holder fills the colored header and installs an inner adapter that draws one row per
 * section. Each row has a progress bar animated up to that section's value, and each later row is
 * drawn in a fainter shade of the card's color.
 */
package analysis.sections;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import drawables.ShapeDrawables;
import app.ui.util.ThemeUtils;

import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Locale;

public class SectionCompareAdapter extends RecyclerView.Adapter<SectionCompareAdapter.SectionCompareViewHolder> {

  private final SectionsItem2 analysis;
  /**
   * Card positions double as metric selectors because onBindViewHolder switches on the adapter
   * position, so these values fix the card order.
   */
  private final int modeAccuracy = 0;
  private final int modeAttempted = 1;
  private final int modeCorrect = 2;
  private final int modeIncorrect = 3;
  private final int modePartial = 4;
  private Context context;

  public SectionCompareAdapter(Context context, SectionsItem2 analysis) {
    this.context = context;
    this.analysis = analysis;
  }

  @Override
  public void onBindViewHolder(SectionCompareViewHolder holder, int position) {

    // Parallel arrays indexed like analysis.sections, so index i of each array describes the same
    // section row in the inner list.
    float[] values = new float[analysis.sections.size()];
    String[] valueTexts = new String[analysis.sections.size()];
    float[]  maxes = new float[analysis.sections.size()];
    String[]  maxTexts = new String[analysis.sections.size()];
    // These defaults stay unchanged on the partial card when the partial count is zero, though
    // getItemCount never exposes position 4 in that case.
    int icon = 0, color = 0;
    String title = "", value = "", maxValue = "";

    switch (position) {
      case modeAccuracy:
            title = context.getString(R.string.practice_accuracy);
            // Two decimals are kept so bind can strip a trailing .00: 75.00 shows as 75, while
            // 75.50 stays as it is.
            value = String.format(Locale.US, "%.2f", analysis.stat.getAccuracy());
            icon = R.drawable.ic_test_analysis_accuracy;
            color = com.dornerio.tbapp.libs.R.color.green;
            for (int i = 0; i< analysis.sections.size(); i++) {
              values[i] = analysis.sections.get(i).getAccuracy();
              valueTexts[i] = String.format(Locale.US, "%.2f", values[i]);
            }
            for (int i = 0; i< analysis.sections.size(); i++) {
              // Accuracy is a percentage, so every section's bar is scaled against 100 and
              // labelled with a % suffix instead of a question count.
              maxes[i] = 100;
              maxTexts[i] = "%";
            }
            maxValue = "%";
            break;
      case modeAttempted:
            title = context.getString(R.string.practice_attempted);
            // Counts are shown as value over total; for example, 12 attempted out of 20 questions
            // shows 12 next to /20.
            maxValue = "/" + analysis.getTotalQuestions();
            value = "" + analysis.stat.getAttemptedQuestions();
            icon = R.drawable.ic_test_analysis_attempt;
            color = R.color.light_blue;
            for (int i = 0; i< analysis.sections.size(); i++) {
              values[i] = analysis.sections.get(i).getAttemptedQuestionsCount();
              // The %.0f format turns the float count back into a whole-number string, so 3.0
              // becomes 3.
              valueTexts[i] = String.format(Locale.US, "%.0f", values[i]);
            }
            for (int i = 0; i< analysis.sections.size(); i++) {
              // Each section's bar is scaled against that section's own question count, not the
              // test total.
              maxes[i] = analysis.sections.get(i).qcount;
              maxTexts[i] = "/" + analysis.sections.get(i).qcount;
            }
            break;
      case modeCorrect:
            title = context.getString(R.string.practice_correct);
            maxValue = "/" + analysis.getTotalQuestions();
            value = "" + analysis.stat.correct.count;
            icon = R.drawable.ic_analysis_correct;
            color = R.color.test_green;
            for (int i = 0; i< analysis.sections.size(); i++) {
              values[i] = analysis.sections.get(i).getCorrectQuestionsCount();
              valueTexts[i] = String.format(Locale.US, "%.0f", values[i]);
            }
            for (int i = 0; i< analysis.sections.size(); i++) {
              maxes[i] = analysis.sections.get(i).qcount;
              maxTexts[i] = "/" + analysis.sections.get(i).qcount;
            }
            break;

      case modeIncorrect:
            title = context.getString(R.string.practice_incorrect);
            maxValue = "/" + analysis.getTotalQuestions();
            value = "" + analysis.stat.incorrect.count;
            icon = R.drawable.ic_analysis_incorrect;
            color = R.color.test_red;
            for (int i = 0; i< analysis.sections.size(); i++) {
              values[i] = analysis.sections.get(i).getIncorrectQuestionsCount();
              valueTexts[i] = String.format(Locale.US, "%.0f", values[i]);
            }
            for (int i = 0; i< analysis.sections.size(); i++) {
              maxes[i] = analysis.sections.get(i).qcount;
              maxTexts[i] = "/" + analysis.sections.get(i).qcount;
            }
            break;

      case modePartial:
            // This guard mirrors getItemCount, which offers the fifth card only when partial
            // answers exist.
            if(analysis.stat.partial.count > 0) {
              title = context.getString(R.string.practice_partial);
              maxValue = "/" + analysis.getTotalQuestions();
              value = "" + analysis.stat.partial.count;
              icon = R.drawable.ic_analysis_partial_correct;
              color = R.color.yellow;
              for (int i = 0; i < analysis.sections.size(); i++) {
                values[i] = analysis.sections.get(i).getPartialCorrectQuestionsCount();
                valueTexts[i] = String.format(Locale.US, "%.0f", values[i]);
              }
              for (int i = 0; i < analysis.sections.size(); i++) {
                maxes[i] = analysis.sections.get(i).qcount;
                maxTexts[i] = "/" + analysis.sections.get(i).qcount;
              }
            }
            break;
    }

    // Every mode funnels into one bind call, and the arrays passed here are captured by the inner
    // adapter created there.
    holder.bind(icon, color, title, value, maxValue, analysis.sections, values, maxes, valueTexts, maxTexts);
  }

  @Override
  public SectionCompareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SectionCompareViewHolder(View.inflate(parent.getContext(), com.dornerio.tbapp.base_question.R.layout.card_test_analysis_compare_sections, null));
  }

  @Override
  public int getItemCount() {
    // There are five cards when any partially correct answers exist and four otherwise, so the
    // partial card's position is bound only in the first case.
    return analysis.stat.partial.count > 0 ? 5 : 4;
  }

  public class SectionCompareViewHolder extends RecyclerView.ViewHolder {

    public SectionCompareViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(int icon, int color, String title, String value, String maxValue, ArrayList<PracticeSection> sections, float[] values, float[] maxes, String[] valueTexts, String[] maxTexts) {

      // This is a reference comparison: the rebind is skipped only when the tag holds this same
      // String instance, which avoids replaying the row animations on a card that is already
      // bound.
      if(itemView.getTag() == title) return;
      itemView.setTag(title);

      ((TextView) itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_title)).setText(title);

      ((TextView) itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_value)).setText(value.endsWith(".00") ? value.replace(".00", "") : value);
      ((TextView) itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_max_value)).setText(maxValue.endsWith(".00") ? maxValue.replace(".00", "") : maxValue);

      ((ImageView) itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_image)).setImageResource(icon);

      // The color argument is a resource id; it is resolved here to an ARGB value used for the
      // header and as the base of every row shade.
      @ColorInt final int baseColor = ContextCompat.getColor(itemView.getContext(), color);

      float radius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.card_analysis_corner_radius);

      // The header passes the radius in the first two corner arguments and zero in the last two,
      // while the last section row passes its radius in those last two instead (see
      // createProgressDrawable).
      itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_header_container)
          .setBackground(ShapeDrawables.roundedRect(baseColor, radius, radius, 0, 0));

      RecyclerView recyclerView = itemView.findViewById(com.dornerio.tbapp.base_question.R.id.card_analysis_sectional_compare_list);
      LinearLayoutManager  layoutManager = new LinearLayoutManager(itemView.getContext());
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      // A new inner adapter is created on every bind, and it captures this bind's arrays,
      // baseColor and radius.
      recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // These alpha bounds are on Color.argb's 0 to 255 scale, so even the first row's shade
        // stays under half opaque.
        int minAlpha = 10;
        int maxAlpha = 100;

        @Override
        public int getItemCount() {
          return sections.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), com.dornerio.tbapp.base_question.R.layout.list_item_card_analysis_section, null)) {

          };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

          @ColorInt int trackColor = computeTrackColor(position);
          // Rows whose holder already shows this exact shade are skipped; the tag is a boxed
          // Integer, so equals compares the color value.
          if(holder.itemView.getTag() != null && holder.itemView.getTag().equals(trackColor)) return;
          holder.itemView.setTag(trackColor);

          ((TextView) holder.itemView.findViewById(com.dornerio.tbapp.base_question.R.id.list_card_analysis_section_title))
                  .setText(sections.get(position).name);

          ((TextView) holder.itemView.findViewById(com.dornerio.tbapp.base_question.R.id.list_card_analysis_section_max_value))
              .setText(maxTexts[position].endsWith(".00") ? maxTexts[position].replace(".00", "") : maxTexts[position]);

          ((TextView) holder.itemView.findViewById(com.dornerio.tbapp.base_question.R.id.list_card_analysis_section_value))
              .setText(valueTexts[position].endsWith(".00") ? valueTexts[position].replace(".00", "") : valueTexts[position]);

          // The separator is hidden under the final row only.
          holder.itemView.findViewById(com.dornerio.tbapp.R.id.divider).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

          ProgressBar progressBar = holder.itemView.findViewById(com.dornerio.tbapp.base_question.R.id.list_card_analysis_section_progress);
          // Values are scaled by 100 because ProgressBar takes ints: accuracy 66.67 of 100 becomes
          // 6667 of 10000, and 3 of 5 questions becomes 300 of 500, so two decimals survive the
          // cast.
          int maxProgress = (int) (maxes[position] * 100), progress = (int) (values[position] * 100);
          progressBar.setMax(maxProgress);
          progressBar.setProgress(progress);

          // Only the last row rounds its bottom corners, and the fill's right corner is rounded
          // only when that row's bar is full, so a partial fill ends with a square edge.
          progressBar.setProgressDrawable(createProgressDrawable(trackColor,
              ThemeUtils.getColorAttr(itemView.getContext(), R.attr.color_appSecondaryBackground),
              position == getItemCount() - 1 ? radius : 0, progress == maxProgress && position == getItemCount() - 1 ? radius : 0f));

          // The bar is replayed from empty up to its value over half a second, starting from 0
          // regardless of the setProgress call above.
          ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
          animation.setDuration(500);
          animation.setInterpolator(new DecelerateInterpolator());
          animation.start();
        }

        private Drawable createProgressDrawable(@ColorInt int towards, @ColorInt int backdrop,
                                               float bottomCornerRadius, float rightCornerRadius) {
          Drawable background = ShapeDrawables.roundedRect(backdrop, 0, 0, bottomCornerRadius, bottomCornerRadius);
          // ClipDrawable shows a left-anchored horizontal slice proportional to its level, and
          // ProgressBar sets that level from progress relative to max.
          Drawable target = new ClipDrawable(ShapeDrawables.roundedRect(towards, 0, 0, bottomCornerRadius, rightCornerRadius),
              Gravity.LEFT, ClipDrawable.HORIZONTAL);

          LayerDrawable finalDrawable = new LayerDrawable(new Drawable[] {background, target});
          // ProgressBar finds its layers by these ids: the background layer stays whole, and the
          // progress layer receives the clip level.
          finalDrawable.setId(0, android.R.id.background);
          finalDrawable.setId(1, android.R.id.progress);
          return finalDrawable;
        }

        // Each further row gets a lighter shade of the base color.
        private int computeTrackColor(int position) {

          int red = Color.red(baseColor);
          int green = Color.green(baseColor);
          int blue = Color.blue(baseColor);

          // This uses integer math with n sections: alpha = 100 - (position+2)*90/(n+1). With n =
          // 3, the rows get 55, 33 and 10, and the last row always lands on minAlpha because
          // (n+1)*90/(n+1) is 90.
          int alpha = Math.max(maxAlpha - ((position + 2) * (maxAlpha - minAlpha)/(getItemCount() + 1)), 0);

          return Color.argb(alpha, red, green, blue);
        }
      });

    }
  }
}
