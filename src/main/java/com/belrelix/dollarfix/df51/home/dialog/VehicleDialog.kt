/*
 * Shows the user's saved vehicles from UserVehicleDao in a bottom sheet and lets one be picked. On
 * create it either fills the list or shows an empty state, and the login prompt appears only when
 * the shared-preferences flag IS_LOGIN is false. Picking a row marks that vehicle by VIN in the
 * database and reloads the list. Then, if a listener is set, the sheet dismisses and reports the
 * vehicle, and edit and login taps are forwarded to that same listener. A ViewFitUtil callback is
 * added when the content is added and removed on destroy.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.basic.util.spannabletext.ITextListener
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.belrelix.dollarfix.df51.home.R
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.constants.getCarType
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import me.jessyan.autosize.utils.AutoSizeUtils

class VehicleDialog(context: Context) : BottomPopupView(context), ITextListener {

    private var context: Context = context
    private val userVehicleDao: UserVehicleDao = EvtaVoDBManager.getDb().userVehicleDao

    private lateinit var vehicleListAdapter: VehicleListAdapter
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vehicle_list
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val childAt = bottomPopupContainer.getChildAt(0)
        fitCallback = AddInnerContentCallback(childAt)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val rv: RecyclerView = findViewById(R.id.rv)
        val llEmpty: LinearLayout = findViewById(R.id.ll_empty)
        val tvEdit: TextView = findViewById(R.id.tv_edit)
        val tvLoginNow: TextView = findViewById(R.id.tv_login_now)
        // A non-empty vehicle table shows the list. An empty one hides the list and shows the
        // empty layout, and the login line is filled only for logged-out users.
        if (userVehicleDao.allVehicle.isNotEmpty()) {
            rv.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
            initRecyclerView(rv)
        } else {
            if (SPUtils.getInstance().getBoolean("IS_LOGIN", false))
                tvLoginNow.visibility = View.GONE
            else {
                tvLoginNow.visibility = View.VISIBLE
                // The prompt is the two resource strings joined by two spaces. SpannableText gets
                // the full text and the login_now string, with this dialog as its text listener.
                val str =
                    context.getString(com.evtavo.baseres.R.string.sync_data_to_any_device_after_login) + "  " + context.getString(
                        com.evtavo.baseres.R.string.login_now
                    )
                tvLoginNow.text = str
                val spannableText = SpannableText(context, this)
                spannableText.setParam(
                    str,
                    context.getString(com.evtavo.baseres.R.string.login_now),
                    "1"
                )
                spannableText.setTextView(tvLoginNow)
            }
            rv.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
        }
        // Edit and login taps only reach the listener, so with no listener set they do nothing,
        // and neither tap dismisses the dialog.
        tvEdit.setOnClickListener {
            onVehicleDialogListener?.let {
                onVehicleDialogListener?.onClick()
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        tvLoginNow.setOnClickListener {
            onVehicleDialogListener?.let {
                onVehicleDialogListener?.login()
            }
        }

        BaseScene.setDefaultNavigatorBarColor(context,hostWindow)
    }

    // The adapter's data setter is internal to the adapter library.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initRecyclerView(rv: RecyclerView) {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = manager
        vehicleListAdapter = VehicleListAdapter(R.layout.item_vehicle)
        rv.adapter = vehicleListAdapter
        vehicleListAdapter.setList(userVehicleDao.allVehicle)
        // Writes the selection to the database first, then reloads all vehicles so the check marks
        // come from the stored state. Without a listener the list updates but the dialog stays
        // open.
        vehicleListAdapter.setOnItemClickListener { adapter, view, position ->
            val userVehicleEntity = adapter.data[position] as UserVehicleEntity
            userVehicleDao.setUserVehicleCheckByVin(userVehicleEntity.vin)
            vehicleListAdapter.setList(userVehicleDao.allVehicle)
            onVehicleDialogListener?.let {
                dismiss()
                it.onResult(userVehicleEntity)
            }
        }
    }

    /**
     * Caps the sheet at 509 dp, which AutoSizeUtils converts to pixels for the current screen.
     */
    override fun getMaxHeight(): Int {
        return AutoSizeUtils.dp2px(context, 509f)
    }

    /**
     * Binds one row per UserVehicleEntity: an icon chosen by vehicle type, the name, and the VIN
     * with a "VIN:" prefix. isSelect drives both the check icon's visibility and the checkbox
     * state.
     */
    class VehicleListAdapter(layoutResId: Int) :
        BaseQuickAdapter<UserVehicleEntity, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: UserVehicleEntity) {
            holder.setImageDrawable(
                R.id.iv_icon,
                context.resources.getDrawable(getIconIdByUserVehicle(item))
            )
            holder
                .setText(R.id.tv_car_name, item.vehicleName)
                .setText(R.id.tv_vin, "VIN:" + item.vin)
                .setGone(R.id.iv_check, !item.isSelect)
            holder.getView<CheckBox>(R.id.cb).isChecked = item.isSelect
        }

        @DrawableRes
        fun getIconIdByUserVehicle(item: UserVehicleEntity): Int {
            var res = com.evtavo.baseres.R.drawable.sedan
            if (item.vehicleType == getCarType()[1]) res = com.evtavo.baseres.R.drawable.truck
            else if (item.vehicleType == getCarType()[2]) res = com.evtavo.baseres.R.drawable.minivan
            else if (item.vehicleType == getCarType()[3]) res = com.evtavo.baseres.R.drawable.van
            else if (item.vehicleType == getCarType()[4]) res = com.evtavo.baseres.R.drawable.suv
            else if (item.vehicleType == getCarType()[5]) res = com.evtavo.baseres.R.drawable.motorcycle
            else if (item.vehicleType == getCarType()[6]) res = com.evtavo.baseres.R.drawable.station_wagon
            return res
        }
    }

    /**
     * Set from outside through setOnVehicleDialogListener and read by the click handlers, each of
     * which checks it for null before use.
     */
    private var onVehicleDialogListener: OnVehicleDialogListener? = null

    fun setOnVehicleDialogListener(onVehicleDialogListener: OnVehicleDialogListener) {
        this.onVehicleDialogListener = onVehicleDialogListener
    }

    interface OnVehicleDialogListener {
        fun onResult(userVehicleEntity: UserVehicleEntity)
        fun onClick()
        fun login()
    }

    override fun onClickText(url: String) {
    }
}
