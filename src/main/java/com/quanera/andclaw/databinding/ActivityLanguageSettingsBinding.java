/*
 * Binds the language settings screen: a root LinearLayout, a toolbar, a RadioGroup and three
 * RadioButtons, exposed as final fields. Callers either inflate the layout or pass an existing
 * root to bind, which resolves each view in turn and throws with the name of the first one it
 * cannot find. The binding holds nothing beyond those references and does not track which button
 * is checked.
 */
package com.quanera.andclaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanera.andclaw.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbFollowSystem;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLanguageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbChinese, @NonNull RadioButton rbEnglish,
      @NonNull RadioButton rbFollowSystem, @NonNull RadioGroup rgLanguage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rbFollowSystem = rbFollowSystem;
    this.rgLanguage = rgLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching; the result's root has
    // no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_settings, parent, false);
    // Attaching is manual and happens after inflation; a true flag with a null parent ends in a
    // NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The three buttons are looked up before their RadioGroup, so a missing group is reported
      // only once every button has been found.
      id = R.id.rbChinese;
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rbEnglish;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbFollowSystem;
      RadioButton rbFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowSystem == null) {
        break missingId;
      }

      id = R.id.rgLanguage;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root; any other root type throws
      // ClassCastException here.
      return new ActivityLanguageSettingsBinding((LinearLayout) rootView, rbChinese, rbEnglish,
          rbFollowSystem, rgLanguage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
