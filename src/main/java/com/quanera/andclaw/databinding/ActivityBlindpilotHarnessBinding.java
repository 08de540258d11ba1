/*
 * Holds typed references to the views of the R.layout.activity_blindpilot_harness layout: 18
 * MaterialButtons, a toolbar and two text views under a LinearLayout root. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up every child by id in field order,
 * stops at the first one absent and throws, and otherwise hands all of them to the private
 * constructor. The object then keeps each reference in a final field.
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

/**
 * Every public field is non-null once an instance exists, because bind checks each lookup before
 * calling the constructor. The fields are final, so a different view tree needs a new binding.
 */
public final class ActivityBlindpilotHarnessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final MaterialButton btnClick;

    @NonNull
    public final MaterialButton btnCloudConnect;

    @NonNull
    public final MaterialButton btnCloudSettings;

    @NonNull
    public final MaterialButton btnHome;

    @NonNull
    public final MaterialButton btnLongClick;

    @NonNull
    public final MaterialButton btnObserve;

    @NonNull
    public final MaterialButton btnOpenApp;

    @NonNull
    public final MaterialButton btnOpenSettings;

    @NonNull
    public final MaterialButton btnResume;

    @NonNull
    public final MaterialButton btnScreenshot;

    @NonNull
    public final MaterialButton btnScrollDown;

    @NonNull
    public final MaterialButton btnScrollUp;

    @NonNull
    public final MaterialButton btnSetText;

    @NonNull
    public final MaterialButton btnStop;

    @NonNull
    public final MaterialButton btnSwipeUp;

    @NonNull
    public final MaterialButton btnTypeTask;

    @NonNull
    public final MaterialButton btnVoice;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so bind is the only caller. All 18 buttons share the type MaterialButton, so a
     * swapped argument in bind's call would compile yet wire a view to the wrong field. The
     * parameter order must keep matching the alphabetical field order.
     */
    private ActivityBlindpilotHarnessBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnBack, @NonNull MaterialButton btnClick,
            @NonNull MaterialButton btnCloudConnect, @NonNull MaterialButton btnCloudSettings,
            @NonNull MaterialButton btnHome, @NonNull MaterialButton btnLongClick,
            @NonNull MaterialButton btnObserve, @NonNull MaterialButton btnOpenApp,
            @NonNull MaterialButton btnOpenSettings, @NonNull MaterialButton btnResume,
            @NonNull MaterialButton btnScreenshot, @NonNull MaterialButton btnScrollDown,
            @NonNull MaterialButton btnScrollUp, @NonNull MaterialButton btnSetText,
            @NonNull MaterialButton btnStop, @NonNull MaterialButton btnSwipeUp,
            @NonNull MaterialButton btnTypeTask, @NonNull MaterialButton btnVoice,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvLog, @NonNull TextView tvStatus) {
        // References are stored once, with no setter.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClick = btnClick;
        this.btnCloudConnect = btnCloudConnect;
        this.btnCloudSettings = btnCloudSettings;
        this.btnHome = btnHome;
        this.btnLongClick = btnLongClick;
        this.btnObserve = btnObserve;
        this.btnOpenApp = btnOpenApp;
        this.btnOpenSettings = btnOpenSettings;
        this.btnResume = btnResume;
        this.btnScreenshot = btnScreenshot;
        this.btnScrollDown = btnScrollDown;
        this.btnScrollUp = btnScrollUp;
        this.btnSetText = btnSetText;
        this.btnStop = btnStop;
        this.btnSwipeUp = btnSwipeUp;
        this.btnTypeTask = btnTypeTask;
        this.btnVoice = btnVoice;
        this.toolbar = toolbar;
        this.tvLog = tvLog;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the same LinearLayout passed to the constructor on every call, typed so callers need
     * no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root gets no layout params from a container and nothing
     * is attached.
     */
    @NonNull
    public static ActivityBlindpilotHarnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, addView is called on parent, so that flag needs a non-null
     * parent. When it is false, parent only shapes the root's layout params.
     */
    @NonNull
    public static ActivityBlindpilotHarnessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the layout's own root instead of parent.
        // bind must receive that root for its lookups and its LinearLayout cast.
        View root = inflater.inflate(R.layout.activity_blindpilot_harness, parent, false);
        // Attaching after inflation, rather than inside the inflater, keeps root pointing at the
        // inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any required id throws inside bind, possibly after root was already
        // added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view below rootView in alphabetical field order. Example: if
     * btnResume is missing, the nine lookups before it succeed, id becomes R.id.btnResume, the
     * break leaves the block, and only btnResume is named, even if later views such as tvStatus
     * are absent too.
     */
    @NonNull
    public static ActivityBlindpilotHarnessBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // id is set before each lookup, so at a break it still holds the id whose view was not
            // found.
            id = R.id.btnBack;
            // findChildViewById returns null when no view carries the id. A view that has the id
            // but is not a MaterialButton fails this assignment with ClassCastException instead.
            MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClick;
            MaterialButton btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.btnCloudConnect;
            MaterialButton btnCloudConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnCloudConnect == null) {
                break missingId;
            }

            id = R.id.btnCloudSettings;
            MaterialButton btnCloudSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnCloudSettings == null) {
                break missingId;
            }

            id = R.id.btnHome;
            MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btnLongClick;
            MaterialButton btnLongClick = ViewBindings.findChildViewById(rootView, id);
            if (btnLongClick == null) {
                break missingId;
            }

            id = R.id.btnObserve;
            MaterialButton btnObserve = ViewBindings.findChildViewById(rootView, id);
            if (btnObserve == null) {
                break missingId;
            }

            id = R.id.btnOpenApp;
            MaterialButton btnOpenApp = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenApp == null) {
                break missingId;
            }

            id = R.id.btnOpenSettings;
            MaterialButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSettings == null) {
                break missingId;
            }

            id = R.id.btnResume;
            MaterialButton btnResume = ViewBindings.findChildViewById(rootView, id);
            if (btnResume == null) {
                break missingId;
            }

            id = R.id.btnScreenshot;
            MaterialButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenshot == null) {
                break missingId;
            }

            id = R.id.btnScrollDown;
            MaterialButton btnScrollDown = ViewBindings.findChildViewById(rootView, id);
            if (btnScrollDown == null) {
                break missingId;
            }

            id = R.id.btnScrollUp;
            MaterialButton btnScrollUp = ViewBindings.findChildViewById(rootView, id);
            if (btnScrollUp == null) {
                break missingId;
            }

            id = R.id.btnSetText;
            MaterialButton btnSetText = ViewBindings.findChildViewById(rootView, id);
            if (btnSetText == null) {
                break missingId;
            }

            id = R.id.btnStop;
            MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.btnSwipeUp;
            MaterialButton btnSwipeUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeUp == null) {
                break missingId;
            }

            id = R.id.btnTypeTask;
            MaterialButton btnTypeTask = ViewBindings.findChildViewById(rootView, id);
            if (btnTypeTask == null) {
                break missingId;
            }

            id = R.id.btnVoice;
            MaterialButton btnVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnVoice == null) {
                break missingId;
            }

            // The last three lookups are the toolbar and two text views; they are required exactly
            // like the buttons.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvLog;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // even though every id was found.
            return new ActivityBlindpilotHarnessBinding((LinearLayout) rootView, btnBack, btnClick,
                    btnCloudConnect, btnCloudSettings, btnHome, btnLongClick, btnObserve, btnOpenApp,
                    btnOpenSettings, btnResume, btnScreenshot, btnScrollDown, btnScrollUp,
                    btnSetText, btnStop, btnSwipeUp, btnTypeTask, btnVoice, toolbar, tvLog,
                    tvStatus);
        }
        // Reached only through a break. getResourceName converts the numeric id to its
        // package:type/entry text, such as a name ending in id/btnResume, so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, the type a caller of bind or
        // inflate would have to catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
