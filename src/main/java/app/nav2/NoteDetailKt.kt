/*
 * Shows the detail screen for one note. NoteDetailScreen collects the note for an id from
 * NotesViewModel as Compose state, decodes its image into a remembered bitmap, builds a full URL,
 * and hands these to a Scaffold that has a top bar and a body. The top bar pieces and the body
 * pieces are function objects that the composer invokes with a Composer and change flags. The
 * title, image, body and date items read the note from the shared noteState when they are invoked.
 * The URL row instead gets values that NoteDetailScreen computed. Each startReusableNode is closed
 * by an endNode and each startReplaceGroup by an endReplaceGroup, so the composer's groups stay
 * aligned from one recomposition to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.nav2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.notes.model.Note
import app.qrscan.QrSaver
import app.theme.TextStyles
import app.viewmodel.NotesViewModel

/**
 * This is the screen's entry point, written directly against the Composer. It opens a restart
 * group, reads the note state and the values derived from it, emits the Scaffold, and closes the
 * group. changed carries the caller's change flags, and the restart path passes them on through
 * updateChangedFlags.
 */
fun NoteDetailScreen(id: Int,
                     viewModel: NotesViewModel,
                     navigateUp: () -> Unit,
                     navController: NavHostController,
                     composer: Composer,
                     changed: Int
) {
    // The restart group opened here must be closed by endRestartGroup below. Everything in between
    // is what runs again when the returned scope is invalidated.
    val screenComposer = composer.startRestartGroup(1927612320)
    // The flow is requested from the view model again on every run of this function.
    val noteFlow = viewModel.getNoteById(id)
    // A default Note is passed as the initial value of the collected state.
    val initialNote = Note()
    val noteState = collectAsState(noteFlow, initialNote, null, screenComposer, 72, 2)
    // The context is read from LocalContext once here and passed to ColumnContent, which uses it
    // for toasts, intents and saving the QR image.
    val context = screenComposer.consume(LocalContext)
    // imageBytes serves only as the change key for the remembered bitmap. The decode below reads
    // the bytes again from the state.
    val imageBytes = noteState.readNote()?.noteImage
    // This replace group is closed by the endReplaceGroup after the cast, which keeps the
    // remembered slot at a stable position.
    screenComposer.startReplaceGroup(1514534188)
    val imageChanged = screenComposer.changed(imageBytes)
    // This reads the slot at the current position. It holds the Bitmap or null stored on an
    // earlier pass, or Composer.Empty on the first composition.
    var cachedBitmap = screenComposer.rememberedValue()
    // The decoded bitmap is cached in the composer slot and reused. Decoding runs again only when
    // composer.changed(imageBytes) reports true or the slot still holds Composer.Empty, so
    // ordinary recompositions do not decode the image again.
    if (imageChanged || cachedBitmap == Composer.Empty) {
        val bytes = noteState.readNote()?.noteImage
        val decoded = if (bytes != null) {
            // decodeByteArray returns null when the bytes cannot be decoded, so bitmap can be null
            // even when the note has image bytes.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }

        cachedBitmap = decoded
        // null is stored as well, so a note without an image still fills the slot and is not
        // decoded again on the next pass.
        screenComposer.updateRememberedValue(cachedBitmap)
    }

    // Once the branch above has run, the slot holds only a Bitmap or null, and this cast relies on
    // that.
    val bitmap = cachedBitmap as Bitmap?
    screenComposer.endReplaceGroup()
    val noteUrl = noteState.readNote()?.noteURL
    // Without a scheme the URL gets an https:// prefix
    var fullUrl: String? = "http://"
    if (!(noteUrl.isNullOrEmpty())) {
        val httpUrl = noteState.readNote()?.noteURL
        if (httpUrl == null || !httpUrl.startsWith("http://")) {
            val httpsUrl = noteState.readNote()?.noteURL
            if (httpsUrl != null && httpsUrl.startsWith("https://")) {
                fullUrl = noteState.readNote()!!.noteURL
            } else {
                fullUrl = "https://" + noteState.readNote()?.noteURL
            }
        } else {
            fullUrl = noteState.readNote()!!.noteURL
        }
    }
    val currentUrl = noteState.readNote()?.noteURL
    val hasUrl = !(currentUrl.isNullOrEmpty())
    // The Scaffold call is positional. TopBar goes in as the second argument. ColumnContent, which
    // receives the Scaffold's inner padding, is the last content argument before the composer.
    Scaffold(
        null,
        rememberComposableLambda(551575140, true, TopBar(noteState, navigateUp), screenComposer, 54),
        null,
        null,
        null,
        0,
        0L,
        0L,
        null,
        rememberComposableLambda(-39298385, true, ColumnContent(noteState, navController, id, bitmap, context, fullUrl, hasUrl), screenComposer, 54),
        screenComposer,
        805306416,
        509
    )
    // When endRestartGroup returns a scope, updateScope registers a lambda that reruns this whole
    // function with the same arguments and the next composer.
    val scope = screenComposer.endRestartGroup()
    if (scope != null) {
        scope
            .updateScope { nextComposer, _ ->
                NoteDetailScreen(id, viewModel, navigateUp, navController,
                    nextComposer,
                    updateChangedFlags(changed or 1)
                )
            }
    }
}
/**
 * This casts the state's value to Note?. It throws ClassCastException if the state holds another
 * non-null type. Every note read in this file goes through it.
 */
fun State<*>.readNote(): Note? {
    return this.value as Note?
}
/**
 * This is the top bar content for the Scaffold. Each invocation emits a TopAppBar with TopBarTitle
 * as its first argument and BackButton as its third, each wrapped by rememberComposableLambda
 * under a fixed key.
 */
private class TopBar(
    private val noteState: State<*>,
    private val navigateUp: () -> Unit): (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The bar is skipped only when changed masked with 11 equals 2 and the composer is
        // skipping. For example, changed 0 gives 0, which is not 2, so the bar is composed.
        if ((changed and 11) != 2 || !composer.skipping) {
            TopAppBar(
                rememberComposableLambda(8538656, true, TopBarTitle(noteState), composer, 54), null,
                rememberComposableLambda(1532301278, true, BackButton(navigateUp), composer, 54), null,
                0f, null, null, null, composer, 390, 250)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This is the title slot: a Box that fills 80% of the width, centers its content, and holds the
 * note name in bold title style. It holds nothing when the name is null.
 */
private class TopBarTitle(
    private val noteState: State<*>): (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        renderTitle(composer, changed)
    }

    private fun renderTitle(composer: Composer, value: Int){
        if ((value and 11) != 2 || !composer.skipping) {
            // 0.8 makes the box 80% of the available width, for example 288 dp of a 360 dp bar.
            val fraction: Float = 0.8F
            val modifier = Modifier.fillMaxWidth(fraction)
            val alignment = Alignment.Center
            // This is a box policy with centered alignment and without propagating the minimum
            // constraints to its child.
            val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            // The key hash, the locals and the materialized modifier are gathered before the node
            // starts, because they are written onto the node right after it exists.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            // invalidApplier is reached only when the composer has no applier, before any node is
            // started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true the first time this position is composed, and a new ComposeUiNode
            // is created then. On later passes useNode reuses the existing node.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Each Updater.set writes its value onto the node only while inserting or when the
            // value differs from the one stored earlier at that slot.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and applied only while inserting or when the stored value
            // differs from keyHash, so an unchanged keyHash is not written again.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            val note = noteState.readNote()

            // title is null both when the note is null and when its noteName is null. Either way
            // no Text is emitted.
            val title = note?.noteName
            // This startReplaceGroup is paired with the endReplaceGroup after the if. The pair must
            // enclose the whole conditional so a null and a non-null title leave the composer at the
            // same point.
            composer.startReplaceGroup(1732447364)
            if (title != null) {
                // The style is fetched inside the non-null branch, so it is looked up only when
                // there is a title to draw.
                val style = TextStyles.titleStyle()
                // This is a positional Text call. The sixth argument sets FontWeight.Bold, and the
                // title style comes just before the composer.
                Text(title, null,
                    0L,
                    0L, null, FontWeight.Bold, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 1572864, 65502)
            }
            composer.endReplaceGroup()
            // This endNode closes the node opened by startReusableNode above. Every early exit would
            // need its own endNode.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This is the navigation icon slot: an IconButton showing PreviewItemComposables.backIcon that
 * calls navigateUp when tapped.
 */
private class BackButton(val navigateUp: () -> Unit): (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        renderBackButton(composer, changed)
    }
    private fun renderBackButton(composer: Composer, value: Int){
        // This uses the same skip test as TopBar: the button is skipped only when the masked flags
        // equal 2 and the composer is skipping.
        if ((value and 11) != 2 || !composer.skipping) {
            val icon = PreviewItemComposables.backIcon
            IconButton(navigateUp, null, false, null,
                null, icon, composer, 196608, 30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This is the Scaffold body. It fills the space inside the inner padding with a top-start Box and
 * places a LazyColumn whose items addItems declares. The bitmap, context, url and hasUrl are fixed
 * when NoteDetailScreen builds this object. The items read the note itself from noteState.
 */
private class ColumnContent(
    private val noteState: State<*>,
    private val navController: NavHostController,
    private val id: Int,
    private val bitmap: Bitmap?,
    private val context: Context,
    private val url: String?,
    private val hasUrl: Boolean
): (PaddingValues, Composer, Int) -> Unit {

    override operator fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        renderColumn(innerPadding, composer, changed)
    }

    private fun renderColumn(innerPadding: PaddingValues, composer: Composer, value: Int){
        var dirty = value
        // When the low bits under mask 14 are zero, the caller sent no state for innerPadding. Its
        // change flag is then worked out here: 4 if composer.changed reports a change, 2 if not.
        if ((value and 14) == 0) {
            // Example: value 0 with a changed padding gives dirty 4, and 4 masked with 91 is 0,
            // not 18, so the body is composed. An unchanged padding gives 2, which also differs
            // from 18.
            dirty = value or (if (composer.changed(innerPadding)) 4 else 2)
        }
        // 91 is binary 1011011 and 18 is binary 10010. The column is skipped only when those
        // masked bits show no change and composer.skipping is true.
        if ((dirty and 91) != 18 || !composer.skipping) {
            val fillModifier = Modifier.fillMaxSize()
            // Applying innerPadding after fillMaxSize keeps the content inside the area that
            // Scaffold leaves beside its top bar.
            val modifier = fillModifier.padding(innerPadding)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            // The items are spaced 8 dp apart, and the list adds 1 dp of padding on every side.
            val arrangement = Arrangement.spacedBy(8.dp)
            val listFill = Modifier.fillMaxSize()
            val listModifier = listFill.padding(1.dp)
            // This is a positional LazyColumn call. The content lambda forwards this object's
            // fields to addItems each time the list content is declared.
            LazyColumn(listModifier,
                null,
                null,
                false,
                arrangement,
                Alignment.Start, null, false, null,
                { lazyColumn: LazyListScope ->
                    addItems(noteState, navController, id, bitmap, context, url, hasUrl, lazyColumn) },
                composer,
                221190, 462)
            // This endNode closes the node opened by startReusableNode at the start of this branch.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This declares eight items in a fixed order: the image row, afterImageDivider, the note text,
 * afterBodyDivider, the URL row, afterUrlDivider, the noteDate text, and afterSubtitleDivider. The
 * four divider entries are shared objects from PreviewItemComposables. The content items wrap new
 * item objects in composableLambdaInstance under fixed keys.
 */
private fun addItems(noteState: State<*>,
                     navController: NavHostController,
                     id: Int,
                     bitmap: Bitmap?,
                     context: Context,
                     url: String?,
                     hasUrl: Boolean,
                     lazyColumn: LazyListScope) {
    item(lazyColumn, null,
        null,
        composableLambdaInstance(-1807324620, true, NoteImageItem(noteState, navController, id, bitmap, context)), 3, null)
    // The same PreviewItemComposables object supplies all four divider entries below.
    val singletons = PreviewItemComposables
    val afterImage = singletons.afterImageDivider
    item(lazyColumn, null, null, afterImage, 3, null)
    val bodyItem = composableLambdaInstance(2009872892, true, NoteBodyItem(noteState))
    item(lazyColumn, null, null, bodyItem, 3, null)
    item(lazyColumn, null, null, singletons.afterBodyDivider, 3, null)
    val urlItem = composableLambdaInstance(1858195770, true, UrlItem(url, hasUrl, context))
    item(lazyColumn, null, null, urlItem, 3, null)
    item(lazyColumn, null, null, singletons.afterUrlDivider, 3, null)
    item(lazyColumn, null, null, composableLambdaInstance(1706518648, true, NoteSubtitleItem(noteState)), 3, null)
    item(lazyColumn, null, null, singletons.afterSubtitleDivider, 3, null)
}
/**
 * This is the first list item: a full-width Box holding a Row with the note image when it decodes,
 * an edit button, and a button that saves the bitmap decoded in NoteDetailScreen through QrSaver.
 */
private class NoteImageItem(private val noteState: State<*>,
                            private val navController: NavHostController,
                            private val id: Int,
                            private val bitmap: Bitmap?,
                            private val context: Context): (LazyItemScope, Composer, Int) -> Unit {

    /**
     * The route is built from id. For example, id 7 navigates to "note_crud/7".
     */
    private fun NavHostController.navigateToEdit(id: Int) {
        navigate("note_crud/" + id)
    }
    /**
     * When bitmap is null, nothing is saved and a short "QR error" toast appears. Otherwise the
     * file name is "QRCode_" followed by System.currentTimeMillis().
     */
    private fun saveQrCode(bitmap: Bitmap?, rowScope: RowScope, context: Context) {
        if (bitmap != null) {
            QrSaver.save(context, bitmap, "QRCode_${System.currentTimeMillis()}")
        } else {
            Toast.makeText(context,
                "QR error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        renderNoteItem(item, composer, changed)
    }

    private fun renderNoteItem(item: LazyItemScope, composer: Composer, value: Int) {
        // Mask 81 is binary 1010001 and 16 is binary 10000. The body is skipped only when those
        // bits match and composer.skipping is true.
        if ((value and 81) != 16 || !composer.skipping) {
            // The outer Box spans the full width with 1 dp of vertical padding and centers the row
            // inside it.
            val widthModifier = Modifier.fillMaxWidth()
            val boxModifier = widthModifier.padding(vertical = 1.dp)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(boxModifier)
            val boxConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(composer)
            boxUpdater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            boxUpdater.set(boxLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val boxSetKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, boxSetKeyHash)
            }
            boxUpdater.set(boxMaterialized, ComposeUiNode.SetModifier)
            val verticalAlignment = Alignment.CenterVertically
            val arrangement = Arrangement.Start
            // padding is the Float 16 converted with .dp. It is used for the row padding, the
            // image padding and both spacers.
            val padding = 16f
            val rowModifier = Modifier.padding(padding.dp)
            // The row lays out its children from the start and centers them vertically.
            val rowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val rowConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // This second node starts while the box node is still open, so the row becomes the
            // box's child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            rowUpdater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            rowUpdater.set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val rowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, rowSetKeyHash)
            }
            rowUpdater.set(rowMaterialized, ComposeUiNode.SetModifier)
            val rowScope = RowScopeInstance
            val note = noteState.readNote()

            val bytes = note?.noteImage
            // The replace group opened here and closed after the if brackets the optional image, so
            // the following spacer and buttons keep the same position whether or not an image
            // exists.
            composer.startReplaceGroup(-407086561)

            // The image is decoded again here on each run of this item, apart from the remembered
            // bitmap. A failed decode gives null, and the image is left out.
            val decoded = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (decoded != null) {

                val sizeModifier = Modifier.size(200.dp)
                val imageModifier = sizeModifier.padding(padding.dp)
                // size(200.dp) followed by padding(16.dp) leaves 200 - 2 × 16 = 168 dp on each
                // side for the image itself.
                Image(decoded.asImageBitmap(), "Note Image", imageModifier, null, null, 0f, null, 0, composer, 440, 248)

            }
            composer.endReplaceGroup()
            val firstSpacer = Modifier.width(padding.dp)
            Spacer(firstSpacer,
                composer, 6)
            val editModifier = Modifier.size(50.dp)

            // A new lambda is built on each composition, capturing navController and id for
            // navigateToEdit.
            val onEdit = {
                navController.navigateToEdit(id)
            }
            val singletons = PreviewItemComposables
            // The edit button is a 50 dp square that shows PreviewItemComposables.editIcon.
            IconButton(onEdit, editModifier, false, null, null, singletons.editIcon, composer, 196656, 28)
            val secondSpacer = Modifier.width(padding.dp)
            Spacer(secondSpacer, composer, 6)
            // This captures the bitmap from NoteDetailScreen, not the one decoded in this item, so
            // saving depends on that earlier decode.
            val onSaveQr = {
                saveQrCode(bitmap, rowScope, context)
            }
            // The save and share buttons are 96 x 80 dp, room for their word under the icon.
            IconButton(onSaveQr, Modifier.width(96.dp).height(80.dp), false,
                null, null,
                singletons.qrIcon, composer, 196608, 28)
            // Two endNode calls are needed: the first closes the row and the second closes the box,
            // matching the two startReusableNode calls above in reverse order.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This shows the note's noteNotes with 16 dp of padding in body style. A null note or text becomes
 * an empty string, so Text still receives a value.
 */
private class NoteBodyItem(private val noteState: State<*>): (LazyItemScope, Composer, Int) -> Unit {

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        renderBody(item, composer, changed)
    }

    private fun renderBody(item: LazyItemScope, composer: Composer, value: Int) {
        // Like the other list items, the body is skipped only when the flags masked with 81 equal
        // 16 and the composer is skipping.
        if ((value and 81) != 16 || !composer.skipping) {
            val note = noteState.readNote()
            var body = note?.noteNotes
            if (body == null) {
                body = ""
            }
            val style = TextStyles.bodyStyle()
            Text(body,
                Modifier.padding(16.dp), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65532)

        } else {
            composer.skipToGroupEnd()
        }
    }
}
/**
 * This is the URL row. It holds the URL text, which opens the URL with ACTION_VIEW when shareable,
 * beside a share button. It receives fullUrl and hasUrl from NoteDetailScreen.
 */
private class UrlItem(private val url: String?,
                      private val shareable: Boolean,
                      private val context: Context): (LazyItemScope, Composer, Int) -> Unit {

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        renderUrlItem(item, composer, changed)
    }

    private fun renderUrlItem(item: LazyItemScope, composer: Composer, value: Int) {
        // The skip test here is the inverse of the one used by the other items. On a skip it calls
        // composer.skipToGroupEnd() and returns before anything is drawn.
        if ((value and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // s is the non-null URL shared by the text, the open action and the share action below.
        val s = url
        // With no URL, neither the row nor its closing endNode is emitted, so the startReusableNode
        // and endNode calls stay balanced.
        if (s != null) {
            val widthModifier = Modifier.fillMaxWidth()
            val rowModifier = widthModifier.padding(16.dp)
            // The text's weight of 1f takes all the width the share button leaves, so the button
            // sits at the row's end.
            val arrangement = Arrangement.SpaceBetween
            val verticalAlignment = Alignment.CenterVertically

            val rowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer, 54)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            val rowScope = RowScopeInstance
            val style = TextStyles.bodyStyle()

            val weighted = with(rowScope) { Modifier.weight(1f) }
            val openUrl = {
                try {
                    // Uri.parse accepts the string as it is. When no app handles the intent,
                    // startActivity throws, and the catch shows a "URL error" toast instead.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)
                    ))
                } catch (error: Exception) {
                    Toast.makeText(context,
                        "URL error",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // When shareable is false, the text is not clickable, is drawn in gray, and
            // tapping share shows "Invalid URL".
            val enabled = shareable
            val clickableModifier = weighted.clickable(enabled = enabled, onClick = openUrl)
            // The chosen color reaches Text as the Long form of Color.value.
            val textColor = (if (enabled) Color.Blue else Color.Gray).value.toLong()
            val decoration = TextDecoration.Underline
            Text(s, clickableModifier,
                textColor, 0L, null,
                null, null, 0L, decoration, null, 0L, 0, false,
                0, 0, null, style, composer, 100663296, 1572864, 65272)

            // onShare passes the enabled flag on, so showShare decides between sharing and the
            // "Invalid URL" toast.
            val onShare = {
                showShare(enabled, context, s)
            }
            val shareIcon = PreviewItemComposables.shareIcon
            // The share button uses PreviewItemComposables.shareIcon and has the same 96 by 80 dp
            // size as the save button.
            IconButton(onShare, Modifier.width(96.dp).height(80.dp), false,
                null, null, shareIcon, composer, 196608, 28)

            composer.endNode()
        }
    }
}
/**
 * When shareable is false, no intent is built and only the "Invalid URL" toast appears.
 */
private fun showShare(shareable: Boolean, context: Context, url: String) {
    if (shareable) {

        // ACTION_SEND with type text/plain and EXTRA_TEXT carries the URL as plain text to the app
        // the user picks.
        val intent = Intent(Intent.ACTION_SEND)

        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, url)
        try {
            // createChooser wraps the intent in an app picker whose title comes from the string
            // resource Z1.d_2.O.
            context.startActivity(Intent.createChooser(intent, context.getString(Z1.d_2.O)
            ))
        } catch (error: Exception) {
            // This toast replaces the chooser when starting it throws, for example when no
            // activity can be started.
            Toast.makeText(context,
                "Error sharing URL",
                Toast.LENGTH_SHORT
            ).show()
        }

    } else {

        Toast.makeText(context,
            "Invalid URL",
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * This is the last content item: the note's noteDate in body style with 16 dp of padding. A null
 * note or date becomes an empty string.
 */
private class NoteSubtitleItem(private val noteState: State<*>): (LazyItemScope, Composer, Int) -> Unit {


    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        renderSubtitle(item, composer, changed)
    }

    private fun renderSubtitle(item: LazyItemScope, composer: Composer, value: Int) {
        // The same skip test as the other list items: it skips only when the flags masked with 81
        // equal 16 and the composer is skipping.
        if ((value and 81) != 16 || !composer.skipping) {

            val note = noteState.readNote()
            var subtitle = note?.noteDate
            if (subtitle == null) {
                subtitle = ""
            }
            val style = TextStyles.bodyStyle()
            Text(subtitle,

                Modifier.padding(16.dp),
                0L, 0L, null,
                null, null, 0L,
                null, null, 0L, 0, false,
                0, 0, null, style, composer,
                48, 1572864, 65532)

        } else {
            composer.skipToGroupEnd()
        }
    }
}
