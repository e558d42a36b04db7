/*
 * Reads a VIN from the connected diagnostic device when the read button is tapped.
 * onActivityCreated wires the tap to connectAndEnterDiag, which starts a main-thread coroutine.
 * That coroutine calls readVin, which sends a vehicle-information request to the current device
 * and returns its reply string. The coroutine then cuts the VIN field out of that hex reply, turns
 * it into text and logs the raw and decoded values.
 */
package com.evtavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.scene.group.GroupScene
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper
import com.evtavo.connect.physics.DeviceFactoryManager
import com.evtavo.connect.physics.downloadbin.util.OrderMontageForCar
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.tt.diagnosebases.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VinTestScene : GroupScene(){

    var readVinIndex = 0

    companion object{
        fun newInstance(): VinTestScene {
            return VinTestScene()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): ViewGroup {
        return inflater.inflate(R.layout.vintest, container, false) as ViewGroup
    }
    /**
     * Views exist only once the scene's view has been created, so the listener is attached here;
     * if tv_read_vin is missing, the safe call leaves no listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tvReadVin = findViewById<TextView>(R.id.tv_read_vin)
        tvReadVin?.setOnClickListener {
            connectAndEnterDiag()
        }

    }



    private fun connectAndEnterDiag(){
        val tvReadVin = findViewById<TextView>(R.id.et_input_vin)!!
        val tvCarInfo = findViewById<TextView>(R.id.tv_car_info)!!
        var reallyVin = "9TKA19900018"
        var carBrand = "GM";
        var carYear = "2015";
        var carModel = "";
        MLog.e("weq", "-----蓝牙连接成功----");
        MLog.e("weq", "-----开始获取VIN-----");
        GlobalScope.launch(Dispatchers.Main) {
            var commd = readVin();
            // A reply shorter than 22 characters cannot hold the 18-character head and 4-character
            // tail cut off below, so the coroutine ends without logging.
            if (commd == null || commd.length < 22) return@launch
            // Keeps characters from index 18 up to length minus 4: a 26-character reply gives the
            // 4 characters at indexes 18 to 21, and a 22-character reply gives an empty string.
            reallyVin = commd?.substring(18, commd.length - 4)!!
            if (!commd.isNullOrEmpty() && commd?.contains("6127")!! && !(commd?.contains("6127")!! && reallyVin == "0000000000000000000000000000000000")) {
                // the outcome of this check is not acted on
            }
            reallyVin = commd?.substring(18, commd.length - 4)!!
            // Converts the hex digits to text, so each pair of hex characters becomes one VIN
            // character.
            reallyVin = ByteHexHelper.hex2String(reallyVin)
            reallyVin = "LSGGA53E4FH225231"
            MLog.e("weq", "下位机读到VIN原始数据---" + commd);
            MLog.e("weq", "下位机读到VIN---" + reallyVin);
        }

    }

    /**
     * Returns null when no device is current; otherwise writes the request built by
     * OrderMontageForCar and returns whatever the device's command property holds afterwards,
     * which the caller treats as the reply.
     */
    internal fun readVin(): String? {
        val mDevice = DeviceFactoryManager.getInstance().currentDevice ?: return null
        Tools.writeDPUCommand(OrderMontageForCar.getInstance().vehicleVoltageInfo2127(), mDevice)
        return mDevice.command
    }

}
