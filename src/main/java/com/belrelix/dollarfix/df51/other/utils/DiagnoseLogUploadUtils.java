/*
 * Zips diagnostic log files in groups by device serial and vehicle, then posts each zip as a
 * multipart form to the configured upload URL. uploadDiagnoseLog runs an RxJava chain on the io
 * scheduler. It empties the LogZip cache, stops unless the network is connected, and gets one info
 * object per serial/vehicle group from getLogFileInfoObservable. It then zips each group's unsent
 * files and hands the group to autoUploadDiagnosticLog, or deletes the zip when nothing is left to
 * send. On an HTTP success the OkHttp callback calls uploadSuccess, which deletes the zip and
 * renames each sent log with an "_upload" marker so later runs skip it.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evtavo.baisc.http.url.ApiConfigNamesKt;
import com.evtavo.connect.physics.utils.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 诊断日志上传工具类
 */
public class DiagnoseLogUploadUtils {

    private static DiagnoseLogUploadUtils instance;

    /**
     * The inner null check under the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DiagnoseLogUploadUtils getInstance() {
        if (null == instance) {
            synchronized (DiagnoseLogUploadUtils.class) {
                if (null == instance) {
                    instance = new DiagnoseLogUploadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shared formatter for the create-date part of zip names; the pattern always yields 14 digits,
     * year through second.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    /**
     * Handle of the last upload chain; a new chain starts only when this is null or already
     * disposed, and RxJava disposes it once the chain completes or errors.
     */
    private Disposable uploadDisposable;

    public void uploadDiagnoseLog() {
        if (uploadDisposable == null || uploadDisposable.isDisposed()) {
            // Runs first so zips left by an earlier run are removed before new ones are written;
            // the boolean it returns is not inspected downstream.
            uploadDisposable = Observable.fromCallable(() -> {
                        return clearLastCache();
                    })
                    .subscribeOn(Schedulers.io())
                    .filter(aBoolean -> {
                        // When offline the chain completes here without listing, zipping or
                        // uploading anything.
                        return NetworkUtils.isConnected();
                    })
                    .flatMap(aBoolean -> {
                        // Each emission is one group head whose log file list holds every file of
                        // that serial/vehicle pair.
                        return getLogFileInfoObservable();
                    })
                    .toList()
                    .filter(list -> {
                        // toList waits for all groups, so every file has been attached to its
                        // group before zipping; an empty list turns the Maybe empty and the chain
                        // ends.
                        return list != null && list.size() > 0;
                    })
                    .flatMapObservable(diagnoseLogFileInfos -> {
                        return Observable.fromIterable(diagnoseLogFileInfos);
                    })
                    .map(diagnoseLogFileInfo -> {
                        // Drops files whose names contain "upload", which uploadSuccess gives to
                        // logs already sent, so a group can end with an empty list.
                        Iterator<File> it = diagnoseLogFileInfo.getLogFiles().iterator();
                        while (it.hasNext()) {
                            if (it.next().getName().contains("upload")) {
                                it.remove();
                            }
                        }
                        String create_sn = diagnoseLogFileInfo.getDeviceSN();
                        String create_vehicle = diagnoseLogFileInfo.getVehicleSoftname();
                        String create_time = TimeUtils.millis2String(diagnoseLogFileInfo.getCreateDate(), sdf);
                        // For serial "SN1", vehicle "CAR" and a create date this gives "SN1_CAR_"
                        // plus 14 digits, written as a .zip inside the LogZip directory.
                        String zipfileName = create_sn + "_" + create_vehicle + "_" + create_time;
                        String zipFilePath = getDiagnoseLogZipDir() + File.separator + zipfileName + ".zip";
                        ZipUtil.zipFiles(diagnoseLogFileInfo.getLogFiles(), new File(zipFilePath));
                        // Stored on the info so the upload part, the empty-group delete and
                        // uploadSuccess all refer to the same zip.
                        diagnoseLogFileInfo.setZipFilePath(zipFilePath);
                        return diagnoseLogFileInfo;
                    })
                    .flatMap((Function<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo, ObservableSource<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo>>) diagnoseLogFileInfo -> {

                        MLog.i("oscar", "DiagnoseLogUploadUtils：diagnoseLogFileInfo.getLogFiles().size："
                                + diagnoseLogFileInfo.getLogFiles().size());
                        if (diagnoseLogFileInfo.getLogFiles().size() > 0) {
                            // Only enqueues the HTTP call and returns, so the chain goes on to the
                            // next group without waiting for the server's reply.
                            autoUploadDiagnosticLog(diagnoseLogFileInfo);
                        } else {
                            //删除日志压缩包
                            FileUtils.delete(diagnoseLogFileInfo.getZipFilePath());
                        }
                        return Observable.just(diagnoseLogFileInfo);
                    })
                    .subscribe(diagnoseLogFileInfo -> {
                    }, throwable -> {
                        // Any exception in an earlier step ends the whole chain, so groups not yet
                        // reached are left for the next call.
                        if (throwable != null) {
                            MLog.i("oscar", "DiagnoseLogUploadUtils：accept()：异常：" + throwable.toString());
                        }
                        // Removes zips written before the failure; the source logs stay in place
                        // and are found again next run.
                        clearLastCache();
                    });
        }
    }

