/*
 * Shows the FCA validity for a serial number. The number is the default one, or the "sn" entry
 * whenever arguments exist. initFcaTime runs on open and on each refresh tap: it fetches the
 * expiry time, parses it with Gson into FcaBean and sets the date text and a status chip. The buy
 * button opens the FCA web page for the same serial number.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Color
import android.text.TextUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.FcaBean
import com.belrelix.dollarfix.df51.mine.databinding.ActivityFcaBinding
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_FCA
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl

class FcaBuyScene : MvvmScene<ActivityFcaBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_fca)
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.fca_diagnostic)
        binding?.apply {
            var sn = CarIconUtils.instance.getDefaultSn()
            // Any non-null arguments bundle overrides the default, so a bundle without "sn" yields
            // an empty number and initFcaTime then does nothing.
            arguments?.let {
                sn = it.getString("sn", "")
            }
            tvSn.text = sn
            // Fetched once on open; btGetTime repeats the same request with the serial number
            // captured here.
            initFcaTime(sn)
            btGetTime.setOnClickListener {
                initFcaTime(sn)
            }
            tvBuyNow.setOnClickListener {
                this@FcaBuyScene.startWebForUrl(H5_FCA, sn, getString(com.evtavo.baseres.R.string.fca_diagnostic))
            }
        }
    }

    private fun initFcaTime(sn: String?) {
        // A null or empty serial skips both the request and the loading indicator.
        if (!TextUtils.isEmpty(sn)) {
            showLoading()
            scopeNetLife {
                val responseText = Get<String>("https://cloud.example/api/api/fcaBuyInfo/getFcaValidityTime") {
                    param("serialNo", sn)
                }.await()
                val currentTime = System.currentTimeMillis()
                val fcaValidityTimeBean = Gson().fromJson(responseText, FcaBean::class.java)
                binding?.apply {
                    if (fcaValidityTimeBean.isSuccess) {
                        // The result is in seconds and is scaled to milliseconds before comparing
                        // with the clock, so 1700000000 becomes 1700000000000. A future time shows
                        // activated and a past non-zero time shows expired. Zero, an exact match
                        // with the clock or an unsuccessful reply show "--" with the inactivated
                        // state.
                        if (fcaValidityTimeBean.result * 1000 > currentTime) {
                            tvTime.text = TimeUtils.millis2StringMDYOnly(fcaValidityTimeBean.result * 1000)
                            tvState.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_cafcd7_8dp_bg)
                            tvState.setTextColor(Color.parseColor("#1F993D"))
                            tvState.text = getString(com.evtavo.baseres.R.string.activated)
                        } else if (fcaValidityTimeBean.result * 1000 < currentTime && fcaValidityTimeBean.result != 0L) {
                            tvTime.text = TimeUtils.millis2StringMDYOnly(fcaValidityTimeBean.result * 1000)
                            tvState.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_e67300_8dp_bg)
                            tvState.setTextColor(Color.parseColor("#E67300"))
                            tvState.text = getString(com.evtavo.baseres.R.string.fca_expired)
                        } else {
                            tvTime.text = "--"
                            tvState.text = getString(com.evtavo.baseres.R.string.fca_inactivated)
                            tvState.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_e67300_8dp_bg)
                            tvState.setTextColor(Color.parseColor("#E67300"))
                        }
                    } else {
                        tvTime.text = "--"
                        tvState.text = getString(com.evtavo.baseres.R.string.fca_inactivated)
                        tvState.setBackgroundResource(com.evtavo.baseres.R.drawable.shape_e67300_8dp_bg)
                        tvState.setTextColor(Color.parseColor("#E67300"))
                    }
                }
                hideLoading()
            }.catch {
                it.printStackTrace()
                hideLoading()
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun initViewModel() {
    }
}
