/*
 * View binding for the remote channel settings layout. Inflate builds the layout's view tree and
 * passes its root to bind. Bind looks up each required child by id in a fixed order, and builds
 * the binding only after every lookup succeeds. The root is cast to LinearLayout, so the layout's
 * top element must be one. The fields are final and set once in the private constructor, so a
 * binding's views never change after bind returns.
 */
package com.zalnevik.testdpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalnevik.testdpc.R;

/**
 * Typed handles to the five views of activity_remote_channel_settings. Each is non-null once bind
 * returns, since bind throws on the first missing view.
 */
public final class ActivityRemoteChannelSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnClawBotLogin;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvClawBotResult;

    @NonNull
    public final TextView tvClawBotStatus;

    @NonNull
    public final TextView tvFeishuStatus;

    private ActivityRemoteChannelSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnClawBotLogin, @NonNull ImageView ivQrCode,
            @NonNull TextView tvClawBotResult, @NonNull TextView tvClawBotStatus,
            @NonNull TextView tvFeishuStatus) {
        this.rootView = rootView;
        this.btnClawBotLogin = btnClawBotLogin;
        this.ivQrCode = ivQrCode;
        this.tvClawBotResult = tvClawBotResult;
        this.tvClawBotStatus = tvClawBotStatus;
        this.tvFeishuStatus = tvFeishuStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated standalone and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach false, and the root is added by hand below.
        // That way root is the layout's own view even when attaching, since LayoutInflater returns
        // the parent when asked to attach.
        View root = inflater.inflate(R.layout.activity_remote_channel_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteChannelSettingsBinding bind(@NonNull View rootView) {
        // The id is updated before each lookup, so after a break it still names the first view
        // that was not found.
        int id;
        // This is a labeled block. Each failed lookup breaks out to the throw after it, and only
        // the full set of successes reaches the return inside.
        missingId: {
            id = R.id.btnClawBotLogin;
            MaterialButton btnClawBotLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnClawBotLogin == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.tvClawBotResult;
            TextView tvClawBotResult = ViewBindings.findChildViewById(rootView, id);
            if (tvClawBotResult == null) {
                break missingId;
            }

            id = R.id.tvClawBotStatus;
            TextView tvClawBotStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvClawBotStatus == null) {
                break missingId;
            }

            id = R.id.tvFeishuStatus;
            TextView tvFeishuStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFeishuStatus == null) {
                break missingId;
            }

            // The cast needs the inflated or given root to be a LinearLayout; any other view type
            // throws ClassCastException here.
            return new ActivityRemoteChannelSettingsBinding((LinearLayout) rootView,
                    btnClawBotLogin, ivQrCode, tvClawBotResult, tvClawBotStatus, tvFeishuStatus);
        }
        // Converts the numeric id into its resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
