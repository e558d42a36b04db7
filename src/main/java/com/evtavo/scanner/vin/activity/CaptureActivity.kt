/*
 * Shows a full-screen back-camera preview, crops the frame inside the mask's lens rectangle on
 * each capture, runs text recognition on it in a background thread, and lists the results so each
 * one can be edited or confirmed. The camera permission comes first: if granted, initCamera waits
 * for layout and then binds the camera. If denied, the app settings page opens and the screen
 * finishes after 500 ms. Torch state is kept in mConstantsConfig.flashLightStatus(), and
 * syncFlashLight keeps the icon, the stored value and the torch in step. isDestroy stops
 * recognition callbacks from touching views after onDestroy, and confirming a result posts
 * VinscanEvent and closes the screen.
 */
package com.evtavo.scanner.vin.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.belrelix.dollarfix.basic.event.FlashLightEvent
import com.belrelix.dollarfix.basic.event.VinscanEvent
import com.kunminx.architecture.data.config.utils.KeyValueProvider
import com.evtavo.baisc.config.ConstantsConfig
import com.evtavo.vinscanner.EditDialog
import com.evtavo.vinscanner.ImageUtils
import com.evtavo.vinscanner.R
import com.evtavo.vinscanner.adapter.VINAdapter
import com.evtavo.vinscanner.databinding.ActivityMainBinding
import com.evtavo.vinscanner.tess.TesseractCallback
import com.evtavo.vinscanner.tess.TesseractThread
import kotlin.LazyThreadSafetyMode

class CaptureActivity : AppCompatActivity() {
    /**
     * Lazy without synchronization; every use shown runs on the main thread, from click listeners
     * or runOnUiThread blocks.
     */
    private val vinAdapter by lazy(LazyThreadSafetyMode.NONE) { VINAdapter() }
    private var preview: Preview? = null
    lateinit var binding: ActivityMainBinding
    private var camera: Camera? = null
    /**
     * Holds the persisted torch flag, which is read when the camera starts and toggled by the
     * flash button.
     */
    private val mConstantsConfig = KeyValueProvider.get(ConstantsConfig::class.java)
    /**
     * Crop from the last capture, passed to EditDialog so the user sees the region the text came
     * from.
     */
    private var analyzeBitmap: Bitmap? = null
    /**
     * Set in onDestroy and cleared in onResume; read by the recognition callbacks before they
     * touch any view.
     */
    var isDestroy = false


