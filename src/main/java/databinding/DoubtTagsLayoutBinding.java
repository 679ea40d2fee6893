/*
 * Looks up the tag block's headings and chip rows by id in its constructor and keeps them in final
 * fields.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerio.tbapp.R;

/**
 * The included tag sections of doubt_tag_fragment.xml (the tags_layout block): each section's
 * heading and its row of tag chips.
 */
public class DoubtTagsLayoutBinding {
  public final View root;
  public final TextView suggestionHeading;
  /**
   * The rows are typed as ViewGroup, so chips can be added to them as children.
   */
  public final ViewGroup suggestionRow;
  public final TextView chapterHeading;
  public final ViewGroup other;
  public final TextView relatedSectionHeading;
  public final ViewGroup relatedSectionRow;
  public final TextView searchHeading;
  public final ViewGroup searchRow;

  /**
   * root must be non-null. Each lookup searches root and its descendants, takes the first match
   * and leaves the field null when the id is absent.
   */
  public DoubtTagsLayoutBinding(View root) {
    this.root = root;
    suggestionHeading = root.findViewById(R.id.suggestion_heading);
    suggestionRow = root.findViewById(R.id.suggestion_row);
    chapterHeading = root.findViewById(R.id.chapter_heading);
    other = root.findViewById(R.id.other);
    relatedSectionHeading = root.findViewById(R.id.related_section_heading);
    relatedSectionRow = root.findViewById(R.id.related_section_row);
    searchHeading = root.findViewById(R.id.search_heading);
    searchRow = root.findViewById(R.id.search_row);
  }
}
