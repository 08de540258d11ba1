/*
 * Inflates seven generated view bindings with the app theme under Robolectric. It uses reflection
 * to check that every public View field holds a view whose resource entry name is the field's name
 * and that is not the binding's root, then pins the number of such fields in each binding.
 */
package com.quanera.andclaw.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.quanera.andclaw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesAndBindsAllItsViews() {
        // The theme wrapper lets layouts that refer to theme attributes inflate as they would in
        // the app.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Andclaw),
        )
        val bindings: List<ViewBinding> = listOf(
            ActivityActionTestBinding.inflate(inflater),
            ActivityAudioRecordBinding.inflate(inflater),
            ActivityBlindpilotHarnessBinding.inflate(inflater),
            ActivityCameraBinding.inflate(inflater),
            ActivityChatHistoryBinding.inflate(inflater),
            ActivityLanguageSettingsBinding.inflate(inflater),
            ItemChatBubbleBinding.inflate(inflater),
        )
        val counts = bindings.map { binding ->
            val views = binding.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }
            views.forEach { field ->
                val view = field.get(binding) as View
                assertEquals(field.name, view.resources.getResourceEntryName(view.id))
                assertTrue(view !== binding.root)
            }
            views.size
        }
        // The counts are matched by position against the list above, so adding or reordering a
        // binding means editing both.
        assertEquals(listOf(27, 5, 21, 6, 4, 5, 10), counts)
    }
}
