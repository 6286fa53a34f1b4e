/*
 * Maps HistoryBean to the SQLite table HISTORY_BEAN for greenDAO's AbstractDao, keyed by the Long
 * id. DaoMaster calls createTable and dropTable to build or remove the table. bindValues writes an
 * entity into an insert or update statement, readEntity and readKey turn a cursor row back into an
 * entity, and updateKeyAfterInsert stores the new row id on the entity. Every part uses one column
 * order, id, address, date, comment, catagory: Properties ordinals, CREATE TABLE, bind indexes 1
 * to 5 and cursor offsets 0 to 4. Changing one without the others mixes fields up.
 */
package com.lanrilia.qrcode.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lanrilia.qrcode.bean.HistoryBean;

/**
 * DAO for table "HISTORY_BEAN".
 * Written by hand in the shape greenDAO 3.3.0's generator gives (its Gradle plug-in cannot run
 * here); the column order below is the cursor order that readEntity reads.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Properties of entity HistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; "_id" is the row id column name Android
         * cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
        /**
         * QueryBuilder conditions, such as Properties.Date.eq(value), use these column names.
         */
        public final static Property Catagory = new Property(4, String.class, "catagory", false, "CATAGORY");
    }


    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true an existing table is left alone instead of raising an error;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id column aliases SQLite's rowid, so inserting a NULL id takes the next value, and
        // AUTOINCREMENT keeps ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"DATE\" TEXT," + // 2: date
                "\"COMMENT\" TEXT," + // 3: comment
                "\"CATAGORY\" TEXT);"); // 4: catagory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a missing table succeeds silently; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // The statement is reused across entities; clearing first sets every parameter to NULL, so
        // a field skipped below as null does not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the column position plus 1, since SQL parameters count from 1; a
            // null id stays NULL, and SQLite assigns the row id.
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        String catagory = entity.getCatagory();
        if (catagory != null) {
            stmt.bindString(5, catagory);
        }
    }

    /**
     * Same bindings for greenDAO paths that use Android's SQLiteStatement directly; both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        String catagory = entity.getCatagory();
        if (catagory != null) {
            stmt.bindString(5, catagory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain select of this
        // table; the isNull check keeps a NULL id as null instead of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, and each cursor offset matches that column's
        // Property ordinal.
        HistoryBean entity = new HistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comment
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // catagory
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        // Refills an existing object in place with the same offsets, rather than creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatagory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // rowId comes from SQLite; for example, the first insert into a new table sets the
        // entity's id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        // A never-inserted entity, whose id is null, counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run update statements for this entity.
        return true;
    }

}
