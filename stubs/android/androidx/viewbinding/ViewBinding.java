/*
 * Stand-in for androidx.viewbinding (not served by the registry here): the one member that the
 * generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
