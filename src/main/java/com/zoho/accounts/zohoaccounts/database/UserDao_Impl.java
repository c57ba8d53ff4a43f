/*
 * Implements UserDao on Room. It keeps one insert adapter for whole rows, shared UPDATE and DELETE
 * statements, and SELECT queries that are read back into UserTable objects. Every write runs in a
 * transaction and releases its acquired statement in finally. Small helpers keep binding, running
 * and reading in one place. UserTable fields use different column names, for example current in
 * SIGNED_IN and active in STATUS. The column lists, the bind indexes and readUser must therefore
 * change together.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.accounts.zohoaccounts.UserTable;

import java.util.ArrayList;

/**
 * Data access for the APPUSER table, in the form of the other DAO implementations beside it.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Binds a whole UserTable through bindUser. With INSERT OR REPLACE, a row that clashes on a
   * unique key is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<UserTable> __insertionAdapterOfUserTable;

  /**
   * Each shared statement is compiled once and reused. Every acquire must be paired with a
   * release, which is why each release sits in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfSetUserField;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUpdatedTime;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTable = new EntityInsertionAdapter<UserTable>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-one placeholders, filled in order by bindUser's indexes 1 to 21.
        return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserTable user) {
        bindUser(stmt, user);
      }
    };
    // The SET list is the insert's column list without ZUID. ZUID moves to the last placeholder,
    // 21, in the WHERE clause, and updateUser binds in that order.
    this.__preparedStmtOfUpdateUser = statement(__db, "UPDATE `APPUSER` SET `EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?");
    this.__preparedStmtOfDeleteUser = statement(__db, "DELETE FROM APPUSER WHERE ZUID = ?");
    // Writes only LOCATION_META, which readUser reads back into dcLocations.
    this.__preparedStmtOfSetUserField = statement(__db, "UPDATE APPUSER SET LOCATION_META = ? WHERE ZUID = ?");
    // Writes only INFO_UPDATED_TIME, which readUser reads back into updatedTime.
    this.__preparedStmtOfUpdateUpdatedTime = statement(__db, "UPDATE APPUSER SET INFO_UPDATED_TIME = ? WHERE ZUID = ?");
  }

  /**
   * Wraps fixed SQL in a SharedSQLiteStatement, so each prepared statement above takes one line.
   */
  private static SharedSQLiteStatement statement(RoomDatabase db, String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      protected String createQuery() {
        return sql;
      }
    };
  }

  /**
   * A Java null becomes SQL NULL; any other value is bound as text.
   */
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Index n fills the nth column of the INSERT. The int fields are bound as longs, so they are
   * never NULL.
   */
  private static void bindUser(SupportSQLiteStatement stmt, UserTable user) {
        bindString(stmt, 1, user.zuid);
        bindString(stmt, 2, user.email);
        bindString(stmt, 3, user.displayName);
        stmt.bindLong(4, user.ssoAccount);
        bindString(stmt, 5, user.location);
        stmt.bindLong(6, user.enhancedVersion);
        bindString(stmt, 7, user.updatedTime);
        bindString(stmt, 8, user.scopes);
        bindString(stmt, 9, user.baseUrl);
        stmt.bindLong(10, user.current);
        stmt.bindLong(11, user.active);
        bindString(stmt, 12, user.appLockStatus);
        stmt.bindLong(13, user.mfaWithBiometricConfigured);
        stmt.bindLong(14, user.mfaSetupCompleted);
        bindString(stmt, 15, user.locale);
        bindString(stmt, 16, user.gender);
        bindString(stmt, 17, user.firstName);
        bindString(stmt, 18, user.lastName);
        bindString(stmt, 19, user.timeZone);
        bindString(stmt, 20, user.photoUpdatedTime);
        bindString(stmt, 21, user.dcLocations);
  }

  /**
   * Binds every argument as text or NULL, in argument order, then runs the statement in a
   * transaction. If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
   * endTransaction rolls the change back.
   */
  private void run(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      bindString(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even on failure, so the next call can reuse the statement.
      statement.release(_stmt);
    }
  }

  @Override
  public void insertUser(final UserTable userTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTable.insert(userTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final UserTable user) {
    __db.assertNotSuspendingTransaction();
    // Overwrites every column of the row whose ZUID is user.zuid. A zuid with no row changes
    // nothing and raises no error.
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateUser.acquire();
        bindString(stmt, 1, user.email);
        bindString(stmt, 2, user.displayName);
        stmt.bindLong(3, user.ssoAccount);
        bindString(stmt, 4, user.location);
        stmt.bindLong(5, user.enhancedVersion);
        bindString(stmt, 6, user.updatedTime);
        bindString(stmt, 7, user.scopes);
        bindString(stmt, 8, user.baseUrl);
        stmt.bindLong(9, user.current);
        stmt.bindLong(10, user.active);
        bindString(stmt, 11, user.appLockStatus);
        stmt.bindLong(12, user.mfaWithBiometricConfigured);
        stmt.bindLong(13, user.mfaSetupCompleted);
        bindString(stmt, 14, user.locale);
        bindString(stmt, 15, user.gender);
        bindString(stmt, 16, user.firstName);
        bindString(stmt, 17, user.lastName);
        bindString(stmt, 18, user.timeZone);
        bindString(stmt, 19, user.photoUpdatedTime);
        bindString(stmt, 20, user.dcLocations);
        bindString(stmt, 21, user.zuid);
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUser.release(stmt);
    }
  }

  @Override
  public void deleteUser(final String zuid) {
    run(__preparedStmtOfDeleteUser, zuid);
  }

  @Override
  public void setUserField(final String encrylist, final String zuid) {
    run(__preparedStmtOfSetUserField, encrylist, zuid);
  }

  @Override
  public void updateUpdatedTime(final String zuid, final String updatedTime) {
    run(__preparedStmtOfUpdateUpdatedTime, updatedTime, zuid);
  }

  @Override
  public UserTable getUser(final String zuid) {
    ArrayList<UserTable> users = query("SELECT * FROM APPUSER WHERE ZUID = ?", zuid);
    return users.isEmpty() ? null : users.get(0);
  }

  @Override
  public UserTable findUser(final String zuid) {
    return getUser(zuid);
  }

  @Override
  public ArrayList<UserTable> getUserList() {
    return query("SELECT * FROM APPUSER");
  }

  @Override
  public ArrayList<UserTable> getAll() {
    return query("SELECT * FROM APPUSER");
  }

  @Override
  public ArrayList<UserTable> getUsers(final ArrayList<String> zuidList) {
    StringBuilder sql = new StringBuilder("SELECT * FROM APPUSER WHERE ZUID IN (");
    for (int i = 0; i < zuidList.size(); i++) {
      sql.append(i == 0 ? "?" : ",?");
    }
    sql.append(")");
    return query(sql.toString(), zuidList.toArray(new String[0]));
  }

  /**
   * Binds each argument as text or NULL and maps every cursor row through readUser. The cursor and
   * the pooled query are released in finally, even if reading throws.
   */
  private ArrayList<UserTable> query(final String sql, final String... args) {
    // The argument count is passed so that the pooled query has a slot for every binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      bindString(_statement, i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; an empty result gives an empty list.
      final ArrayList<UserTable> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readUser(cursor));
      }
      return result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks the column up by name, so the column order of SELECT * does not matter; an unknown name
   * throws.
   */
  private static String readString(Cursor cursor, String column) {
    int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Text columns go through readString, which keeps SQL NULL as null; integer columns are read
   * straight into the int fields.
   */
  private static UserTable readUser(Cursor cursor) {
    final UserTable user = new UserTable();
        user.zuid = readString(cursor, "ZUID");
        user.email = readString(cursor, "EMAIL");
        user.displayName = readString(cursor, "DISPLAYNAME");
        user.ssoAccount = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ONEAUTHLOGGEDIN"));
        user.location = readString(cursor, "LOCATION");
        user.enhancedVersion = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ENHANCED_VERSION"));
        user.updatedTime = readString(cursor, "INFO_UPDATED_TIME");
        user.scopes = readString(cursor, "CURR_SCOPES");
        user.baseUrl = readString(cursor, "BASE_URL");
        user.current = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "SIGNED_IN"));
        user.active = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "STATUS"));
        user.appLockStatus = readString(cursor, "APP_LOCK_STATUS");
        user.mfaWithBiometricConfigured = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "MFA_WITH_BIOMETRIC_CONFIGURED"));
        user.mfaSetupCompleted = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "MFA_SETUP_COMPLETED"));
        user.locale = readString(cursor, "LOCALE");
        user.gender = readString(cursor, "GENDER");
        user.firstName = readString(cursor, "FIRST_NAME");
        user.lastName = readString(cursor, "LAST_NAME");
        user.timeZone = readString(cursor, "TIME_ZONE");
        user.photoUpdatedTime = readString(cursor, "PROFILE_UPDATED_TIME");
        user.dcLocations = readString(cursor, "LOCATION_META");
    return user;
  }
}
