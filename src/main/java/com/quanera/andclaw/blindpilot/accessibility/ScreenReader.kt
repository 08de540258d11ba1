/*
 * Walks the active window's accessibility tree depth-first and turns the nodes worth reporting
 * into ObservedNode snapshots, each kept paired with the live AccessibilityNodeInfo it came from.
 * snapshot drives collect, which filters through shouldInclude and converts with toObserved, and
 * then passes the list to StableNodeId.assign. observe returns only the snapshot half plus a
 * spoken summary. The lookup methods keep the live half so a caller can act on the node. Every
 * public call walks the tree again, so an index or id matches the screen as it is at lookup time.
 */
package com.quanera.andclaw.blindpilot.accessibility

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import com.quanera.andclaw.AgentAccessibilityService
import com.quanera.andclaw.blindpilot.core.Bounds
import com.quanera.andclaw.blindpilot.core.ErrorCode
import com.quanera.andclaw.blindpilot.core.ObserveFormatter
import com.quanera.andclaw.blindpilot.core.ObserveResult
import com.quanera.andclaw.blindpilot.core.ObservedNode
import com.quanera.andclaw.blindpilot.core.PrivacyRedactor
import com.quanera.andclaw.blindpilot.core.StableNodeId

/**
 * Reads the active window's accessibility tree into stable-indexed [ObservedNode]s.
 *
 * Read-only and bounded (depth/node caps). Holds live [AccessibilityNodeInfo]
 * references alongside the pure snapshot so actions can resolve by [ObservedNode.id]
 * within the same observation. Privacy redaction is applied to snapshots
 * (secret nodes get redacted text and descriptions), though secret nodes may
 * still be actionable.
 */
class ScreenReader(private val service: AgentAccessibilityService) {

    fun observe(maxNodes: Int = MAX_NODES): ObserveResult {
        val snapshot = snapshot(maxNodes)
        // The package comes from the first reported node in pre-order, which is not always the
        // root; an empty or missing tree gives null, a count of 0, and still ok = true.
        val pkg = snapshot.firstOrNull()?.second?.packageName
        return ObserveResult(
            ok = true,
            errorCode = ErrorCode.OK,
            packageName = pkg,
            nodeCount = snapshot.size,
            nodes = snapshot.map { it.second },
            spokenSummary = ObserveFormatter.spokenSummary(
                pkg,
                snapshot.map { it.second },
            ),
        )
    }

    /**
     * Takes a fresh snapshot, so index 5 means the sixth reported node of the current screen.
     */
    fun findByIndex(index: Int): Pair<AccessibilityNodeInfo, ObservedNode>? =
        snapshot().firstOrNull { it.second.index == index }

    fun findById(id: String): Pair<AccessibilityNodeInfo, ObservedNode>? {
        val snap = snapshot()
        snap.firstOrNull { it.second.id == id }?.let { return it }
        // Accept the positional "n<index>" form as an observation-scoped fallback.
        id.removePrefix("n").toIntOrNull()?.let { idx -> return snap.firstOrNull { it.second.index == idx } }
        return null
    }

    /**
     * Resolves either a stable node id or a positional "n<index>". Live node
     * reference and snapshot are produced together so they stay consistent.
     */
    fun resolve(target: String): Pair<AccessibilityNodeInfo, ObservedNode>? = findById(target)

    private fun snapshot(maxNodes: Int = MAX_NODES): List<Pair<AccessibilityNodeInfo, ObservedNode>> {
        // With no active window root there is nothing to read, so the result is empty rather than
        // an error.
        val root = service.rootInActiveWindow ?: return emptyList()
        val observed = ArrayList<ObservedNode>(64)
        val nodes = ArrayList<AccessibilityNodeInfo>(64)
        collect(root, observed, 0, maxNodes, nodes)
        val finalized = StableNodeId.assign(observed)
        // Pairs by position, which relies on assign returning the same number of nodes in the same
        // order as collect produced them.
        return finalized.mapIndexed { i, n -> nodes[i] to n }
    }

    private fun collect(
        node: AccessibilityNodeInfo,
        out: MutableList<ObservedNode>,
        depth: Int,
        maxNodes: Int,
        live: MutableList<AccessibilityNodeInfo>? = null,
    ) {
        // The root is depth 0, so levels 0 through 30 are read; once maxNodes entries exist, every
        // later call returns at once.
        if (depth > MAX_DEPTH || out.size >= maxNodes) return
        if (shouldInclude(node)) {
            // The index is the count before appending, so indices are contiguous in pre-order: 0,
            // 1, 2, and so on.
            out += toObserved(node, out.size, depth)
            // The live node is added only alongside a snapshot entry, which keeps the two lists
            // the same length.
            live?.add(node)
        }
        // Children are visited even when this node was skipped, so content inside plain layout
        // containers is still found.
        for (i in 0 until node.childCount) {
            val child = node.getChild(i) ?: continue
            collect(child, out, depth + 1, maxNodes, live)
        }
    }

    private fun shouldInclude(node: AccessibilityNodeInfo): Boolean {
        // Actionable nodes are kept even with no label; otherwise a node needs non-blank text or a
        // non-blank description.
        if (node.isClickable || node.isLongClickable || node.isEditable || node.isScrollable) return true
        val hasText = !node.text.isNullOrBlank()
        val hasDesc = !node.contentDescription.isNullOrBlank()
        return hasText || hasDesc
    }

    private fun toObserved(node: AccessibilityNodeInfo, index: Int, depth: Int): ObservedNode {
        val rect = Rect()
        node.getBoundsInScreen(rect)
        val secret = PrivacyRedactor.isSecretNode(
            isPassword = node.isPassword,
            className = node.className?.toString(),
            viewResourceName = node.viewIdResourceName,
        )
        val rawText = node.text
        // The "n$index" id is only the starting value that StableNodeId.assign may replace. A
        // checked value of null means the node is not checkable, as opposed to unchecked.
        return ObservedNode(
            index = index,
            id = "n$index",
            role = PrivacyRedactor.roleFor(
                className = node.className?.toString(),
                clickable = node.isClickable,
                editable = node.isEditable,
                password = secret,
                checkable = node.isCheckable,
            ),
            text = PrivacyRedactor.redactText(rawText, secret),
            contentDescription = if (secret) PrivacyRedactor.REDACTED else node.contentDescription?.toString(),
            resourceId = node.viewIdResourceName,
            className = node.className?.toString(),
            packageName = node.packageName?.toString(),
            clickable = node.isClickable,
            longClickable = node.isLongClickable,
            editable = node.isEditable,
            scrollable = node.isScrollable,
            password = secret,
            bounds = Bounds(rect.left, rect.top, rect.right, rect.bottom),
            selected = node.isSelected,
            checked = if (node.isCheckable) node.isChecked else null,
            enabled = node.isEnabled,
            focused = node.isFocused,
            depth = depth,
        )
    }

    companion object {
        const val MAX_DEPTH = 30
        const val MAX_NODES = 400
    }
}
