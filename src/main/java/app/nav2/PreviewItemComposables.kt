/*
 * Supplies list-item decorations as single shared composable lambdas: icons, icon-with-caption
 * columns and dividers typed for use inside lazy list items. As in the other singleton, every
 * lambda is created once at object initialization and a getter returns that one instance. The four
 * dividers draw identically but are distinct objects, so each can change without affecting the
 * others. Resources and theme values are looked up only when a lambda composes.
 */
package app.nav2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

// Reusable composable lambdas, including dividers for lazy list items.
object PreviewItemComposables {
    /**
     * This shows the same icon and description as backIcon in PreviewComposables, but it is a
     * different instance, so the two are never equal as arguments.
     */
    private val backIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.icon_description),
        )
    }

    /**
     * Content description comes from item_title, and the theme's primary color is read at
     * composition, with a fixed size of 50dp.
     */
    private val editIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            stringResource(R.string.item_title),
            modifier = Modifier.size(50.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The column centers the icon above a small label, and the same item_subtitle string serves as
     * both the icon's description and the visible text.
     */
    private val qrIconLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.item_icon),
                stringResource(R.string.item_subtitle),
                tint = Color.Blue,
            )
            // labelSmall comes from the current theme typography, so the label scales with that
            // theme.
            Text(stringResource(R.string.item_subtitle), style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * The LazyItemScope receiver means this can only be invoked from item content inside a lazy
     * list, and it draws a 1dp line in a fixed color.
     */
    private val afterImageDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    /**
     * This draws the same divider as afterImageDivider but is a separate instance, so editing one
     * leaves the others unchanged.
     */
    private val afterBodyDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    /**
     * This uses the same layout and drawable as qrIcon but takes item_caption for both description
     * and label, so the two differ only in text.
     */
    private val shareIconLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.item_icon),
                stringResource(R.string.item_caption),
                tint = Color.Blue,
            )
            Text(stringResource(R.string.item_caption), style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * This is the same drawing as the other dividers, held as its own instance.
     */
    private val afterUrlDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    private val afterSubtitleDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    /**
     * Each getter returns its stored lambda, giving callers a stable reference on every read.
     */
    val backIcon: @Composable () -> Unit get() = backIconLambda
    val editIcon: @Composable () -> Unit get() = editIconLambda
    val qrIcon: @Composable () -> Unit get() = qrIconLambda
    val afterImageDivider: @Composable LazyItemScope.() -> Unit get() = afterImageDividerLambda
    val afterBodyDivider: @Composable LazyItemScope.() -> Unit get() = afterBodyDividerLambda
    val shareIcon: @Composable () -> Unit get() = shareIconLambda
    val afterUrlDivider: @Composable LazyItemScope.() -> Unit get() = afterUrlDividerLambda
    val afterSubtitleDivider: @Composable LazyItemScope.() -> Unit get() = afterSubtitleDividerLambda
}
