package com.quanera.andclaw.blindpilot

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import com.quanera.andclaw.AgentAccessibilityService
import com.quanera.andclaw.blindpilot.accessibility.ScreenReader
import com.quanera.andclaw.blindpilot.accessibility.ScreenshotCapture
import com.quanera.andclaw.blindpilot.core.ActionName
import com.quanera.andclaw.blindpilot.core.ActionResult
import com.quanera.andclaw.blindpilot.core.Bounds
import com.quanera.andclaw.blindpilot.core.CommandGuard
import com.quanera.andclaw.blindpilot.core.ErrorCode
import com.quanera.andclaw.blindpilot.core.LocalActionGate
import com.quanera.andclaw.blindpilot.core.LocalVerifier
import com.quanera.andclaw.blindpilot.core.ObserveMode
import com.quanera.andclaw.blindpilot.core.ScreenState
import com.quanera.andclaw.blindpilot.core.ScrollDirection
import com.quanera.andclaw.blindpilot.core.SettingsPanels
import com.quanera.andclaw.blindpilot.core.StableNodeId
import com.quanera.andclaw.blindpilot.transport.CommandHandler
import org.json.JSONObject

/**
 * Runs the cloud's commands (and the harness's actions) on the screen through the running
 * [AgentAccessibilityService], then observes again and verifies the change. Every command is
 * answered once, on the main thread.
 */
