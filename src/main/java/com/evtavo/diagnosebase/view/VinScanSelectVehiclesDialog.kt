package com.evtavo.diagnosebase.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.tt.diagnosebases.R

/** Lists the vehicles a VIN may be ([carIconList]); a tap on one tells [listener] its position and vehicle. */
class VinScanSelectVehiclesDialog(
    context: Context,
    private val carIconList: List<CarIcon>,
    private val listener: (Int, CarIcon) -> Unit,
) : BaseDialog(context) {
    init {
        setTitle(R.string.diag_vinscan_select_vehicle)
    }

    override fun createContentView(): View? = RecyclerView(context).apply {
        linear().setup {
            addType<CarIcon>(R.layout.diag_item_vin_select_vehicle)
            onBind(VinScanSelectVehiclesBinder(carIconList, listener))
        }.models = carIconList
    }
}
