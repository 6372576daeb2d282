package structure

/**
 * The view structure a content capture event may carry.
 */
class StructureCompat
