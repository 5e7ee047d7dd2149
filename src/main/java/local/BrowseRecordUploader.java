package local;

import android.util.Log;

import androidx.room.EmptyResultSetException;

import com.quaranex.quaranex.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.browse.dao.BrowseDatabase;
import app.browse.dao.BrowseRecordDao;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.browse.dao.BrowseRecord;

/**
 * Stores a goods page visit in the browse history: a goods already in it is updated (and moves to
 * the top), any other goods gets a new row.
 */
public class BrowseRecordUploader {

    public static void upload(BrowseRecord record) {
        BrowseRecordDao dao = BrowseDatabase.getInstance(Application.getInstance()).browseRecordDao();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        dao.findByGoodsUuid(record.getGoodsUuid())
                .flatMap(existing -> {
                    record.setUuid(existing.getUuid());
                    record.setCreateTime(existing.getCreateTime());
                    record.setUpdateTime(now);
                    return dao.update(record).map(Integer::longValue);
                })
                .onErrorResumeNext(error -> {
                    if (!(error instanceof EmptyResultSetException)) {
                        return Single.error(error);
                    }
                    // No row for this goods yet: insert one.
                    record.setUuid(UUID.randomUUID().toString());
                    if (record.getCreateTime() == null) {
                        record.setCreateTime(now);
                    }
                    record.setUpdateTime(null);
                    return dao.insert(record);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, error -> Log.e("BrowseRecordUploader", "browse record not saved", error));
    }
}
