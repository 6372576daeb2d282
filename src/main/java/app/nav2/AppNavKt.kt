package app.nav2

import A0.g_2

import J1.n_2

import L.U_2
import L.d0_2
import L.e0_2
import L.n0_2

import O.H1_2
import O.N0_2
import O.l_2
import O.q0_2
import O.s1_2

import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.foundation.layout.e_2

import app.R
import app.qrscan.QrImageScreen
import app.qrscan.ScanScreen
import app.qrscan.showQrCodeScreen
import app.viewmodel.NotesViewModel

import p.C_2

import v.E_2
import v.L_2
import v.Q_2
import v.h_2

// File: app/nav2/AppNavKt.kt
// Scaffold with a row of four screen shortcuts above the currently selected screen
fun NavigationHost(navController: n_2, viewModel: NotesViewModel, composer: l_2, changed: Int) {
    val restarted = composer.z(-1609707499)
    restarted.P(-492154992)
    var rememberedScreen = restarted.i()
    // The object is built only while the slot still holds the l_2.a.a() marker. Later passes read
    // the stored one back, so the screen choice survives re-runs. The starting choice is
    // "generator".
    if (rememberedScreen === l_2.a.a()) {
        rememberedScreen = s1_2.i("generator", null, 2, null)
        restarted.C(rememberedScreen)
    }
    // Every later read of the screen goes through getScreen, and every write goes through
    // setScreen on this object.
    val selectedScreen = rememberedScreen as q0_2
    restarted.B()
    restarted.P(-492152785)
    var rememberedImageUri = restarted.i()
    if (rememberedImageUri === l_2.a.a()) {
        rememberedImageUri = s1_2.i(null, null, 2, null)
        restarted.C(rememberedImageUri)
    }
    val selectedImageUri = rememberedImageUri as q0_2
    restarted.B()
    restarted.P(-492150670)
    var rememberedBitmap = restarted.i()
    if (rememberedBitmap === l_2.a.a()) {
        rememberedBitmap = s1_2.i(null, null, 2, null)
        restarted.C(rememberedBitmap)
    }
    val selectedBitmap = rememberedBitmap as q0_2
    restarted.B()
    restarted.P(-492148408)
    var rememberedSnackbar = restarted.i()
    if (rememberedSnackbar === l_2.a.a()) {
        rememberedSnackbar = e0_2()
        restarted.C(rememberedSnackbar)
    }
    val snackbarState = rememberedSnackbar as e0_2
    restarted.B()
    U_2.a(
        null,
        PreviewScaffoldComposables.scaffoldTopBar,
        null,
        W.d_2.d(-1652174245, true, { c: l_2, changedFlags: Int ->
            // skip when nothing changed
            if ((changedFlags and 0xb) == 2 && c.E()) {
                c.f()
            } else {
                d0_2.b(snackbarState, null, null, c, 6, 6)
            }
        }, restarted, 54),
        null,
        0,
        0L,
        0L,
        null,
        W.d_2.d(-896428188, true, content@{ paddingValues: E_2, c: l_2, changedFlags: Int ->
            var dirty = changedFlags
            if ((changedFlags and 0xe) == 0) {
                // Low bits 0xe are zero only when the caller left the padding comparison open; 4
                // marks the padding as changed, 2 as unchanged.
                dirty = changedFlags or (if (c.O(paddingValues)) 4 else 2)
            }
            // skip when nothing changed
            if ((dirty and 0x5b) == 18 && c.E()) {
                c.f()
                return@content
            }
            val modifier = b0.l_2.a_5
            val columnModifier = e_2.c(androidx.compose.foundation.layout.d_2.h(modifier, paddingValues), 0.0f, 1, null)
            val alignment = b0.e_2.a
            val centerHorizontally = alignment.f()
            val arrangement = v.c_2.a
            val top = arrangement.g()
            val columnPolicy = h_2.a(top, centerHorizontally, c, 54)
            val columnHash = O.h_2.a(c, 0)
            val columnLocals = c.t()
            val columnMaterialized = b0.k.e(c, columnModifier)
            val node = g_2.a_5
            val columnFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(columnFactory)
            } else {
                c.w()
            }
            val columnUpdater = H1_2.a(c)
            H1_2.b(columnUpdater, columnPolicy, node.c())
            H1_2.b(columnUpdater, columnLocals, node.e())
            val columnSetHash = node.b()
            // The hash is rewritten only when q() is true or the stored value differs, so an
            // unchanged hash skips the L call.
            if (columnUpdater.q() || columnUpdater.i() != columnHash) {
                columnUpdater.C(columnHash)
                columnUpdater.L(columnHash, columnSetHash)
            }
            H1_2.b(columnUpdater, columnMaterialized, node.d())

            val spaceEvenly = arrangement.e()
            val rowWidth = e_2.e(modifier, 0.0f, 1, null)
            val spacing = 16f
            val rowModifier = androidx.compose.foundation.layout.d_2.k(rowWidth, 0.0f, X0.h_2.g(spacing), 1, null)
            val rowPolicy = L_2.b(spaceEvenly, alignment.k(), c, 6)
            val rowHash = O.h_2.a(c, 0)
            val rowLocals = c.t()
            val rowMaterialized = b0.k.e(c, rowModifier)
            val rowFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(rowFactory)
            } else {
                c.w()
            }
            val rowUpdater = H1_2.a(c)
            H1_2.b(rowUpdater, rowPolicy, node.c())
            H1_2.b(rowUpdater, rowLocals, node.e())
            val rowSetHash = node.b()
            if (rowUpdater.q() || rowUpdater.i() != rowHash) {
                rowUpdater.C(rowHash)
                rowUpdater.L(rowHash, rowSetHash)
            }
            H1_2.b(rowUpdater, rowMaterialized, node.d())

            // generator shortcut
            val generatorAlignment = alignment.f()
            // Each shortcut uses its own fixed key, so the four stored click lambdas never take
            // each other's slot.
            c.P(-461694267)
            var rememberedGenerator = c.i()
            if (rememberedGenerator === l_2.a.a()) {
                rememberedGenerator = { setScreen(selectedScreen, "generator") }
                c.C(rememberedGenerator)
            }
            val onGenerator = rememberedGenerator as () -> Unit
            c.B()
            val generatorModifier = androidx.compose.foundation.b_2.f(modifier, false, null, null, onGenerator, 7, null)
            val generatorPolicy = h_2.a(arrangement.g(), generatorAlignment, c, 48)
            val generatorHash = O.h_2.a(c, 0)
            val generatorLocals = c.t()
            val generatorMaterialized = b0.k.e(c, generatorModifier)
            val generatorFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(generatorFactory)
            } else {
                c.w()
            }
            val generatorUpdater = H1_2.a(c)
            H1_2.b(generatorUpdater, generatorPolicy, node.c())
            H1_2.b(generatorUpdater, generatorLocals, node.e())
            val generatorSetHash = node.b()
            if (generatorUpdater.q() || generatorUpdater.i() != generatorHash) {
                generatorUpdater.C(generatorHash)
                generatorUpdater.L(generatorHash, generatorSetHash)
            }
            H1_2.b(generatorUpdater, generatorMaterialized, node.d())
            val generatorIcon = G0.c_2.c(R.drawable.ic_generator, c, 0)
            val generatorDescription = G0.g_2.a(R.string.generator, c, 0)
            // One size is shared by all four shortcut icons. Change it here to keep them uniform.
            val iconSize = 50f
            C_2.a(generatorIcon, generatorDescription, e_2.k(modifier, X0.h_2.g(iconSize)), null, null, 0.0f, null, c, 392, 120)
            val generatorLabel = G0.g_2.a(R.string.generator, c, 0)
            n0_2.b(generatorLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0,
                131070)
            // Closes the generator shortcut's group before the reader shortcut opens its own.
            c.K()

            // reader shortcut
            val readerAlignment = alignment.f()
            c.P(-461676670)
            var rememberedReader = c.i()
            if (rememberedReader === l_2.a.a()) {
                rememberedReader = { setScreen(selectedScreen, "reader") }
                c.C(rememberedReader)
            }
            val onReader = rememberedReader as () -> Unit
            c.B()
            val readerModifier = androidx.compose.foundation.b_2.f(modifier, false, null, null, onReader, 7, null)
            val readerPolicy = h_2.a(arrangement.g(), readerAlignment, c, 48)
            val readerHash = O.h_2.a(c, 0)
            val readerLocals = c.t()
            val readerMaterialized = b0.k.e(c, readerModifier)
            val readerFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(readerFactory)
            } else {
                c.w()
            }
            val readerUpdater = H1_2.a(c)
            H1_2.b(readerUpdater, readerPolicy, node.c())
            H1_2.b(readerUpdater, readerLocals, node.e())
            val readerSetHash = node.b()
            if (readerUpdater.q() || readerUpdater.i() != readerHash) {
                readerUpdater.C(readerHash)
                readerUpdater.L(readerHash, readerSetHash)
            }
            H1_2.b(readerUpdater, readerMaterialized, node.d())
            C_2.a(G0.c_2.c(R.drawable.ic_reader, c, 0), G0.g_2.a(R.string.reader_description, c, 0),
                e_2.k(modifier, X0.h_2.g(iconSize)), null, null, 0.0f, null, c, 392, 120)
            n0_2.b(G0.g_2.a(R.string.reader, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            c.K()

            // image shortcut
            val imageAlignment = alignment.f()
            c.P(-461659352)
            var rememberedImage = c.i()
            if (rememberedImage === l_2.a.a()) {
                rememberedImage = { setScreen(selectedScreen, "select_image") }
                c.C(rememberedImage)
            }
            val onImage = rememberedImage as () -> Unit
            c.B()
            val imageModifier = androidx.compose.foundation.b_2.f(modifier, false, null, null, onImage, 7, null)
            val imagePolicy = h_2.a(arrangement.g(), imageAlignment, c, 48)
            val imageHash = O.h_2.a(c, 0)
            val imageLocals = c.t()
            val imageMaterialized = b0.k.e(c, imageModifier)
            val imageFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(imageFactory)
            } else {
                c.w()
            }
            val imageUpdater = H1_2.a(c)
            H1_2.b(imageUpdater, imagePolicy, node.c())
            H1_2.b(imageUpdater, imageLocals, node.e())
            val imageSetHash = node.b()
            if (imageUpdater.q() || imageUpdater.i() != imageHash) {
                imageUpdater.C(imageHash)
                imageUpdater.L(imageHash, imageSetHash)
            }
            H1_2.b(imageUpdater, imageMaterialized, node.d())
            C_2.a(G0.c_2.c(R.drawable.ic_image, c, 0), G0.g_2.a(R.string.select_image, c, 0),
                e_2.k(modifier, X0.h_2.g(iconSize)), null, null, 0.0f, null, c, 392, 120)
            n0_2.b(G0.g_2.a(R.string.select_image, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            c.K()

            // notes shortcut
            val notesAlignment = alignment.f()
            c.P(-461641983)
            var rememberedNotes = c.i()
            if (rememberedNotes === l_2.a.a()) {
                rememberedNotes = { setScreen(selectedScreen, "notes") }
                c.C(rememberedNotes)
            }
            val onNotes = rememberedNotes as () -> Unit
            c.B()
            val notesModifier = androidx.compose.foundation.b_2.f(modifier, false, null, null, onNotes, 7, null)
            val notesPolicy = h_2.a(arrangement.g(), notesAlignment, c, 48)
            val notesHash = O.h_2.a(c, 0)
            val notesLocals = c.t()
            val notesMaterialized = b0.k.e(c, notesModifier)
            val notesFactory = node.a()
            if (c.N() == null) {
                O.h_2.c()
            }
            c.D()
            if (c.q()) {
                c.r(notesFactory)
            } else {
                c.w()
            }
            val notesUpdater = H1_2.a(c)
            H1_2.b(notesUpdater, notesPolicy, node.c())
            H1_2.b(notesUpdater, notesLocals, node.e())
            val notesSetHash = node.b()
            if (notesUpdater.q() || notesUpdater.i() != notesHash) {
                notesUpdater.C(notesHash)
                notesUpdater.L(notesHash, notesSetHash)
            }
            H1_2.b(notesUpdater, notesMaterialized, node.d())
            C_2.a(G0.c_2.c(R.drawable.ic_notes, c, 0), G0.g_2.a(R.string.notes, c, 0),
                e_2.k(modifier, X0.h_2.g(iconSize)), null, null, 0.0f, null, c, 392, 120)
            n0_2.b(G0.g_2.a(R.string.notes, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, c, 0, 0, 131070)
            c.K()
            c.K()

            Q_2.a(e_2.f(modifier, X0.h_2.g(spacing)), c, 6)
            // These strings must match the ones passed to setScreen exactly. Any other value falls
            // to the else branch, which shows no screen.
            when (getScreen(selectedScreen)) {
                "select_image" -> {
                    c.P(782013064)
                    val uri = getSelectedImageUri(selectedImageUri)
                    c.P(782016427)
                    var rememberedOnPicked = c.i()
                    if (rememberedOnPicked === l_2.a.a()) {
                        rememberedOnPicked = { pickedUri: Uri, bitmap: Bitmap ->
                            setSelectedImageUri(selectedImageUri, pickedUri)
                            setSelectedBitmap(selectedBitmap, bitmap)
                        }
                        c.C(rememberedOnPicked)
                    }
                    val onImagePicked = rememberedOnPicked as (Uri, Bitmap) -> Unit
                    c.B()
                    QrImageScreen(uri, onImagePicked, snackbarState, navController, viewModel, c, 37304)
                    c.B()
                }
                "reader" -> {
                    c.P(782007464)
                    ScanScreen(navController, viewModel, c, 72)
                    c.B()
                }
                "notes" -> {
                    c.P(782027073)
                    NotesScreen(viewModel, navController, c, 72)
                    c.B()
                }
                "generator" -> {
                    c.P(782000174)
                    showQrCodeScreen(navController, viewModel, { navController.navigateUp() }, c, 72)
                    c.B()
                }
                else -> {
                    // Opens and closes an empty group so that every branch leaves the same P/B
                    // nesting.
                    c.P(-1526832420)
                    c.B()
                }
            }
            c.K()
        }, restarted, 54),
        restarted,
        805309488,
        501
    )
    // re-runs this composable when its scope is invalidated
    val scope = restarted.R()
    // R() may return null. In that case no re-run callback is registered.
    if (scope != null) {
        scope.a { c: l_2, changedFlags: Int -> renderNavigationHost(navController, viewModel, changed, c, changedFlags) }
    }
}

fun getScreen(state: q0_2): String {
    // Throws if the stored value is null or not a String. Write this state only through setScreen,
    // which accepts only a non-null String.
    return state.value as String
}

fun renderNavigationHost(navController: n_2, viewModel: NotesViewModel, changed: Int, composer: l_2, changed1: Int) {
    // Re-entry reuses the original changed flags with bit 0 forced on, for example 0 becomes 1 and
    // 6 becomes 7.
    NavigationHost(navController, viewModel, composer, N0_2.a(changed or 1))
}

fun setScreen(state: q0_2, s: String) {
    state.value = s
}

fun getSelectedImageUri(state: q0_2): Uri? {
    // A null value casts to null. A stored value that is not a Uri throws.
    return state.value as Uri?
}

fun setSelectedImageUri(state: q0_2, uri: Uri?) {
    state.value = uri
}

fun setSelectedBitmap(state: q0_2, bitmap: Bitmap?) {
    state.value = bitmap
}
