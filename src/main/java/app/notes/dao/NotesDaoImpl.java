/*
 * Stores and reads rows of the `notes` SQLite table through Room, turning each row into a Note
 * with six columns. The constructor builds the prepared-statement adapters once, and every write
 * method runs one of them inside its own transaction through Room's coroutine executor. Reads come
 * in three shapes: a one-shot suspend call, LiveData, and Flow. The LiveData and Flow forms re-run
 * their query each time Room's invalidation tracker reports a change to `notes`. All members share
 * the one RoomDatabase passed to the constructor.
 */
package app.notes.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.notes.model.Note;

import com.velvanex.utilities.db.daos.NotesDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotesDaoImpl implements NotesDao {
    /**
     * Every adapter, shared statement, transaction and invalidation subscription in this class
     * runs through this single database instance.
     */
    public final RoomDatabase database;
    /**
     * Upsert adapter: because of INSERT OR REPLACE, a Note whose noteId already exists replaces
     * that row instead of failing with a key conflict.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;

    public NotesDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<Note>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL when the id is 0 and the id itself otherwise. If noteId
                // is an INTEGER PRIMARY KEY, SQLite then picks a fresh key for id 0, while a Note
                // with id 7 overwrites any existing row 7.
                return "INSERT OR REPLACE INTO `notes` (`noteId`,`noteName`,`noteImage`,`noteNotes`,`noteURL`,`noteDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                // Bind positions follow the column list of the query, 1 through 6. Each nullable
                // field is checked so that a Java null is written as SQL NULL through bindNull.
                statement.bindLong(1, entity.getNoteId());
                if (entity.getNoteName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNoteName());
                }
                if (entity.getNoteImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getNoteImage());
                }
                if (entity.getNoteNotes() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNoteNotes());
                }
                if (entity.getNoteURL() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNoteURL());
                }
                if (entity.getNoteDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNoteDate());
                }
            }
        };
        // Deletes by key only, so every field of the Note except noteId is ignored.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<Note>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notes` WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                // A Note whose id matches no row deletes nothing and raises no error.
                statement.bindLong(1, entity.getNoteId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Note>(database) {
            @Override
            public String createQuery() {
                // Seven placeholders: six SET values plus the WHERE key. The id is both assigned
                // and matched, so an update never moves a row to a different key. OR ABORT makes a
                // constraint violation abort the statement and throw.
                return "UPDATE OR ABORT `notes` SET `noteId` = ?,`noteName` = ?,`noteImage` = ?,`noteNotes` = ?,`noteURL` = ?,`noteDate` = ? WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                statement.bindLong(1, entity.getNoteId());
                if (entity.getNoteName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNoteName());
                }
                if (entity.getNoteImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getNoteImage());
                }
                if (entity.getNoteNotes() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNoteNotes());
                }
                if (entity.getNoteURL() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNoteURL());
                }
                if (entity.getNoteDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNoteDate());
                }
                // Position 7 is the WHERE clause, bound to the same id as position 1.
                statement.bindLong(7, entity.getNoteId());
            }
        };
        // A single statement object reused across calls. Callers must acquire it, bind it, and
        // release it, as deleteNoteById does, so that concurrent callers do not share bound
        // arguments.
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM notes WHERE noteId = ?";
            }
        };
    }

    /**
     * Returns the shared immutable raw empty list. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object insertNote(Note note, Continuation continuation) {
        // The true flag asks Room to run the callable in its transaction context. The callable
        // still brackets the insert with begin and end so it can mark success explicitly.
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(note);
                    // endTransaction commits only if this line was reached. If insert throws, the
                    // flag is never set and the finally block rolls the insert back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertNoteAndGetId(Note note, Continuation continuation) {
        // Same transaction pattern as insertNote, but the callable returns the row id produced by
        // the insert as a boxed Long.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            public Long call() throws Exception {
                Long id;
                database.beginTransaction();
                try {
                    // Under INSERT OR REPLACE, a Note with id 0 yields whatever new key SQLite
                    // assigned, and an existing id yields that same id for the replacing row.
                    id = insertAdapter.insertAndReturnId(note);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The id is returned after endTransaction, so callers see it only once the commit
                // has finished.
                return id;
            }
        }, continuation);
    }

    @Override
    public Object updateNote(Note note, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle runs the UPDATE for this one Note. A Note whose id matches no row
                    // changes nothing and does not throw.
                    updateAdapter.handle(note);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNote(Note note, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Removes the row matching note.getNoteId(). If the same Note is deleted
                    // twice, the second call finds no row and simply has no effect.
                    deleteAdapter.handle(note);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNoteById(int noteId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            public java.lang.Integer call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The outer
                // finally returns it to the shared slot even if beginTransaction or the delete
                // throws.
                SupportSQLiteStatement statement = deleteByIdStatement.acquire();
                statement.bindLong(1, noteId);
                try {
                    database.beginTransaction();
                    try {
                        // Yields the number of rows removed, which is 0 when no note has the given
                        // id.
                        Integer deletedRows = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return deletedRows;
                    } finally {
                        // As in the other writers, a throw before setTransactionSuccessful makes
                        // this end call roll back.
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData getNotesLiveData() {
        // The query object is acquired once and reused on every re-run of the LiveData. It is
        // therefore released in finalize, when the callable is collected, and not after each call.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes", 0);
        // false means the query runs outside a transaction. The table array names `notes` as the
        // table whose changes trigger a re-query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable() {
            public void finalize() {
                roomQuery.release();
            }
            public List<Note> call() throws Exception {
                // false means no cursor copying, and the null argument means no cancellation
                // signal is passed.
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    // Column positions are looked up by name once per run, so the mapping does not
                    // depend on the column order that SELECT * produces. An absent column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    // Pre-sizing the list from getCount avoids regrowing it while rows are copied.
                    // An empty table produces an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // noteId is read with getInt. Every other column goes through an isNull
                        // check, so SQL NULL becomes Java null in the matching Note field.
                        arrayList.add(new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor here, rather than releasing the query, keeps the query
                    // usable for the next invalidation.
                    query.close();
                }
            }
        });
    }

    @Override
    public Object getAllNotes(Continuation continuation) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes", 0);
        // A one-shot read outside a transaction. The cancellation signal lets cancelling the
        // calling coroutine stop the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable() {
            public List<Note> call() throws Exception {
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // This query runs only once, so it is released right after the cursor closes
                    // instead of in a finalizer.
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getLastNoteFlow() {
        // Sorting by noteId descending and keeping one row selects the highest id. For ids 3, 9
        // and 5, the Flow emits the Note with id 9.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY noteId DESC LIMIT 1", 0);
        // Each time `notes` changes, the Flow re-runs this callable and emits the new result.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"notes"}, new Callable<Note>() {
            public void finalize() {
                roomQuery.release();
            }
            public Note call() throws Exception {
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    Note note;
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    // moveToFirst returns false on an empty result, which takes the null branch
                    // below.
                    if (query.moveToFirst()) {
                        note = new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                    } else {
                        // When the table is empty, the Flow emits null, so collectors must handle
                        // a missing Note.
                        note = null;
                    }
                    return note;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public LiveData getLastNoteLVD() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY noteId DESC LIMIT 1", 0);
        // Same query as getLastNoteFlow, but the callable collects rows into a list. Each emission
        // is therefore a list holding zero or one Note.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"notes"}, false, new Callable() {
            public void finalize() {
                roomQuery.release();
            }
            public List<Note> call() throws Exception {
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    // An empty table yields an empty list here, where the Flow variant yields
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Flow getNoteByIdFlow(int noteId) {
        // The id is bound once, when the Flow is built. Every re-run after an invalidation looks
        // up that same noteId.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE noteId = ? LIMIT 1", 1);
        roomQuery.bindLong(1, noteId);
        // Any change to `notes` re-runs this lookup, including changes to rows other than the one
        // requested.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"notes"}, new Callable<Note>() {
            public void finalize() {
                roomQuery.release();
            }
            public Note call() throws Exception {
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    Note note;
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    if (query.moveToFirst()) {
                        note = new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                    } else {
                        // No matching row gives null. For example, after deleteNoteById(4), a Flow
                        // built for id 4 emits null on its next run.
                        note = null;
                    }
                    return note;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Flow getNotesFlow() {
        // Newest-first ordering by id. SQLite matches column names without regard to case, so
        // noteID here refers to the noteId column.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY noteID DESC", 0);
        // Each change to `notes` re-runs the query and emits a fresh, fully rebuilt list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"notes"}, new Callable() {
            public void finalize() {
                roomQuery.release();
            }
            public List<Note> call() throws Exception {
                Cursor query = DBUtil.query(database, roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "noteId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "noteName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "noteImage");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "noteNotes");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteURL");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "noteDate");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The row mapping matches getNotesLiveData. Only the ordering clause
                        // differs, so rows arrive with the highest noteId first.
                        arrayList.add(new Note(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed after each run. The query itself stays acquired until
                    // finalize releases it, because the Flow may run it again.
                    query.close();
                }
            }
        });
    }
}
