/*
 * Keeps direct references to seven views of the add-doubt form: five buttons, the list and the
 * title text. The subclass looks them up in the inflated layout and passes them to the
 * constructor. The fields are final, so the same view objects stay in place for the binding's
 * whole life.
 */
package com.dornerio.tbapp.doubt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of add_doubt_fragment.xml: the views its callers use, as fields (the generated binding AddDoubtFragmentBindingImpl extends it).
 */
public abstract class AddDoubtFragmentBinding extends ViewDataBinding {
  public final android.widget.Button attachButton;
  public final android.widget.Button backButton;
  public final android.widget.Button captureButton;
  public final android.widget.Button nextButton;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.Button settingsButton;
  public final android.widget.TextView titleText;

  /**
   * The views arrive in the same order as the fields. The subclass passes them in this exact
   * order, so swapping two Button arguments would still compile but wire up the wrong views.
   */
  protected AddDoubtFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button attachButton, android.widget.Button backButton, android.widget.Button captureButton, android.widget.Button nextButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Button settingsButton, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.attachButton = attachButton;
    this.backButton = backButton;
    this.captureButton = captureButton;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.settingsButton = settingsButton;
    this.titleText = titleText;
  }
}
