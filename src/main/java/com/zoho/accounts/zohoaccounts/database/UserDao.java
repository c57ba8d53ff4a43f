/*
 * Data access contract for stored user rows: listing all users, looking one up by ZUID, fetching
 * several by a ZUID list, and inserting, updating or deleting users, plus setters for single
 * fields keyed by ZUID.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.UserTable;

import java.util.ArrayList;

public interface UserDao {
    public abstract ArrayList<UserTable> getUserList();

    public abstract UserTable getUser(String zuid);


    public abstract void updateUser(UserTable user);

    public abstract UserTable findUser(String zuid);

    public void insertUser(UserTable userTable);

    void deleteUser(String zuid);

    public void setUserField(String encrylist, String zuid);

    public abstract ArrayList<UserTable> getUsers(ArrayList<String> zuidList);

    public abstract ArrayList<UserTable> getAll();

    void updateUpdatedTime(String zuid, String updatedTime);
}
