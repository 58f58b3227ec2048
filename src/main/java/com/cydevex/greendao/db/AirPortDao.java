/*
 * Maps AirPort entities to the AIR_PORT table for greenDAO. Properties gives each column an
 * ordinal, and that ordinal is used everywhere: the bind index is the ordinal plus one, and the
 * cursor index is offset plus the ordinal. createTable and dropTable manage the schema, and the
 * two bindValues overloads write an entity into an insert or update statement. readKey and the
 * readEntity pair read rows back, and updateKeyAfterInsert stores the new row id into the entity.
 * Adding or reordering a column means changing Properties, createTable, both bindValues and both
 * readEntity in step.
 */
package com.cydevex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevex.greendao.entity.AirPort;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AIR_PORT".
 */
public class AirPortDao extends AbstractDao<AirPort, Long> {

    /**
     * The table name, which must match the literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "AIR_PORT";

    /**
     * Properties of entity AirPort.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is the primary key, stored in the "_id" column; the other properties map
         * camelCase names to upper-snake column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        public final static Property AirportCode = new Property(2, String.class, "airportCode", false, "AIRPORT_CODE");
        public final static Property CityCode = new Property(3, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(4, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityNamePinyin = new Property(5, String.class, "cityNamePinyin", false, "CITY_NAME_PINYIN");
        public final static Property AirportName = new Property(6, String.class, "airportName", false, "AIRPORT_NAME");
        public final static Property AirportNamePinyin = new Property(7, String.class, "airportNamePinyin", false, "AIRPORT_NAME_PINYIN");
        /**
         * hotCityFlag and hotCitySort are primitive ints and map to NOT NULL columns, so they are
         * never null.
         */
        public final static Property HotCityFlag = new Property(8, int.class, "hotCityFlag", false, "HOT_CITY_FLAG");
        public final static Property HotCitySort = new Property(9, int.class, "hotCitySort", false, "HOT_CITY_SORT");
        public final static Property CityNameInitial = new Property(10, String.class, "cityNameInitial", false, "CITY_NAME_INITIAL");
    }


    public AirPortDao(DaoConfig config) {
        super(config);
    }

    public AirPortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses whether an existing table raises an error (false) or is left as it is (true).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Property ordinals, since binding and reading use
        // positions and not names.
        db.execSQL("CREATE TABLE " + constraint + "\"AIR_PORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTRY\" TEXT," + // 1: country
                "\"AIRPORT_CODE\" TEXT," + // 2: airportCode
                "\"CITY_CODE\" TEXT," + // 3: cityCode
                "\"CITY_NAME\" TEXT," + // 4: cityName
                "\"CITY_NAME_PINYIN\" TEXT," + // 5: cityNamePinyin
                "\"AIRPORT_NAME\" TEXT," + // 6: airportName
                "\"AIRPORT_NAME_PINYIN\" TEXT," + // 7: airportNamePinyin
                "\"HOT_CITY_FLAG\" INTEGER NOT NULL ," + // 8: hotCityFlag
                "\"HOT_CITY_SORT\" INTEGER NOT NULL ," + // 9: hotCitySort
                "\"CITY_NAME_INITIAL\" TEXT);"); // 10: cityNameInitial
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIR_PORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AirPort entity) {
        // Bindings are cleared first, so any column skipped below because its value is null goes
        // in as SQL NULL and not as a leftover value from the previous entity.
        stmt.clearBindings();

        // A null id is left unbound, which lets the AUTOINCREMENT key assign one; a set id is
        // written explicitly.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index = ordinal + 1; for example airportCode has ordinal 2 and is bound at index 3.
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
        String airportCode = entity.getAirportCode();
        if (airportCode != null) {
            stmt.bindString(3, airportCode);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(4, cityCode);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }
        String cityNamePinyin = entity.getCityNamePinyin();
        if (cityNamePinyin != null) {
            stmt.bindString(6, cityNamePinyin);
        }
        String airportName = entity.getAirportName();
        if (airportName != null) {
            stmt.bindString(7, airportName);
        }
        String airportNamePinyin = entity.getAirportNamePinyin();
        if (airportNamePinyin != null) {
            stmt.bindString(8, airportNamePinyin);
        }
        // The two int columns are always bound, because the primitives can never be null.
        stmt.bindLong(9, entity.getHotCityFlag());
        stmt.bindLong(10, entity.getHotCitySort());
        String cityNameInitial = entity.getCityNameInitial();
        if (cityNameInitial != null) {
            stmt.bindString(11, cityNameInitial);
        }
    }

    /**
     * Same binding for the platform statement type. Any column change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AirPort entity) {
        // Clearing here has the same job as above: skipped nulls are stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
        String airportCode = entity.getAirportCode();
        if (airportCode != null) {
            stmt.bindString(3, airportCode);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(4, cityCode);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }
        String cityNamePinyin = entity.getCityNamePinyin();
        if (cityNamePinyin != null) {
            stmt.bindString(6, cityNamePinyin);
        }
        String airportName = entity.getAirportName();
        if (airportName != null) {
            stmt.bindString(7, airportName);
        }
        String airportNamePinyin = entity.getAirportNamePinyin();
        if (airportNamePinyin != null) {
            stmt.bindString(8, airportNamePinyin);
        }
        // As in the other overload, the int columns are bound without a null check.
        stmt.bindLong(9, entity.getHotCityFlag());
        stmt.bindLong(10, entity.getHotCitySort());
        String cityNameInitial = entity.getCityNameInitial();
        if (cityNameInitial != null) {
            stmt.bindString(11, cityNameInitial);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a wider row, such as a joined query; column 0 relative
        // to offset is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AirPort readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns in ordinal order; nullable columns go through
        // isNull so a SQL NULL becomes a Java null and not 0 or an empty string.
        AirPort entity = new AirPort( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // airportCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityNamePinyin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // airportName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // airportNamePinyin
            cursor.getInt(offset + 8), // hotCityFlag
            cursor.getInt(offset + 9), // hotCitySort
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // cityNameInitial
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AirPort entity, int offset) {
        // Fills an existing entity in place with the same column layout as the constructor form
        // above, for callers that reuse an entity object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAirportCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityNamePinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAirportName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAirportNamePinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getInt is called without isNull because these columns are NOT NULL.
        entity.setHotCityFlag(cursor.getInt(offset + 8));
        entity.setHotCitySort(cursor.getInt(offset + 9));
        entity.setCityNameInitial(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(AirPort entity, long rowId) {
        // After an insert the generated row id is written back into the entity; for example,
        // inserting into an empty table with id null sets the id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AirPort entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run updates on loaded AirPort rows.
        return true;
    }

}
