package app.notes.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the notes table. An id of 0 marks a note that is not stored yet: the insert lets
 * SQLite pick its id.
 */
@Entity(tableName = "notes")
data class Note(
    @PrimaryKey(autoGenerate = true) val noteId: Int = 0,
    val noteName: String? = null,
    val noteImage: ByteArray? = null,
    val noteNotes: String? = null,
    val noteURL: String? = null,
    val noteDate: String? = null
)
