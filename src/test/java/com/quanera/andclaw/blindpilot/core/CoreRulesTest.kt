package com.quanera.andclaw.blindpilot.core

import com.quanera.andclaw.blindpilot.routes.RoutePlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

fun node(
    index: Int = 0,
    text: String? = null,
    resourceId: String? = null,
    role: String = "button",
    left: Int = 0,
    checked: Boolean? = null,
) = ObservedNode(
    index = index, id = "n$index", role = role, text = text, contentDescription = null,
    resourceId = resourceId, className = "android.widget.Button", packageName = "com.example",
    clickable = true, longClickable = false, editable = false, scrollable = false, password = false,
    bounds = Bounds(left, 0, left + 100, 50), checked = checked,
)

fun state(hash: String, pkg: String? = "com.example", nodes: List<ObservedNode> = emptyList()) =
    ScreenState(ObserveMode.COMPACT, "s-$hash", pkg, null, false, nodes, hash, "")

class CoreRulesTest {

    @Test
    fun voicePolicyRoutesStopConfirmAndCommands() {
        assertEquals(VoiceDecision.Ignore, VoicePolicy.decide("  ", true, false, false))
        // Stop wins in every state, even inside a longer sentence.
        assertEquals(VoiceDecision.Stop("不要取消"), VoicePolicy.decide("不要取消", false, true, true))
        assertEquals(VoiceDecision.ConfirmYes("好的。"), VoicePolicy.decide("好的。", false, false, true))
        assertEquals(VoiceDecision.Command("好的。"), VoicePolicy.decide("好的。", false, false, false))
        // The wake list holds only empty phrases, so every utterance counts as woken and is
        // normalized into the command.
        assertEquals(VoiceDecision.Command("openmaps"), VoicePolicy.decide("Open Maps", true, false, false))
        assertEquals(VoiceDecision.Command("openmaps"), VoicePolicy.decide("Open Maps", false, true, false))
        assertTrue(StopPhrases.isYes("确定!"))
        assertFalse(StopPhrases.isYes("确定取消"))
    }

    @Test
    fun settingsPanelsResolveOnlyKnownTargets() {
        assertEquals(SettingsPanels.ACTION_BLUETOOTH, SettingsPanels.resolve(" Bluetooth ")?.action)
        assertEquals(SettingsPanels.ACTION_BLUETOOTH, SettingsPanels.resolve("wifi 蓝牙")?.action)
        assertEquals(SettingsPanels.ACTION_WIFI, SettingsPanels.resolve("WLAN")?.action)
        assertEquals(SettingsPanels.ACTION_SETTINGS, SettingsPanels.resolve("设置")?.action)
        assertNull(SettingsPanels.resolve("open settings"))
        assertNull(SettingsPanels.resolve("content://bluetooth"))
        assertNull(SettingsPanels.resolve(""))
    }

    @Test
    fun gateStopsAndRejectsStaleGenerations() {
        val gate = LocalActionGate()
        assertNull(gate.accept())
        assertNull(gate.accept(0))
        assertEquals(ErrorCode.STALE_COMMAND, gate.accept(1))
        gate.stop()
        assertEquals(ErrorCode.TASK_CANCELLED, gate.accept(5))
        assertEquals("local_emergency_stop", gate.lastReason)
        gate.resume()
        assertEquals(2L, gate.generation)
        assertEquals(ErrorCode.STALE_COMMAND, gate.accept(1))
        assertNull(gate.accept(2))
        assertNull(gate.lastReason)
    }

    @Test
    fun verifierJudgesEachActionKind() {
        val first = LocalVerifier.verify(null, state("a"), "CLICK")
        assertEquals(
            mapOf("screen_changed" to true, "new_screen_id" to "s-a", "package_changed" to true, "expected_met" to true),
            first.toMap(),
        )
        assertTrue(LocalVerifier.verify(state("a"), state("a"), "OBSERVE").expectedMet)
        assertFalse(LocalVerifier.verify(state("a"), state("a"), "CLICK").expectedMet)
        // HOME counts only a new hash; BACK and OPEN_APP also count a new package.
        assertFalse(LocalVerifier.verify(state("a"), state("a", "launcher"), "HOME").expectedMet)
        assertTrue(LocalVerifier.verify(state("a"), state("a", "launcher"), "BACK").expectedMet)
        assertTrue(LocalVerifier.verify(state("a"), state("a", "launcher"), "OPEN_APP").expectedMet)
        assertTrue(LocalVerifier.verify(state("a"), state("b"), "HOME").screenChanged)
    }

    @Test
    fun stableIdsFollowIdentityNotPosition() {
        val ok = node(0, "OK", "com.example:id/ok")
        val okMoved = node(3, "Fine", "com.example:id/ok", left = 900)
        assertEquals(StableNodeId.assign(listOf(ok))[0].id, StableNodeId.assign(listOf(okMoved))[0].id)
        // Twins differ by occurrence; anonymous nodes by coarse position.
        val twins = StableNodeId.assign(listOf(node(0, "A"), node(1, "A")))
        assertNotEquals(twins[0].id, twins[1].id)
        assertNotEquals(
            StableNodeId.assign(listOf(node(0, "A")))[0].id,
            StableNodeId.assign(listOf(node(0, "A", left = 400)))[0].id,
        )
        assertTrue(twins[0].id.matches(Regex("n[0-9a-f]{8}")))

        val hash = StableNodeId.screenHash("com.example", twins)
        assertEquals(16, hash.length)
        assertEquals(hash, StableNodeId.screenHash("com.example", twins))
        assertNotEquals(hash, StableNodeId.screenHash("com.other", twins))
        assertNotEquals(hash, StableNodeId.screenHash("com.example", twins.map { it.copy(checked = true) }))
    }

    @Test
    fun screenStateMapKeepsNullsAndGatesBounds() {
        val s = state("h", pkg = null, nodes = listOf(node(0, "OK", checked = false)))
        val compact = s.toMap(includeBounds = false)
        assertTrue(compact.containsKey("package") && compact["package"] == null)
        assertEquals("COMPACT", compact["mode"])
        @Suppress("UNCHECKED_CAST")
        val n = (compact["nodes"] as List<Map<String, Any?>>)[0]
        assertEquals(false, n["checked"])
        assertTrue(n.containsKey("content_description"))
        assertFalse(n.containsKey("bounds") || n.containsKey("class_name"))
        @Suppress("UNCHECKED_CAST")
        val full = (s.toMap(includeBounds = true)["nodes"] as List<Map<String, Any?>>)[0]
        assertEquals(mapOf("left" to 0, "top" to 0, "right" to 100, "bottom" to 50), full["bounds"])
        assertEquals("android.widget.Button", full["class_name"])
    }

    @Test
    fun routePlayerRemembersNormalizedIntents() {
        val player = RoutePlayer()
        val step = JSONObject().put("action", "CLICK")
        player.remember("  Open Mail ", listOf(step))
        step.put("action", "BACK")
        assertEquals("CLICK", player.match("open mail")!![0].getString("action"))
        player.remember("nothing", emptyList())
        player.remember("   ", listOf(step))
        assertNull(player.match("nothing"))
        assertNull(player.match(""))
        player.rememberJson("Home", """[{"action":"HOME"},{"action":"OBSERVE"}]""")
        assertEquals(listOf("HOME", "OBSERVE"), player.match("HOME")!!.map { it.getString("action") })
    }
}
