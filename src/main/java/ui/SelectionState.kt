package ui

/**
 * The keys of the selected items.
 */
class SelectionState {
    val selection: MutableSet<Long> = mutableSetOf()
}
