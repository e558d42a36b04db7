// Stand-in for the device maker's diagnose SDK (com.cnlaunch.mycar.jni, not served by any
// registry): the reader of X431 data stream record files, native code that is not available here.
// No file can be opened (openFile gives the null handle 0), and a read on a handle finds nothing.
package com.cnlaunch.mycar.jni;

import java.util.ArrayList;

public class JniX431FileTest {
    public long init() {
        return 0;
    }

    public long openFile(String path, long recordFile) {
        return 0;
    }

    public long readGroupId(long dataStream) {
        return 0;
    }

    public int readGroupItemCount(long groupId) {
        return 0;
    }

    public int readGroupItemColCount(long groupId) {
        return 0;
    }

    public String[] readDsNames(long groupId, int colCount) {
        return new String[0];
    }

    public String[] readDsunitstrs(long groupId, int colCount) {
        return new String[0];
    }

    public long readDsDataFirstItemCount(long groupId) {
        return 0;
    }

    public boolean readTag(long dataStream, X431Integer streamInfo) {
        return false;
    }

    public ArrayList<RANGE_STRING> readDSRange(long groupId, int colCount) {
        return new ArrayList<>();
    }

    public int[] readDSType(long groupId, int colCount) {
        return null;
    }

    public String[] readDsDataFirstItemData(long groupId, int colCount, long ptCount) {
        return new String[0];
    }

    public String[] readDsDataNextItemData(long groupId, int colCount, long ptCount) {
        return new String[0];
    }

    public void readEndCloseFile(long dataStream, long recordFile) {
    }
}
