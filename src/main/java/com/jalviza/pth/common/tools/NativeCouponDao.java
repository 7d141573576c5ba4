/*
 * Maps NativeCoupon objects to rows of NATIVE_COUPON for greenDAO. createTable defines the four
 * columns, and the bindValues methods write an entity into an insert or update statement. The
 * readKey and readEntity methods rebuild an entity from a cursor. The column order must match in
 * all of them: id, price, receive time and duration sit at offset+0..3 on reads and at bind
 * indexes 1..4 on writes.
 */
package com.jalviza.pth.common.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalviza.pth.model.pay.NativeCoupon;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the NATIVE_COUPON table (written by hand: no greenDAO generator in this build).
 */
public class NativeCouponDao extends AbstractDao<NativeCoupon, Long> {

    public static final String TABLENAME = "NATIVE_COUPON";

    /**
     * Columns; greenDAO's DaoConfig reads these by reflection, in ordinal order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * price and duration are primitive ints, so their columns are NOT NULL and are always
         * bound. Only receiveTime may be null.
         */
        public final static Property Price = new Property(1, int.class, "price", false, "PRICE");
        public final static Property ReceiveTime = new Property(2, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
    }

    public NativeCouponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NATIVE_COUPON\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"PRICE\" INTEGER NOT NULL ,"
                + "\"RECEIVE_TIME\" TEXT,"
                + "\"DURATION\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, NativeCoupon entity) {
        // Bindings are cleared first because greenDAO reuses the statement. A null id or
        // receiveTime is then simply left unbound, which stores NULL, and a NULL _id lets SQLite
        // assign the key through AUTOINCREMENT.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPrice());
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(3, receiveTime);
        }
        stmt.bindLong(4, entity.getDuration());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NativeCoupon entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected NativeCoupon readEntity(Cursor cursor, int offset) {
        // For example, a row with _id 7, PRICE 30, RECEIVE_TIME NULL and DURATION 48 at offset 0
        // gives a coupon with id 7, price 30, receiveTime null and duration 48.
        return new NativeCoupon(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, NativeCoupon entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPrice(cursor.getInt(offset + 1));
        entity.setReceiveTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(NativeCoupon entity, long rowId) {
        // The new row id is written back into the entity, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(NativeCoupon entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(NativeCoupon entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
