// Stand-in for the obfuscated library name W.d_2, the Compose runtime's composable lambdas
// (rememberComposableLambda, composableLambdaInstance): each wraps a compiled-form block, which
// takes the O.l_2 composer, and hands it on to the real composableLambda.
package W

import O.l_2
import O.unchecked
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object d_2 {
    fun d(key: Int, tracked: Boolean, block: (l_2, Int) -> Unit, composer: l_2, changed: Int): @Composable () -> Unit =
        unchecked(composableLambda(composer.composer, key, tracked) { c: Composer, flags: Int -> block(l_2(c), flags) })

    fun d(key: Int, tracked: Boolean, block: (PaddingValues, l_2, Int) -> Unit, composer: l_2, changed: Int): @Composable (PaddingValues) -> Unit =
        unchecked(composableLambda(composer.composer, key, tracked) { padding: PaddingValues, c: Composer, flags: Int ->
            block(padding, l_2(c), flags)
        })

    fun b(key: Int, tracked: Boolean, block: (LazyItemScope, l_2, Int) -> Unit): @Composable LazyItemScope.() -> Unit =
        unchecked(composableLambdaInstance(key, tracked) { scope: LazyItemScope, c: Composer, flags: Int -> block(scope, l_2(c), flags) })
}
