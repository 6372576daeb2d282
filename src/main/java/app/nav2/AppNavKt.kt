/*
 * Builds the app's main screen. A scaffold has a fixed top bar, a snackbar host and a body column.
 * The column holds a row of four clickable icon-and-label shortcuts, a spacer, and the screen
 * picked by a remembered string. Four values are remembered across recompositions: the screen
 * name, the picked image Uri, the picked bitmap and the snackbar state. A shortcut click writes a
 * name through setScreen, and the `when` at the bottom reads it back through getScreen. Start and
 * end group calls, and node open and close calls, must stay paired in this order. The restart
 * scope registered at the end calls renderNavigationHost, which re-enters NavigationHost.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.nav2

import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.R
import app.qrscan.QrImageScreen
import app.qrscan.ScanScreen
import app.qrscan.showQrCodeScreen
import app.viewmodel.NotesViewModel

// Scaffold with a row of four screen shortcuts above the currently selected screen
fun NavigationHost(navController: NavHostController, viewModel: NotesViewModel, composer: Composer, changed: Int) {
    // Every group and node opened below goes through the returned composer. The group is closed by
    // endRestartGroup after the Scaffold call.
    val restarted = composer.startRestartGroup(-1609707499)
    restarted.startReplaceGroup(-492154992)
    // Remembered values are found by position inside the group, so the four remember blocks must
    // keep this order on every pass.
    var rememberedScreen = restarted.rememberedValue()
    // The object is built only while the slot still holds the Composer.Empty marker. Later passes
    // read the stored one back, so the screen choice survives re-runs. The starting choice is
    // "generator".
    if (rememberedScreen === Composer.Empty) {
        // Writing a new string into this state later makes any composition that reads it run
        // again.
        rememberedScreen = mutableStateOf("generator")
        restarted.updateRememberedValue(rememberedScreen)
    }
    // The state is typed Any?, so getScreen casts its value back to String; only strings should be
    // stored here.
    val selectedScreen = rememberedScreen as MutableState<Any?>
    restarted.endReplaceGroup()
    restarted.startReplaceGroup(-492152785)
    var rememberedImageUri = restarted.rememberedValue()
    if (rememberedImageUri === Composer.Empty) {
        // Starts as null, so QrImageScreen receives a null Uri until an image has been picked.
        rememberedImageUri = mutableStateOf(null)
        restarted.updateRememberedValue(rememberedImageUri)
    }
    val selectedImageUri = rememberedImageUri as MutableState<Any?>
    restarted.endReplaceGroup()
    restarted.startReplaceGroup(-492150670)
    var rememberedBitmap = restarted.rememberedValue()
    if (rememberedBitmap === Composer.Empty) {
        // Filled together with the Uri by the image-picked callback below.
        rememberedBitmap = mutableStateOf(null)
        restarted.updateRememberedValue(rememberedBitmap)
    }
    val selectedBitmap = rememberedBitmap as MutableState<Any?>
    restarted.endReplaceGroup()
    restarted.startReplaceGroup(-492148408)
    var rememberedSnackbar = restarted.rememberedValue()
    if (rememberedSnackbar === Composer.Empty) {
        // A single instance is kept for the life of this composition. SnackbarHost and
        // QrImageScreen both receive it, so messages raised by that screen show in the scaffold's
        // host.
        rememberedSnackbar = SnackbarHostState()
        restarted.updateRememberedValue(rememberedSnackbar)
    }
    val snackbarState = rememberedSnackbar as SnackbarHostState
    restarted.endReplaceGroup()
    // The fourth argument supplies the snackbar host slot and the tenth the body content. The top
    // bar comes from PreviewScaffoldComposables.
    Scaffold(
        null,
        PreviewScaffoldComposables.scaffoldTopBar,
        null,
        rememberComposableLambda(-1652174245, true, { c: Composer, changedFlags: Int ->
            // skip when nothing changed
            if ((changedFlags and 0xb) == 2 && c.skipping) {
                // Keeps the snackbar host composed on the previous pass instead of rebuilding it.
                c.skipToGroupEnd()
            } else {
                // Displays whatever snackbar is currently queued on snackbarState.
                SnackbarHost(snackbarState, null, null, c, 6, 6)
            }
        }, restarted, 54),
        null,
        0,
        0L,
        0L,
        null,
        rememberComposableLambda(-896428188, true, content@{ paddingValues: PaddingValues, c: Composer, changedFlags: Int ->
            var dirty = changedFlags
            // When the caller did not report whether paddingValues changed, the composer compares
            // it with the stored value and records the result in dirty. The skip test below reads
            // dirty.
            if ((changedFlags and 0xe) == 0) {
                dirty = changedFlags or (if (c.changed(paddingValues)) 4 else 2)
            }
            // skip when nothing changed
            if ((dirty and 0x5b) == 18 && c.skipping) {
                c.skipToGroupEnd()
                // Leaves the whole body as it was, including the screen chosen by the `when`
                // below.
                return@content
            }
            // Padding comes first so the body stays clear of the top bar and snackbar area, then
            // fills what is left.
            val columnModifier = Modifier.padding(paddingValues).fillMaxSize()
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            // Stacks the row, the spacer and the selected screen from the top, centred
            // horizontally.
            val columnPolicy = columnMeasurePolicy(top, centerHorizontally, c, 54)
            val columnHash = c.compoundKeyHash
            val columnLocals = c.currentCompositionLocalMap
            val columnMaterialized = c.materialize(columnModifier)
            val columnFactory = ComposeUiNode.Constructor
            // Without an applier there is no UI tree to attach nodes to, and invalidApplier stops
            // with an error.
            if (c.applier == null) {
                invalidApplier()
            }
            // Opens the body column node. It stays open until the endNode at the end of this
            // lambda, so the row, spacer and screen become its children.
            c.startReusableNode()
            // On the first pass a new layout node is created; on later passes the existing node at
            // this position is reused.
            if (c.inserting) {
                c.createNode(columnFactory)
            } else {
                c.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(c)
            // Updater.set writes only when inserting or when the value differs from the one stored
            // last time.
            columnUpdater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            columnUpdater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val columnSetHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is rewritten only while inserting or when the stored value differs, so an
            // unchanged hash skips the apply call.
            if (c.inserting || c.rememberedValue() != columnHash) {
                // Remembers the hash so the next pass can compare against it.
                c.updateRememberedValue(columnHash)
                c.apply(columnHash, columnSetHash)
            }
            // The modifier is applied last, after policy, locals and hash are set on the node.
            columnUpdater.set(columnMaterialized, ComposeUiNode.SetModifier)

            val spaceEvenly = Arrangement.SpaceEvenly
            val rowWidth = Modifier.fillMaxWidth()
            // Used both for the row's vertical padding and for the spacer height, so changing it
            // moves both gaps.
            val spacing = 16f
            val rowModifier = rowWidth.padding(vertical = spacing.dp)
            // SpaceEvenly spreads the four shortcuts across the full width with equal gaps around
            // each.
            val rowPolicy = rowMeasurePolicy(spaceEvenly, Alignment.Top, c, 6)
            val rowHash = c.compoundKeyHash
            val rowLocals = c.currentCompositionLocalMap
            val rowMaterialized = c.materialize(rowModifier)
            val rowFactory = ComposeUiNode.Constructor
            if (c.applier == null) {
                invalidApplier()
            }
            // Opens the row node inside the column. It is closed by the second of the two endNode
            // calls after the notes shortcut.
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(rowFactory)
            } else {
                c.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(c)
            rowUpdater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            rowUpdater.set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val rowSetHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != rowHash) {
                c.updateRememberedValue(rowHash)
                c.apply(rowHash, rowSetHash)
            }
            rowUpdater.set(rowMaterialized, ComposeUiNode.SetModifier)

            // generator shortcut
            val generatorAlignment = Alignment.CenterHorizontally
            // Caches the click lambda once. It captures only the remembered selectedScreen, which
            // is the same object on every pass, so it never needs rebuilding.
            c.startReplaceGroup(-461694267)
            var rememberedGenerator = c.rememberedValue()
            if (rememberedGenerator === Composer.Empty) {
                // Clicking stores "generator", which matches the last branch of the `when` below.
                rememberedGenerator = { setScreen(selectedScreen, "generator") }
                c.updateRememberedValue(rememberedGenerator)
            }
            val onGenerator = rememberedGenerator as () -> Unit
            c.endReplaceGroup()
            val generatorModifier = Modifier.clickable(onClick = onGenerator)
            // Each shortcut is its own small column, with the icon above the label, both centred.
            val generatorPolicy = columnMeasurePolicy(Arrangement.Top, generatorAlignment, c, 48)
            val generatorHash = c.compoundKeyHash
            val generatorLocals = c.currentCompositionLocalMap
            val generatorMaterialized = c.materialize(generatorModifier)
            val generatorFactory = ComposeUiNode.Constructor
            if (c.applier == null) {
                invalidApplier()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(generatorFactory)
            } else {
                c.useNode()
            }
            val generatorUpdater = Updater<ComposeUiNode>(c)
            generatorUpdater.set(generatorPolicy, ComposeUiNode.SetMeasurePolicy)
            generatorUpdater.set(generatorLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val generatorSetHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != generatorHash) {
                c.updateRememberedValue(generatorHash)
                c.apply(generatorHash, generatorSetHash)
            }
            generatorUpdater.set(generatorMaterialized, ComposeUiNode.SetModifier)
            // The same string resource serves as both the icon's description and the visible label
            // here.
            val generatorIcon = painterResource(R.drawable.ic_generator, c, 0)
            val generatorDescription = stringResource(R.string.generator, c, 0)
            // One size of 50 dp is shared by all four icons.
            val iconSize = 50f
            Image(generatorIcon, generatorDescription, Modifier.size(iconSize.dp), null, null, 0.0f, null, c, 392, 120)
            val generatorLabel = stringResource(R.string.generator, c, 0)
            Text(generatorLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0,
                131070)
            // Closes the generator column only; the row stays open for the next shortcut.
            c.endNode()

            // reader shortcut
            val readerAlignment = Alignment.CenterHorizontally
            c.startReplaceGroup(-461676670)
            var rememberedReader = c.rememberedValue()
            if (rememberedReader === Composer.Empty) {
                // The stored name must match the "reader" branch exactly, or the click shows
                // nothing below the spacer.
                rememberedReader = { setScreen(selectedScreen, "reader") }
                c.updateRememberedValue(rememberedReader)
            }
            val onReader = rememberedReader as () -> Unit
            c.endReplaceGroup()
            val readerModifier = Modifier.clickable(onClick = onReader)
            val readerPolicy = columnMeasurePolicy(Arrangement.Top, readerAlignment, c, 48)
            val readerHash = c.compoundKeyHash
            val readerLocals = c.currentCompositionLocalMap
            val readerMaterialized = c.materialize(readerModifier)
            val readerFactory = ComposeUiNode.Constructor
            if (c.applier == null) {
                invalidApplier()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(readerFactory)
            } else {
                c.useNode()
            }
            val readerUpdater = Updater<ComposeUiNode>(c)
            readerUpdater.set(readerPolicy, ComposeUiNode.SetMeasurePolicy)
            readerUpdater.set(readerLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val readerSetHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != readerHash) {
                c.updateRememberedValue(readerHash)
                c.apply(readerHash, readerSetHash)
            }
            readerUpdater.set(readerMaterialized, ComposeUiNode.SetModifier)
            // Unlike the other shortcuts, this icon's description uses a separate resource from
            // its label.
            Image(painterResource(R.drawable.ic_reader, c, 0), stringResource(R.string.reader_description, c, 0),
                Modifier.size(iconSize.dp), null, null, 0.0f, null, c, 392, 120)
            Text(stringResource(R.string.reader, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            c.endNode()

            // image shortcut
            val imageAlignment = Alignment.CenterHorizontally
            c.startReplaceGroup(-461659352)
            var rememberedImage = c.rememberedValue()
            if (rememberedImage === Composer.Empty) {
                // "select_image" is both the stored name and the `when` branch key, so the two
                // must change together.
                rememberedImage = { setScreen(selectedScreen, "select_image") }
                c.updateRememberedValue(rememberedImage)
            }
            val onImage = rememberedImage as () -> Unit
            c.endReplaceGroup()
            val imageModifier = Modifier.clickable(onClick = onImage)
            val imagePolicy = columnMeasurePolicy(Arrangement.Top, imageAlignment, c, 48)
            val imageHash = c.compoundKeyHash
            val imageLocals = c.currentCompositionLocalMap
            val imageMaterialized = c.materialize(imageModifier)
            val imageFactory = ComposeUiNode.Constructor
            if (c.applier == null) {
                invalidApplier()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(imageFactory)
            } else {
                c.useNode()
            }
            val imageUpdater = Updater<ComposeUiNode>(c)
            imageUpdater.set(imagePolicy, ComposeUiNode.SetMeasurePolicy)
            imageUpdater.set(imageLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val imageSetHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != imageHash) {
                c.updateRememberedValue(imageHash)
                c.apply(imageHash, imageSetHash)
            }
            imageUpdater.set(imageMaterialized, ComposeUiNode.SetModifier)
            // Description and label share the select_image resource.
            Image(painterResource(R.drawable.ic_image, c, 0), stringResource(R.string.select_image, c, 0),
                Modifier.size(iconSize.dp), null, null, 0.0f, null, c, 392, 120)
            Text(stringResource(R.string.select_image, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            c.endNode()

            // notes shortcut
            val notesAlignment = Alignment.CenterHorizontally
            c.startReplaceGroup(-461641983)
            var rememberedNotes = c.rememberedValue()
            if (rememberedNotes === Composer.Empty) {
                // Selects the "notes" branch, which shows NotesScreen.
                rememberedNotes = { setScreen(selectedScreen, "notes") }
                c.updateRememberedValue(rememberedNotes)
            }
            val onNotes = rememberedNotes as () -> Unit
            c.endReplaceGroup()
            val notesModifier = Modifier.clickable(onClick = onNotes)
            val notesPolicy = columnMeasurePolicy(Arrangement.Top, notesAlignment, c, 48)
            val notesHash = c.compoundKeyHash
            val notesLocals = c.currentCompositionLocalMap
            val notesMaterialized = c.materialize(notesModifier)
            val notesFactory = ComposeUiNode.Constructor
            if (c.applier == null) {
                invalidApplier()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(notesFactory)
            } else {
                c.useNode()
            }
            val notesUpdater = Updater<ComposeUiNode>(c)
            notesUpdater.set(notesPolicy, ComposeUiNode.SetMeasurePolicy)
            notesUpdater.set(notesLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val notesSetHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != notesHash) {
                c.updateRememberedValue(notesHash)
                c.apply(notesHash, notesSetHash)
            }
            notesUpdater.set(notesMaterialized, ComposeUiNode.SetModifier)
            Image(painterResource(R.drawable.ic_notes, c, 0), stringResource(R.string.notes, c, 0),
                Modifier.size(iconSize.dp), null, null, 0.0f, null, c, 392, 120)
            Text(stringResource(R.string.notes, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            // Closes the notes column.
            c.endNode()
            // Closes the row opened for the shortcuts; the body column is still open.
            c.endNode()

            // Puts a 16 dp gap between the shortcuts and the selected screen.
            Spacer(Modifier.height(spacing.dp), c, 6)
            // The state is read inside this lambda, so a shortcut click re-runs the body. Any name
            // that matches no branch falls through to the empty else branch.
            when (getScreen(selectedScreen)) {
                "select_image" -> {
                    // Each branch has its own group key, so switching screens replaces the
                    // previous screen's content instead of reusing its slots.
                    c.startReplaceGroup(782013064)
                    // Read on every pass, so a Uri stored by the callback below reaches
                    // QrImageScreen on the next pass.
                    val uri = getSelectedImageUri(selectedImageUri)
                    c.startReplaceGroup(782016427)
                    var rememberedOnPicked = c.rememberedValue()
                    if (rememberedOnPicked === Composer.Empty) {
                        // Stores the picked Uri and bitmap. The Uri write triggers a recomposition
                        // that passes the new Uri back to QrImageScreen.
                        rememberedOnPicked = { pickedUri: Uri, bitmap: Bitmap ->
                            setSelectedImageUri(selectedImageUri, pickedUri)
                            setSelectedBitmap(selectedBitmap, bitmap)
                        }
                        c.updateRememberedValue(rememberedOnPicked)
                    }
                    val onImagePicked = rememberedOnPicked as (Uri, Bitmap) -> Unit
                    c.endReplaceGroup()
                    // Receives the current Uri, the pick callback, the shared snackbar state, the
                    // navigation controller and the view model.
                    QrImageScreen(uri, onImagePicked, snackbarState, navController, viewModel, c, 37304)
                    c.endReplaceGroup()
                }
                "reader" -> {
                    c.startReplaceGroup(782007464)
                    // The reader branch hands only the navigation controller and view model to
                    // ScanScreen.
                    ScanScreen(navController, viewModel, c, 72)
                    c.endReplaceGroup()
                }
                "notes" -> {
                    c.startReplaceGroup(782027073)
                    // NotesScreen takes the view model first and the navigation controller second,
                    // the reverse of the other screens.
                    NotesScreen(viewModel, navController, c, 72)
                    c.endReplaceGroup()
                }
                "generator" -> {
                    c.startReplaceGroup(782000174)
                    // The callback passed in calls navigateUp on the same controller, moving one
                    // step back in its navigation stack.
                    showQrCodeScreen(navController, viewModel, { navController.navigateUp() }, c, 72)
                    c.endReplaceGroup()
                }
                else -> {
                    // Opens and closes an empty group so that every branch leaves the same replace-group
                    // nesting.
                    c.startReplaceGroup(-1526832420)
                    // Closes the empty group opened just above, so the else branch leaves the same
                    // nesting as the others.
                    c.endReplaceGroup()
                }
            }
            // Closes the body column opened at the top of this lambda, matching its
            // startReusableNode.
            c.endNode()
        }, restarted, 54),
        restarted,
        805309488,
        501
    )
    // re-runs this composable when its scope is invalidated
    val scope = restarted.endRestartGroup()
    // endRestartGroup() may return null. In that case no re-run callback is registered.
    if (scope != null) {
        // On invalidation the composer calls this lambda, which enters NavigationHost again with
        // the same controller and view model. The remembered state is found again in its slots.
        scope.updateScope { c: Composer, changedFlags: Int -> renderNavigationHost(navController, viewModel, changed, c, changedFlags) }
    }
}

/**
 * Throws if the stored value is null or not a String. setScreen and the initial "generator" value
 * only ever store strings.
 */
fun getScreen(state: MutableState<Any?>): String {
    return state.value as String
}

/**
 * Builds the flags from the changed value captured at the first call, not from the flags the scope
 * passes in.
 */
fun renderNavigationHost(navController: NavHostController, viewModel: NotesViewModel, changed: Int, composer: Composer, changed1: Int) {
    NavigationHost(navController, viewModel, composer, updateChangedFlags(changed or 1))
}

/**
 * Accepts any string; a name missing from the `when` shows only the shortcut row and spacer.
 */
fun setScreen(state: MutableState<Any?>, s: String) {
    state.value = s
}

/**
 * The nullable cast lets the initial null through, so callers must handle no image being picked
 * yet.
 */
fun getSelectedImageUri(state: MutableState<Any?>): Uri? {
    return state.value as Uri?
}

/**
 * Writing here makes the next pass of the select_image branch pass this Uri on.
 */
fun setSelectedImageUri(state: MutableState<Any?>, uri: Uri?) {
    state.value = uri
}

/**
 * Stores the bitmap from the last pick; a new pick overwrites it.
 */
fun setSelectedBitmap(state: MutableState<Any?>, bitmap: Bitmap?) {
    state.value = bitmap
}