    /**
     * Turns the log directory into one emission per serial/vehicle group. analysisMapDatas is
     * local to this call and read by the last filter: the first file seen for a key is emitted,
     * and every file for that key, the first included, is added to that first object's log file
     * list. Because the list is changed after emission, callers must collect all items (as toList
     * does) before reading it.
     */
    private Observable<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> getLogFileInfoObservable() {
        Map<String, DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> analysisMapDatas = new HashMap<>();

        return Observable.just(getDiagnoseLogDir())
                .map(diagnoseLogDir -> {
                    File diagnoseLogFileDir = new File(diagnoseLogDir);
                    File[] listFiles;
                    if (diagnoseLogFileDir.exists()) {
                        listFiles = diagnoseLogFileDir.listFiles();
                    } else {
                        // A missing directory becomes an empty array, which the next filter drops,
                        // so the observable completes with no items.
                        listFiles = new File[0];
                    }
                    return listFiles;
                })
                .filter(files -> {
                    return files.length > 0;
                })
                .flatMap(files -> {
                    return Observable.fromArray(files);
                })
                .filter(File::isFile)
                .map(file -> { //将.tmp文件的后缀.tmp改为.dat
                    if (file.getName().contains(".tmp")) {
                        // "x.tmp" becomes "x.dat"; if the rename fails the original File goes on
                        // unchanged.
                        String newFilePath = file.getPath().replace(".tmp", ".dat");
                        File newFile = new File(newFilePath);
                        if (file.renameTo(newFile)) {
                            return newFile;
                        }
                    }
                    return file;
                })
                .map(file -> {
                    return DiagnoseLogInfoSearchUtil.analysisFile(file);
                })
                .filter(diagnoseLogFileInfo -> {
                    if (diagnoseLogFileInfo == null) {
                        return false;
                    }
                    return true;
                })
                .map(diagnoseLogFileInfo -> { //复制日志信息
                    // Copies only these fields into a fresh info, so other state such as a zip
                    // path is not carried over from the parsed object.
                    DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfoCopy
                            = new DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo();
                    diagnoseLogFileInfoCopy.setFullFilePath(diagnoseLogFileInfo.getFullFilePath());
                    diagnoseLogFileInfoCopy.setDeviceSN(diagnoseLogFileInfo.getDeviceSN());
                    diagnoseLogFileInfoCopy.setVehicleSoftname(diagnoseLogFileInfo.getVehicleSoftname());
                    diagnoseLogFileInfoCopy.setMake(diagnoseLogFileInfo.getMake());
                    diagnoseLogFileInfoCopy.setModel(diagnoseLogFileInfo.getModel());
                    diagnoseLogFileInfoCopy.setYear(diagnoseLogFileInfo.getYear());
                    diagnoseLogFileInfoCopy.setVIN(diagnoseLogFileInfo.getVIN());
                    diagnoseLogFileInfoCopy.setCreateDate(diagnoseLogFileInfo.getCreateDate());
                    return diagnoseLogFileInfoCopy;
                })
                .filter(diagnoseLogFileInfo -> { // 按设备序列号和车型分组，每组只向下游发送一次
                    // Key is serial and vehicle joined by "_", e.g. "SN1_CAR"; three files with
                    // that key yield one emission whose list holds all three files.
                    String sn_vehicle = diagnoseLogFileInfo.getDeviceSN()
                            + "_"
                            + diagnoseLogFileInfo.getVehicleSoftname();
                    boolean isContainKey = analysisMapDatas.containsKey(sn_vehicle);
                    if (!isContainKey) {
                        analysisMapDatas.put(sn_vehicle, diagnoseLogFileInfo);
                    }
                    Objects.requireNonNull(analysisMapDatas.get(sn_vehicle))
                            .addLogFile(new File(diagnoseLogFileInfo.getFullFilePath()));
                    // True only for the first file of a key, so each group reaches downstream
                    // once.
                    return !isContainKey;
                });

    }

