/*
 * Binds the camera screen layout to typed fields: a root LinearLayout, three buttons, a toolbar, a
 * status TextView and a camera PreviewView. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves each required view and throws if any is absent, so a constructed
 * instance never holds a null view.
 */
package com.quanera.andclaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanera.andclaw.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStartVideo;

  @NonNull
  public final MaterialButton btnStopVideo;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnStartVideo,
      @NonNull MaterialButton btnStopVideo, @NonNull MaterialButton btnTakePhoto,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvStatus,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnStartVideo = btnStartVideo;
    this.btnStopVideo = btnStopVideo;
    this.btnTakePhoto = btnTakePhoto;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller must place getRoot into the
    // window or a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params while attachToRoot stays false, so
    // root is always the layout's own root rather than the parent. Attaching is done separately,
    // and when attachToParent is true a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // earliest one; with btnStopVideo and toolbar both gone, it reports btnStopVideo.
      id = R.id.btnStartVideo;
      MaterialButton btnStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideo == null) {
        break missingId;
      }

      id = R.id.btnStopVideo;
      MaterialButton btnStopVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStopVideo == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCameraBinding((LinearLayout) rootView, btnStartVideo, btnStopVideo,
          btnTakePhoto, toolbar, tvStatus, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
