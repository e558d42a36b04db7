/*
 * Declares USER_INFO access: read all rows, insert or replace a row, empty the table under two
 * method names, and set the name column.
 */
package com.evtavo.baisc.db.roomdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtavo.baisc.db.entity.UserInfoEntity;

import java.util.List;

@Dao
public interface UserInfoDao {
    @Query("SELECT * FROM USER_INFO")
    List<UserInfoEntity> getUserInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSerialEntity(UserInfoEntity userInfoEntity);

    @Query("DELETE FROM USER_INFO")
    void deleteUserInfoEntity();

    @Query("DELETE FROM USER_INFO")
    void deleteAllUserInfo();

    /**
     * With no WHERE clause this sets the name on every row.
     */
    @Query("UPDATE USER_INFO SET name = :name")
    void setUserName(String name);
}
