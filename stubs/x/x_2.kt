// Stand-in for the obfuscated library name x.x_2: foundation's LazyListScope, with item in
// compiled form, handing on to the real scope.
package x

import O.given
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class x_2(val scope: LazyListScope) {
    companion object {
        fun b(list: x_2, key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit, defaults: Int, marker: Any?) =
            list.scope.item(if (defaults.given(0)) key else null, if (defaults.given(1)) contentType else null, content)
    }
}
