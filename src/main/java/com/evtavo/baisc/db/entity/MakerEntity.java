/*
 * A Room row of MAKER whose values are fixed at construction and read only through getters. The
 * three-argument constructor leaves makerUpdateTime null, which the table's nullable column
 * accepts.
 */
package com.evtavo.baisc.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A vehicle make. makerCode is the software package id of the make. */
@Entity(tableName = "MAKER")
public class MakerEntity {
    /**
     * With autoGenerate, an _id of 0 on insert lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    private String makerCode;
    private String makerNameEn;
    private String makerUpdateTime;

    public MakerEntity(int _id, String makerCode, String makerNameEn, String makerUpdateTime) {
        this._id = _id;
        this.makerCode = makerCode;
        this.makerNameEn = makerNameEn;
        this.makerUpdateTime = makerUpdateTime;
    }

    public MakerEntity(int _id, String makerCode, String makerNameEn) {
        this(_id, makerCode, makerNameEn, null);
    }

    public int get_id() {
        return _id;
    }

    public String getMakerCode() {
        return makerCode;
    }

    public String getMakerNameEn() {
        return makerNameEn;
    }

    public String getMakerUpdateTime() {
        return makerUpdateTime;
    }
}
