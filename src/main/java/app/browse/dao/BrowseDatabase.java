/*
 * Keeps one process-wide Room database for browse history. It is built on the first getInstance
 * call and shared after that, and callers reach the browse_record table only through the DAO that
 * browseRecordDao returns.
 */
package app.browse.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The device's browse history database. BrowseDatabase_Impl is its Room implementation.
 */
@Database(entities = {BrowseRecord.class}, version = 1, exportSchema = false)
public abstract class BrowseDatabase extends RoomDatabase {

    // volatile so the double-checked lock in getInstance hands other threads a fully built
    // database.
    private static volatile BrowseDatabase instance;

    public abstract BrowseRecordDao browseRecordDao();

    public static BrowseDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowseDatabase.class) {
                if (instance == null) {
                    // The application context stops the singleton from holding an activity. The
                    // second null check stops two threads that both passed the first check from
                    // building two databases.
                    instance = Room.databaseBuilder(context.getApplicationContext(), BrowseDatabase.class, "browse_record.db").build();
                }
            }
        }
        return instance;
    }
}
