package com.belrelix.dollarfix.df51

import com.evtavo.connect.physics.DeviceFactoryManager

/** Routes the data of the device links; closing all of them ends every open device socket. */
object DataDispatchManager {
    fun actionCloseAllSocket() {
        DeviceFactoryManager.getInstance().closeCurrentDevice()
        DeviceFactoryManager.getInstance().stopConnectThread()
        DeviceFactoryManager.getInstance().releaseSocketServer()
    }
}
