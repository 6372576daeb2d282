// Stand-in for the obfuscated library name O.H1_2, the Compose runtime's Updater in compiled form:
// the updater is the composer itself, and set hands on to the real Updater.set.
package O

import androidx.compose.runtime.Updater

object H1_2 {
    fun a(composer: l_2): l_2 = composer

    fun b(updater: l_2, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(updater.composer).set(value, unchecked<Any?.(Any?) -> Unit>(block))
}
