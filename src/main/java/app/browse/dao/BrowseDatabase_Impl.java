/*
 * Supplies what RoomDatabase needs to open the browse database: an open helper whose callback
 * creates the browse_record table, an invalidation tracker for that single table, and a DAO made
 * on first use. Room calls createOpenHelper and createInvalidationTracker while it builds the
 * database. onOpen then starts the tracker on the opened connection.
 */
package app.browse.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of BrowseDatabase, in the form Room generates (Room.databaseBuilder looks
 * it up by this name). The table matches BrowseRecord and BrowseRecordDaoImpl's SQL.
 */
public final class BrowseDatabase_Impl extends BrowseDatabase {

    /**
     * Made on the first browseRecordDao call and reused after that; volatile for the
     * double-checked lock there.
     */
    private volatile BrowseRecordDao _browseRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1, matching the version in BrowseDatabase's @Database annotation.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Column names mirror BrowseRecord's @ColumnInfo names, with uuid as the primary
                // key. sts and goods_uuid are NOT NULL because they back primitive int and long
                // fields.
                db.execSQL("CREATE TABLE IF NOT EXISTS `browse_record` (`uuid` TEXT NOT NULL, `create_time` TEXT, `create_by` TEXT, `update_by` TEXT, `update_time` TEXT, `sts` INTEGER NOT NULL, `goods_uuid` INTEGER NOT NULL, `goods_name` TEXT, `goods_price` TEXT, `img_url` TEXT, `browse_date` TEXT, PRIMARY KEY(`uuid`))");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table and creates it again, so all stored history
                // is lost on upgrade.
                db.execSQL("DROP TABLE IF EXISTS `browse_record`");
                onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Lets the invalidation tracker watch browse_record on the connection that has
                // just opened.
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "browse_record");
    }

    @Override
    public void clearAllTables() {
        // false tells Room the table has no foreign keys to handle while its rows are deleted.
        performClear(false, "browse_record");
    }

    @Override
    public BrowseRecordDao browseRecordDao() {
        if (_browseRecordDao == null) {
            synchronized (this) {
                if (_browseRecordDao == null) {
                    _browseRecordDao = new BrowseRecordDaoImpl(this);
                }
            }
        }
        return _browseRecordDao;
    }
}
