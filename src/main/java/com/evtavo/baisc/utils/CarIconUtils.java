package com.evtavo.baisc.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.evtavo.baisc.api.download.bean.DiagSoftList;
import com.evtavo.baisc.constants.ConstantsKt;
import com.evtavo.baisc.db.EvtaVoDBManager;
import com.evtavo.baisc.db.entity.DeviceListEntity;
import com.evtavo.baisc.db.entity.SoftPackageEntity;
import com.evtavo.baisc.db.roomdao.SoftPackageDao;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The current device and its software packages: the default serial number, the device list, and
 * lookups and purchase/expiry checks over the SOFT_PACKAGE table.
 */
public class CarIconUtils {
    /** freeUseEndTime of packages that never expire (DND and built-in packages). */
    public static final String FREE_TYPE_END_TIME = "-100";
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    public static final CarIconUtils instance = new CarIconUtils();

    private List<DeviceListEntity> allDeviceList;
    private boolean changeLanguage;

    private CarIconUtils() {
    }

    public static CarIconUtils getInstance() {
        return instance;
    }

    private SoftPackageDao softDao() {
        return EvtaVoDBManager.INSTANCE.database().getSoftPackageDao();
    }

    /** The serial number of the chosen device: the stored choice, else the first selected device. */
    public String getDefaultSn() {
        String sn = SPUtils.getInstance().getString(ConstantsKt.SN_DEFAULT_DEVICE, "");
        if (!TextUtils.isEmpty(sn)) return sn;
        DeviceListEntity def = EvtaVoDBManager.INSTANCE.database().getCarDeviceListDao().getDefDevice();
        return def == null ? "" : def.getDeviceSn();
    }

    public void setDefaultSn(String sn) {
        SPUtils.getInstance().put(ConstantsKt.SN_DEFAULT_DEVICE, sn == null ? "" : sn);
    }

    public List<DeviceListEntity> getAllDeviceList() {
        if (allDeviceList == null) notifyAllDevice();
        return allDeviceList;
    }

    public void setAllDeviceList(List<DeviceListEntity> list) {
        allDeviceList = list;
    }

    public List<String> getAllSnList() {
        List<String> sns = new ArrayList<>();
        for (DeviceListEntity device : getAllDeviceList()) sns.add(device.getDeviceSn());
        return sns;
    }

    /** Reloads the device list from the database. */
    public void notifyAllDevice() {
        allDeviceList = new ArrayList<>(EvtaVoDBManager.INSTANCE.database().getCarDeviceListDao().getAllSerialNo());
    }

    /** Drops a removed device; when it was the default one, the choice is cleared. */
    public void notifyDeleteDevice(String sn) {
        notifyAllDevice();
        if (TextUtils.equals(sn, SPUtils.getInstance().getString(ConstantsKt.SN_DEFAULT_DEVICE, ""))) {
            SPUtils.getInstance().remove(ConstantsKt.SN_DEFAULT_DEVICE);
        }
    }

    public boolean isChangeLanguage() {
        return changeLanguage;
    }

    public void setChangeLanguage(boolean changeLanguage) {
        this.changeLanguage = changeLanguage;
    }

    public SoftPackageEntity diagGetCarBySoftId(String softId) {
        if (TextUtils.isEmpty(softId)) return null;
        return softDao().getSelectVehicleSoftInfoBySoftId(softId);
    }

    public SoftPackageEntity getSoftBySoftPackageId(String softPackageId) {
        if (TextUtils.isEmpty(softPackageId)) return null;
        return softDao().getSelectVehicleSoftInfo(softPackageId);
    }

