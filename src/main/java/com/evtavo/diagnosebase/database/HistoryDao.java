package com.evtavo.diagnosebase.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface HistoryDao {
    static HistoryDao getInstance(Context context) {
        return HistoryDatabase.getInstance(context).getHistoryDao();
    }

    /** Sessions of device sn and the given type whose timeStamp starts with date ("" = all). */
    @Query("SELECT * FROM VEHICLE_INFO WHERE serialNo = :sn AND recordType = :recordType AND substr(timeStamp, 1, length(:date)) = :date ORDER BY CASE WHEN :newestFirst THEN timeStamp END DESC, timeStamp ASC")
    List<VehicleInfo> getVehicleInfoByDate(String date, String sn, boolean newestFirst, int recordType);

    /** The months ("yyyy-MM") that hold sessions of device sn, newest first. */
    @Query("SELECT DISTINCT substr(timeStamp, 1, 7) AS month FROM VEHICLE_INFO WHERE serialNo = :sn ORDER BY month DESC")
    List<String> getOutlineOrderByMonth(String sn);

    @Query("SELECT id, vehicleId, code, description, status FROM HISTORY_DTC WHERE vehicleId = :vehicleId ORDER BY id")
    Cursor queryDTCByVID(long vehicleId);

    /** The DTCs of one session, their texts decoded with charSet (UTF-8 when blank or unknown). */
    default List<HistoryDTCModel> getDTCByVID(long vehicleId, String charSet) {
        Charset charset = StandardCharsets.UTF_8;
        try {
            if (charSet != null && !charSet.isEmpty()) {
                charset = Charset.forName(charSet);
            }
        } catch (IllegalArgumentException e) {
            // Unknown names fall back to UTF-8.
        }
        List<HistoryDTCModel> list = new ArrayList<>();
        try (Cursor cursor = queryDTCByVID(vehicleId)) {
            while (cursor.moveToNext()) {
                // getBlob gives the stored bytes of a BLOB, or the UTF-8 bytes of a TEXT value.
                list.add(new HistoryDTCModel(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                        new String(cursor.getBlob(3), charset), new String(cursor.getBlob(4), charset)));
            }
        }
        return list;
    }

    @Query("DELETE FROM HISTORY_DTC WHERE vehicleId = :vehicleId")
    void deleteDTCByVID(long vehicleId);

    @Query("DELETE FROM VEHICLE_INFO WHERE vehicleId = :vehicleId")
    void deleteVehicleInfo(long vehicleId);

    /** Removes a session together with its DTCs. */
    @Transaction
    default void removeVehicle(long vehicleId) {
        deleteDTCByVID(vehicleId);
        deleteVehicleInfo(vehicleId);
    }
}
