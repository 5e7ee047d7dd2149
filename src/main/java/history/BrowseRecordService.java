package history;

import com.quaranex.quaranex.Application;

import java.util.List;

import app.browse.dao.BrowseDatabase;
import io.reactivex.Single;
import app.browse.dao.BrowseRecordItem;

/**
 * Reads the device's browse history, newest first.
 */
public class BrowseRecordService {

    /**
     * @param offset how many records to skip
     * @param limit  how many records to read at most
     */
    public static Single<List<BrowseRecordItem>> queryRecords(int offset, int limit) {
        return BrowseDatabase.getInstance(Application.getInstance()).browseRecordDao().findPage(offset, limit);
    }
}
