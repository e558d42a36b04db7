package com.evtavo.diagnosebase.database

import android.widget.TextView
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.evtavo.tt.diagnosebases.R

/**
 * A trouble code read in the session vehicleId. description and status may be stored as the raw
 * bytes of the session's charSet; they are decoded when read. As a row of the session's page it
 * shows its code, description and status.
 */
@Entity(tableName = "HISTORY_DTC", indices = [Index("vehicleId")])
data class HistoryDTCModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var vehicleId: Long = 0,
    var code: String = "",
    var description: String = "",
    var status: String = "",
) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.title).text = code
        holder.findView<TextView>(R.id.value).text = description
        holder.findView<TextView>(R.id.tv_state).text = status
    }
}
