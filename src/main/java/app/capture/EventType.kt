package app.capture

/**
 * What happened to the captured view.
 */
enum class EventType {
    VIEW_APPEARED,
    VIEW_DISAPPEARED,
    VIEW_TEXT_CHANGED
}
