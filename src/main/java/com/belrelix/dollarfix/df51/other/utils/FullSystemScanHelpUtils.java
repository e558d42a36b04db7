/*
 * Holds process-wide scan timer state in a singleton: a started flag, a delay of 20,000 ms and a
 * counter. stop resets the flag and counter; release also drops the instance so the next
 * getInstance builds a fresh one.
 */
package com.belrelix.dollarfix.df51.other.utils;

import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean;

/**
 * 全系统扫描定时助手
 **/
public class FullSystemScanHelpUtils {

    private static FullSystemScanHelpUtils instance = null;

    public boolean isStart = false;
    public int mDelayTime = 20 * 1000;  //延时20秒
    public int count = 0;

    public static synchronized FullSystemScanHelpUtils getInstance() {
        if (instance == null) {
            synchronized (FullSystemScanHelpUtils.class) {
                if (instance == null) {
                    instance = new FullSystemScanHelpUtils();
                }
            }
        }
        return instance;
    }

    public void stop() {
        isStart = false;
        count = 0;
    }

    /**
     * Returns the started flag unchanged, so it is true while a scan is marked as started.
     */
    public boolean isOver() {
        return isStart;
    }

    /**
     * 清空 count 计数，停止扫描并释放单例
     */
    public void release(){
        count = 0;
        isStart = false;
        // Callers still holding the old reference keep that object; only later getInstance calls
        // see the new one.
        FullSystemScanHelpUtils.instance = null;
    }

    private void sendMessage(String systemName) {
        BasicSystemStatusBean bean = new BasicSystemStatusBean();
        bean.setSystemName(systemName);
        bean.setCurrentNum(-1);
        bean.setTotleCount(100*1000);
        bean.setIsNew(255);
    }

}
