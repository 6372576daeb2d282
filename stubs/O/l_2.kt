// Stand-in for the obfuscated library name O.l_2, the Compose runtime's Composer, as the
// compiled-form screens in app.nav2 call it: every member hands on to the real Composer.
package O

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

@OptIn(InternalComposeApi::class)
class l_2(val composer: Composer) {
    fun z(key: Int): l_2 = apply { composer.startRestartGroup(key) }
    fun R(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }
    fun P(key: Int) = composer.startReplaceGroup(key)
    fun B() = composer.endReplaceGroup()
    fun i(): Any? = composer.rememberedValue()
    fun C(value: Any?) = composer.updateRememberedValue(value)
    fun E(): Boolean = composer.skipping
    fun f() = composer.skipToGroupEnd()
    fun O(value: Any?): Boolean = composer.changed(value)
    fun t(): CompositionLocalMap = composer.currentCompositionLocalMap
    fun N(): Applier<*>? = composer.applier
    fun D() = composer.startReusableNode()
    fun q(): Boolean = composer.inserting
    fun r(factory: () -> Any?) = composer.createNode(factory)
    fun w() = composer.useNode()
    fun K() = composer.endNode()
    fun L(value: Any?, block: Function2<*, *, *>) = composer.apply(value, unchecked<Any?.(Any?) -> Unit>(block))
    fun <T> v(local: CompositionLocal<T>): T = composer.consume(local)

    /** Runs a composable in this composer, the way compiled code calls one. */
    fun compose(content: @Composable () -> Unit) = unchecked<(Composer, Int) -> Unit>(content)(composer, 0)

    /** Runs a composable that returns a value in this composer. */
    fun <T> value(content: @Composable () -> T): T = unchecked<(Composer, Int) -> T>(content)(composer, 0)

    class RestartScope(private val scope: ScopeUpdateScope) {
        fun a(block: (l_2, Int) -> Unit) = scope.updateScope { composer, changed -> block(l_2(composer), changed) }
    }

    object a {
        fun a(): Any = Composer.Empty
    }
}

/** The cast that compiled code makes between a composable's source type and its runtime form. */
@Suppress("UNCHECKED_CAST")
fun <T> unchecked(value: Any?): T = value as T

/** True where a compiled call's defaults mask leaves the parameter at [bit] to the caller. */
fun Int.given(bit: Int) = this and (1 shl bit) == 0