    public List<SoftPackageEntity> getAllCarByParentSoftId(String parentSoftPackId) {
        List<SoftPackageEntity> list = new ArrayList<>();
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (TextUtils.equals(soft.getParentSoftPackId(), parentSoftPackId)) list.add(soft);
        }
        return list;
    }

    /** The packages of the device that auto search can open (everything but the built-in ones). */
    public List<SoftPackageEntity> getAutoSearchSoftList(String sn) {
        List<SoftPackageEntity> list = new ArrayList<>();
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(soft.getSn()) && !sn.equals(soft.getSn())) continue;
            String id = soft.getSoftPackId();
            if ("EOBD2".equals(id) || "DEMO".equals(id) || "AUTOSEARCH".equals(id) || isReset(soft)) continue;
            list.add(soft);
        }
        return list;
    }

    /** Whether the device sn has car software packages stored (its vehicle list is loaded). */
    public boolean hasCarInfo(String sn) {
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(soft.getSn()) || sn.equals(soft.getSn())) return true;
        }
        return false;
    }

    /** The maintenance (reset) packages of the device; onlyUsable keeps the purchased, unexpired ones. */
    public List<SoftPackageEntity> getMaintenance(String sn, boolean onlyUsable) {
        List<SoftPackageEntity> list = new ArrayList<>();
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (!isReset(soft)) continue;
            if (!TextUtils.isEmpty(soft.getSn()) && !soft.getSn().equals(sn)) continue;
            if (onlyUsable && ("0".equals(soft.isPurchased()) || carIsExpired(soft))) continue;
            list.add(soft);
        }
        return list;
    }

    public List<SoftPackageEntity> getAreaSoftwareCar(String sn) {
        return getAreaSoftwareCar(sn, "");
    }

    /** The vehicle (non-reset) packages of the device; a non-empty area keeps that area's only. */
    public List<SoftPackageEntity> getAreaSoftwareCar(String sn, String area) {
        List<SoftPackageEntity> list = new ArrayList<>();
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (isReset(soft)) continue;
            if (!TextUtils.isEmpty(soft.getSn()) && !soft.getSn().equals(sn)) continue;
            if (!TextUtils.isEmpty(area) && !area.equals(soft.getArea())) continue;
            list.add(soft);
        }
        return list;
    }

    /** Whether the current device has a maintenance (reset) package. */
    public boolean haseReset() {
        for (SoftPackageEntity soft : softDao().getAllSofts()) {
            if (isReset(soft)) return true;
        }
        return false;
    }

    private static boolean isReset(SoftPackageEntity soft) {
        return soft.getSoftPackId().toUpperCase(Locale.ROOT).contains("RESET");
    }

    /** Marks a package and its siblings as not downloaded. */
    public void clearSoftDownload(SoftPackageEntity carIcon) {
        for (SoftPackageEntity soft : getAllCarByParentSoftId(carIcon.getParentSoftPackId())) {
            soft.setIsDownload(false);
            soft.setPath("");
            soft.setCur_version("");
            softDao().updateSoft(soft);
        }
    }

    /** Copies a package of the server's list into the entity that is stored. */
    public void setCarSoftInfo(DiagSoftList soft, SoftPackageEntity entity) {
        entity.parentSoftPackIdValue(soft.getSoftPackId());
        entity.setSonSoftPackId(soft.getSonSoftPackId());
        entity.setSoftPackId(TextUtils.isEmpty(soft.getSonSoftPackId()) ? soft.getSoftPackId() : soft.getSonSoftPackId());
        entity.setSoftName(soft.getSoftName());
        entity.packageSoftNameValue(soft.getPackageSoftName());
        entity.setLink(soft.getLink());
        entity.setDownloadLink(soft.getDownloadLink());
        entity.setVersionNo(soft.getVersionNo());
        entity.setVersionDetailId(soft.getVersionDetailId());
        entity.setFreeUseEndTime(soft.getFreeUseEndTime());
        entity.setIsPurchased(soft.isPurchased());
        entity.setExpired(soft.isExpired());
        entity.setHotModel(soft.getHotModel());
        entity.setSize(soft.getSize());
        entity.setPrice(soft.getPrice());
        entity.setArea(soft.getArea());
    }

    /** The language codes of a downloaded package: the names of its text folders, comma separated. */
    public String getAllLanguageListOfTheCar(String path, String versionNo) {
        if (TextUtils.isEmpty(path)) return "";
        File dir = new File(path);
        File versionDir = new File(dir, "V" + versionNo.replace("V", ""));
        if (versionDir.isDirectory()) dir = versionDir;
        File[] files = dir.listFiles();
        if (files == null) return "";
        StringBuilder sb = new StringBuilder();
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            int us = base.lastIndexOf('_');
            String lan = us >= 0 ? base.substring(us + 1) : base;
            if (lan.length() == 2 && lan.equals(lan.toUpperCase(Locale.ROOT)) && sb.indexOf(lan) < 0) {
                if (sb.length() > 0) sb.append(',');
                sb.append(lan);
            }
        }
        return sb.toString();
    }

    /** Packages that never expire. */
    public boolean carIsFreeType(SoftPackageEntity soft) {
        return soft != null && FREE_TYPE_END_TIME.equals(soft.getFreeUseEndTime());
    }

    /**
     * Whether the package's paid period is over: the server's expired flag, or an end time before
     * now. Free-type packages never expire; a package with no readable end time counts as expired
     * unless it is purchased.
     */
    public boolean carIsExpired(SoftPackageEntity soft) {
        if (soft == null) return true;
        if (carIsFreeType(soft)) return false;
        if (soft.isExpired()) return true;
        Date end = parseEndTime(soft.getFreeUseEndTime());
        if (end == null) return "0".equals(soft.isPurchased()) || TextUtils.isEmpty(soft.isPurchased());
        return end.getTime() < System.currentTimeMillis();
    }

    /** The end of the paid period as yyyy-MM-dd, or the raw value when it can't be read. */
    public String getFreeUseEndTimeData(SoftPackageEntity soft) {
        if (soft == null) return "";
        Date end = parseEndTime(soft.getFreeUseEndTime());
        if (end == null) return soft.getFreeUseEndTime();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(end);
    }

    private static Date parseEndTime(String value) {
        if (TextUtils.isEmpty(value)) return null;
        String v = value.trim();
        if (v.matches("\\d+")) {
            long t = Long.parseLong(v);
            return new Date(t < 100_000_000_000L ? t * 1000 : t);
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(v);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
