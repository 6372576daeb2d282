package app.nav2

import A0.g_2
import J1.n_2
import L.U_2
import O.D1_2
import O.H1_2
import O.N0_2
import O.h_2
import O.l_2
import O.s1_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.platform.LocalContext
import app.notes.model.Note
import app.qrscan.QrSaver
import app.theme.TextStyles
import app.viewmodel.NotesViewModel
import i0.M_2
import v.E_2
import v.L_2
import v.N_2
import v.O_2

fun NoteDetailScreen(id: Int,
                     viewModel: NotesViewModel,
                     navigateUp: () -> Unit,
                     navController: n_2,
                     composer: l_2,
                     changed: Int
) {
    val screenComposer = composer.z(1927612320)
    val noteFlow = viewModel.getNoteById(id)
    val initialNote = Note()
    val noteState = s1_2.a(noteFlow, initialNote, null, screenComposer, 72, 2)
    val context = screenComposer.v(LocalContext) as Context
    val imageBytes = noteState.readNote()?.noteImage
    screenComposer.P(1514534188)
    val imageChanged = screenComposer.O(imageBytes)
    var cachedBitmap = screenComposer.i()
    // The decoded bitmap is cached in the composer slot and reused. Decoding runs again only when
    // composer.O(imageBytes) reports true or the slot still equals l_2.a.a(), so ordinary
    // recompositions do not decode the image again.
    if (imageChanged || cachedBitmap == l_2.a.a()) {
        val bytes = noteState.readNote()?.noteImage
        val decoded = if (bytes != null) {
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so the cached
            // bitmap can be null even when the note has an image.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }

        cachedBitmap = decoded
        screenComposer.C(cachedBitmap)
    }

    val bitmap = cachedBitmap as Bitmap?
    screenComposer.B()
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
    // hasUrl controls whether the URL text is clickable, which colour it gets, and whether sharing
    // builds an intent or shows "Invalid URL".
    val hasUrl = !(currentUrl.isNullOrEmpty())
    U_2.a(
        null,
        W.d_2.d(551575140, true, TopBar(noteState, navigateUp), screenComposer, 54),
        null,
        null,
        null,
        0,
        0L,
        0L,
        null,
        W.d_2.d(-39298385, true, ColumnContent(noteState, navController, id, bitmap, context, fullUrl, hasUrl), screenComposer, 54),
        screenComposer,
        805306416,
        509
    )
    val scope = screenComposer.R()
    if (scope != null) {
        scope
            .a { nextComposer, _ ->
                NoteDetailScreen(id, viewModel, navigateUp, navController,
                    nextComposer as l_2,
                    N0_2.a(changed or 1)
                )
            }
    }
}
/**
 * This is an unchecked cast of the state value. A null value gives a null Note, but a value of any
 * other type throws ClassCastException.
 */
fun D1_2<*>.readNote(): Note? {
    return this.value as Note?
}
private class TopBar(
    private val noteState: D1_2<*>,
    private val navigateUp: () -> Unit): (l_2, Int) -> Unit {
    override operator fun invoke(composer: l_2, changed: Int) {
        if ((changed and 11) != 2 || !composer.E()) {
            L.d_2.d(
                W.d_2.d(8538656, true, TitleAndBack(noteState), composer, 54), null,
                W.d_2.d(1532301278, true, BackButton(navigateUp), composer, 54), null,
                0f, null, null, null, composer, 390, 250)
        } else {
            composer.f()
        }
    }
}
private class TitleAndBack(
    private val noteState: D1_2<*>): (l_2, Int) -> Unit {
    override operator fun invoke(composer: l_2, changed: Int) {
        renderScaffold(composer, changed)
    }

    private fun renderScaffold(composer: l_2, value: Int){
        if ((value and 11) != 2 || !composer.E()) {
            val fraction: Float = 0.8F
            val modifier = e_2.d(b0.l_2.a_5, fraction)
            val alignment = b0.e_2.a.d()
            val measurePolicy = v.e_2.g(alignment, false)
            val keyHash = h_2.a(composer, 0)
            val localMap = composer.t()
            val materialized = b0.k.e(composer, modifier)
            val nodeFactory = g_2.a_5
            val constructor = nodeFactory.a()
            if (composer.N() == null) {
                h_2.c()
            }
            composer.D()
            if (composer.q()) {
                composer.r(constructor)
            } else {
                composer.w()
            }
            val updater = H1_2.a(composer)
            H1_2.b(updater, measurePolicy, nodeFactory.c())
            H1_2.b(updater, localMap, nodeFactory.e())
            val setKeyHash = nodeFactory.b()
            // updater.C and updater.L run only when updater.q() is true or updater.i() differs
            // from keyHash, so an unchanged keyHash is not written again.
            if (updater.q() || updater.i() != keyHash) {
                updater.C(keyHash)
                updater.L(keyHash, setKeyHash)
            }
            H1_2.b(updater, materialized, nodeFactory.d())
            val note = noteState.readNote()

            val title = note?.noteName
            // This P call is paired with the B call after the if. The pair must enclose the whole
            // conditional so a null and a non-null title leave the composer at the same point.
            composer.P(1732447364)
            if (title != null) {
                val style = TextStyles.titleStyle()
                L.n0_2.b(title, null,
                    0L,
                    0L, null, P0.p_2.p.a(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 1572864, 65502)
            }
            composer.B()
            // This K call closes the node opened by the D call above. Every early exit would need
            // its own K call.
            composer.K()
        } else {
            composer.f()
        }
    }
}
private class BackButton(val navigateUp: () -> Unit): (l_2, Int) -> Unit {
    override operator fun invoke(composer: l_2, changed: Int) {
        renderBackButton(composer, changed)
    }
    private fun renderBackButton(composer: l_2, value: Int){
        if ((value and 11) != 2 || !composer.E()) {
            val icon = PreviewItemComposables.itemIcon
            L.C_2.a(navigateUp, null, false, null,
                null, icon, composer, 196608, 30)
        } else {
            composer.f()
        }
    }
}
private class ColumnContent(
    private val noteState: D1_2<*>,
    private val navController: n_2,
    private val id: Int,
    private val bitmap: Bitmap?,
    private val context: Context,
    private val url: String?,
    private val hasUrl: Boolean
): (E_2, l_2, Int) -> Unit {

    override operator fun invoke(innerPadding: E_2, composer: l_2, changed: Int) {
        renderColumn(innerPadding, composer, changed)
    }

    private fun renderColumn(innerPadding: E_2, composer: l_2, value: Int){
        var dirty = value
        // When the low bits under mask 14 are zero, the caller sent no state for innerPadding. Its
        // change flag is then worked out here: 4 if composer.O reports a change, 2 if not.
        if ((value and 14) == 0) {
            dirty = value or (if (composer.O(innerPadding)) 4 else 2)
        }
        // 91 is binary 1011011 and 18 is binary 10010. The column is skipped only when those
        // masked bits show no change and composer.E() is true.
        if ((dirty and 91) != 18 || !composer.E()) {
            val companion = b0.l_2.a_5
            val fillModifier = e_2.c(companion, 0f, 1, null)
            val modifier = androidx.compose.foundation.layout.d_2.h(fillModifier, innerPadding)
            val alignments = b0.e_2.a
            val measurePolicy = v.e_2.g(alignments.n(), false)
            val keyHash = h_2.a(composer, 0)
            val localMap = composer.t()
            val materialized = b0.k.e(composer, modifier)
            val nodeFactory = g_2.a_5
            val constructor = nodeFactory.a()
            if (composer.N() == null) {
                h_2.c()
            }
            composer.D()
            if (composer.q()) {
                composer.r(constructor)
            } else {
                composer.w()
            }
            val updater = H1_2.a(composer)
            H1_2.b(updater, measurePolicy, nodeFactory.c())
            H1_2.b(updater, localMap, nodeFactory.e())
            val setKeyHash = nodeFactory.b()
            if (updater.q() || updater.i() != keyHash) {
                updater.C(keyHash)
                updater.L(keyHash, setKeyHash)
            }
            H1_2.b(updater, materialized, nodeFactory.d())
            // The items are spaced 8 dp apart.
            val arrangement = v.c_2.a.n(X0.h_2.g(8f))
            val listFill = e_2.c(companion, 0f, 1, null)
            val listModifier = androidx.compose.foundation.layout.d_2.i(listFill, X0.h_2.g(1f))
            x.b_2.a(listModifier,
                null,
                null,
                false,
                arrangement,
                alignments.j(), null, false, null,
                { lazyColumn: x.x_2 ->
                    addItems(noteState, navController, id, bitmap, context, url, hasUrl, lazyColumn) },
                composer,
                221190, 462)
            // This K call closes the node opened by the D call at the start of this branch.
            composer.K()
        } else {
            composer.f()
        }
    }
}
private fun addItems(noteState: D1_2<*>,
                     navController: n_2,
                     id: Int,
                     bitmap: Bitmap?,
                     context: Context,
                     url: String?,
                     hasUrl: Boolean,
                     lazyColumn: x.x_2): Unit {
    // Items are shown in the order they are added here: image row, spacer, body, spacer, URL,
    // spacer, subtitle, spacer. Changing the call order changes what is displayed.
    x.x_2.b(lazyColumn, null,
        null,
        W.d_2.b(-1807324620, true, NoteImageItem(noteState, navController, id, bitmap, context)), 3, null)
    val singletons = PreviewItemComposables
    val afterImage = singletons.itemDivider
    x.x_2.b(lazyColumn, null, null, afterImage, 3, null)
    val bodyItem = W.d_2.b(2009872892, true, NoteBodyItem(noteState))
    x.x_2.b(lazyColumn, null, null, bodyItem, 3, null)
    x.x_2.b(lazyColumn, null, null, singletons.itemSpacer, 3, null)
    val urlItem = W.d_2.b(1858195770, true, UrlItem(url, hasUrl, context))
    x.x_2.b(lazyColumn, null, null, urlItem, 3, null)
    x.x_2.b(lazyColumn, null, null, singletons.itemBadge, 3, null)
    x.x_2.b(lazyColumn, null, null, W.d_2.b(1706518648, true, NoteSubtitleItem(noteState)), 3, null)
    x.x_2.b(lazyColumn, null, null, singletons.itemAction, 3, null)
    return Unit
}
private class NoteImageItem(private val noteState: D1_2<*>,
                            private val navController: n_2,
                            private val id: Int,
                            private val bitmap: Bitmap?,
                            private val context: Context): (x.c_2, l_2, Int) -> Unit {

    private fun n_2.navigateToEdit(id: Int) {
        // The route is built from the note id. For example, id 42 gives "note_crud/42".
        navigate("note_crud/" + id)
        return Unit
    }
    /**
     * The bitmap here is the one decoded by NoteDetailScreen. It is null when the note has no
     * image or its bytes failed to decode, and in that case only a short toast is shown.
     */
    private fun saveQrCode(bitmap: Bitmap?, rowScope: N_2, context: Context) {
        if (bitmap != null) {
            QrSaver.save(context, bitmap, "QRCode_${System.currentTimeMillis()}")
        } else {
            Toast.makeText(context,
                "QR error",
                0
            ).show()
        }
    }

    override operator fun invoke(item: x.c_2, composer: l_2, changed: Int) {
        renderNoteItem(item, composer, changed)
    }

    private fun renderNoteItem(item: x.c_2, composer: l_2, value: Int) {
        // Mask 81 is binary 1010001 and 16 is binary 10000. The body is skipped only when those
        // bits match and composer.E() is true.
        if ((value and 81) != 16 || !composer.E()) {
            val companion = b0.l_2.a_5
            val widthModifier = e_2.e(companion, 0f, 1, null)
            val boxModifier = androidx.compose.foundation.layout.d_2.k(widthModifier, 0f, X0.h_2.g(1f), 1, null)
            val alignments = b0.e_2.a
            val boxPolicy = v.e_2.g(alignments.d(), false)
            val boxKeyHash = h_2.a(composer, 0)
            val boxLocalMap = composer.t()
            val boxMaterialized = b0.k.e(composer, boxModifier)
            val nodeFactory = g_2.a_5
            val boxConstructor = nodeFactory.a()
            if (composer.N() == null) {
                h_2.c()
            }
            composer.D()
            if (composer.q()) {
                composer.r(boxConstructor)
            } else {
                composer.w()
            }
            val boxUpdater = H1_2.a(composer)
            H1_2.b(boxUpdater, boxPolicy, nodeFactory.c())
            H1_2.b(boxUpdater, boxLocalMap, nodeFactory.e())
            val boxSetKeyHash = nodeFactory.b()
            if (boxUpdater.q() || boxUpdater.i() != boxKeyHash) {
                boxUpdater.C(boxKeyHash)
                boxUpdater.L(boxKeyHash, boxSetKeyHash)
            }
            H1_2.b(boxUpdater, boxMaterialized, nodeFactory.d())
            val verticalAlignment = alignments.h()
            val arrangement = v.c_2.a.b()
            val padding = 16f
            val rowModifier = androidx.compose.foundation.layout.d_2.i(companion, X0.h_2.g(padding))
            val rowPolicy = L_2.b(arrangement, verticalAlignment, composer, 54)
            val rowKeyHash = h_2.a(composer, 0)
            val rowLocalMap = composer.t()
            val rowMaterialized = b0.k.e(composer, rowModifier)
            val rowConstructor = nodeFactory.a()
            if (composer.N() == null) {
                h_2.c()
            }
            composer.D()
            if (composer.q()) {
                composer.r(rowConstructor)
            } else {
                composer.w()
            }
            val rowUpdater = H1_2.a(composer)
            H1_2.b(rowUpdater, rowPolicy, nodeFactory.c())
            H1_2.b(rowUpdater, rowLocalMap, nodeFactory.e())
            val rowSetKeyHash = nodeFactory.b()
            if (rowUpdater.q() || rowUpdater.i() != rowKeyHash) {
                rowUpdater.C(rowKeyHash)
                rowUpdater.L(rowKeyHash, rowSetKeyHash)
            }
            H1_2.b(rowUpdater, rowMaterialized, nodeFactory.d())
            val rowScope = O_2.a
            val note = noteState.readNote()

            val bytes = note?.noteImage
            // The P call here and the B call after the if bracket the optional image, so the
            // following spacer and buttons keep the same position whether or not an image exists.
            composer.P(-407086561)

            val decoded = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (decoded != null) {

                val sizeModifier = e_2.k(companion, X0.h_2.g(200f))
                val imageModifier = androidx.compose.foundation.layout.d_2.i(sizeModifier, X0.h_2.g(padding))
                p.C_2.b(M_2.c(decoded), "Note Image", imageModifier, null, null, 0f, null, 0, composer, 440, 248)

            }
            composer.B()
            val firstSpacer = e_2.o(companion, X0.h_2.g(padding))
            v.Q_2.a(firstSpacer,
                composer, 6)
            // The edit button is 50 dp, and each spacer between the buttons is 16 dp wide.
            val editModifier = e_2.k(companion, X0.h_2.g(50f))

            val onEdit = {
                navController.navigateToEdit(id)
            }
            val singletons = PreviewItemComposables
            L.C_2.a(onEdit, editModifier, false, null, null, singletons.itemTitle, composer, 196656, 28)
            val secondSpacer = e_2.o(companion, X0.h_2.g(padding))
            v.Q_2.a(secondSpacer, composer, 6)
            val onSaveQr = {
                saveQrCode(bitmap, rowScope, context)
            }
            // The save and share buttons are 96 x 80 dp, room for their word under the icon.
            L.C_2.a(onSaveQr, e_2.f(e_2.o(companion, X0.h_2.g(96f)), X0.h_2.g(80f)), false,
                null, null,
                singletons.itemSubtitle, composer, 196608, 28)
            // Two K calls are needed: the first closes the row and the second closes the box,
            // matching the two D calls above in reverse order.
            composer.K()
            composer.K()
        } else {
            composer.f()
        }
    }
}
private class NoteBodyItem(private val noteState: D1_2<*>): (x.c_2, l_2, Int) -> Unit {

    override operator fun invoke(item: x.c_2, composer: l_2, changed: Int) {
        renderBody(item, composer, changed)
    }

    private fun renderBody(item: x.c_2, composer: l_2, value: Int) {
        if ((value and 81) != 16 || !composer.E()) {
            val note = noteState.readNote()
            var body = note?.noteNotes
            // A null body is shown as an empty string, so the item stays in the list instead of
            // disappearing.
            if (body == null) {
                body = ""
            }
            val style = TextStyles.bodyStyle()
            L.n0_2.b(body,
                androidx.compose.foundation.layout.d_2.i(b0.l_2.a_5, X0.h_2.g(16f)), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65532)

        } else {
            composer.f()
        }
    }
}
private class UrlItem(private val url: String?,
                      private val shareable: Boolean,
                      private val context: Context): (x.c_2, l_2, Int) -> Unit {

    override operator fun invoke(item: x.c_2, composer: l_2, changed: Int) {
        renderUrlItem(item, composer, changed)
    }

    private fun renderUrlItem(item: x.c_2, composer: l_2, value: Int) {
        // The skip test here is the inverse of the one used by the other items. On a skip it calls
        // composer.f() and returns before anything is drawn.
        if ((value and 81) == 16 && composer.E()) {
            composer.f()
            return
        }
        val s = url
        // With no URL, neither the row nor its closing K call is emitted, so the D and K calls
        // stay balanced.
        if (s != null) {
            val companion = b0.l_2.a_5
            val widthModifier = e_2.e(companion, 0f, 1, null)
            val rowModifier = androidx.compose.foundation.layout.d_2.i(widthModifier, X0.h_2.g(16f))
            val arrangement = v.c_2.a.d()
            val verticalAlignment = b0.e_2.a.h()

            val rowPolicy = L_2.b(arrangement, verticalAlignment, composer, 54)
            val keyHash = h_2.a(composer, 0)
            val localMap = composer.t()
            val materialized = b0.k.e(composer, rowModifier)
            val nodeFactory = g_2.a_5
            val constructor = nodeFactory.a()
            if (composer.N() == null) {
                h_2.c()
            }
            composer.D()
            if (composer.q()) {
                composer.r(constructor)
            } else {
                composer.w()
            }
            val updater = H1_2.a(composer)
            H1_2.b(updater, rowPolicy, nodeFactory.c())
            H1_2.b(updater, localMap, nodeFactory.e())
            val setKeyHash = nodeFactory.b()
            if (updater.q() || updater.i() != keyHash) {
                updater.C(keyHash)
                updater.L(keyHash, setKeyHash)
            }
            H1_2.b(updater, materialized, nodeFactory.d())
            val rowScope = O_2.a
            val style = TextStyles.bodyStyle()

            // The text takes weight 1 in the row, so the share icon keeps its own width and the
            // URL text fills the rest.
            val weighted = N_2.b(rowScope, companion, 1f, false, 2, null)
            val openUrl = {
                try {
                    // When no app handles ACTION_VIEW for the URI, startActivity throws. The catch
                    // turns that failure into a "URL error" toast instead of a crash.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(s)
                    ))
                } catch (error: Exception) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context,
                        "URL error",
                        0
                    ).show()
                }
            }
            // When shareable is false, the text is not clickable, is drawn in colors.c(), and
            // tapping share shows "Invalid URL".
            val enabled = shareable
            val clickableModifier = androidx.compose.foundation.b_2.f(weighted, enabled, null, null, openUrl, 6, null)
            val colors = i0.n0_2.b
            val textColor = if (enabled) colors.b() else colors.c()
            val decoration = W0.k.b.d()
            L.n0_2.b(s, clickableModifier,
                textColor, 0L, null,
                null, null, 0L, decoration, null, 0L, 0, false,
                0, 0, null, style, composer, 100663296, 1572864, 65272)

            val onShare = {
                showShare(enabled, context, s)
            }
            val shareIcon = PreviewItemComposables.itemCaption
            L.C_2.a(onShare, e_2.f(e_2.o(companion, X0.h_2.g(96f)), X0.h_2.g(80f)), false,
                null, null, shareIcon, composer, 196608, 28)

            composer.K()
        }
    }
}
/**
 * When z is false, no intent is built and only the "Invalid URL" toast appears.
 */
