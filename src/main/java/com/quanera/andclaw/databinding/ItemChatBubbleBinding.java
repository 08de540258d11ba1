/*
 * Binds one chat bubble layout: a FrameLayout root holding a MaterialCardView, a LinearLayout
 * container, a selection CheckBox, an execute button, a divider, a screenshot ImageView and four
 * TextViews. Both inflate overloads lead to bind, which resolves all ten views in a fixed order
 * and throws on the first absent one, naming it. Every public field of a built instance is
 * therefore non-null, and callers then read and set the views directly through those fields.
 */
package com.quanera.andclaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanera.andclaw.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemChatBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnExecute;

  @NonNull
  public final MaterialCardView bubbleCard;

  @NonNull
  public final LinearLayout bubbleContainer;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final TextView tvActionDetail;

  @NonNull
  public final TextView tvActionType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimestamp;

  private ItemChatBubbleBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnExecute,
      @NonNull MaterialCardView bubbleCard, @NonNull LinearLayout bubbleContainer,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull ImageView ivScreenshot,
      @NonNull TextView tvActionDetail, @NonNull TextView tvActionType, @NonNull TextView tvContent,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.btnExecute = btnExecute;
    this.bubbleCard = bubbleCard;
    this.bubbleContainer = bubbleContainer;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.ivScreenshot = ivScreenshot;
    this.tvActionDetail = tvActionDetail;
    this.tvActionType = tvActionType;
    this.tvContent = tvContent;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and stays detached
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the FrameLayout itself. Callers that supply a parent and
    // pass false receive a view ready to be added later.
    View root = inflater.inflate(R.layout.item_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so the code after the block knows which view
      // failed; with only tvContent missing, the exception names tvContent.
      id = R.id.btnExecute;
      MaterialButton btnExecute = ViewBindings.findChildViewById(rootView, id);
      if (btnExecute == null) {
        break missingId;
      }

      id = R.id.bubbleCard;
      MaterialCardView bubbleCard = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCard == null) {
        break missingId;
      }

      id = R.id.bubbleContainer;
      LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any View type satisfies this lookup, so the divider can fail only by being absent, never
      // because of its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.tvActionDetail;
      TextView tvActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDetail == null) {
        break missingId;
      }

      id = R.id.tvActionType;
      TextView tvActionType = ViewBindings.findChildViewById(rootView, id);
      if (tvActionType == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChatBubbleBinding((FrameLayout) rootView, btnExecute, bubbleCard,
          bubbleContainer, cbSelect, divider, ivScreenshot, tvActionDetail, tvActionType, tvContent,
          tvTimestamp);
    }
    // The message carries the full resource name of the failed id, read from the root view's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
