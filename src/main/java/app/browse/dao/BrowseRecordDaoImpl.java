/*
 * Implements the browse-record DAO against a RoomDatabase with hand-written SQL and cursor
 * mapping. The constructor prepares three reusable helpers: an insert adapter, an update adapter
 * and a shared delete statement. Each operation is wrapped in an RxJava Single, so no SQL runs
 * until a subscriber arrives, and each subscription runs it again. Reads bind their arguments once
 * when the method is called and map cursor columns to setters by name. Writes run inside a
 * database transaction that is marked successful only after the statement returns, so a thrown
 * exception ends it without committing.
 */
package app.browse.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BrowseRecordDaoImpl implements BrowseRecordDao {
  /**
   * Every adapter, shared statement and query here runs against this database, and it also owns
   * the transactions.
   */
  public final RoomDatabase __db;

  /**
   * Reused by every insert call; its bind method fills the eleven placeholders of the INSERT OR
   * REPLACE statement.
   */
  public final EntityInsertionAdapter<BrowseRecord> __insertionAdapterOfBrowseRecord;

  /**
   * Reused by every update call; it binds eleven new column values plus the uuid used to find the
   * row.
   */
  public final EntityDeletionOrUpdateAdapter<BrowseRecord> __updateAdapterOfBrowseRecord;

  /**
   * Holds one compiled delete statement that deleteAll borrows and hands back on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helpers; no SQL runs here, since each helper compiles its query when first
   * used.
   */
  public BrowseRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowseRecord = new EntityInsertionAdapter<BrowseRecord>(__db) {
      @Override
      public String createQuery() {
        // On a unique-constraint conflict SQLite deletes the clashing row and inserts this one, so
        // this never fails on a duplicate key.
        return "INSERT OR REPLACE INTO `browse_record` (`uuid`,`create_time`,`create_by`,`update_by`,`update_time`,`sts`,`goods_uuid`,`goods_name`,`goods_price`,`img_url`,`browse_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrowseRecord value) {
        // Placeholder indexes are 1-based and follow the column order in createQuery. Every
        // nullable String is bound with bindNull when absent, because bindString rejects null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateTime());
        }
        // sts and goods_uuid come from primitive getters, so they are always bound as integers and
        // never as NULL.
        stmt.bindLong(6, value.getSts());
        stmt.bindLong(7, value.getGoodsUuid());
        if (value.getGoodsName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGoodsName());
        }
        if (value.getGoodsPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGoodsPrice());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgUrl());
        }
        if (value.getBrowseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrowseDate());
        }
      }
    };
    // Matches the target row by uuid, so the object passed in must carry the uuid of a stored row.
    this.__updateAdapterOfBrowseRecord = new EntityDeletionOrUpdateAdapter<BrowseRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and roll back this statement, instead of
        // silently skipping or replacing a row.
        return "UPDATE OR ABORT `browse_record` SET `uuid` = ?,`create_time` = ?,`create_by` = ?,`update_by` = ?,`update_time` = ?,`sts` = ?,`goods_uuid` = ?,`goods_name` = ?,`goods_price` = ?,`img_url` = ?,`browse_date` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrowseRecord value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateTime());
        }
        stmt.bindLong(6, value.getSts());
        stmt.bindLong(7, value.getGoodsUuid());
        if (value.getGoodsName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGoodsName());
        }
        if (value.getGoodsPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGoodsPrice());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgUrl());
        }
        if (value.getBrowseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrowseDate());
        }
        // The twelfth placeholder is the WHERE uuid. Binding the same uuid as the new value means
        // the key itself never changes through this statement.
        if (value.getUuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUuid());
        }
      }
    };
    // Same SQL as the DAO's deleteAll, kept here as a shared statement so it is compiled once and
    // reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from browse_record where sts = 0 ";
        return _query;
      }
    };
  }

  @Override
  public Single<BrowseRecord> findByGoodsUuid(final long goods_uuid) {
    final String _sql = "SELECT * FROM browse_record where sts = 0 and goods_uuid = ?";
    // The statement is acquired and bound once per method call, not per subscription, so every
    // subscription to the returned Single reruns the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, goods_uuid);
    return RxRoom.createSingle(new Callable<BrowseRecord>() {
      @Override
      public BrowseRecord call() throws Exception {
        // The query runs without cancellation support, and the cursor is closed in finally even
        // when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "create_by");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "update_by");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfSts = CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfGoodsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_uuid");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfBrowseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "browse_date");
          final BrowseRecord _result;
          // Only the first matching row is read; if several live rows share a goods_uuid, the rest
          // are ignored.
          if(_cursor.moveToFirst()) {
            _result = new BrowseRecord();
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _result.setUuid(_tmpUuid);
            final String _tmpCreate_time;
            _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreate_time);
            final String _tmpCreate_by;
            _tmpCreate_by = _cursor.getString(_cursorIndexOfCreateBy);
            _result.setCreateBy(_tmpCreate_by);
            final String _tmpUpdate_by;
            _tmpUpdate_by = _cursor.getString(_cursorIndexOfUpdateBy);
            _result.setUpdateBy(_tmpUpdate_by);
            final String _tmpUpdate_time;
            _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdate_time);
            final int _tmpSts;
            _tmpSts = _cursor.getInt(_cursorIndexOfSts);
            _result.setSts(_tmpSts);
            final long _tmpGoods_uuid;
            _tmpGoods_uuid = _cursor.getLong(_cursorIndexOfGoodsUuid);
            _result.setGoodsUuid(_tmpGoods_uuid);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _result.setGoodsName(_tmpGoods_name);
            final String _tmpGoods_price;
            _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
            _result.setGoodsPrice(_tmpGoods_price);
            final String _tmpImg_url;
            _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
            _result.setImgUrl(_tmpImg_url);
            final String _tmpBrowse_date;
            _tmpBrowse_date = _cursor.getString(_cursorIndexOfBrowseDate);
            _result.setBrowseDate(_tmpBrowse_date);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no match reaches the subscriber as an
          // EmptyResultSetException error, not as an empty value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query statement only when the callable is finalized by the garbage
      // collector, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BrowseRecordItem>> findPage(final int offset, final int count) {
    // In SQLite, LIMIT ?,? means offset then count: offset 20 and count 10 yields the 21st to 30th
    // rows of the sorted list.
    final String _sql = "SELECT uuid,goods_uuid,goods_name,goods_price,browse_date,img_url FROM browse_record where sts = 0 ORDER BY ifnull(update_time,create_time) DESC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are ints widened to long. A negative count means no limit in SQLite, so it
    // returns every row after the offset.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    return RxRoom.createSingle(new Callable<List<BrowseRecordItem>>() {
      @Override
      public List<BrowseRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfGoodsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_uuid");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
          final int _cursorIndexOfBrowseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "browse_date");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          // The list is sized from the cursor's row count, so an empty page gives an empty list
          // rather than an error.
          final List<BrowseRecordItem> _result = new ArrayList<BrowseRecordItem>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once and
          // skips the loop when there are none.
          while(_cursor.moveToNext()) {
            final BrowseRecordItem _item;
            _item = new BrowseRecordItem();
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final long _tmpGoods_uuid;
            _tmpGoods_uuid = _cursor.getLong(_cursorIndexOfGoodsUuid);
            _item.setGoodsUuid(_tmpGoods_uuid);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _item.setGoodsName(_tmpGoods_name);
            final String _tmpGoods_price;
            _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
            _item.setGoodsPrice(_tmpGoods_price);
            final String _tmpBrowse_date;
            _tmpBrowse_date = _cursor.getString(_cursorIndexOfBrowseDate);
            _item.setBrowseDate(_tmpBrowse_date);
            final String _tmpImg_url;
            _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
            _item.setImgUrl(_tmpImg_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> update(final BrowseRecord obj) {
    // fromCallable delays the work until subscription; anything thrown inside reaches the
    // subscriber as an error.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        // The update runs in a transaction so it commits only when setTransactionSuccessful is
        // reached before endTransaction.
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, so a uuid that matches no stored row gives
          // 0 rather than an error.
          _total +=__updateAdapterOfBrowseRecord.handle(obj);
          // If handle throws, this line is skipped and endTransaction rolls back the change.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final BrowseRecord obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the inserted row. After a replace, that is the rowid of
          // the new row, not the removed one.
          long _result = __insertionAdapterOfBrowseRecord.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrowed before the transaction starts and released in finally after it ends, so the
        // shared statement is always handed back, even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Returns how many live rows were removed; rows whose sts is not 0 are left in place,
          // and an empty table gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is not handed to another caller
          // while this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }
}
