/*
 * Builds command frames for a device reached over a Bluetooth link and turns its reply buffers
 * into strings or lists of decoded values. Every builder method picks a fresh random counter and
 * fills in the command word and data area. It then computes the length and check fields through
 * ByteHexHelper and joins start code, target, source, length, counter, command, data and check
 * into one hex string, which it converts to bytes. The parser methods take an AnalysisData, check
 * its success state and cut fixed or length-prefixed fields from its buffer. getBlackboxStr,
 * getPidlength and the nibble helpers are shared by the record parsers, which hand each field to
 * BlackboxDataAlgorithmUtils or CarConditionUtils for decoding.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;

import com.cnlaunch.diagnosemodule.utils.ByteHexHelper;
import com.evtavo.connect.physics.entity.AnalysisData;
import com.evtavo.connect.physics.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接发送收集DPUlog指令/数据解析
 */

public class OrderMontage {

    /**
     * The single instance handed out by getmInstance; the constructor is private, so no other
     * instance is created from outside.
     */
    private static OrderMontage mInstance = null;
    /**
     * Counter used by the most recent frame. Each builder reads it so that the next frame's
     * counter differs from it, and then overwrites it, so this state is shared by all builder
     * methods and callers.
     */
    private static String counter = "";
    private static String commandWord = "";
    //命令字
    private static String packLengths = "";
    private static String dataArea = "";
    private static String packVerify = "";
    /**
     * Frame header fields placed after the start code in the order target then source. packVerify
     * receives them in the same order, so the check covers the same bytes that are sent.
     */
    private static final String source = "F8";
    private static final String target = "F0";
    private static final String startCode = "55aa";

    private OrderMontage() {
    }

    /**
     * Creates the instance lazily on first call. The second null test inside the lock stops two
     * threads that both passed the first test from each constructing one.
     */
    public static OrderMontage getmInstance() {
        if (mInstance == null) {
            synchronized (OrderMontage.class) {
                if (mInstance == null) {
                    mInstance = new OrderMontage();
                }
            }
        }
        return mInstance;
    }