    /** 跳转到当前应用的设置界面 */
    fun goToAppSettings() {
        // Failures here are only logged, so a missing settings screen does not crash the activity.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's own package name targets its details page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        PermissionUtils.permission(Manifest.permission.CAMERA).callback(object :
            PermissionUtils.SimpleCallback {
            override fun onGranted() {
                initCamera()
            }

            override fun onDenied() {
                //拒绝授权与永久拒绝并且勾选了不在提示 走同一个流程
                PermissionUtils.getPermissions()
                goToAppSettings()
                // Posted on ivBack only to get a main-thread delay, so the settings screen can
                // open before the toast and finish.
                binding.ivBack.postDelayed({
                    ToastUtils.showShort(R.string.app_permission_denied)
                    finish()
                }, 500)
            }
        }).request()

    }

    override fun onResume() {
        super.onResume()
        isDestroy = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true
    }

    private fun initCamera() {
        // Runs after layout, so cameraPreview normally has a size by the time startCamera checks
        // its width.
        binding.cameraPreview.post {
            startCamera()
        }

    }

    /**
     * cameraProviderFuture为 CameraX 提供一个 ListenableFurture。
     * provider.bindToLifecycle为相机提供生命周期所有者，确保相机在正确的时间打开和关闭。
     */
    private fun startCamera() {
        // With zero width the camera is left unbound and the torch is not restored.
        if (binding.cameraPreview.width == 0) {
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // get() blocks until the provider is ready, so the empty listener below adds nothing to
        // startup.
        val provider = cameraProviderFuture.get()
        val executor = ContextCompat.getMainExecutor(this)
        cameraProviderFuture.addListener({
        }, executor)
        val previewConfig = PreviewConfig(OptionsBundle.emptyBundle())
        preview = Preview.Builder.fromConfig(previewConfig).build()
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
        preview?.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        // The returned camera is what syncFlashLight uses for the torch, so it must be set before
        // the flag is restored below.
        camera = provider.bindToLifecycle(this, cameraSelector, preview)
        // Torch state is restored here because before binding camera was null and enableTorch
        // could not run.
        val flashLightIsOn = mConstantsConfig.flashLightStatus().get()
        syncFlashLight(flashLightIsOn)
    }

    private fun initView() {
        vinAdapter.setOnChildItemClickListener { view, _, item ->
            when (view.id) {
                R.id.img_edit -> {
                    // analyzeBitmap is null if no capture has been taken yet.
                    val dialog = EditDialog.create(analyzeBitmap, item.item as String)
                    dialog.setOnConfirmListener(object : EditDialog.OnConfirmListener {
                        override fun onConfirm(editText: String?) {
                            binding.imgTakePhoto.isEnabled = true
                            binding.imgPreview.visibility=View.GONE
                            // Index 0 puts the edited text at the top, above earlier results.
                            vinAdapter.addData(editText!!, 0)
                        }
                    })
                    dialog.show(supportFragmentManager)

                }

                R.id.img_confirm -> {
                    // The chosen text leaves this screen only through the event.
                    VinscanEvent(item.item as String).post()
                    finish()
                }
            }
        }
        binding.rvResult.adapter = vinAdapter
        binding.cameraMask.bindLifecycle(this)

        binding.imgTakePhoto.setOnClickListener {
            // The preview bitmap is null when no frame is available, and then the click does
            // nothing.
            binding.cameraPreview.bitmap?.let {
                analyzeBitmap =
                    ImageUtils.cropBitmap(it, binding.cameraMask.cameraLensView.cameraLensRect)
                // The button stays disabled until one of the callbacks re-enables it, so this
                // button starts at most one recognition at a time.
                binding.imgTakePhoto.isEnabled = false
                val tessThread = TesseractThread(
                    analyzeBitmap,
                    object : TesseractCallback {
                        override fun succeed(result: String?) {
                            runOnUiThread {
                                // Callbacks come from the worker thread; after onDestroy the views
                                // are left alone.
                                if (isDestroy) return@runOnUiThread
                                binding.imgTakePhoto.isEnabled = true
                                binding.imgPreview.visibility = View.GONE
                                // A null result re-enables the button without adding a row.
                                if (result != null) {
                                    vinAdapter.addData(result, 0)
                                }
                            }
                        }

                        override fun fail() {
                            runOnUiThread {
                                if (isDestroy) return@runOnUiThread
                                binding.imgTakePhoto.isEnabled = true
                                binding.imgPreview.visibility = View.GONE
                            }
                        }
                    }
                )
                Thread(tessThread).start()
                // The crop stays visible while recognition runs; either callback hides it again.
                binding.imgPreview.visibility = View.VISIBLE
                binding.imgPreview.setImageBitmap(analyzeBitmap)
            }

        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivFlashLight.setOnClickListener {
            // Toggles the stored value rather than the icon, so both follow the saved state.
            syncFlashLight(mConstantsConfig.flashLightStatus().get().not())
        }
    }

    override fun onStop() {
        super.onStop()
        //关闭闪光灯
        if (mConstantsConfig.flashLightStatus().get()) {
            syncFlashLight(false)
            FlashLightEvent().post()
        }
    }

    private fun syncFlashLight(flashLightStatus: Boolean) {
        // Level 1 shows the on icon and level 0 the off icon.
        binding.ivFlashLight.setImageLevel(if (flashLightStatus) 1 else 0)
        mConstantsConfig.flashLightStatus().set(flashLightStatus)
        // Before binding, camera is null, so only the icon and the stored flag change.
        camera?.cameraControl?.enableTorch(flashLightStatus)
    }
}
