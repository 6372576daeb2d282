package node

/**
 * A captured item; selectionKey identifies it in a selection.
 */
class CaptureNode(val selectionKey: Long)
