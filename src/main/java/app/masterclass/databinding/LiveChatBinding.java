/*
 * Holds the series details row's views for callers, each set once by the constructor. The included
 * schedule section comes in as a raw View and is wrapped here in a new ScheduleSectionBinding, so
 * each binding owns its own wrapper over that section.
 */
package app.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_masterclass_leson_series_details.xml: the views its callers use, as fields (the generated binding ItemMasterclassLesonSeriesDetailsBinding extends it).
 */
public abstract class LiveChatBinding extends ViewDataBinding {
  public final android.widget.Button detailsButton;
  public final android.widget.TextView enrolledLabel;
  public final android.widget.Button joinButton;
  public final android.widget.TextView labelView;
  public final android.widget.TextView lessonModulesText;
  public final android.widget.ImageView mcLessonDropdownIv;
  /**
   * Not a view but a wrapper over the included schedule layout, made in the constructor.
   */
  public final ScheduleSectionBinding scheduleSection;
  public final android.widget.TextView seriesNameView;
  public final android.widget.LinearLayout uspContainer;

  /**
   * The arguments follow the field order; scheduleSection alone is passed as a plain View rather
   * than its own binding.
   */
  protected LiveChatBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button detailsButton, android.widget.TextView enrolledLabel, android.widget.Button joinButton, android.widget.TextView labelView, android.widget.TextView lessonModulesText, android.widget.ImageView mcLessonDropdownIv, View scheduleSection, android.widget.TextView seriesNameView, android.widget.LinearLayout uspContainer) {
    super(bindingComponent, root, localFieldCount);
    this.detailsButton = detailsButton;
    this.enrolledLabel = enrolledLabel;
    this.joinButton = joinButton;
    this.labelView = labelView;
    this.lessonModulesText = lessonModulesText;
    this.mcLessonDropdownIv = mcLessonDropdownIv;
    // Wraps the included section's root view; callers then reach the section's parts through this
    // object.
    this.scheduleSection = new ScheduleSectionBinding(scheduleSection);
    this.seriesNameView = seriesNameView;
    this.uspContainer = uspContainer;
  }
}
