package com.example.home_bbs_module.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.home_bbs_module.bean.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareUtil {
    /**
     * Matching is by exact, case-sensitive label, so an app whose label differs in any character
     * is left out.
     */
    private static List<String> softList = Arrays.asList(
            "Instagram",
            "TikTok",
            "Twitter",
            "LinkedIn",
            "Snapchat",
            "YouTube",
            "Pinterest",
            "Reddit",
            "WhatsApp",
            "Facebook Messenger",
            "Telegram",
            "Signal",
            "WeChat",
            "Viber",
            "Discord",
            "Microsoft Teams"
    );
    public static ArrayList<AppInfo> getShareAppList(Context mContext, Intent shareIntent) {
        ArrayList<AppInfo> shareAppList = new ArrayList<AppInfo>();
        PackageManager manager = mContext.getPackageManager();
        List<ResolveInfo> info =getShareApps(mContext);
            
        // A null query result gives null rather than an empty list, so callers must handle both.
        if (info == null) {
            return null;
        }
        for (ResolveInfo rInfo : info) {
            if(!softList.contains(rInfo.loadLabel(manager).toString()))
                continue;
            AppInfo appInfo = new AppInfo();
            appInfo.setPkgName(rInfo.activityInfo.packageName);
            appInfo.setLaunchClassName(rInfo.activityInfo.name);
            appInfo.setAppName(rInfo.loadLabel(manager).toString());
            appInfo.setAppIcon(rInfo.loadIcon(manager));
            shareAppList.add(appInfo);
        }
       
        return shareAppList;
    }
    public static List<ResolveInfo> getShareApps(Context context) {
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        
        Intent intent = new Intent(Intent.ACTION_SEND,null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("*/*");

        PackageManager pManager = context.getPackageManager();

        mApps = pManager.queryIntentActivities(intent, 0);

        return mApps;

        }
    
   
}
