/*
 * Checks that SelectionCallback, on its first call for a node, selects that node's id and
 * refreshes the CaptureList once.
 */
package app.capture

import node.CaptureNode
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.SelectionState

class SelectionCallbackTest {
    private val state = SelectionState()
    private var refreshes = 0
    private val callback = SelectionCallback(state, CaptureList(state) { refreshes++ })

    @Test
    fun togglesAnUnselectedItemAndLeavesASelectedOne() {
        callback(0, CaptureNode(7))
        assertEquals(setOf(7L), state.selection)
        assertEquals(1, refreshes)

        // A second call for the node that is already selected changes nothing and refreshes
        // nothing.
        callback(0, CaptureNode(7))
        assertEquals(setOf(7L), state.selection)
        assertEquals(1, refreshes)
    }
}