    /**
     * 211c--读NET总线的黑匣子文件信息
     * 55aa F0 F8 0010(16) 6cce(counter) 211c(CMD) ddb6(check)
     */
    public byte[] DPUVINInfo211c() {
        String counter;
        // Draws random counters until one differs, ignoring case, from the previous frame's
        // counter, so two frames built back to back never carry the same counter.
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;//随机数
        commandWord = "211c";
        dataArea = "";
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        // The check is computed over target, source, length, counter, command and data, in the
        // same order they appear in the frame.
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        // Frame order: start code, target, source, length, counter, command, data, check. The
        // whole hex string is turned into bytes in one step, so every piece must be hex text.
        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;
        MLog.e("OrderMontage", "211c蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }



    /**
     * 2109--读黑匣子文件
     * 55aa F0 F8 0010(16) 6cd0(random) 2109 01 ddad(check)
     */
    public byte[] BLACKBOX2109(String type) {
        String counter;
        // Same counter rule as DPUVINInfo211c: retry until the new counter differs from the stored
        // one, then store it for the next builder.
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2109";
        // The caller's type string becomes the whole data area and is spliced verbatim into the
        // hex frame, so the length and check fields depend on it.
        dataArea = type;
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "2109蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }


    /**
     * 2901--读取黑匣子开关状态
     * 55aa F0 F8 0004 6cdf(counter) 2901(CMD) ddc6(Check)
     */
    public byte[] readStatus2901(String type) {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2901";
        // Whatever type holds is sent as the data area after the command word; with an empty
        // string the frame matches the four-field layout in the Javadoc.
        dataArea = type;
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o2901蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 29010113 ---控制打开黑匣子开关
     * 55aa F0 F8 0006 c6a7(counter) 2901(CMD) 0113(数据) c696(check)
     */
    public byte[] startStatus2901(String functionIDLong,String functionID) {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2901";
        // Data area is a fixed leading byte followed by the two caller values in the order given;
        // swapping the arguments changes the sent bytes and the check.
        dataArea = "01" + functionIDLong + functionID;
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o290101蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 2901 1100 + 状态 ---设置继电器状态
     * 55aa F0 F8 0006 c6a7(counter) 2901(CMD)  c696(check)
     */
    public byte[] changeCarStatus290111(String status){
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2901";
        // Data area is a fixed two-byte prefix followed by the caller's status text.
        dataArea = "1100"+status;
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o290111蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 2505---重启DPU指令
     * 55aa F0 F8 0004 6cdf(counter) 2505(CMD) ddc6(Check)
     */
    public byte[] resetDpu2505() {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2505";
        // No data area, so length and check are computed over counter and command word only.
        dataArea = "";
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o2505 蓝牙通讯的完整指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 2111---重载DPU指令
     * 55aa F0 F8 0004 6cdf(counter) 2111(CMD) ddc6(Check)
     */
    public byte[] resetDpu2111() {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2111";
        // Identical framing to resetDpu2505; only the command word and the log tag differ.
        dataArea = "";
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("DpuReload", "o2111 蓝牙通讯的完整指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 270160---读密文指令
     * 55aa F0 F8 0008 7d12(counter) 2701(CMD) 6000000000(数据)
     */
    public byte[] readStatus270160() {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2701";
        // Fixed data area; the length field is computed from counter, command word and these ten
        // hex digits together.
        dataArea = "6000000000";
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o270160蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 2701600001---加密ECU获取密钥指令
     * 55aa F0 F8 0009 6cce(counter) 2701(CMD) 600001(比较数据) ec74(check)
     */
    public byte[] encryption27016001() {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2701";
        // Fixed three-byte data area, no caller input.
        dataArea = "600001";
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o2701600001蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }

    /**
     * 2701600002---发送加密的密钥
     * 55aa F0 F8 0009 6cce(counter) 2701(CMD) 600002(发送) d03174(密钥) 5ec5(check)
     */
    public byte[] encryption27016002(String time,String hexM) {
        String counter;
        do {
            counter = ByteHexHelper.RandomMethod();
        } while (counter.equalsIgnoreCase(OrderMontage.counter));
        OrderMontage.counter = counter;
        commandWord = "2701";
        // Data area joins a fixed three-byte prefix with time and hexM in that order. Both are
        // inserted as hex text, so their digit counts feed directly into the length field.
        dataArea = "600002" + time + hexM;
        // 数据区域
        String lengthPack = ByteHexHelper.packLength(counter + commandWord + dataArea);
        packLengths = lengthPack;
        String check = ByteHexHelper.packVerify(target, source, lengthPack, counter, commandWord, dataArea);
        packVerify = check;

        String allOrder = startCode + target + source + lengthPack + counter + commandWord + dataArea + check;

        MLog.e("OrderMontage", "o2701600002蓝牙通讯的拼接指令为： " + allOrder);
        return ByteHexHelper.hexStringToBytes(allOrder);
    }


    /**
     * o2901 9a de ????--收集DPU Log指令反馈
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysisDPUinfo(AnalysisData mReceivedDara) {
        // When the reply state is false, nothing is parsed and the method returns null rather than
        // an empty array.
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                if (receiverLength > 2) {
                    // Fields are only read when the buffer is long enough for the previous field,
                    // so the result holds one, two or three strings and each position always means
                    // the same field.
                    if (receiverLength > 26) {
                        //DPU VIN
                        int len = 0;
                        byte[] proVin = new byte[24];
                        // Byte 0 is skipped; the first text field is bytes 1 to 24. Strings are
                        // built with the platform default charset.
                        for (int i = 1; i < 25; i++) {
                            proVin[len] = scanReceived[i];
                            len++;
                        }
                        String proVinNum = new String(proVin);
                        list.add(proVinNum);
                        if (receiverLength > 39) {
                            //车辆生产序号
                            len = 0;
                            byte[] proSeriNumByte = new byte[12];
                            // Byte 25 is skipped; the second text field is the 12 bytes at 26 to
                            // 37, read only when the buffer has at least 40 bytes.
                            for (int i = 26; i < 38; i++) {
                                proSeriNumByte[len] = scanReceived[i];
                                len++;
                            }
                            String proSeriNum = new String(proSeriNumByte);
                            list.add(proSeriNum);
                            MLog.e("OrderMontage", "-------len:39,proSeriNum:" + proSeriNum);

                            if (receiverLength >= 57) {
                                //更新回包数据
                                MLog.e("OrderMontage", "-------len:3918,receiverLength:" + receiverLength);
                                len = 0;
                                byte[] proDateByte = new byte[17];
                                // Byte 38 is skipped; the third field is the 17 bytes at 39 to 55,
                                // read when at least 57 bytes arrived.
                                for (int i = 39; i < 56; i++) {
                                    proDateByte[len] = scanReceived[i];
                                    len++;
                                }
                                String proDate = new String(proDateByte);
                                list.add(proDate);
                            }
                        }
                    }
                }
            }
        }
        String[] scanArray = null;
        // An empty list yields null, so callers must null-check before indexing.
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "analysis2701/2901 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }

    /**
     * o211c 9a de (?*M + ?*N + ?*24)--读NET总线的DPU VIN
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysisDPU211c(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                if (receiverLength > 2) {
                    // Same three-field layout as analysisDPUinfo but with no leading byte: offsets
                    // and thresholds are one lower throughout.
                    if (receiverLength > 25) {
                        //DPU VIN
                        int len = 0;
                        byte[] proVin = new byte[24];
                        // First field is bytes 0 to 23, read when more than 25 bytes arrived.
                        for (int i = 0; i < 24; i++) {
                            proVin[len] = scanReceived[i];
                            len++;
                        }
                        String proVinNum = new String(proVin);
                        list.add(proVinNum);
                        if (receiverLength > 38) {
                            //车辆生产序号
                            len = 0;
                            byte[] proSeriNumByte = new byte[12];
                            // Byte 24 is skipped; the second field is bytes 25 to 36.
                            for (int i = 25; i < 37; i++) {
                                proSeriNumByte[len] = scanReceived[i];
                                len++;
                            }
                            String proSeriNum = new String(proSeriNumByte);
                            list.add(proSeriNum);
                            MLog.e("OrderMontage", "-------len:38,proSeriNum:" + proSeriNum);

                            if (receiverLength >= 56) {
                                //更新回包数据
                                MLog.e("OrderMontage", "-------len:3818,receiverLength:" + receiverLength);
                                len = 0;
                                byte[] proDateByte = new byte[17];
                                // Byte 37 is skipped; the third field is bytes 38 to 54, read only
                                // when the buffer has 56 or more bytes.
                                for (int i = 38; i < 55; i++) {
                                    proDateByte[len] = scanReceived[i];
                                    len++;
                                }
                                String proDate = new String(proDateByte);
                                list.add(proDate);
                            }
                        }
                    }
                }
            }
        }
        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "analysis211c 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }

    /**
     * o2109 type --返回读黑匣子
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysis2109(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                // Returns byte 0, and byte 1 when present, each as a hex string; a one-byte reply
                // gives a one-element array.
                String type1 = ByteHexHelper.byteToHexString(scanReceived[0]);
                MLog.e("OrderMontage", "analysis2109 type:" + type1);
                list.add(type1);
                if (receiverLength > 1) {
                    String type2 = ByteHexHelper.byteToHexString(scanReceived[1]);
                    MLog.e("OrderMontage", "analysis2109 type:" + type2);
                    list.add(type2);
                }
            }
        }
        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "analysis2109 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }


    /**
     * 2901 9a00//21--读黑匣子信息
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysis2901Read(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                // Bytes 0 and 1 come back as separate hex strings, and bytes 2 to 5 as one
                // eight-digit hex string only when all six bytes are present.
                byte[] type1Str = getBlackboxStr(0, 1, scanReceived);
                String type1 = ByteHexHelper.bytesToHexString(type1Str);
                list.add(type1);
                if (receiverLength > 1) {
                    byte[] type1Str2 = getBlackboxStr(1, 2, scanReceived);
                    String type2 = ByteHexHelper.bytesToHexString(type1Str2);
                    list.add(type2);
                    if (receiverLength >= 6) {
                        byte[] type1Str6 = getBlackboxStr(2, 6, scanReceived);
                        String typeStr6 = ByteHexHelper.bytesToHexString(type1Str6);
                        list.add(typeStr6);
                    }
                }
            }
        }
        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "analysis2901 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }

    /**
     * o2901226d04 --判断是否是记录头
     *
     * @param mReceivedDara
     * @return
     */
    public boolean analysisIsHead(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            // Needs at least seven bytes; byte 0 is ignored and bytes 1 to 6 are read as text and
            // compared exactly, case-sensitive, with a fixed six-character marker.
            if (receiverLength > 6) {
                byte[] typeHead = getBlackboxStr(1, 7, scanReceived);
                String pType = new String(typeHead);
                MLog.e("OrderMontage", "判断是否是记录头:" + pType);
                if (pType.equals("LAUNCH")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * o2901226d04 --判断是否结束
     *
     * @param mReceivedDara
     * @return
     */
    public boolean analysisIsEnd(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            // Needs at least eleven bytes; bytes 1 to 10 must equal the ten-character end text
            // exactly for this to return true.
            if (receiverLength > 10) {
                byte[] recordHead = getBlackboxStr(1, 11, scanReceived);
                String pType = new String(recordHead);
                MLog.e("OrderMontage", "判断是否是记录尾:" + pType);
                if (pType.equals("RECORD END")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * o2901 226d03//20 --黑匣子记录头信息
     * LAUNCH0026130236023902dc 处理数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysisBlackHead(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            // Requires at least eight bytes. Byte 0 is returned as hex and bytes 1 to 6 as text;
            // every later field is added only when the buffer covers it, so the array length tells
            // how many header fields were present.
            if (receiverLength > 7) {
                byte[] headLengthByte = getBlackboxStr(0, 1, scanReceived);
                String headLengthStr = ByteHexHelper.bytesToHexString(headLengthByte);
                list.add(headLengthStr);
                // 头信息
                byte[] pType = getBlackboxStr(1, 7, scanReceived);
                String recordHead = new String(pType);
                list.add(recordHead);
                if (receiverLength > 11) {
                    // Bytes 7 to 10 are returned as one hex string, and byte 11 as a separate
                    // one-byte hex string.
                    byte[] recordCount = getBlackboxStr(7, 11, scanReceived);
                    String countStr = ByteHexHelper.bytesToHexString(recordCount);
                    list.add(countStr);
                    if (receiverLength > 12) {
                        byte[] isEnd = getBlackboxStr(11, 12, scanReceived);
                        String isEndStr = ByteHexHelper.bytesToHexString(isEnd);
                        list.add(isEndStr);
                        if (receiverLength > 29) {
                            // Bytes 12 to 28, seventeen bytes, are decoded as text rather than
                            // hex.
                            byte[] vinByte = getBlackboxStr(12, 29, scanReceived);
                            String vinStr = new String(vinByte);
                            list.add(vinStr);
                            if (receiverLength > 30) {
                                byte[] roadStatusByte = getBlackboxStr(29, 30, scanReceived);
                                String roadStatusStr = ByteHexHelper.bytesToHexString(roadStatusByte);
                                list.add(roadStatusStr);
                                if (receiverLength > 31) {
                                    byte[] emissionByte = getBlackboxStr(30, 31, scanReceived);
                                    String emissionStr = ByteHexHelper.bytesToHexString(emissionByte);
                                    list.add(emissionStr);
                                    if (receiverLength >= 39) {
                                        // Bytes 29 and 30 are single-byte hex fields; the last
                                        // field, bytes 31 to 38, is read once the buffer has 39
                                        // bytes.
                                        byte[] serialByte = getBlackboxStr(31, 39, scanReceived);
                                        String serialStr = ByteHexHelper.bytesToHexString(serialByte);
                                        list.add(serialStr);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "记录头数据 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }


    /**
     * o2901 22000100000000 //21 **** --读黑匣子记录数据
     *
     * @param mReceivedDara
     * @return
     */
    public List<List<Object>> analysisBlackboxContent(AnalysisData mReceivedDara,
                                                                        Context context, int pidlengths, boolean isSeries, boolean isName, int addressBYTE) {
        // Returns one inner list per record group decoded from the buffer, and an empty outer list
        // when the state is false or nothing fits. addressBYTE is not used in this method.
        boolean isSuccess = mReceivedDara.getState();
        List<List<Object>> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            // 13 6d2101 || 6e01b6 ||
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                // Parsing starts at byte 3, after a one-byte tag and a two-byte length whose low
                // twelve bits give the content length of the first group.
                int start = 3;
                if (receiverLength > 3) {
                    getHeight4(scanReceived[1]);
                    //内容长度
                    int infoLength = (getLow4(scanReceived[1]) << 8) + ByteHexHelper.byteToInt(scanReceived[2]);

                    BlackboxDataAlgorithmUtils instances = new BlackboxDataAlgorithmUtils(context);

                    //每组数据按4字节对齐，不足部分以ff补齐
                    int groupLength = infoLength + 3;
                    int remainder = groupLength % 4;
                    int fillLength;
                    int len;
                    if (remainder != 0) {
                        groupLength += 4;
                        len = receiverLength / (groupLength - remainder);
                        fillLength = 4 - remainder;
                    } else {
                        len = receiverLength / groupLength;
                        fillLength = 0;
                    }
                    MLog.e("OrderMontage", "总长度:" + receiverLength + ",每一包数据中存在多少组数据:" + len + ",冗余ff长度格式:" + fillLength);
                    for (int i = 0; i < len; i++) {
                        byte[] endHex;
                        // A group is decoded only if the buffer still holds at least start +
                        // infoLength bytes; otherwise no list is added and the loop goes on to the
                        // header step.
                        if (receiverLength >= start + infoLength) {
                            List<Object> infoList = new ArrayList<>();
                            //解析数据需要的3个下标和长度
                            int startNum = start;//真正的开始下标
                            int addNum = 0;
                            // Reads at most pidlengths + 2 fields. Each field's size comes from
                            // its first byte via getPidlength, and reading stops once the field
                            // bytes reach infoLength - 4, leaving room for the timestamp.
                            for (int j = 0; j < pidlengths + 2; j++) {
                                if (startNum >= receiverLength) {
                                    break;
                                }
                                // An ID unknown to getPidlength gives length 0, so the index does
                                // not move and later passes reread the same byte until the field
                                // counter is used up.
                                int pidLength = getPidlength(scanReceived[startNum]);
                                if (startNum + pidLength > receiverLength) {
                                    break;
                                }
                                addNum = addNum + pidLength;
                                startNum = addDsbeans(startNum, pidLength, scanReceived, infoList, instances, isSeries, isName);
                                if (addNum >= (infoLength - 4)) {
                                    break;
                                }
                            }
                            MLog.e("OrderMontage", "解析后黑匣子单包数据个数:" + infoList.size());
                            // A group whose four timestamp bytes would run past the buffer ends
                            // all parsing, and that group's decoded fields are dropped.
                            if (startNum + 4 > receiverLength) {
                                break;
                            }
                            endHex = getBlackboxStr(startNum, startNum + 4, scanReceived);
                            startNum = startNum + 4;
                            String timeStr = ByteHexHelper.bytesToHexString(endHex);
                            MLog.e("OrderMontage", "timeStr:" + timeStr);
                            //数据流单包时间戳
                            long timeLong = 0;
                            try {
                                // The four timestamp bytes are parsed as eight hex digits, which
                                // always fit in a long; a parse failure leaves the value at 0. The
                                // value is only logged.
                                timeLong = Long.valueOf(timeStr, 16);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MLog.e("OrderMontage", "数据流单包时间戳:" + timeLong);
                            // Skips one byte after the timestamp plus the fill bytes. With content
                            // 10 and six field bytes, fields end at 8, the timestamp spans 9 to
                            // 12, and start becomes 13+1+3 = 17.
                            start = startNum + 1 + fillLength;
                            list.add(infoList);
                        }
                        MLog.e("OrderMontage", "总长度:" + receiverLength + ",len :" + start);
                        // If at least three more bytes remain, the next group's 12-bit length is
                        // read from start and start+1 and parsing resumes two bytes later; in the
                        // example above the length comes from 17 and 18 and fields start at 19.
                        int nextStart = start + 2;
                        if (receiverLength > nextStart) {
                            int highLength = getLow4(scanReceived[start]) << 8;
                            start++;
                            infoLength = highLength + ByteHexHelper.byteToInt(scanReceived[start]);
                            // The fill is recomputed for each group's own length, but the group
                            // count set before the loop stays as it is.
                            int nextRemainder = (infoLength + 3) % 4;
                            // When the new remainder is 0, no fill bytes follow.
                            if (nextRemainder != 0) {
                                fillLength = 4 - nextRemainder;
                            } else {
                                fillLength = 0;
                            }
                            start = nextStart;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     *
     * 分帧解析
     *
     * @param mReceivedDara
     * @return
     */
    public List<List<Object>> analysisBlackboxSegmentations(AnalysisData mReceivedDara,
                                                            Context context, int pidlengths, boolean isSeries, boolean isName, int addressBYTE) {
        // Same group stepping as analysisBlackboxContent, with len1 as the group start and start
        // as the field cursor; addressBYTE is likewise not used.
        boolean isSuccess = mReceivedDara.getState();
        List<List<Object>> list = new ArrayList<>();
        if (isSuccess) {
            byte[] data = mReceivedDara.getpReceiveBuffer();
            // 06 6251 6291
            int len = data.length;
            if (len > 0) {
                int len1 = 3;
                if (len > 3) {
                    getHeight4(data[1]);
                    //内容长度
                    int allLength = (getLow4(data[1]) << 8) + ByteHexHelper.byteToInt(data[2]);

                    BlackboxDataAlgorithmUtils utils = new BlackboxDataAlgorithmUtils(context);

                    //每组数据按4字节对齐，不足部分以ff补齐
                    int groupLength = allLength + 3;
                    int remainder = groupLength % 4;
                    int fillLength;
                    int total;
                    if (remainder != 0) {
                        groupLength += 4;
                        // Group count divides the buffer by the padded group size, so a partial
                        // trailing group is not counted.
                        total = len / (groupLength - remainder);
                        fillLength = 4 - remainder;
                    } else {
                        total = len / groupLength;
                        fillLength = 0;
                    }
                    MLog.e("OrderMontage", "总长度:" + len + ",每一包数据中存在多少组数据:" + total + ",冗余ff长度格式:" + fillLength + ",pid idSize:" + pidlengths);
                    for (int i = 0; i < total; i++) {
                        if (len >= len1 + allLength) {
                            List<Object> infoList = new ArrayList<>();
                            byte[] endHex;
                            //解析数据需要的3个下标和长度
                            int start = len1;//真正的开始下标
                            int addNum = 0;
                            // Field loop: each field's size comes from its leading byte, and it
                            // ends early at the buffer end or once the field bytes reach allLength
                            // - 4.
                            for (int j = 0; j < pidlengths + 2; j++) {
                                if (start >= len) {
                                    break;
                                }
                                int pidLength = getPidlength(data[start]);
                                if (start + pidLength > len) {
                                    break;
                                }
                                addNum = addNum + pidLength;
                                start = addDsbeans(start, pidLength, data, infoList, utils, isSeries, isName);
                                if (addNum >= (allLength - 4)) {
                                    break;
                                }
                            }
                            MLog.e("OrderMontage", "解析后黑匣子单包数据个数:" + infoList.size());
                            // If the four timestamp bytes do not fit, parsing stops and the
                            // current group is not added.
                            if (start + 4 > len) {
                                break;
                            }
                            endHex = getBlackboxStr(start, start + 4, data);
                            start = start + 4;
                            String timeStr = ByteHexHelper.bytesToHexString(endHex);
                            MLog.e("OrderMontage", "timeStr:" + timeStr);
                            //数据流单包时间戳
                            long timeLong = 0;
                            try {
                                timeLong = Long.valueOf(timeStr, 16);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MLog.e("OrderMontage", "数据流单包时间戳:" + timeLong);
                            // After the timestamp one more byte is skipped, and then the fill
                            // bytes, to reach the next group's length field.
                            start = start + 1;
                            len1 = start + fillLength;
                            list.add(infoList);
                        }
                        int nextStart = len1 + 2;
                        if (len > nextStart) {
                            // Next length is read from len1 and len1+1 only when at least three
                            // bytes remain beyond len1; otherwise len1 keeps its value and later
                            // passes re-check the same position.
                            int highLength = getLow4(data[len1]) << 8;
                            len1++;
                            allLength = highLength + ByteHexHelper.byteToInt(data[len1]);
                            int nextRemainder = (allLength + 3) % 4;
                            if (nextRemainder != 0) {
                                fillLength = 4 - nextRemainder;
                            } else {
                                fillLength = 0;
                            }
                            len1 = nextStart;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 27016000014510
     *
     * @param mReceivedDara
     * @return 车况数据 [String datatime,每数据包状态 0完整包 1起始包 2中间包 3结束包 0x10,psini 0x08,环境温度 0x05,水温 0x0c,
     * 车速 0x0d,转速 0x0f,进气温度 0x5a,加速踏板位置 0x33,电瓶电压 0x42,油耗 [double] r,psiMap ]
     */
    public ArrayList<Object> analysisCarContent(AnalysisData mReceivedDara, Context context) {
        boolean isSuccess = mReceivedDara.getState();
        ArrayList<Object> list = new ArrayList<>();
        if (isSuccess) {
            byte[] data = mReceivedDara.getpReceiveBuffer();
            // 020173 95 00 01--02 01 8b 00 14 5a 32 36 0d 4c:022001 040000 160093 0e2101 210002 26008e
            int len = data.length;
            if (len > 0) {
                if (len > 4) {
                    // Byte 1 is the number of entries to read; bytes 2 and 3 give a 12-bit content
                    // length, and decoding needs the buffer to hold allLength + 4 bytes.
                    int pidLength = ByteHexHelper.byteToInt(data[1]);
                    int allLength = (getLow4(data[2]) << 8) + ByteHexHelper.byteToInt(data[3]);
                    CarConditionUtils instances = new CarConditionUtils(context);
                    MLog.e("OrderMontage", "总长度:" + len + ",内容长度" + allLength + ",pid 个数:" + pidLength);
                    if (len >= allLength + 4) {
                        //获取初始的长度
                        int len1 = 4;
                        byte[] rHex_0d = null;
                        byte[] rHex_10 = null;
                        // First pass only locates the entries whose ID is 0x0d or 0x10. When both
                        // are found a log line is written; the copied bytes are not otherwise used
                        // here.
                        for (int i = 0; i < pidLength && len1 < len; i++) {
                            byte pidByte = data[len1];
                            int pidLength1 = getPidlength(pidByte);
                            if (len1 + pidLength1 > len) {
                                break;
                            }
                            int pidValue = ByteHexHelper.byteToInt(pidByte);
                            if (pidValue == 0x0d) {
                                rHex_0d = getBlackboxStr(len1, len1 + pidLength1, data);
                            } else if (pidValue == 0x10) {
                                rHex_10 = getBlackboxStr(len1, len1 + pidLength1, data);
                            }
                            len1 = len1 + pidLength1;
                        }
                        if (rHex_0d != null && rHex_10 != null) {
                            MLog.e("OrderMontage", "同时包含0x0d和0x10,计算油耗");
                        }

                        // Second pass restarts at byte 4 and hands each entry to
                        // CarConditionUtils, which appends its decoded values to the returned
                        // list; it stops at the entry count, the buffer end, or an entry that
                        // would overrun.
                        len1 = 4;
                        for (int i = 0; i < pidLength && len1 < len; i++) {
                            int leng1 = getPidlength(data[len1]);
                            if (len1 + leng1 > len) {
                                break;
                            }
                            len1 = addCarConsInfomationBeans(len1, leng1, data, list, instances);
                        }
                    }

                }
            }
        }
        return list;

    }

    /**
     * 单个解析Pid info
     *
     * @param dataStart     独立开始下标
     * @param seconddsbeans
     * @param data
     * @param list
     * @return
     */
    private int addDsbeans(int dataStart, int seconddsbeans, byte[] data, List<Object> list, BlackboxDataAlgorithmUtils instances, boolean isSeries, boolean isName) {
        // Moves the cursor past the field, copies the field bytes, and lets the utils object
        // append decoded values to list. A zero length yields an empty slice and an unchanged
        // index.
        dataStart = seconddsbeans + dataStart;
        byte[] info = getBlackboxStr(dataStart - seconddsbeans, dataStart, data);
        instances.getDateForBlackbox(info, list, isSeries, isName);
        return dataStart;
    }

    /**
     * 单个解析Pid info
     *
     * @param dataStart
     * @param secondCsBeans
     * @param data
     * @param list
     * @return
     */
    private int addCarConsInfomationBeans(int dataStart, int secondCsBeans, byte[] data, ArrayList<Object> list, CarConditionUtils instances) {
        dataStart = secondCsBeans + dataStart;
        // The slice covers the ID byte and its value bytes. Any exception from decoding one entry
        // is caught and printed, so the caller's loop goes on with the next entry.
        byte[] info = getBlackboxStr(dataStart - secondCsBeans, dataStart, data);

        try {
            instances.getDateForCarCons(info, list);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStart;
    }


    /**
     * 截取回复数据中 [start, end) 的字节
     * 黑匣子数据/车况数据
     *
     * @param start 开始下标
     * @param end   结束下标（不包含）
     * @return
     */
    private byte[] getBlackboxStr(int start, int end, byte[] data) {
        // Copies data[start..end) into a new array; (1, 7) gives six bytes. end below start throws
        // NegativeArraySizeException, and indices outside data throw
        // ArrayIndexOutOfBoundsException.
        int count = 0;
        byte[] info = new byte[end - start];
        for (int i = start; i < end; i++) {
            info[count] = data[start];
            start++;
            count++;
        }
        return info;
    }

    /**
     * 获取 pid长度 blackCarCondInfo
     * pid长度
     *
     * @param pid <-- 长度 2 3 4 5 0
     * @return
     */
    private int getPidlength(byte pid) {
        int pidLength = 0;
        // The ID is read unsigned so bytes such as 0xc0 match their case. The result is the full
        // entry size including the ID byte: 0x0d gives 2, 0x42 gives 3, 0x24 gives 5, 0xc0 gives
        // 4. Any ID not listed returns 0.
        int i = ByteHexHelper.byteToInt(pid);
        switch (i) {
            case 0x42://66
            case 0x43://67
            case 31:// 1f
                pidLength = 3;//1+2
                break;
            case 0x0c://12
            case 0x10://16
            case 0x14:// 20
            case 0x15://21
            case 0x16://22
            case 0x17://23
            case 0x18://24
            case 0x19://25
            case 0x1a://26
            case 0x1b://27
            case 0x08://8
            case 0x06://6
            case 0x09://9
            case 0x02://2
            case 0x03://3
            case 0x07://7
                pidLength = 3;//1+2
                break;
            case 0x0d://13
            case 0x0f://15
            case 0x11://17
            case 0x12://18
            case 0x13://19
            case 0x1c://28
            case 0x1d://29
            case 0x1e://30
            case 44:// 2c
            case 45:// 2d
            case 46:// 2e
            case 47:// 2f
            case 48:// 30
            case 51:// 33
            case 0x0b://11
            case 0x05://5
            case 0x01://1
            case 0x04://4
            case 0x0a://10
            case 0x0e://14
                pidLength = 2;
                break;
            case 33://0x21
            case 34://0x22
            case 35://0x23
            case 49://0x31
            case 50://0x32
            case 60://0x3c
            case 61://0x3d
            case 62://0x3e
            case 63://0x3f
                pidLength = 3;
                break;
            case 36://0x24
            case 37://0x25
            case 38://0x26
            case 39://0x27
            case 40://0x28
            case 41://0x29
            case 42://0x2a
            case 43://0x2b
            case 52://0x34
            case 53://0x35
            case 54://0x36
            case 55://0x37
            case 56://0x38
            case 57://0x39
            case 58://0x3a
            case 59://0x3b
                pidLength = 5;
                break;
            case 0x5c://92
                pidLength = 2;
                break;
            case 0xc0:
                pidLength = 4;
                break;
            case 0:
                pidLength = 0;
                break;
        }
        return pidLength;
    }


    /**
     * 删除数组 第一个字节
     *
     * @param data
     * @return
     */
    public byte[] deleteFirstByte(byte[] data) {
        int rdLen = data.length;
        // The result is one byte shorter than the input, so an empty array makes the length -1 and
        // array creation throws NegativeArraySizeException; callers must pass at least one byte.
        byte[] rdByte = new byte[rdLen - 1];
        int ix = 0;
        for (int i = 1; i < rdLen; i++) {
            rdByte[ix] = data[i];
            ix++;
        }
        return rdByte;
    }

    /**
     * o2901 7f 2701--加密ECU获取密钥指令 6011
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysisRequestencry(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                if (receiverLength > 1) {
                    if (receiverLength > 2) {

                        //密钥长度
                        byte[] encyLen = new byte[2];
                        int len = 0;
                        for (int i = 1; i < 3; i++) {
                            encyLen[len] = scanReceived[i];
                            len++;
                        }
                        // Bytes 1 and 2 hold the ciphertext length, combined by
                        // ByteHexHelper.intPackLength; byte 0 is skipped. The length is returned
                        // first as a decimal string.
                        int length = ByteHexHelper.intPackLength(encyLen);

                        MLog.e("OrderMontage", "analysisRequestencry 密文长度length:" + length + ",receiverLength:" + receiverLength);

                        list.add(String.valueOf(length));

                        // The ciphertext is read from byte 3 on only when the buffer holds at
                        // least length + 3 bytes, so a short reply returns just the length.
                        if (receiverLength > (length + 2)) {
                            //密文信息
                            len = 0;
                            byte[] enCodeByte = new byte[length];
                            for (int i = 3; i < (length + 3); i++) {
                                enCodeByte[len] = scanReceived[i];
                                len++;
                            }
                            String Ciphertext = ByteHexHelper.bytesToHexString(enCodeByte);
                            list.add(Ciphertext);
                            MLog.e("OrderMontage", "-------len:" + (length + 3) + ",Ciphertext:" + Ciphertext);

                        }
                    }
                }
            }
        }

        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "2701600001 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }


    /**
     * o2901--加密ECU获取密钥指令   6012
     * 解析数据
     *
     * @param mReceivedDara
     * @return
     */
    public String[] analysisCheckencry(AnalysisData mReceivedDara) {
        boolean isSuccess = mReceivedDara.getState();
        List<String> list = new ArrayList<>();
        if (isSuccess) {
            byte[] scanReceived = mReceivedDara.getpReceiveBuffer();
            int receiverLength = scanReceived.length;
            if (receiverLength > 0) {
                if (receiverLength > 1) {
                    if (receiverLength > 2) {
                        //是否成功
                        String isSToF = ByteHexHelper.byteToHexString(scanReceived[1]);
                        list.add(isSToF);
                        if (receiverLength > 4) {
                            //密钥长度
                            byte[] encyLen = new byte[2];
                            int len = 0;
                            for (int i = 2; i < 4; i++) {
                                encyLen[len] = scanReceived[i];
                                len++;
                            }
                            // With more than four bytes, bytes 2 and 3 give the length, and the
                            // ciphertext at bytes 4 to length + 3 is added only when the buffer
                            // holds at least length + 4 bytes.
                            int length = ByteHexHelper.intPackLength(encyLen);

                            list.add(String.valueOf(length));

                            if (receiverLength > (length + 3)) {
                                //密文信息
                                len = 0;
                                byte[] enCodeByte = new byte[length];
                                for (int i = 4; i < (length + 4); i++) {
                                    enCodeByte[len] = scanReceived[i];
                                    len++;
                                }
                                String Ciphertext = ByteHexHelper.bytesToHexString(enCodeByte);
                                list.add(Ciphertext);
                                MLog.e("OrderMontage", "-------len:" + (length + 4) + ",Ciphertext:" + Ciphertext);

                            }
                        }
                    }
                }
            }
        }

        String[] scanArray = null;
        if (list.size() > 0) {
            scanArray = (String[]) list.toArray(new String[list.size()]);
        }
        if (scanArray != null) {
            for (String dataInfo : scanArray) {
                MLog.e("OrderMontage", "2701600001 解析后数据:" + dataInfo);
            }
        }
        return scanArray;
    }

    /**
     * 获取 byte数值低4位的值
     *
     * @param b
     * @return
     */
    private int getLow4(byte b) {
        // Masking with 0x0f gives 0 to 15 even for negative bytes; 0xA5 gives 5.
        return b & 0x0f;
    }

    /**
     * 获取 byte数值高4位的值
     *
     * @param b
     * @return
     */
    private int getHeight4(byte b) {
        // Masking with 0xf0 before the shift drops the sign bits from the promotion to int, so
        // 0xA5 gives 10 rather than a negative value.
        return (b & 0xf0) >> 4;
    }

}
