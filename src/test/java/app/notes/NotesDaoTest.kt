/*
 * Exercises the notes DAO on a database emptied by FreshDatabase, covering inserts, replace by id,
 * update, the flows and deletes.
 */
package app.notes

import app.FreshDatabase
import app.notes.model.Note
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesDaoTest {
    @get:Rule
    val fresh = FreshDatabase()

    @Test
    fun insertReplaceUpdateDeleteAndEmptyFlows() = runBlocking {
        val dao = fresh.database.notesDao()
        // An empty table gives a null last note.
        assertNull(dao.getLastNoteFlow().first())

        val first = dao.insertNoteAndGetId(Note(noteName = "a")).toInt()
        val second = dao.insertNoteAndGetId(Note(noteName = "b", noteURL = "u")).toInt()
        // Generated ids start above 0 and differ for each insert.
        assertNotEquals(0, first)
        assertNotEquals(first, second)

        // Inserting with an existing id replaces that row: the list below holds two rows, not
        // three.
        dao.insertNote(Note(noteId = first, noteName = "a2"))
        dao.updateNote(Note(noteId = second, noteName = "b2"))
        // The list runs newest id first.
        assertEquals(listOf(second to "b2", first to "a2"), dao.getNotesFlow().first().map { it.noteId to it.noteName })
        // updateNote writes the whole row, so the URL left unset becomes null.
        assertNull(dao.getNoteByIdFlow(second).first()!!.noteURL)
        assertEquals("b2", dao.getLastNoteFlow().first()!!.noteName)

        assertEquals(1, dao.deleteNoteById(second))
        // The returned count is 1 when a row is removed and 0 once it is gone.
        assertEquals(0, dao.deleteNoteById(second))
        assertNull(dao.getNoteByIdFlow(second).first())
        assertEquals("a2", dao.getLastNoteFlow().first()!!.noteName)
    }
}