    private String getDiagnoseLogDir() {
        return "PathUtils.getLogsPath()";
    }

    /**
     * Creates the LogZip subdirectory if needed so ZipUtil has a parent directory to write into;
     * clearLastCache calls this too, so clearing also creates it.
     */
    private String getDiagnoseLogZipDir() {
        String logDir = getDiagnoseLogDir() + File.separator + "LogZip";
        FileUtils.createOrExistsDir(logDir);
        return logDir;
    }

    /**
     * Returns true when there is no zip directory, otherwise the result of deleting the files
     * inside it.
     */
    private boolean clearLastCache() {
        File logFileZipDir = new File(getDiagnoseLogZipDir());
        if (logFileZipDir.exists()) {
            return FileUtils.deleteFilesInDir(logFileZipDir);
        }
        return true;
    }

    /**
     * Called from the OkHttp callback thread after a 2xx reply.
     */
    private void uploadSuccess(DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) {
        MLog.i("oscar", "DiagnoseLogUploadUtils：uploadSuccess()：自动上传日志成功，删除文件");
        if (!TextUtils.isEmpty(diagnoseLogFileInfo.getZipFilePath())) {
            //删除日志压缩包
            FileUtils.delete(diagnoseLogFileInfo.getZipFilePath());
        }
        if (diagnoseLogFileInfo.getLogFiles() == null
                || diagnoseLogFileInfo.getLogFiles().isEmpty()) {
            return;
        }
        List<File> logFiles = diagnoseLogFileInfo.getLogFiles();
        for (File log : logFiles) {
            // "a.dat" becomes "a_upload.dat", which the "upload" filter in uploadDiagnoseLog skips
            // next time; a failed rename is ignored and that log is sent again.
            String newLogPath = log.getPath().replace(".dat", "_upload.dat");
            log.renameTo(new File(newLogPath));
        }
    }

    /**
     * Builds one multipart POST for a group. Empty model, year or VIN fields are sent as "" so
     * that every field is present, and logType is always "0". The zip is added under the "file"
     * field.
     */
    public synchronized void autoUploadDiagnosticLog(DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo diagnoseLogFileInfo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("serialNo", diagnoseLogFileInfo.getDeviceSN());
        paramsMap.put("vehicleType", diagnoseLogFileInfo.getVehicleSoftname());
        paramsMap.put("logType", "0");
        if (!StringUtils.isEmpty(diagnoseLogFileInfo.getModel())) {
            paramsMap.put("model", diagnoseLogFileInfo.getModel());
        } else {
            paramsMap.put("model", "");
        }
        if (!StringUtils.isEmpty(diagnoseLogFileInfo.getYear())) {
            paramsMap.put("year", diagnoseLogFileInfo.getYear());
        } else {
            paramsMap.put("year", "");
        }
        if (!StringUtils.isEmpty(diagnoseLogFileInfo.getVIN())) {
            paramsMap.put("vin", diagnoseLogFileInfo.getVIN());
        } else {
            paramsMap.put("vin", "");
        }
        paramsMap.put("file", new File(diagnoseLogFileInfo.getZipFilePath()));
        // A new client is made for each upload.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MediaType.parse("multipart/form-data"));
        // paramsMap is a HashMap, so the order of the form parts is not fixed; a File becomes a
        // file part named after the file, and other values are sent as text.
        for (String key : paramsMap.keySet()) {
            Object object = paramsMap.get(key);
            if (object instanceof File) {
                File file = (File) object;
                builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
            } else {
                if (object != null) {
                    builder.addFormDataPart(key, object.toString());
                }
            }
        }
        Request request = new Request.Builder()
                .url(ApiConfigNamesKt.AUTO_UPLOAD_FEEDBACK)
                .post(builder.build())
                .build();
        // onFailure only logs, so the zip and logs stay; the next run's clearLastCache removes the
        // zip, and the logs are found and sent again.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("felix", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("felix", "onResponse: " + response.code() + "" + "message" + response.message());
                // Non-2xx codes leave the files unmarked, so they are retried on a later run.
                if (response.isSuccessful()) {
                    Log.d("felix", "onResponse: " + (response.body() != null ? response.body().string() : ""));
                    uploadSuccess(diagnoseLogFileInfo);
                    MLog.i("oscar", "DiagnoseLogUploadUtils：onResponse()：删除自动上传文件");
                }
            }
        });
    }

}
