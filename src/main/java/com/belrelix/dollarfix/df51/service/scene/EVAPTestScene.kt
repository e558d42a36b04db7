/*
 * Screen that runs an evaporative leak test. Each tap on startTest logs evap_testing_click and
 * posts evapTestJob. The job's onResponse passes success and errorCode to evapResultOnMain through
 * safeRunMain.
 */
package com.belrelix.dollarfix.df51.service.scene

import com.belrelix.dollarfix.basic.elm327job.EVAPTestJob
import com.belrelix.dollarfix.df51.service.R
import com.belrelix.dollarfix.df51.service.databinding.LayoutEvapTestBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

/**
 *  蒸发泄漏测试
 * */
class EVAPTestScene : MvvmScene<LayoutEvapTestBinding>() {

    /**
     * 蒸发泄漏测试
     */
    private val evapTestJob: EVAPTestJob = object : EVAPTestJob() {
        override fun onResponse(success: Boolean, errorCode: String) {
            safeRunMain { evapResultOnMain(success, errorCode, this@EVAPTestScene) }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_evap_test)
    }

    override fun initViewModel() {

    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.evap_test)
        binding?.let {
            it.startTest.setOnClickListener {
                logEvent("evap_testing_click")
                evapTestJob.post()
            }
        }
    }

    /**
     * exitJob is called on every onStop, so it runs whenever the scene leaves the foreground, not
     * only when the scene is closed.
     */
    override fun onStop() {
        super.onStop()
        evapTestJob.exitJob()
    }
}
