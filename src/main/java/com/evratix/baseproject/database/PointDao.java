/*
 * Room DAO for the STATISTICS table: read all rows, insert or replace one row, and delete every
 * row.
 */
package com.evratix.baseproject.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evratix.baseproject.statistics.StatisticsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Describe 统计数据表数据操作
 */
@Dao
public interface PointDao {
    /**
     * No ORDER BY clause, so callers cannot rely on row order.
     */
    @Query("SELECT * FROM STATISTICS")
    @NotNull
    List<StatisticsBean> getAllPoints();

    // 1: replace the existing row on conflict
    @Insert(onConflict = 1)
    void insert(@NotNull StatisticsBean staticsBean);

    @Query("DELETE FROM STATISTICS")
    void clears();
}
