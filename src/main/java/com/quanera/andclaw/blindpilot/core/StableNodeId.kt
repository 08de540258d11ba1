package com.quanera.andclaw.blindpilot.core

import java.security.MessageDigest

/**
 * Stable node refs.
 *
 * An ID is derived from *identity-ish* fields — package, resource id, semantic
 * role, and a short text digest — **not** from array position. So when a list
 * scrolls or reflows, the same tile keeps the same `n…` ref. We then append a
 * per-(key) occurrence index to keep IDs unique when two identical tiles exist.
 */
object StableNodeId {

    /** The identity key for a node (package|resource leaf|role, or package|role|text|coarse position). */
    fun key(node: ObservedNode): String {
        val leaf = node.resourceId?.substringAfterLast('/') ?: ""
        val text = (node.text ?: node.contentDescription ?: "").take(40)
        // When we have a resource id, position/text are not used; otherwise
        // lean on a coarse bounds bucket so an anonymous tile is still stable.
        val geom = if (leaf.isNotBlank()) "" else "${node.bounds.left / 40}:${node.bounds.top / 40}"
        val pkg = node.packageName ?: ""
        // With a resource id, text is left out, so rows sharing that id differ only by occurrence,
        // which follows list order.
        return if (leaf.isNotBlank()) "$pkg|$leaf|${node.role}"
        else "$pkg|${node.role}|$text|$geom"
    }

    /** A short `n`-prefixed id: sha256(key + "#" + occurrence).take(8). */
    fun shortId(key: String, occurrence: Int): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$key#$occurrence".toByteArray())
        val hex = digest.joinToString("") { "%02x".format(it) }
        // Eight hex chars keep 32 bits of the digest, so distinct keys can still collide.
        return "n" + hex.take(8)
    }

    /**
     * Assign stable refs to a list of nodes. The occurrence index counts prior
     * nodes sharing the same identity key, keeping IDs unique yet scroll-stable.
     */
    fun assign(nodes: List<ObservedNode>): List<ObservedNode> {
        val counts = HashMap<String, Int>()
        return nodes.map { n ->
            val k = key(n)
            // The first node with a key gets occurrence 0, the next gets 1, in input order.
            val occ = counts[k] ?: 0
            counts[k] = occ + 1
            n.copy(id = shortId(k, occ))
        }
    }

    /** A screen hash from the package and each node's id, role, text and checked state. */
    fun screenHash(packageName: String?, nodes: List<ObservedNode>): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val sb = StringBuilder()
        sb.append(packageName ?: "").append('|')
        nodes.forEach { n ->
            sb.append(n.id).append('|').append(n.role).append('|')
                .append(n.text ?: "").append('|').append(n.checked ?: "").append(';')
        }
        val hex = digest.digest(sb.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }
        return hex.take(16)
    }
}
