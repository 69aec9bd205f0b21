/*
 * Maps ChatInfo objects to rows of the CHAT_INFO SQLite table for GreenDAO. It creates and drops
 * the table, binds an entity's fields into statements and rebuilds entities from query cursors.
 * All of these share one column order given by the Properties indexes, with _id first and MSG_TYPE
 * sixteenth. Statement bindings use positions 1 to 16, and cursor reads use offset plus 0 to 15.
 * Changing, adding or reordering a column therefore means editing createTable, both bindValues
 * overloads, both readEntity methods and Properties together.
 */
package com.sybelio.library.live.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.sybelio.library.live.entity.ChatInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_INFO".
*/
@NBSInstrumented
public class ChatInfoDao extends AbstractDao<ChatInfo, Long> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same name literally in their
     * SQL.
     */
    public static final String TABLENAME = "CHAT_INFO";

    /**
     * Properties of entity ChatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its column index, Java type, field name, whether it is the primary
         * key, and its SQL column name. QueryBuilder conditions such as Id.eq(id) are built from
         * these. Only Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatId = new Property(1, long.class, "chatId", false, "CHAT_ID");
        public final static Property Avatarrl = new Property(2, String.class, "avatarrl", false, "AVATARRL");
        public final static Property RoomIndex = new Property(3, int.class, "roomIndex", false, "ROOM_INDEX");
        public final static Property UserType = new Property(4, int.class, "userType", false, "USER_TYPE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property LiveId = new Property(6, String.class, "liveId", false, "LIVE_ID");
        /**
         * OffsetTime is declared int to match the field, yet GreenDaoDataHelper compares it with
         * long bounds through gt and le.
         */
        public final static Property OffsetTime = new Property(7, int.class, "offsetTime", false, "OFFSET_TIME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        /**
         * Column name TO is double-quoted in createTable, as every column name is there.
         */
        public final static Property To = new Property(9, long.class, "to", false, "TO");
        public final static Property Nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property AvatarUrl = new Property(11, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property DeviceType = new Property(12, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Ip = new Property(13, int.class, "ip", false, "IP");
        public final static Property AdornmentUrl = new Property(14, String.class, "adornmentUrl", false, "ADORNMENT_URL");
        public final static Property MsgType = new Property(15, int.class, "msgType", false, "MSG_TYPE");
    }


    /**
     * Constructor without a session; DaoSession uses the two-argument form.
     */
    public ChatInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing. With false, SQLite reports an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder sql =  new StringBuilder("CREATE TABLE ");
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id lets SQLite assign
        // the next row id. Every primitive field's column is NOT NULL while the TEXT columns allow
        // NULL, matching the null checks in bindValues and readEntity.
        sql.append(constraint).append("\"CHAT_INFO\" (").append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,") .append("\"CHAT_ID\" INTEGER NOT NULL ,") .append("\"AVATARRL\" TEXT,") .append("\"ROOM_INDEX\" INTEGER NOT NULL ,") .append("\"USER_TYPE\" INTEGER NOT NULL ,") .append("\"USER_ID\" TEXT,") .append("\"LIVE_ID\" TEXT,") .append("\"OFFSET_TIME\" INTEGER NOT NULL ,") .append("\"CONTENT\" TEXT,") .append("\"TO\" INTEGER NOT NULL ,") .append("\"NICKNAME\" TEXT,") .append("\"AVATAR_URL\" TEXT,") .append("\"DEVICE_TYPE\" INTEGER NOT NULL ,") .append("\"IP\" INTEGER NOT NULL ,") .append("\"ADORNMENT_URL\" TEXT,") .append("\"MSG_TYPE\" INTEGER NOT NULL );") ;
        String sql_=sql.toString();
        // A plain SQLiteDatabase goes through the instrumentation wrapper's execSQL, and any other
        // Database runs the statement itself. The cast to Object lets the instanceof test compile
        // against an unrelated class type.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql_);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql_);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder  stringBuilder = new StringBuilder ("DROP TABLE ");
        // For example, ifExists true gives DROP TABLE IF EXISTS "CHAT_INFO", which does nothing
        // when the table is absent.
        stringBuilder.append(ifExists ? "IF EXISTS " : "").append("\"CHAT_INFO\"");
        String sql =stringBuilder.toString();
        // Same dispatch as in createTable.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatInfo entity) {
        // Clearing first means any parameter skipped below, a null id or a null String, stays NULL
        // rather than keeping an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the database assigns the AUTOINCREMENT key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatId());
 
        String avatarrl = entity.getAvatarrl();
        if (avatarrl != null) {
            stmt.bindString(3, avatarrl);
        }
        // int fields are widened to long for bindLong and stored in INTEGER columns.
        stmt.bindLong(4, entity.getRoomIndex());
        stmt.bindLong(5, entity.getUserType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(7, liveId);
        }
        stmt.bindLong(8, entity.getOffsetTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getTo());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(11, nickname);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(12, avatarUrl);
        }
        stmt.bindLong(13, entity.getDeviceType());
        stmt.bindLong(14, entity.getIp());
 
        String adornmentUrl = entity.getAdornmentUrl();
        if (adornmentUrl != null) {
            stmt.bindString(15, adornmentUrl);
        }
        stmt.bindLong(16, entity.getMsgType());
    }

    /**
     * Same bindings as the DatabaseStatement overload above, here for the Android SQLiteStatement
     * type; a change to one must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatId());
 
        String avatarrl = entity.getAvatarrl();
        if (avatarrl != null) {
            stmt.bindString(3, avatarrl);
        }
        stmt.bindLong(4, entity.getRoomIndex());
        stmt.bindLong(5, entity.getUserType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(7, liveId);
        }
        stmt.bindLong(8, entity.getOffsetTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        stmt.bindLong(10, entity.getTo());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(11, nickname);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(12, avatarUrl);
        }
        stmt.bindLong(13, entity.getDeviceType());
        stmt.bindLong(14, entity.getIp());
 
        String adornmentUrl = entity.getAdornmentUrl();
        if (adornmentUrl != null) {
            stmt.bindString(15, adornmentUrl);
        }
        stmt.bindLong(16, entity.getMsgType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is at
        // offset+0. A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the all-fields constructor and the column order. Nullable columns pass
        // through isNull so that NULL becomes null, while NOT NULL primitive columns are read
        // directly.
        ChatInfo entity = new ChatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // chatId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarrl
            cursor.getInt(offset + 3), // roomIndex
            cursor.getInt(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveId
            cursor.getInt(offset + 7), // offsetTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.getLong(offset + 9), // to
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // avatarUrl
            cursor.getInt(offset + 12), // deviceType
            cursor.getInt(offset + 13), // ip
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // adornmentUrl
            cursor.getInt(offset + 15) // msgType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatInfo entity, int offset) {
        // Refreshes an existing entity in place, column by column, with the same null handling as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatId(cursor.getLong(offset + 1));
        entity.setAvatarrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomIndex(cursor.getInt(offset + 3));
        entity.setUserType(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOffsetTime(cursor.getInt(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTo(cursor.getLong(offset + 9));
        entity.setNickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAvatarUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceType(cursor.getInt(offset + 12));
        entity.setIp(cursor.getInt(offset + 13));
        entity.setAdornmentUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMsgType(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatInfo entity, long rowId) {
        // Writes the new row id back into the entity after an insert, so callers of save see the
        // assigned id on the object as well as in the return value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatInfo entity) {
        // Tests only whether id is set, and needs a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on ChatInfo rows.
        return true;
    }
    
}
