/*
 * Drives request-and-reply exchanges with a device reached through IPhysics. Most methods ask the
 * OrderMontage singleton for a request frame, return null or false when that frame is empty, then
 * call btPhysics.getCommand() up to three times. A non-empty hex reply is decoded to bytes and
 * passed, together with the request bytes, to an analyser from MyFactory. The first reply whose
 * AnalysisData state is true goes to the matching OrderMontage parser, and that result is returned
 * at once. The readDPUInfo and readLicense methods wrap the device-info readers and reduce their
 * string arrays to a pass or fail; nothing is stored between calls.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.cnlaunch.diagnosemodule.utils.ByteHexHelper;
import com.evtavo.connect.physics.downloadbin.util.MyFactory;
import com.evtavo.connect.physics.entity.AnalysisData;
import com.evtavo.connect.physics.impl.IPhysics;
import com.evtavo.connect.physics.utils.MLog;

/**
 * 此类用于黑匣子指令的发送，接收，以及出错处理，跟具体的业务紧密相关
 */
public class TcarCommandUtils {
    private static final int MAX_COMMON_WAIT_TIME = 10000;

    /**
     * 设置车辆模式
     *
     * @param btPhysics 蓝牙处理handler
     * @param type      设置模式
     */
    public static String[] SwitchMode2109(IPhysics btPhysics, String type) {
        String strCommand;
        String[] endstr = null;
        // The request frame for the chosen mode; within this method it serves only as the
        // reference the analyser checks each reply against.
        byte[] bytes = OrderMontage.getmInstance().BLACKBOX2109(type);//构造设置的报文
        // An empty frame means OrderMontage could not build the request, so the method returns
        // null without reading any reply.
        if (bytes.length > 0) {
        } else return null;
        // Three attempts in all: an empty reply and a reply the analyser rejects each use one, and
        // the first accepted reply ends the method; if all three miss, endstr is still null.
        for (int i = 0; i < 3; i++) {
            strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收2109的指令：" + strCommand);
                // The reply arrives as a hex string, so it is decoded to bytes before being
                // analysed alongside the request bytes; getState() tells whether it answers this
                // request.
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    endstr = OrderMontage.getmInstance().analysis2109(analysisData);
                    return endstr;
                }
            }
        }
        return endstr;
    }

    /**
     * Returns false when OrderMontage builds an empty 2505 frame; otherwise it polls up to three
     * replies like the other exchanges.
     */
    public static boolean resetTcarDPU2505(IPhysics btPhysics) {
        byte[] bytes = OrderMontage.getmInstance().resetDpu2505();
        if (bytes.length <= 0)
            return false;
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收2505的指令：" + strCommand);
                // The analyser gets an empty array in place of the reply, so its verdict depends
                // only on the request frame; the received text is used just for the emptiness
                // check and the log.
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, new byte[0]);
                if (analysisData.getState()) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Same exchange as resetTcarDPU2505, built on the 2111 reset frame instead.
     */
    public static boolean resetTcarDPU2111(IPhysics btPhysics) {
        byte[] bytes = OrderMontage.getmInstance().resetDpu2111();//2111
        if (bytes.length <= 0)
            return false;
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收2111的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, new byte[0]);
                if (analysisData.getState()) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 开启车辆录制,解析返回的指令
     */
    public static String[] startBlackbox290101(IPhysics btPhysics, String code, String subFun) {
        byte[] bytes = OrderMontage.getmInstance().startStatus2901(code, subFun);
        // code and subFun both go into the 2901 start frame; an empty frame returns null before
        // any reply is read.
        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收290101的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    // analysis2901Read is shared with ReadAndSetBlackbox2901 and
                    // startBlackbox290111, so all three return fields in the same layout.
                    String[] outt = OrderMontage.getmInstance().analysis2901Read(analysisData);
                    return outt;
                }
            }
        }
        return null;
    }

    /**
     * 设置车辆检修状态(启动,结束录制，录制状态查询)
     */
    public static String[] ReadAndSetBlackbox2901(IPhysics btPhysics, String subFun) {
        // readStatus2901 is also used by ReadAndSetBlackbox290103 and by the private 290121 reader
        // with subFun 21; subFun alone decides which 2901 query is built.
        byte[] bytes = OrderMontage.getmInstance().readStatus2901(subFun);
        if (bytes.length > 0) {
        } else return null;
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                // The log line is subFun followed directly by the reply, with no label between
                // them.
                MLog.e("", subFun + "" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    String[] end = OrderMontage.getmInstance().analysis2901Read(analysisData);
                    return end;
                }
            }
        }
        return null;
    }

    /**
     * Same exchange as ReadAndSetBlackbox2901 but returns the accepted AnalysisData unparsed,
     * leaving parsing to the caller; null means an empty frame or no accepted reply in three
     * reads.
     */
    public static AnalysisData ReadAndSetBlackbox290103(IPhysics btPhysics, String subFun) {
        byte[] bytes = OrderMontage.getmInstance().readStatus2901(subFun);
        if (bytes.length > 0) {
        } else return null;
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收290103的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    return analysisData;
                }
            }
        }
        return null;
    }

    /**
     * 进入或者退出维修模式,
     */
    public static String[] startBlackbox290111(IPhysics btPhysics, String subFun) {
        // subFun picks the status change in the 290111 frame, and the accepted reply is parsed as
        // a 2901 read.
        byte[] bytes = OrderMontage.getmInstance().changeCarStatus290111(subFun);
        if (bytes.length > 0) {
        } else return null;
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收290111的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    String[] end = OrderMontage.getmInstance().analysis2901Read(analysisData);
                    return end;
                }
            }
        }
        return null;
    }

    /**
     * 获取DPU数据，VIN码为空时返回失败
     *
     * @param btPhysics
     */
    public static boolean readDPUInfo290121(IPhysics btPhysics, Context context) {
        // Any exception from the read or the field handling below is printed and reported as false
        // rather than thrown.
        try {
            String DPUNumber = "";
            String VIV = "";
            // null here covers both an empty request frame and three missing or rejected replies.
            String[] info = readDPUDeviceInfo290121(btPhysics);
            if (info == null) {
                return false;
            }
            // At least three fields are needed; fields 1 and 2 are taken as the serial number and
            // the VIN, as the log text names them.
            if (info.length >= 3) {
                // The substring result is discarded, but the call throws when info[0] is null or
                // shorter than 12 characters, and the catch turns that into false.
                info[0].substring(0, 12);
                DPUNumber = info[1];
                VIV = info[2];
                MLog.e("dpu_dev", "读取到序列号：" + DPUNumber + "" + VIV + ",info[0]:" + info[0]);
                // A VIN equal to the word converted from the all-zero hex string counts as not
                // read, so the method fails.
                if (VIV.equals(ByteHexHelper.hexStringToWord("0000000000000000000000000000000000"))) {
                    MLog.e("dpu_dev", "VIN码没有读取到,返回读取接头信息失败：");
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取DPU数据，VIN码为空时返回失败
     *
     * @param btPhysics
     */
    public static boolean readDPUInfo270160(IPhysics btPhysics, Context context) {
        // Same checks as readDPUInfo290121, with the fields read through the 270160 frame.
        try {
            String DPUNumber = "";
            String VIV = "";
            String[] info = readDPUDeviceInfo270160(btPhysics);
            if (info == null) {
                return false;
            }
            if (info.length >= 3) {
                info[0].substring(0, 12);
                DPUNumber = info[1];
                VIV = info[2];
                MLog.e("", "读取到序列号：" + DPUNumber + "" + VIV + ",info[0]:" + info[0]);
                if (VIV.equals(ByteHexHelper.hexStringToWord("0000000000000000000000000000000000"))) {
                    MLog.e("", "VIN码没有读取到,返回读取接头信息失败：");
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 仪表盘获取VIN码，不校验VIN码是否为空
     *
     * @param btPhysics
     */
    public static boolean readLicense2701600000(IPhysics btPhysics, Context context) {
        try {
            String DPUNumber = "";
            String VIV = "";
            // Uses the same 270160 reader as readDPUInfo270160, but a zero VIN does not make it
            // fail: only a null result, fewer than three fields or an exception returns false.
            String[] info = readDPUDeviceInfo270160(btPhysics);
            if (info == null) {
                return false;
            }
            if (info.length >= 3) {
                info[0].substring(0, 12);
                DPUNumber = info[1];
                VIV = info[2];
                MLog.e("", "读取到序列号：" + DPUNumber + "" + VIV + ",info[0]:" + info[0]);
                VIV.equals(ByteHexHelper.hexStringToWord("0000000000000000000000000000000000"));
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 仪表用的VIN码数据
     *
     * @param btPhysics
     */
    public static boolean readDPUInfo211c(IPhysics btPhysics, Context context) {
        try {
            String DPUNumber = "";
            String VIV = "";
            // As in readLicense2701600000, only a null result, fewer than three fields or an
            // exception returns false; the VIN value never decides the result.
            String[] info = readDpuInfo211c(btPhysics);
            if (info == null) {
                return false;
            }
            if (info.length >= 3) {
                info[0].substring(0, 12);
                DPUNumber = info[1];
                VIV = info[2];
                MLog.e("", "211c读取到序列号：" + DPUNumber + "" + VIV + ",info[0]:" + info[0]);
                VIV.equals(ByteHexHelper.hexStringToWord("0000000000000000000000000000000000"));
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 把节点的数据都读出来
     *
     * @param btPhysics
     * @return
     */
    private static String[] readDPUDeviceInfo290121(IPhysics btPhysics) {
        String[] outpot = null;
        // Subfunction 21 of the 2901 query fetches the device info, and accepted replies are split
        // into fields by analysisDPUinfo.
        byte[] bytes = OrderMontage.getmInstance().readStatus2901("21");
        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收290121的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    outpot = OrderMontage.getmInstance().analysisDPUinfo(analysisData);
                    return outpot;
                }
            }

        }
        return outpot;
    }

    /**
     * 把节点的数据都读出来
     *
     * @param btPhysics
     * @return
     */
    private static String[] readDPUDeviceInfo270160(IPhysics btPhysics) {
        // Unlike the 290121 reader, this frame takes no arguments; both readers share
        // analysisDPUinfo, so callers find the fields at the same indexes.
        byte[] bytes = OrderMontage.getmInstance().readStatus270160();
        String[] outpot = null;
        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收270160的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    outpot = OrderMontage.getmInstance().analysisDPUinfo(analysisData);
                    return outpot;
                }
            }

        }
        return outpot;
    }


    /**
     * 请求和校验加密机通信
     */
    public static String[] RequestEncry27016001(IPhysics btPhysics) {
        String[] outstr = null;
        byte[] bytes = OrderMontage.getmInstance().encryption27016001();
        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收2701600001的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    // The fields from analysisRequestencry are returned as they are; null covers
                    // both an empty frame and no accepted reply.
                    outstr = OrderMontage.getmInstance().analysisRequestencry(analysisData);
                    return outstr;
                }
            }

        }
        return outstr;
    }

    /**
     * 校验加密机返回的密钥
     */
    public static String[] CheckEncry27016002(IPhysics btPhysics, String after16XValu, String diffusOutpot) {
        String[] out = null;
        // Both strings are placed into the 27016002 frame by OrderMontage, and an accepted reply
        // is parsed by analysisCheckencry.
        byte[] bytes = OrderMontage.getmInstance().encryption27016002(after16XValu, diffusOutpot);

        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收2701600002的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    out = OrderMontage.getmInstance().analysisCheckencry(analysisData);
                    return out;
                }
            }
        }
        return out;
    }

    /**
     * 仪表盘读取211c信息
     *
     * @param btPhysics
     *
     */
    public static String[] readDpuInfo211c(IPhysics btPhysics) {
        String[] outstr = null;
        String strCommand;
        // Frame from DPUVINInfo211c; readDPUInfo211c expects the parsed array to hold at least
        // three fields, with a first field of 12 or more characters.
        byte[] bytes = OrderMontage.getmInstance().DPUVINInfo211c();
        if (bytes.length > 0) {
        } else {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", "接收211c的指令：" + strCommand);
                AnalysisData analysisData = MyFactory.creatorForAnalysis().analysis(bytes, ByteHexHelper.hexStringToBytes(strCommand));
                if (analysisData.getState()) {
                    outstr = OrderMontage.getmInstance().analysisDPU211c(analysisData);
                    return outstr;
                }
            }
        }
        return outstr;
    }


    /**
     * Returns the first of up to three replies that is non-empty and still non-empty once decoded
     * from hex to text by byteToWord, or an empty string when none qualifies.
     */
    public static String getBtVersionInfo(IPhysics btPhysics) {
        byte[] bytes = new byte[0];
        MLog.e("", bytes + "");
        for (int i = 0; i < 3; i++) {
            String strCommand = btPhysics.getCommand();
            if (!TextUtils.isEmpty(strCommand)) {
                MLog.e("", strCommand + "");
                // No request frame or analyser is involved, so any reply that decodes to text is
                // taken as the version.
                String version = ByteHexHelper.byteToWord(ByteHexHelper.hexStringToBytes(strCommand));
                MLog.e("", version + "");
                if (!StringUtils.isEmpty(version)) {
                    return version;
                }
            }
        }
        return "";
    }


    public static void setBeModel(IPhysics btPhysics) {
        MLog.e("", new byte[]{} + "");
    }
}
