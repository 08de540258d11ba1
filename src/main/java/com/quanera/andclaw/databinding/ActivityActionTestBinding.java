/*
 * Holds typed references to the views of the R.layout.activity_action_test layout, so callers
 * reach each chip, button, toolbar and log view without looking them up again. inflate builds the
 * view tree and hands its root to bind. bind looks up every required child by id, stops at the
 * first one that is absent and throws, and otherwise passes all of them to the private
 * constructor. The object keeps the root and each child in final fields, so the references stay
 * fixed for as long as the object lives.
 */
package com.quanera.andclaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanera.andclaw.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Instances come only from bind, either directly or through inflate, so every public field is
 * non-null once an object exists. The fields are public and final: callers read them directly and
 * cannot reassign them.
 */
public final class ActivityActionTestBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot. bind casts the view it receives to
     * CoordinatorLayout, so this is that same view, not a copy.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Chip btnBack;

    /**
     * btnBlindPilotCore and btnClearLog are the only MaterialButton fields; every other btn field
     * here is a Chip.
     */
    @NonNull
    public final MaterialButton btnBlindPilotCore;

    @NonNull
    public final MaterialButton btnClearLog;

    @NonNull
    public final Chip btnCopy;

    @NonNull
    public final Chip btnDownload;

    @NonNull
    public final Chip btnGrantPermission;

    @NonNull
    public final Chip btnHome;

    @NonNull
    public final Chip btnInstallApk;

    @NonNull
    public final Chip btnLongPress;

    @NonNull
    public final Chip btnNotifications;

    @NonNull
    public final Chip btnPaste;

    @NonNull
    public final Chip btnQuickSettings;

    @NonNull
    public final Chip btnRecents;

    @NonNull
    public final Chip btnScreenshot;

    @NonNull
    public final Chip btnScreenshotToAi;

    @NonNull
    public final Chip btnShare;

    @NonNull
    public final Chip btnStartRecord;

    @NonNull
    public final Chip btnStopRecord;

    @NonNull
    public final Chip btnSwipeDown;

    @NonNull
    public final Chip btnSwipeLeft;

    @NonNull
    public final Chip btnSwipeRight;

    @NonNull
    public final Chip btnSwipeUp;

    @NonNull
    public final Chip btnTextInput;

    @NonNull
    public final Chip btnUninstallApp;

    @NonNull
    public final ScrollView logScrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvLog;

    /**
     * Private, so the only way to get an instance runs through bind's null checks. Parameters
     * follow the field order, which is alphabetical by id name. Since 22 of them share the type
     * Chip, swapping two arguments at the call in bind still compiles but puts views in the wrong
     * fields.
     */
    private ActivityActionTestBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip btnBack,
            @NonNull MaterialButton btnBlindPilotCore, @NonNull MaterialButton btnClearLog,
            @NonNull Chip btnCopy, @NonNull Chip btnDownload, @NonNull Chip btnGrantPermission,
            @NonNull Chip btnHome, @NonNull Chip btnInstallApk, @NonNull Chip btnLongPress,
            @NonNull Chip btnNotifications, @NonNull Chip btnPaste, @NonNull Chip btnQuickSettings,
            @NonNull Chip btnRecents, @NonNull Chip btnScreenshot, @NonNull Chip btnScreenshotToAi,
            @NonNull Chip btnShare, @NonNull Chip btnStartRecord, @NonNull Chip btnStopRecord,
            @NonNull Chip btnSwipeDown, @NonNull Chip btnSwipeLeft, @NonNull Chip btnSwipeRight,
            @NonNull Chip btnSwipeUp, @NonNull Chip btnTextInput, @NonNull Chip btnUninstallApp,
            @NonNull ScrollView logScrollView, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvLog) {
        // Each reference is stored once and there is no setter, so binding a different view tree
        // needs a new object from bind.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBlindPilotCore = btnBlindPilotCore;
        this.btnClearLog = btnClearLog;
        this.btnCopy = btnCopy;
        this.btnDownload = btnDownload;
        this.btnGrantPermission = btnGrantPermission;
        this.btnHome = btnHome;
        this.btnInstallApk = btnInstallApk;
        this.btnLongPress = btnLongPress;
        this.btnNotifications = btnNotifications;
        this.btnPaste = btnPaste;
        this.btnQuickSettings = btnQuickSettings;
        this.btnRecents = btnRecents;
        this.btnScreenshot = btnScreenshot;
        this.btnScreenshotToAi = btnScreenshotToAi;
        this.btnShare = btnShare;
        this.btnStartRecord = btnStartRecord;
        this.btnStopRecord = btnStopRecord;
        this.btnSwipeDown = btnSwipeDown;
        this.btnSwipeLeft = btnSwipeLeft;
        this.btnSwipeRight = btnSwipeRight;
        this.btnSwipeUp = btnSwipeUp;
        this.btnTextInput = btnTextInput;
        this.btnUninstallApp = btnUninstallApp;
        this.logScrollView = logScrollView;
        this.toolbar = toolbar;
        this.tvLog = tvLog;
    }

    /**
     * Returns the view stored at construction, the same instance on every call. It is typed as
     * CoordinatorLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no parent, the inflater has nothing to build
     * layout params for the root from.
     */
    @NonNull
    public static ActivityActionTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind needs the layout's own root, so the inflater must not attach it. When attachToParent is
     * true, addView is called on parent afterwards, so a true flag must come with a non-null
     * parent.
     */
    @NonNull
    public static ActivityActionTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build matching LayoutParams
        // for the root without adding it. It also makes inflate return the inflated root rather
        // than parent.
        View root = inflater.inflate(R.layout.activity_action_test, parent, false);
        // Attaching here instead of inside the inflater keeps root pointing at the inflated view,
        // which is what bind must receive.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks any required id, bind throws here. By then root may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in the same alphabetical order as the fields.
     * Example: if btnCopy is absent, btnBack, btnBlindPilotCore and btnClearLog are found, id is
     * set to R.id.btnCopy, the break leaves the block, and the message names btnCopy. If later ids
     * such as tvLog are also missing, only the first one is reported.
     */
    @NonNull
    public static ActivityActionTestBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed.
            id = R.id.btnBack;
            // findChildViewById returns null rather than throwing when no view has the id. If a
            // view with this id exists but is not a Chip, the assignment throws ClassCastException
            // instead.
            Chip btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnBlindPilotCore;
            MaterialButton btnBlindPilotCore = ViewBindings.findChildViewById(rootView, id);
            if (btnBlindPilotCore == null) {
                break missingId;
            }

            id = R.id.btnClearLog;
            MaterialButton btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }

            id = R.id.btnCopy;
            Chip btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            Chip btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btnGrantPermission;
            Chip btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantPermission == null) {
                break missingId;
            }

            id = R.id.btnHome;
            Chip btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btnInstallApk;
            Chip btnInstallApk = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallApk == null) {
                break missingId;
            }

            id = R.id.btnLongPress;
            Chip btnLongPress = ViewBindings.findChildViewById(rootView, id);
            if (btnLongPress == null) {
                break missingId;
            }

            id = R.id.btnNotifications;
            Chip btnNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifications == null) {
                break missingId;
            }

            id = R.id.btnPaste;
            Chip btnPaste = ViewBindings.findChildViewById(rootView, id);
            if (btnPaste == null) {
                break missingId;
            }

            id = R.id.btnQuickSettings;
            Chip btnQuickSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnQuickSettings == null) {
                break missingId;
            }

            id = R.id.btnRecents;
            Chip btnRecents = ViewBindings.findChildViewById(rootView, id);
            if (btnRecents == null) {
                break missingId;
            }

            id = R.id.btnScreenshot;
            Chip btnScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenshot == null) {
                break missingId;
            }

            id = R.id.btnScreenshotToAi;
            Chip btnScreenshotToAi = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenshotToAi == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Chip btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnStartRecord;
            Chip btnStartRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStartRecord == null) {
                break missingId;
            }

            id = R.id.btnStopRecord;
            Chip btnStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStopRecord == null) {
                break missingId;
            }

            id = R.id.btnSwipeDown;
            Chip btnSwipeDown = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeDown == null) {
                break missingId;
            }

            id = R.id.btnSwipeLeft;
            Chip btnSwipeLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeLeft == null) {
                break missingId;
            }

            id = R.id.btnSwipeRight;
            Chip btnSwipeRight = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeRight == null) {
                break missingId;
            }

            id = R.id.btnSwipeUp;
            Chip btnSwipeUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeUp == null) {
                break missingId;
            }

            id = R.id.btnTextInput;
            Chip btnTextInput = ViewBindings.findChildViewById(rootView, id);
            if (btnTextInput == null) {
                break missingId;
            }

            id = R.id.btnUninstallApp;
            Chip btnUninstallApp = ViewBindings.findChildViewById(rootView, id);
            if (btnUninstallApp == null) {
                break missingId;
            }

            // The last three lookups are not controls, but they are required in the same way; a
            // layout without the log views or the toolbar fails too.
            id = R.id.logScrollView;
            ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
            if (logScrollView == null) {
                break missingId;
            }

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

            // The cast requires the root itself to be a CoordinatorLayout. Any other root type
            // throws ClassCastException here, even after every id was found.
            return new ActivityActionTestBinding((CoordinatorLayout) rootView, btnBack,
                    btnBlindPilotCore, btnClearLog, btnCopy, btnDownload, btnGrantPermission,
                    btnHome, btnInstallApk, btnLongPress, btnNotifications, btnPaste,
                    btnQuickSettings, btnRecents, btnScreenshot, btnScreenshotToAi, btnShare,
                    btnStartRecord, btnStopRecord, btnSwipeDown, btnSwipeLeft, btnSwipeRight,
                    btnSwipeUp, btnTextInput, btnUninstallApp, logScrollView, toolbar, tvLog);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry text, for example ending in id/btnCopy, so the message names the view
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so a caller catching failures from
        // bind or inflate must expect this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
