// Stand-in for the diagnostic module of the device maker (not served by any registry): receives
// the vehicle facts a diagnosis reads.
package com.cnlaunch.diagnosemodule.listener

interface IGetVehiclesInfoCallBack {
    fun setSysName(sysName: String)
    fun setVin(content: String)
    fun setModel(content: String)
    fun setODOData(content: String)
    fun setDisplacement(content: String)
    fun setMake(content: String)
    fun setEngine(content: String)
    fun setYear(content: String)
}
