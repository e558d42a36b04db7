/*
 * Shows a camera QR scanner and hands the first decoded text back to the scene that opened it.
 * Camera permission is requested when data is set up: a denial closes the scene, and a grant
 * starts scanning and sets a flag. From then on, scanning restarts on each onStart. A successful
 * scan stops spotting, vibrates, and returns the text as a result before popping.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.util.PermissionUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.ActivityScanCodeBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

/**
 * @description: 连接设备扫一扫
 */
class ScanCodeScene : MvvmScene<ActivityScanCodeBinding>(), QRCodeView.Delegate {

    /**
     * Flipped after each tap, so it decides both the icon shown and whether the flashlight is
     * opened or closed.
     */
    private var mIsOpenLight = false

    /**
     * Only the permission callback sets this, so onStart does not start the camera before
     * permission is granted.
     */
    private var mCameraGranted = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_scan_code)
    }

    override fun initData() {
        super.initData()
        toolbar.setTitle(com.evtavo.baseres.R.string.my_device)

        PermissionUtil.requestCameraPermission { result ->
            if (!result) {
                pop()
            } else {
                mCameraGranted = true
                startScan()
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivLight.setOnClickListener {
                if (mIsOpenLight) {
                    ivLight.setImageResource(com.evtavo.baseres.R.drawable.ico_torch)
                    zxScan.closeFlashlight()
                } else {
                    ivLight.setImageResource(com.evtavo.baseres.R.drawable.ico_torch_on)
                    zxScan.openFlashlight()
                }

                mIsOpenLight = !mIsOpenLight;
            }

            // Registers this scene so decode results and camera-open failures arrive in the two
            // delegate callbacks below.
            zxScan.setDelegate(this@ScanCodeScene)


        }
    }

    private fun startScan() {
        binding!!.zxScan.apply {
            startSpotAndShowRect()
        }
    }

    //振动
    private fun vibrate() {
        val vibrator = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String) {
        // Stopping first keeps further decodes from firing while the result is being returned.
        binding!!.zxScan.stopSpotAndHiddenRect()
        vibrate()

        try {
            val intent = Intent()
            // The caller reads the decoded text from the "strRet" extra.
            intent.putExtra("strRet", result)
            requireNavigationScene().setResult(this, intent)
            requireNavigationScene().pop()
        } catch (e: Exception) {
            // If returning the result throws, scanning resumes so the user can try again.
            startScan()
            showShortToast(com.evtavo.baseres.R.string.qr_scan_failed_alert)
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showShortToast(com.evtavo.baseres.R.string.qr_scan_failed_alert)
    }

    override fun onStart() {
        super.onStart()
        if (mCameraGranted) {
            startScan()
        }
    }

    override fun onStop() {
        super.onStop()
        // The camera is released whenever the scene stops and is reopened in onStart once
        // permission has been granted.
        binding!!.zxScan.stopCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.zxScan.onDestroy()
    }

    override fun initViewModel() {

    }
}
