/*
 * Declares the Room data-access contract for browse records, each call returning an RxJava Single.
 * Lookups and deletes only touch rows whose sts is 0.
 */
package app.browse.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface BrowseRecordDao {

    @Query("SELECT * FROM browse_record where sts = 0 and goods_uuid = :goods_uuid")
    Single<BrowseRecord> findByGoodsUuid(long goods_uuid);

    /**
     * Newest first: a row's update_time is used when set, otherwise its create_time, and LIMIT
     * takes offset first, then count.
     */
    @Query("SELECT uuid,goods_uuid,goods_name,goods_price,browse_date,img_url FROM browse_record where sts = 0 ORDER BY ifnull(update_time,create_time) DESC LIMIT :offset,:count")
    Single<List<BrowseRecordItem>> findPage(int offset, int count);

    @Update
    Single<Integer> update (BrowseRecord obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert (BrowseRecord obj);

    @Query("delete from browse_record where sts = 0 ")
    Single<Integer> deleteAll();

}
