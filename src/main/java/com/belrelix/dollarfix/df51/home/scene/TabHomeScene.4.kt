package com.belrelix.dollarfix.df51.home.scene

import android.util.Log
import android.view.Gravity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.APKNewVersionDialog
import com.belrelix.dollarfix.basic.dialog.CenterAdDialog
import com.belrelix.dollarfix.basic.dialog.InfoGlobalBottomDialog
import com.belrelix.dollarfix.basic.event.AppMessageEvent
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.actionBottomId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.actionId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.closeId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.tv2Id
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.tv3Id
import com.belrelix.dollarfix.df51.home.databinding.LayoutTabHomeBinding
import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoMessenger
import com.belrelix.dollarfix.df51.mine.scene.message.GetDeviceList
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.evtavo.baisc.api.download.bean.APKNewVersionBean
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.ADBean
import com.evtavo.baisc.extensions.preparePermissions
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baseres.R

class TabHomeScene : MvvmScene<LayoutTabHomeBinding>(),
    DownloadTaskListener{

    var mMessenger: CarInfoMessenger? = null

    private var userId = ""

    /**
     * Types outside 1 to 9 fall back to the same entry as type 1, so an unknown type never yields
     * a missing bean.
     */
    private fun getCenterBean(type : Int) : CenterAdapterBean{
        val bean : CenterAdapterBean
        when(type){
            1->{
                bean = CenterAdapterBean(R.drawable.ic_home_gpt, getString(R.string.thinkgpt),1)
            }
            2->{
                bean = CenterAdapterBean(R.drawable.ic_home_testing, getString(R.string.performance_testing),2)
            }
            3->{
                bean = CenterAdapterBean(R.drawable.ic_home_mil, getString(R.string.mil_status),3)
            }
            4->{
                bean = CenterAdapterBean(R.drawable.ic_home_alarm, getString(R.string.alarm_management),4)
            }
            5->{
                bean = CenterAdapterBean(R.drawable.ic_home_report, getString(R.string.diagnose_report),5)
            }
            6->{
                bean = CenterAdapterBean(R.drawable.ic_home_recalls, getString(R.string.recalls_record),6)
            }
            7->{
                bean = CenterAdapterBean(R.drawable.ic_home_safety, getString(R.string.vehicle_safety_ratings),7)
            }
            8->{
                bean = CenterAdapterBean(R.drawable.ic_home_fault_light, getString(R.string.fault_light),8)
            }
            9->{
                bean = CenterAdapterBean(R.drawable.ic_home_fault_code, getString(R.string.fault_code_library),9)
            }
            else->{
                bean = CenterAdapterBean(R.drawable.ic_home_gpt, getString(R.string.thinkgpt),1)
            }
        }
        return bean
    }

    private var appMessageEvent : AppMessageEvent? = null

    override fun onResume() {
        super.onResume()
        // Reposts the pending event on every resume; while it is null nothing is sent.
        appMessageEvent?.post()
        val currentUserId = SPUtils.getInstance().getString("user_id")
        // userId starts empty, so the first resume always requests the device list; later resumes
        // request it only when the stored user changes.
        if (userId != currentUserId) {
            mMessenger?.input(GetDeviceList())
            userId = currentUserId
        }

        setHomeIconOfSn()
        setLastValue()
        // The flag is cleared only after the package list is rebuilt, so the rebuild happens once
        // per language change.
        if (CarIconUtils.getInstance().isChangeLanguage) {
            initSoftPackage()
            CarIconUtils.getInstance().isChangeLanguage = false
        }
    }

    private fun setLastValue() {
        binding?.apply {
            // Values other than 0, 1 and 2 leave the text unchanged.
            val value = SPUtils.getInstance().getInt("im_test_state", 0)
            when (value) {
                0 -> {
                    tvLastValue.setText(R.string.na)
                }
                1 -> {
                    tvLastValue.setText(R.string.basic_pass)
                }
                2 -> {
                    tvLastValue.setText(R.string.fail)
                }

            }
        }

    }

    private fun getAPKVer() {
        scopeNetLife {
            val s = Get<String>("https://user.vendor.example/api/get/new_version") {
            }.await()
            val bean = Gson().fromJson(s, APKNewVersionBean::class.java)
            // A non-zero code leaves the stored version and the dialog untouched.
            if (bean.code == 0) {
                val appVersionCode = AppUtils.getAppVersionCode()
                val ver = bean.data
                // The previously offered version is read before it is overwritten, so the dialog
                // appears once per new version_code; a second call with the same version skips it
                // even when the update is still pending.
                val lastNewVer = SPUtils.getInstance().getInt("LAST_NEW_APK_VERSION", 0)
                SPUtils.getInstance().put("LAST_NEW_APK_VERSION", ver.version_code)
                val newVersionDialog = APKNewVersionDialog(requireActivity(), ver) {
                    showShortToast(getString(R.string.diff_tips))
                }
                // a forced update must not be dismissed by touching outside
                if (appVersionCode < ver.version_code && lastNewVer != ver.version_code) {
                    showXpopup(newVersionDialog, dismissOnTouchOutside = ver.is_forced != 1)
                }
            }
        }
    }


    private fun getAd() {
        scopeNetLife {
            val s = Get<String>("https://user.vendor.example/api/get/advertise/show") {
            }.await()
            val bean = Gson().fromJson(s, ADBean::class.java)
            // A null parse result or a non-zero code shows the server message; for null the toast
            // reads "null".
            if (bean!=null && bean.code == 0) {
                bean.data.advertising.forEach {
                    // type "3" ads pop up in the centre, at most once per timing period
                    if (it.type == "3") {
                        // The stored time is in milliseconds while timing is multiplied by 1000,
                        // so timing is in seconds; with timing 60 the ad shows again only after
                        // 60000 ms. A missing key reads as 0, so the first ad always shows.
                        if (System.currentTimeMillis() - SPUtils.getInstance()
                                .getLong("LAST_AD_TIME", 0) > (it.timing * 1000)
                        ) {
                            showXpopup(CenterAdDialog(requireActivity(), it) { view ->
                                if (view?.id == R.id.lay_1) {
                                    Log.e("TabHomeScene", "id_lay_1")
                                }
                            })
                            // The timestamp is saved after the dialog is queued, so several type
                            // "3" ads in one response all pass the same old check and can each pop
                            // up.
                            SPUtils.getInstance()
                                .put("LAST_AD_TIME", System.currentTimeMillis())
                        }
                    }
                }
            } else {
                showShortToast(bean?.message.toString())
            }
        }
    }

    private var deviceNotDetectedDlg: InfoGlobalBottomDialog? = null
    fun pushDevicesFoundSence(){
        // Returns early while the dialog is visible so repeated calls never stack a second copy.
        if (deviceNotDetectedDlg?.isShow() == true){
            return
        }
        deviceNotDetectedDlg = InfoGlobalUtil.Builder.buildBottomDialog(requireActivity()){
            it
                .setText(tv2Id,R.string.device_not_detected)
                .setText(tv3Id,R.string.add_device_warmmsg)
                .setTextGravity(tv3Id,Gravity.CENTER)
                .setText(actionId,R.string.connect_now_ext)
                .setText(actionBottomId,R.string.activate_device)
                .setIconImage({ })
                .setOnClickListener(closeId){
                    deviceNotDetectedDlg?.dismiss()
                }
                .setOnClickListener(actionId){
                    // Dismisses before asking for permissions so the dialog does not cover the
                    // permission prompt or connection flow.
                    deviceNotDetectedDlg?.dismiss()
                    preparePermissions {
                        // The software package list is rebuilt only when the connection succeeds.
                        connectToLast { res ->
                            if (res) {
                                initSoftPackage()
                            }
                        }
                    }
                }
                .setOnClickListener(actionBottomId){
                    deviceNotDetectedDlg?.dismiss()
                    pushScene("m.activity_device")
                }
        }
        deviceNotDetectedDlg?.run { showXpopup(this) }
    }

}
