package app.capture

import node.CaptureNode
import ui.SelectionState

/**
 * A list of captured nodes whose selection lives in selectionState; onRefresh redraws the list.
 */
class CaptureList(private val selectionState: SelectionState, private val onRefresh: () -> Unit) {
    // Selects the node's key when it is unselected, and unselects it otherwise.
    fun toggle(position: Int, node: CaptureNode) {
        if (!selectionState.selection.remove(node.selectionKey)) {
            selectionState.selection.add(node.selectionKey)
        }
    }

    fun refresh() = onRefresh()
}
