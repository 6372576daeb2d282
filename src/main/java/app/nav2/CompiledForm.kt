// The library's composables in the form that compiled code calls them: each takes the composer,
// its changed flags and, where the library has defaults, a mask of the parameters left to them, and
// hands on to the real one. columnMeasurePolicy and rowMeasurePolicy are internal to Kotlin.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.nav2

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Runs a composable in this composer, the way compiled code calls one. */
fun Composer.compose(content: @Composable () -> Unit) = unchecked<(Composer, Int) -> Unit>(content)(this, 0)

/** Runs a composable that returns a value in this composer. */
private fun <T> Composer.value(content: @Composable () -> T): T = unchecked<(Composer, Int) -> T>(content)(this, 0)

/** The cast that compiled code makes between a composable's source type and its runtime form. */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any?): T = value as T

/** True where a compiled call's defaults mask leaves the parameter at [bit] to the caller. */
private fun Int.given(bit: Int) = this and (1 shl bit) == 0

/**
 * Wraps block as a composable lambda keyed by key in this composer, then casts it to the
 * no-argument composable type that source-form slots such as Scaffold's topBar accept; changed is
 * not read.
 */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: (Composer, Int) -> Unit, composer: Composer, changed: Int):
    @Composable () -> Unit = unchecked(composableLambda(composer, key, tracked, block))

/**
 * The same as the overload above, for a block that also receives PaddingValues, which is the shape
 * of Scaffold's content slot.
 */
fun rememberComposableLambda(
    key: Int, tracked: Boolean, block: (PaddingValues, Composer, Int) -> Unit, composer: Composer, changed: Int
): @Composable (PaddingValues) -> Unit = unchecked(composableLambda(composer, key, tracked, block))

/**
 * Bit 1 of defaults covers context. When it is clear, the caller passed a context and it is used
 * as given, so a null there throws. When it is set, the flow is collected in
 * EmptyCoroutineContext. For example, defaults = 2 (binary 10) sets bit 1 and selects
 * EmptyCoroutineContext. The State holds initial until the flow emits.
 */
fun <T> collectAsState(flow: Flow<T>, initial: T, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> =
    composer.value { flow.collectAsState(initial, if (defaults.given(1)) context!! else EmptyCoroutineContext) }

/**
 * Resolves the drawable inside the given composer's composition; changed is not read.
 */
fun painterResource(id: Int, composer: Composer, changed: Int): Painter = composer.value { painterResource(id) }

/**
 * Resolves the string inside the given composer's composition; changed is not read.
 */
fun stringResource(id: Int, composer: Composer, changed: Int): String = composer.value { stringResource(id) }

/**
 * columnMeasurePolicy is internal to the layout library and is reachable only through the file's
 * suppressions. Here it runs in the composer and returns the policy a Column would measure with.
 */
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int):
    MeasurePolicy = composer.value { columnMeasurePolicy(arrangement, alignment) }

/**
 * The row counterpart of columnMeasurePolicy above, with the axes swapped.
 */
fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int):
    MeasurePolicy = composer.value { rowMeasurePolicy(arrangement, alignment) }

/**
 * Only topBar, snackbarHost and content reach the library's Scaffold. The modifier, bottom bar,
 * floating action button, its position, the colours and the insets are dropped, so the library's
 * defaults apply to them.
 */
fun Scaffold(
    modifier: Modifier?, topBar: @Composable () -> Unit, bottomBar: (@Composable () -> Unit)?,
    snackbarHost: (@Composable () -> Unit)?, floatingActionButton: (@Composable () -> Unit)?,
    floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
    content: @Composable (PaddingValues) -> Unit, composer: Composer, changed: Int, defaults: Int
) = composer.compose {
    // Bit 3 of defaults covers snackbarHost. When it is clear, the passed host is used, and a null
    // host throws. When it is set, an empty host is used. For example, defaults = 8 gives the
    // empty lambda, and defaults = 0 uses the given host.
    Scaffold(topBar = topBar, snackbarHost = if (defaults.given(3)) snackbarHost!! else ({}), content = content)
}

