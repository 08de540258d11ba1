/*
 * Enumerates three observation modes as plain constants: COMPACT, FULL, VISUAL.
 */
package com.quanera.andclaw.blindpilot.core

enum class ObserveMode { COMPACT, FULL, VISUAL }
