package com.dalrafen.kitchendiary.foundation.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ADDao {
    @Query("SELECT * FROM ad")
    List<ADData> getAll();

    /** An ad fetched again replaces the stored one with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ADData> ads);
}
