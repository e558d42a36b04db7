package com.evtavo.diagnosebase.listenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.webkit.WebView;

import com.bytedance.scene.Scene;
import com.evtavo.diagnosebase.DiagnoseMode;
import com.evtavo.diagnosebase.basic.DiagnoseDataBusinessUtil;
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo;

import java.util.ArrayList;

/**
 * The running diagnosis as its screens and the diagnostic module's answers see it: the link to the
 * module's service (messages out, answers in), the screens it opens and the facts of the running
 * diagnosis. DiagEnterLogic is the one that runs it.
 */
public interface DiagnoseCallback {
    /** Starts the diagnosis of the package at [path] in [language]: connects, checks, binds the module. */
    void launchDiagnose(String path, String language, DiagnoseMode type);

    /** Connects the device ([connectStyle] -1: the stored link) before the diagnosis of [path]. */
    void connectDrive(int connectStyle, String path, String language);

    /** The module's service is bound: the diagnosis of [path] starts. */
    void start(String path, String language);

    void onBindServiceFailure();

    /** Watches that the module's service keeps running while bound. */
    void startListerDiagnoseService();

    void SendFeedbackMessage(String type, String cmd, int size);

    void SendFeedbackMaskMessage(String type, ArrayList<String> maskList, int size);

    void SendFeedbackPageStreamMessage(String type, String cmd, int page, int size);

    void SendByteDataFeedbackMessage(String type, byte[] data);

    void SendEventData2DiagSoft(int dataType, byte[] data);

    void SendEventDataTpmsgunSoft(byte[] data);

    void sendCustomDialog(String type, String uiType, String title, String message, int size);

    void setDatastreamRecordFlag(boolean flag, int size);

    void sendServerMessage(Message message);

    /** Where the module's service answers. */
    Messenger getClientMessage();

    /** Shows [childScene] with [args]; [isRemove] closes the screen shown before. */
    void deleteAndAddFragment(Scene childScene, Bundle args, boolean isAddStack, boolean isRemove);

    default void deleteAndAddFragment(Scene childScene, Bundle args, boolean isAddStack) {
        deleteAndAddFragment(childScene, args, isAddStack, false);
    }

    /** Ends the diagnosis: 2 after a failed reset, 3 silently, 4 at once, else after asking. */
    void exitDiagnoseRunning(int type);

    void setAutoConnBluetooth();

    DiagnoseRunningInfo getDiagnoseRunningInfo();

    void setDiagnoseRunningInfo(DiagnoseRunningInfo info);

    DiagnoseDataBusinessUtil getDiagnoseDataBusinessUtil();

    Context getContext();

    /** The vehicle's battery voltage in millivolts, as the module reported it last. */
    int getVoltage();

    boolean isNewFrame();

    void setOnDataUpdateListener(OnDiagnoseDataUpdateListenter iCallback);

    void setOnDataUpdateListenerEx(OnDiagnoseDataUpdateListenter iCallback);

    void removeCallbackListener();

    /** Waits for the module's diagnostic log after a quick log feedback was asked. */
    void startWaitTimer();

    /** Opens the scanner; what it reads goes to the module. */
    void onDiagScan();

    int printData(String printData, WebView webView);

    boolean isLeftViewFragmentOpen();

    int widthExcludeLeftViewFragment();

    void setInitVoltage();

    void setOnAcitivityCallback(OnKeyDownListenter mCallback);

    void setMainTitle(String title);

    void setIAutoDiagnoseListener(IAutoDiagnoseListener mIAutoDiagnoseListener);

    void setIUploadReportListener(IUploadReportListener mUploadReportListener);

    void launchRemoteDiag(int mCode);

    void showRemoteDialog(int operationCode);
}