class CommandExecutor(
    private val context: Context,
    private val gate: LocalActionGate,
    private val guard: CommandGuard,
    private val reply: (JSONObject) -> Unit,
) : CommandHandler {
    private val main = Handler(Looper.getMainLooper())

    override fun handle(msg: JSONObject) {
        val answer = { result: JSONObject ->
            reply(result.put("type", "command_result").put("command_id", msg.optString("command_id")))
        }
        val blocked = gate.accept() ?: guard.accept(
            msg.optLong("generation", guard.generation),
            msg.optString("task_id").ifEmpty { null },
        )
        execute(msg.optString("action"), msg.optJSONObject("args") ?: JSONObject(), blocked, answer)
    }

    /** Runs one action; [blocked] is the gate's or guard's refusal, if any. */
    fun execute(actionName: String, args: JSONObject, blocked: ErrorCode?, done: (JSONObject) -> Unit) {
        val action = ActionName.entries.firstOrNull { it.name == actionName }
            ?: return done(
                JSONObject().put("ok", false).put("error_code", ErrorCode.ACTION_NOT_SUPPORTED.name)
                    .put("action", actionName).put("message", "不支持的动作"),
            )
        if (blocked != null) return done(toJson(ActionResult.fail(action, blocked, "指令已被拒绝")))
        val service = AgentAccessibilityService.instance
            ?: return done(toJson(ActionResult.fail(action, ErrorCode.ACCESSIBILITY_DISABLED, "无障碍服务未启用")))
        val reader = ScreenReader(service)
        val mode = ObserveMode.entries.firstOrNull { it.name == args.optString("mode") } ?: ObserveMode.COMPACT
        val before = screenState(service, reader, mode)
        run(service, reader, before, action, args) { result ->
            // Lets the screen settle before it is read again.
            main.postDelayed({
                val after = screenState(service, reader, mode)
                done(
                    toJson(result)
                        .put("verification", JSONObject(LocalVerifier.verify(before, after, action.name).toMap()))
                        .put("screen", JSONObject(after.toMap(includeBounds = mode != ObserveMode.COMPACT))),
                )
            }, if (action == ActionName.OBSERVE) 0L else SETTLE_MS)
        }
    }

    private fun run(
        service: AgentAccessibilityService,
        reader: ScreenReader,
        before: ScreenState,
        action: ActionName,
        args: JSONObject,
        done: (ActionResult) -> Unit,
    ) {
        when (action) {
            ActionName.OBSERVE -> done(ActionResult.ok(action, before.spokenSummary))
            ActionName.CLICK, ActionName.LONG_CLICK -> {
                val (node, observed) = reader.resolve(args.optString("target"))
                    ?: return done(ActionResult.fail(action, ErrorCode.NODE_NOT_FOUND, "找不到目标控件"))
                val long = action == ActionName.LONG_CLICK
                val able = if (long) node.isLongClickable else node.isClickable
                val nodeAction = if (long) AccessibilityNodeInfo.ACTION_LONG_CLICK else AccessibilityNodeInfo.ACTION_CLICK
                if (able && node.performAction(nodeAction)) return done(ActionResult.ok(action, "已点击 ${observed.id}"))
                val b = observed.bounds
                if (b.right <= b.left || b.bottom <= b.top) {
                    return done(ActionResult.fail(action, ErrorCode.NODE_NOT_CLICKABLE, "控件不可点击"))
                }
                val x = (b.left + b.right) / 2f
                val y = (b.top + b.bottom) / 2f
                gesture(service, x, y, x, y, if (long) LONG_PRESS_MS else TAP_MS, action, "已用手势点击 ${observed.id}", done)
            }
            ActionName.SET_TEXT -> {
                val (node, observed) = reader.resolve(args.optString("target"))
                    ?: return done(ActionResult.fail(action, ErrorCode.NODE_NOT_FOUND, "找不到目标控件"))
                if (observed.password) return done(ActionResult.fail(action, ErrorCode.SECRET_FIELD, "不能在密码框输入"))
                if (!observed.editable) return done(ActionResult.fail(action, ErrorCode.ACTION_NOT_SUPPORTED, "控件不可编辑"))
                val text = Bundle().apply {
                    putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, args.optString("text"))
                }
                if (node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, text)) done(ActionResult.ok(action, "已输入文字"))
                else done(ActionResult.fail(action, ErrorCode.INTERNAL_ERROR, "输入失败"))
            }
            ActionName.SCROLL -> {
                val direction = ScrollDirection.entries.firstOrNull { it.name == args.optString("direction") }
                    ?: ScrollDirection.DOWN
                val target = args.optString("target").ifEmpty { null }
                val (node, observed) = (if (target != null) reader.resolve(target) else null)
                    ?: reader.observe().nodes.firstOrNull { it.scrollable }?.let { reader.findById(it.id) }
                    ?: return done(ActionResult.fail(action, ErrorCode.NODE_NOT_FOUND, "没有可滚动的区域"))
                val forward = direction == ScrollDirection.DOWN || direction == ScrollDirection.RIGHT
                val nodeAction = if (forward) AccessibilityNodeInfo.ACTION_SCROLL_FORWARD else AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
                if (node.performAction(nodeAction)) return done(ActionResult.ok(action, "已滚动 ${direction.name}"))
                swipe(service, observed.bounds, direction, action, done)
            }
            ActionName.SWIPE -> {
                val direction = ScrollDirection.entries.firstOrNull { it.name == args.optString("direction") }
                    ?: ScrollDirection.UP
                val metrics = service.resources.displayMetrics
                swipe(service, Bounds(0, 0, metrics.widthPixels, metrics.heightPixels), direction, action, done)
            }
            ActionName.BACK, ActionName.HOME -> {
                val global = if (action == ActionName.BACK) AccessibilityService.GLOBAL_ACTION_BACK else AccessibilityService.GLOBAL_ACTION_HOME
                if (service.performGlobalAction(global)) done(ActionResult.ok(action, "已执行 ${action.name}"))
                else done(ActionResult.fail(action, ErrorCode.INTERNAL_ERROR, "系统动作失败"))
            }
            ActionName.OPEN_APP -> done(openApp(args.optString("target")))
            ActionName.WAIT -> main.postDelayed(
                { done(ActionResult.ok(action, "已等待")) },
                args.optLong("ms", 1_000L).coerceIn(0L, MAX_WAIT_MS),
            )
            ActionName.SCREENSHOT -> ScreenshotCapture(service, gate).capture(done)
        }
    }

    private fun openApp(target: String): ActionResult {
        val action = ActionName.OPEN_APP
        SettingsPanels.resolve(target)?.let { panel ->
            context.startActivity(Intent(panel.action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return ActionResult.ok(action, "已打开${panel.label}")
        }
        if (!PACKAGE_NAME.matches(target)) return ActionResult.fail(action, ErrorCode.INVALID_PACKAGE, "包名无效")
        val launch = context.packageManager.getLaunchIntentForPackage(target)
            ?: return ActionResult.fail(action, ErrorCode.APP_NOT_FOUND, "没有安装这个应用")
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return ActionResult.ok(action, "已打开 $target", launchedPackage = target)
    }

    private fun swipe(
        service: AgentAccessibilityService,
        area: Bounds,
        direction: ScrollDirection,
        action: ActionName,
        done: (ActionResult) -> Unit,
    ) {
        val cx = (area.left + area.right) / 2f
        val cy = (area.top + area.bottom) / 2f
        val dx = (area.right - area.left) / 4f
        val dy = (area.bottom - area.top) / 4f
        val (sx, sy) = when (direction) {
            ScrollDirection.UP -> 0 to -1
            ScrollDirection.DOWN -> 0 to 1
            ScrollDirection.LEFT -> -1 to 0
            ScrollDirection.RIGHT -> 1 to 0
        }
        // A swipe moves the finger that way; a scroll that way moves the finger the other way.
        val sign = if (action == ActionName.SCROLL) -1 else 1
        val fromX = cx - sign * sx * dx
        val fromY = cy - sign * sy * dy
        val toX = cx + sign * sx * dx
        val toY = cy + sign * sy * dy
        gesture(service, fromX, fromY, toX, toY, SWIPE_MS, action, "已滑动 ${direction.name}", done)
    }

    private fun gesture(
        service: AgentAccessibilityService,
        fromX: Float, fromY: Float, toX: Float, toY: Float,
        durationMs: Long,
        action: ActionName,
        message: String,
        done: (ActionResult) -> Unit,
    ) {
        val path = Path().apply {
            moveTo(fromX, fromY)
            lineTo(toX, toY)
        }
        val description = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0, durationMs))
            .build()
        val sent = service.dispatchGesture(description, object : AccessibilityService.GestureResultCallback() {
            override fun onCompleted(gestureDescription: GestureDescription?) =
                done(ActionResult.ok(action, message, usedGestureFallback = true))

            override fun onCancelled(gestureDescription: GestureDescription?) =
                done(ActionResult.fail(action, ErrorCode.SCREEN_CHANGED, "手势被打断"))
        }, null)
        if (!sent) done(ActionResult.fail(action, ErrorCode.ACTION_NOT_SUPPORTED, "无法发送手势"))
    }

    private fun screenState(service: AgentAccessibilityService, reader: ScreenReader, mode: ObserveMode): ScreenState {
        val observed = reader.observe()
        val hash = StableNodeId.screenHash(observed.packageName, observed.nodes)
        return ScreenState(
            mode = mode,
            screenId = "s" + hash.take(8),
            packageName = observed.packageName,
            activity = null,
            keyboardVisible = service.windows.any { it.type == AccessibilityWindowInfo.TYPE_INPUT_METHOD },
            nodes = observed.nodes,
            hash = hash,
            spokenSummary = observed.spokenSummary,
        )
    }

    private fun toJson(r: ActionResult): JSONObject = JSONObject()
        .put("ok", r.ok)
        .put("error_code", r.errorCode.name)
        .put("action", r.action.name)
        .put("message", r.message)
        .put("used_gesture_fallback", r.usedGestureFallback)
        .put("screenshot_bytes", r.screenshotBytes ?: JSONObject.NULL)
        .put("launched_package", r.launchedPackage ?: JSONObject.NULL)

    companion object {
        private const val SETTLE_MS = 300L
        private const val TAP_MS = 50L
        private const val LONG_PRESS_MS = 800L
        private const val SWIPE_MS = 300L
        private const val MAX_WAIT_MS = 10_000L
        private val PACKAGE_NAME = Regex("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")
    }
}
