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
     * This shows the same icon and description as iconText in PreviewComposables, but it is a
     * different instance, so the two are never equal as arguments.
     */
    private val itemIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.icon_description),
        )
    }

    /**
     * The tint comes from the active MaterialTheme color scheme; 50.dp is passed here, where the
     * header uses 80.dp.
     */
    private val itemTitleLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            stringResource(R.string.item_title),
            modifier = Modifier.size(50.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    private val itemSubtitleLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.item_icon),
                stringResource(R.string.item_subtitle),
                tint = Color.Blue,
            )
            Text(stringResource(R.string.item_subtitle), style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * The LazyItemScope receiver limits these lambdas to item content of a lazy list. 0xFF0066FF
     * is ARGB with alpha 0xFF, so the 1.dp line is fully opaque.
     */
    private val itemDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    /**
     * This draws the same divider as itemDivider but is a separate instance, so editing one leaves
     * the others unchanged.
     */
    private val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    private val itemCaptionLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.item_icon),
                stringResource(R.string.item_caption),
                tint = Color.Blue,
            )
            Text(stringResource(R.string.item_caption), style = MaterialTheme.typography.labelSmall)
        }
    }

    private val itemBadgeLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    private val itemActionLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color(0xFF0066FF))
    }

    /**
     * Each getter returns the one stored instance, so the argument stays equal between
     * recompositions.
     */
    val itemIcon: @Composable () -> Unit get() = itemIconLambda
    val itemTitle: @Composable () -> Unit get() = itemTitleLambda
    val itemSubtitle: @Composable () -> Unit get() = itemSubtitleLambda
    val itemDivider: @Composable LazyItemScope.() -> Unit get() = itemDividerLambda
    val itemSpacer: @Composable LazyItemScope.() -> Unit get() = itemSpacerLambda
    val itemCaption: @Composable () -> Unit get() = itemCaptionLambda
    val itemBadge: @Composable LazyItemScope.() -> Unit get() = itemBadgeLambda
    val itemAction: @Composable LazyItemScope.() -> Unit get() = itemActionLambda
}
