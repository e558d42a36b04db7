package com.belrelix.dollarfix.df51.home.dialog

/** The firmware repair shows its progress, tips and retry in the download dialog. */
typealias BluetoothFirmwareFixDialog = DownLoadingDialog

fun DownLoadingDialog.setTips(text: String) {
    tvTips?.text = text
}

fun DownLoadingDialog.setOnResultListener(block: (Int) -> Unit) =
    setOnResultListener(object : DownLoadingDialog.OnResultListener {
        override fun onResult(callbackState: Int) = block(callbackState)
    })
