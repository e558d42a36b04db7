package com.evtavo

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.BindingAdapter
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.tt.diagnosebases.R
import com.hjq.permissions.OnPermissionCallback

/** Shows a vehicle software package of the test scene's grid: its name and version. */
internal object OnBindHolder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val icon = holder.getModel<CarIcon>()
        holder.findView<TextView>(R.id.tv_soft_name).text = icon.name
        holder.findView<TextView>(R.id.tv_version).text = icon.maxversion
    }
}

/** The storage and Bluetooth permissions of the test scene: what was granted or refused is logged. */
internal class OnActivityCreatedPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        LogUtils.d("MainScene", "granted $permissions, all: $allGranted")
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        LogUtils.w("MainScene", "denied $permissions")
    }
}

/** The test scene keeps the back key: it never leaves by it. */
internal class OnVisibleChangedKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
