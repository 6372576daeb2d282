/*
 * Builds the SQLite open helper for the notes database. On first open it creates the notes table
 * and Room's master table. On each open it wires the invalidation tracker, so observed queries
 * re-run after writes to notes. clearAllTables empties notes inside a transaction, and notesDao
 * lazily creates one NotesDaoImpl that every caller shares.
 */
package com.velvanex.utilities.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notes.dao.NotesDaoImpl;

import com.velvanex.utilities.db.daos.NotesDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database that Room.databaseBuilder finds by name for AppDatabase: it creates the notes
 * table, tracks it for the observing queries and hands out one NotesDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    // Stored in room_master_table when the file is created; a file holding another hash is refused.
    private static final String IDENTITY_HASH = "notes-1";

    /**
     * Volatile so that the double-checked creation in notesDao publishes a fully built instance to
     * other threads.
     */
    private volatile NotesDao notesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version. The two IDENTITY_HASH arguments are the identity hash and the
        // legacy hash that the stored hash is checked against.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns follow Note: noteId is the auto-generated key, every other column may be
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteName` TEXT, `noteImage` BLOB, `noteNotes` TEXT, `noteURL` TEXT, `noteDate` TEXT)");
                // Room's master table holds the identity hash, and the next statement writes
                // IDENTITY_HASH into it.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only notes, the one table this database creates.
                db.execSQL("DROP TABLE IF EXISTS `notes`");
            }

            // Nothing else runs after the tables are first created.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The tracker needs the open database before any observed query can be re-run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The configuration's helper factory builds the actual open helper under the configured
        // file name, with the callback above handling creation and opening.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped. notes is the only tracked table, so a write to it
        // invalidates the queries observing it.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "notes");
    }

    @Override
    public void clearAllTables() {
        // The call throws on the main thread, because the delete below blocks.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If setTransactionSuccessful is not reached, endTransaction in the finally block ends
            // the transaction without committing the delete.
            beginTransaction();
            db.execSQL("DELETE FROM `notes`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // NotesDao needs no type converters.
        converters.put(NotesDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * With a single schema version, there are no auto-migrations and no specs for them.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override
    public NotesDao notesDao() {
        // The field is checked once without the lock to skip locking after creation, and again
        // inside the lock so that two racing threads still create only one NotesDaoImpl.
        if (notesDao == null) {
            synchronized (this) {
                if (notesDao == null) {
                    notesDao = new NotesDaoImpl(this);
                }
            }
        }
        return notesDao;
    }
}
