/*
 * Checks app start-up under Robolectric. The global helpers must return the application and an
 * info service with fixed identity values, a foreground launch and a remote-control flag tied to
 * the accessibility service. MyDoubleBarViewUtlis.onDraw must size a progress bar by percentage
 * and show or hide it.
 */
package com.quanera.mdm

import android.view.View
import android.view.ViewGroup
import com.quanera.andclaw.AgentAccessibilityService
import com.quanera.andclaw.AndclawApplication
import com.quanera.andclaw.BlindPilotHarnessActivity
import com.quanera.mdm.ext.getAppContext
import com.quanera.mdm.ext.getAppInfoService
import com.quanera.mdm.utils.MyDoubleBarViewUtlis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun koinAnswersWithTheAppsContextAndInfo() {
        assertTrue(getAppContext() is AndclawApplication)
        val info = getAppInfoService()
        assertEquals("com.quanera.andclaw", info.getApplicationId())
        assertEquals("0.3.4", info.getVersionName())
        assertEquals(1, info.getVersionCode())
        assertEquals("Andclaw", info.getAppName())
        assertFalse(info.isDebug())
        assertFalse(info.isSystemApp())
        info.bringAppToForeground()
        // The shadow records started activities instead of launching them, so the intent that
        // bringAppToForeground sent is read back here.
        assertEquals(
            BlindPilotHarnessActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className,
        )
        val service = Robolectric.buildService(AgentAccessibilityService::class.java).create()
        // Remote control counts as supported while an AgentAccessibilityService is created, and no
        // longer once it is destroyed.
        assertTrue(info.isSupportRemoteControl())
        service.destroy()
        assertFalse(info.isSupportRemoteControl())
    }

    @Test
    fun progressBarSizing() {
        val bar = View(RuntimeEnvironment.getApplication())
        bar.layoutParams = ViewGroup.LayoutParams(10, 10)
        // Progress 0 returns the params with their 10 px height unchanged and hides the bar.
        assertEquals(10, MyDoubleBarViewUtlis.onDraw(bar, 0f).height)
        assertEquals(View.GONE, bar.visibility)
        // Density is 1 here: the full bar is 374 px, a small progress is raised to 5 %.
        assertEquals(19, MyDoubleBarViewUtlis.onDraw(bar, 1f).height)
        assertEquals(View.VISIBLE, bar.visibility)
        // Worked numbers: 1 % of 374 is 3.74, so it is raised to 5 %, which is 18.7 and comes out
        // as 19; 50 % gives 187; 150 is held at the full 374 px, and the width comes out as 40.
        assertEquals(187, MyDoubleBarViewUtlis.onDraw(bar, 50f).height)
        val full = MyDoubleBarViewUtlis.onDraw(bar, 150f)
        assertEquals(374, full.height)
        assertEquals(40, full.width)
    }
}
