/*
 * Carries one event's id, timestamp, type and a structure that may be null.
 */
package app.capture

import structure.StructureCompat

data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: EventType,
    val structureCompat: StructureCompat?
)
