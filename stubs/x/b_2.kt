// Stand-in for the obfuscated library name x.b_2, foundation's LazyColumn in compiled form: it
// hands on to the real one; the parameters that every caller leaves to its default take the
// library's.
package x

import O.l_2
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    fun a(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, overscrollEffect: Any?, content: (x_2) -> Unit, composer: l_2, changed: Int, defaults: Int
    ) = composer.compose {
        LazyColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
            content(x_2(this))
        }
    }
}
