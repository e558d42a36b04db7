/*
 * Shows the user's saved vehicles in a bottom popup and reports the user's choice through
 * OnVehicleDialogListener. The init block takes the DAO from EvtaVoDBManager and sets up a binding
 * adapter whose rows show an icon, a name and a VIN. onCreate then either fills the RecyclerView
 * from the DAO or shows the empty state with an optional login prompt. addInnerContent registers a
 * ViewFitUtil callback and onDestroy removes it with the same activity. The listener is optional:
 * each of its click handlers checks it for null and otherwise does nothing, while the close icon
 * always dismisses.
 */
package com.evtavo.diagnosebase.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.basic.util.spannabletext.ITextListener
import com.belrelix.dollarfix.basic.util.spannabletext.SpannableText
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.constants.getCarType
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.baisc.db.roomdao.UserVehicleDao
import com.evtavo.tt.diagnosebases.R
import com.evtavo.tt.diagnosebases.databinding.DialogItemVehicleListBinding
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("ViewConstructor")
class VehicleListDialog(private var context: Context) : BottomPopupView(context), ITextListener {
    private val vehicleListAdapter: BindingAdapter
    private var onVehicleDialogListener: OnVehicleDialogListener? = null
    /**
     * Created in addInnerContent and handed back to ViewFitUtil in onDestroy, so the two calls
     * must stay paired.
     */
    private var fitCallback: ViewFitUtil.FitCallback? = null
    private val userVehicleDao: UserVehicleDao

    init {
        userVehicleDao = EvtaVoDBManager.getDb().userVehicleDao
        vehicleListAdapter = BindingAdapter().apply {
            addType<UserVehicleEntity>(R.layout.dialog_item_vehicle_list)
        }
        // Runs for each bound row, and the click handler captures that row's own
        // UserVehicleEntity.
        vehicleListAdapter.onBind {
            val userVehicleEntity = getModel<UserVehicleEntity>()
            val binding = getBinding<DialogItemVehicleListBinding>()
            binding.ivIconVe.setImageResource(getIconIdByUserVehicle(userVehicleEntity)) //图标
            binding.tvCarName.text = userVehicleEntity.vehicleName//车型名
            binding.tvVin.text = "VIN:" + userVehicleEntity.vin //Vin
            binding.rlMyDevice.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // The popup is dismissed before onResult is delivered. With no listener set,
                    // tapping a row neither dismisses the popup nor reports the choice.
                    if (onVehicleDialogListener != null) {
                        this@VehicleListDialog.dismiss()
                        onVehicleDialogListener!!.onResult(userVehicleEntity)
                    }
                }
            })
        }
    }

    protected override fun getImplLayoutId(): Int {
        return R.layout.vehicle_list_dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, this.fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // 根据模式匹配计算拉伸影响的子 View 对象
        val affectView: View = bottomPopupContainer.getChildAt(0)
        this.fitCallback = ViewFitCallback(affectView)
        ViewFitUtil.Helper.addCallback(activity, this.fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.rv)
        val llEmpty = findViewById<LinearLayout>(R.id.ll_empty)
        val tvEdit = findViewById<TextView>(R.id.tv_edit)
        val tvLoginNow = findViewById<TextView>(R.id.tv_login_now)

        // The DAO is queried here to choose between the list and the empty state, and queried
        // again in initRecyclerView to load the rows.
        if (this.userVehicleDao.allVehicle.isNotEmpty()) {
            rv.setVisibility(View.VISIBLE)
            llEmpty.setVisibility(View.GONE)
            initRecyclerView(rv)
        } else {
            // The login prompt appears only in the empty state, and only when the IS_LOGIN
            // preference is false or absent.
            if (SPUtils.getInstance().getBoolean("IS_LOGIN", false)) {
                tvLoginNow.setVisibility(View.GONE)
            } else {
                tvLoginNow.setVisibility(View.VISIBLE)
                val tip1 = context.getString(com.evtavo.baseres.R.string.sync_data_to_any_device_after_login)
                val tip2 = context.getString(com.evtavo.baseres.R.string.login_now)
                // Two spaces separate the tip from the login_now text. SpannableText receives the
                // whole string and the login_now substring, with this dialog as its ITextListener.
                val tvLoginNowStr = "$tip1  $tip2"
                tvLoginNow.setText(tvLoginNowStr)
                val spt = SpannableText(context, this)
                spt.setParam(tvLoginNowStr, tip2, "1")
                spt.setTextView(tvLoginNow)
            }

            //暂无车辆
            rv.setVisibility(View.GONE)
            llEmpty.setVisibility(View.VISIBLE)
        }

        // Edit, like login, only forwards to the listener and does not dismiss the dialog.
        tvEdit.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (onVehicleDialogListener != null) {
                    onVehicleDialogListener!!.onClick()
                }
            }
        })

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        tvLoginNow.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (onVehicleDialogListener != null) {
                    onVehicleDialogListener!!.login()
                }
            }
        })

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    private fun initRecyclerView(rv: RecyclerView) {
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        rv.setLayoutManager(linearLayoutManager)
        rv.setAdapter(vehicleListAdapter)

        // Replaces the adapter's models with the current vehicle list, and each entry becomes a
        // row bound by onBind.
        vehicleListAdapter.setModels(userVehicleDao.allVehicle)
    }


    /**
     * Caps the popup at 509 dp, converted to pixels by AutoSizeUtils for this context.
     */
    override fun getMaxHeight(): Int {
        return AutoSizeUtils.dp2px(context, 509f)
    }

    fun getIconIdByUserVehicle(item: UserVehicleEntity): Int {
        // Sedan is the fallback for any vehicleType that equals none of getCarType() entries 1 to
        // 6. In Kotlin the == comparison calls equals.
        var imgResource = com.evtavo.baseres.R.drawable.sedan
        if(item.vehicleType==getCarType().get(1)){
            imgResource = com.evtavo.baseres.R.drawable.truck
        } else if(item.vehicleType==getCarType().get(2)){
            imgResource = com.evtavo.baseres.R.drawable.minivan
        } else if(item.vehicleType==getCarType().get(3)){
            imgResource = com.evtavo.baseres.R.drawable.van
        } else if(item.vehicleType==getCarType().get(4)){
            imgResource = com.evtavo.baseres.R.drawable.suv
        } else if(item.vehicleType==getCarType().get(5)){
            imgResource = com.evtavo.baseres.R.drawable.motorcycle
        } else if(item.vehicleType==getCarType().get(6)){
            imgResource = com.evtavo.baseres.R.drawable.station_wagon
        }
        return imgResource
    }

    fun setOnVehicleDialogListener(onVehicleDialogListener: OnVehicleDialogListener) {
        this.onVehicleDialogListener = onVehicleDialogListener
    }

    /**
     * Only onResult must be implemented. onClick and login have empty default bodies, so a
     * listener that leaves them out makes the edit and login taps do nothing.
     */
    interface OnVehicleDialogListener {
        fun onResult(userVehicleEntity: UserVehicleEntity)

        fun onClick() {}

        fun login() {}
    }

    override fun onClickText(url: String?) {
    }
}