/**
 * Only hostState is forwarded. The modifier and the snackbar slot are ignored, so the library's
 * default snackbar draws each message.
 */
fun SnackbarHost(
    hostState: SnackbarHostState, modifier: Modifier?, snackbar: ((SnackbarData) -> Unit)?, composer: Composer, changed: Int,
    defaults: Int
) = composer.compose { SnackbarHost(hostState) }

/**
 * Only title and navigationIcon are forwarded. Actions, expanded height, insets, colours and
 * scroll behaviour are dropped.
 */
fun TopAppBar(
    title: @Composable () -> Unit, modifier: Modifier?, navigationIcon: @Composable () -> Unit, actions: Any?,
    expandedHeight: Float, windowInsets: WindowInsets?, colors: Any?, scrollBehavior: Any?, composer: Composer, changed: Int,
    defaults: Int
) = composer.compose { TopAppBar(title = title, navigationIcon = navigationIcon) }

/**
 * Bit 1 of defaults covers modifier. enabled, colors and interactionSource are not forwarded, so
 * the library's defaults apply to them.
 */
fun IconButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?, content: @Composable () -> Unit, composer: Composer, changed: Int,
    defaults: Int
) = composer.compose { IconButton(onClick, modifier = if (defaults.given(1)) modifier!! else Modifier, content = content) }

/** [color] is a Color in the packed form that compiled code passes. */
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    defaults: Int
) = composer.compose {
    // Only text, modifier, color, fontWeight, textDecoration and style are forwarded, each used
    // when its defaults bit (1, 2, 5, 8 or 16) is clear. Color(color.toULong()) rebuilds the Color
    // from its packed bits. A set bit 2 gives Color.Unspecified, so the style's colour shows. For
    // example, defaults = 4 ignores color but still needs a non-null modifier, because bit 1 is
    // clear.
    Text(
        text,
        modifier = if (defaults.given(1)) modifier!! else Modifier,
        color = if (defaults.given(2)) Color(color.toULong()) else Color.Unspecified,
        fontWeight = if (defaults.given(5)) fontWeight else null,
        textDecoration = if (defaults.given(8)) textDecoration else null,
        style = if (defaults.given(16)) style!! else LocalTextStyle.current
    )
}

/**
 * Only painter, contentDescription and modifier are forwarded. Alignment, scale, alpha and colour
 * filter keep the library's defaults, and defaults is not read.
 */
fun Image(
    painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?,
    contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
) = composer.compose { Image(painter, contentDescription, modifier) }

/**
 * Only bitmap, contentDescription and modifier are forwarded. Alignment, scale, alpha, colour
 * filter and filterQuality keep the library's defaults.
 */
fun Image(
    bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, alignment: Alignment?,
    contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, filterQuality: Int, composer: Composer,
    changed: Int, defaults: Int
) = composer.compose { Image(bitmap, contentDescription, modifier) }

/**
 * Runs the library's Spacer with the given modifier; changed is not read.
 */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = composer.compose { Spacer(modifier) }

/**
 * Only modifier, verticalArrangement and horizontalAlignment are forwarded. State, padding,
 * reverse layout, fling, the scroll flag and overscroll are dropped, and defaults is not read.
 */
fun LazyColumn(
    modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, overscrollEffect: Any?, content: (LazyListScope) -> Unit, composer: Composer, changed: Int,
    defaults: Int
) = composer.compose {
    // content is a plain function of the scope, so the trailing lambda passes its LazyListScope
    // receiver to it as the argument.
    LazyColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) { content(this) }
}

/** [content] is a composable item lambda, in its source form or as a composable lambda instance. */
fun item(list: LazyListScope, key: Any?, contentType: Any?, content: Any, defaults: Int, marker: Any?) =
    list.item(if (defaults.given(0)) key else null, if (defaults.given(1)) contentType else null, unchecked(content))
