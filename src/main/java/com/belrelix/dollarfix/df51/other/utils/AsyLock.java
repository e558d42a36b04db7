/*
 * Keeps integer ids as locks in one static list shared by every caller. putAsyLock appends without
 * a duplicate check, so an id added twice stays locked until removeAsyLock has removed both
 * copies, one per call.
 */
package com.belrelix.dollarfix.df51.other.utils;

import java.util.ArrayList;

public class AsyLock {
    private static ArrayList<Integer> lockList = new ArrayList<>();

    public static boolean isLocked(int id) {
        return lockList.contains(id);

    }

    public static void putAsyLock(int id) {
        lockList.add(id);
    }

    public static void removeAsyLock(int id) {
        int targetIndex = 0;
        if (isLocked(id)){
            for (int i = 0; i < lockList.size(); i++) {
                if (id == lockList.get(i)){
                    targetIndex = i;
                    break;
                }
            }
            lockList.remove(targetIndex);
        }else {
            return;
        }
    }
}
