/*
 * Binds the R.layout.activity_audio_record layout to typed fields: two buttons, a toolbar and two
 * text views under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * finds each view by id in field order and throws on the first one missing, so an instance always
 * has every field set.
 */
package com.quanera.andclaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanera.andclaw.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityAudioRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnStartRecord;

    @NonNull
    public final MaterialButton btnStopRecord;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTimer;

    /**
     * Private, so an instance is built only by bind, after it has confirmed that each view exists.
     */
    private ActivityAudioRecordBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnStartRecord, @NonNull MaterialButton btnStopRecord,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvStatus, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.btnStartRecord = btnStartRecord;
        this.btnStopRecord = btnStopRecord;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own root rather than
        // parent. Attaching happens next with addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btnStartRecord, btnStopRecord, toolbar, tvStatus and tvTimer in that order. If, say,
     * tvStatus is missing, id holds R.id.tvStatus at the break and only that name is reported,
     * even if tvTimer is missing too.
     */
    @NonNull
    public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnStartRecord;
            MaterialButton btnStartRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStartRecord == null) {
                break missingId;
            }

            id = R.id.btnStopRecord;
            MaterialButton btnStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStopRecord == null) {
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

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // the lookups have succeeded.
            return new ActivityAudioRecordBinding((LinearLayout) rootView, btnStartRecord,
                    btnStopRecord, toolbar, tvStatus, tvTimer);
        }
        // getResourceName gives the id's package:type/entry name, so the message points at the
        // missing view. The failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
