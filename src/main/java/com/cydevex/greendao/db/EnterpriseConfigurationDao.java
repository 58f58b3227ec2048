/*
 * Maps EnterpriseConfiguration entities to the three-column ENTERPRISE_CONFIGURATION table for
 * greenDAO: a nullable autoincrement id, a nullable name and a boolean value stored as an integer.
 * The Properties ordinals, the statement bind indexes and the cursor offsets all follow the same
 * column order (id, name, value). A column change therefore has to be made in createTable, both
 * bindValues methods and both readEntity methods together. After an insert, the generated row id
 * is written back into the entity.
 */
package com.cydevex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevex.greendao.entity.EnterpriseConfiguration;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENTERPRISE_CONFIGURATION".
 */
public class EnterpriseConfigurationDao extends AbstractDao<EnterpriseConfiguration, Long> {

    public static final String TABLENAME = "ENTERPRISE_CONFIGURATION";

    /**
     * Properties of entity EnterpriseConfiguration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the _id column. The statement bind index is the
         * ordinal plus one, and the cursor index is the offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EnterpriseConfigurationName = new Property(1, String.class, "enterpriseConfigurationName", false, "ENTERPRISE_CONFIGURATION_NAME");
        public final static Property EnterpriseConfigurationValue = new Property(2, boolean.class, "enterpriseConfigurationValue", false, "ENTERPRISE_CONFIGURATION_VALUE");
    }


    public EnterpriseConfigurationDao(DaoConfig config) {
        super(config);
    }

    public EnterpriseConfigurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table exists does nothing; with false a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTERPRISE_CONFIGURATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTERPRISE_CONFIGURATION_NAME\" TEXT," + // 1: enterpriseConfigurationName
                "\"ENTERPRISE_CONFIGURATION_VALUE\" INTEGER NOT NULL );"); // 2: enterpriseConfigurationValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTERPRISE_CONFIGURATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnterpriseConfiguration entity) {
        // Clearing first makes a null id or name bind as NULL instead of keeping the previous
        // entity's value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the next autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String enterpriseConfigurationName = entity.getEnterpriseConfigurationName();
        if (enterpriseConfigurationName != null) {
            stmt.bindString(2, enterpriseConfigurationName);
        }
        // The boolean is stored as 1 or 0, so true binds 1L. The column is NOT NULL, so this value
        // is always bound.
        stmt.bindLong(3, entity.getEnterpriseConfigurationValue() ? 1L: 0L);
    }

    /**
     * Gives a raw SQLiteStatement the same binding as the Database overload above; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EnterpriseConfiguration entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String enterpriseConfigurationName = entity.getEnterpriseConfigurationName();
        if (enterpriseConfigurationName != null) {
            stmt.bindString(2, enterpriseConfigurationName);
        }
        stmt.bindLong(3, entity.getEnterpriseConfigurationValue() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block and is null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnterpriseConfiguration readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; the value column is read as a short, and any
        // non-zero number becomes true.
        EnterpriseConfiguration entity = new EnterpriseConfiguration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // enterpriseConfigurationName
            cursor.getShort(offset + 2) != 0 // enterpriseConfigurationValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnterpriseConfiguration entity, int offset) {
        // Fills an existing entity in place, using the same conversions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnterpriseConfigurationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnterpriseConfigurationValue(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EnterpriseConfiguration entity, long rowId) {
        // greenDAO calls this after an insert with the new row id, which becomes the entity's id
        // and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnterpriseConfiguration entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to write changed rows for this entity.
        return true;
    }

}