private fun showShare(z: Boolean, context: Context, url: String) {
    if (z) {

        val intent = Intent("android.intent.action.SEND")

        // The URL is sent as plain text in EXTRA_TEXT, so any app accepting text/plain can receive
        // it. A chooser is always shown.
        intent.setType("text/plain")
        intent.putExtra("android.intent.extra.TEXT", url)
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(Z1.d_2.O)
            ))
        } catch (error: Exception) {
            Toast.makeText(context,
                "Error sharing URL",
                0
            ).show()
        }

    } else {

        Toast.makeText(context,
            "Invalid URL",
            0
        ).show()
    }
}

private class NoteSubtitleItem(private val noteState: D1_2<*>): (x.c_2, l_2, Int) -> Unit {


    override operator fun invoke(item: x.c_2, composer: l_2, changed: Int) {
        renderSubtitle(item, composer, changed)
    }

    private fun renderSubtitle(item: x.c_2, composer: l_2, value: Int) {
        if ((value and 81) != 16 || !composer.E()) {

            val note = noteState.readNote()
            var subtitle = note?.noteDate
            // A null subtitle is rendered as an empty string, keeping the final text item in
            // place.
            if (subtitle == null) {
                subtitle = ""
            }
            val style = TextStyles.bodyStyle()
            L.n0_2.b(subtitle,

                androidx.compose.foundation.layout.d_2.i(
                    b0.l_2.a_5,
                    X0.h_2.g(16f)),
                0L, 0L, null,
                null, null, 0L,
                null, null, 0L, 0, false,
                0, 0, null, style, composer,
                48, 1572864, 65532)

        } else {
            composer.f()
        }
    }
}
