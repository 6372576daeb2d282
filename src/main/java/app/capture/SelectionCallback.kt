/*
 * Adapts selection to a plain (position, node) function: a checked item is toggled and the list
 * refreshed only when its selection key is not already in the tracker's selection, so repeated
 * checks do nothing.
 */
package app.capture

import node.CaptureNode
import ui.SelectionState

class SelectionCallback(private val tracker: SelectionState, private val owner: CaptureList) : (Int, CaptureNode) -> Unit {

    fun onItemChecked(position: Int, details: CaptureNode) {
        if (!tracker.selection.contains(details.selectionKey)) {
            owner.toggle(position, details)
            owner.refresh()
        }
    }

    override fun invoke(position: Int, details: CaptureNode) {
        onItemChecked(position, details)
    }
}
