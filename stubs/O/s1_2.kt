// Stand-in for the obfuscated library name O.s1_2, the Compose runtime's state functions
// (mutableStateOf, collectAsState) in their compiled form: each hands on to the real one.
package O

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object s1_2 {
    fun i(value: Any?, policy: SnapshotMutationPolicy<Any?>?, defaults: Int, marker: Any?): MutableState<Any?> =
        mutableStateOf(value, if (defaults.given(1)) policy!! else structuralEqualityPolicy())

    fun <T> a(flow: Flow<T>, initial: T, context: CoroutineContext?, composer: l_2, changed: Int, defaults: Int): State<T> =
        composer.value { flow.collectAsState(initial, if (defaults.given(1)) context!! else EmptyCoroutineContext) }
}
