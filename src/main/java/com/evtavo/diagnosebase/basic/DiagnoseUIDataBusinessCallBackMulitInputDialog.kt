/*
 * Packs the values of a multi-field input dialog into one byte buffer for the callback's listener
 * under tag "79". Confirm first sizes each value in the current system charset, then writes a
 * four-byte header followed by the zero-terminated values. Cancel sends a single zero byte
 * instead.
 */
package com.evtavo.diagnosebase.basic

import android.content.Context
import com.cnlaunch.diagnosemodule.bean.BasicInputBean
import com.evtavo.diagnosebase.utils.conversion.LanChaset
import com.evtavo.diagnosebase.view.MulitInputDialog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.ArrayList

/**
 * 点击回调
 */
class DiagnoseUIDataBusinessCallBackMulitInputDialog(title: String, list: ArrayList<BasicInputBean>
                                                     , private val callBack: DiagnoseUIDataBusinessCallBack, context: Context)
    : MulitInputDialog(context, title, list) {
    override fun yesOnClick(listRetdata: ArrayList<String?>) {
        // nSum counts each value's encoded bytes plus one for its terminator; if the charset is
        // unsupported, only the terminator is counted.
        var nSum = 0
        val size = listRetdata.size
        val currSysChaset = LanChaset.getCurrSysChaset()
        for (i in 0 until size) {
            var nlenSum = 1
            try {
                nlenSum += listRetdata[i]!!.toByteArray(charset(currSysChaset)).size
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            nSum += nlenSum
        }
        // header: flag, item count, total length (big-endian); then zero-terminated items
        val deliverBuff = ByteArray(nSum + 4)
        var nItemLen = 0
        deliverBuff[0] = 0x01
        // Only the low byte of the count and the low 16 bits of nSum fit in the header.
        deliverBuff[1] = (size and 0xFF).toByte()
        deliverBuff[2] = (nSum shr 8 and 0xFF).toByte()
        deliverBuff[3] = (nSum and 0xFF).toByte()
        var k = 4
        for (i in 0 until size) {
            if (null != listRetdata[i]) {
                try {
                    nItemLen = listRetdata[i]!!.toByteArray(charset(currSysChaset)).size
                    System.arraycopy(listRetdata[i]!!.toByteArray(charset(currSysChaset)), 0, deliverBuff, k, nItemLen)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    nItemLen = 0
                }
            } else {
                nItemLen = 0
            }
            // A null or unencodable value still gets its 0x00 terminator, so its slot is empty and
            // later values keep their order.
            deliverBuff[k + nItemLen] = 0x00
            k += 1 + nItemLen
        }
        if (callBack.mListener != null) {
            callBack.mListener!!.SendByteDataFeedbackMessage("79", deliverBuff)
        }
    }

    override fun noOnClick(listRetdata: ArrayList<String?>) {
        // The lone 0x00 marks cancel, unlike the 0x01 flag that leads a confirmed buffer.
        val deliverBuff = ByteArray(1)
        deliverBuff[0] = 0x00
        if (callBack.mListener != null) {
            callBack.mListener!!.SendByteDataFeedbackMessage("79", deliverBuff)
        }
    }

}
