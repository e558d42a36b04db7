// Stand-in for the device maker's diagnose SDK (com.cnlaunch.mycar.jni, not served by any
// registry): the native library that writes and reads data stream record files. This one keeps a
// record in a plain form of its own (java.io.DataOutputStream): "X431DS", the version (1), the tag
// (1: a data stream with ranges and types), the column count, then per column its name, unit,
// minimum, maximum and type, then each recorded item as a 1 byte followed by its values, and a 0
// byte at the end (a record cut short reads up to its last whole item).
package com.cnlaunch.mycar.jni;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JniX431FileTest {
    private static final String MAGIC = "X431DS";
    private static final int VERSION = 1;

    /** An open record file: its columns and items (read), or its stream (written). */
    private static class Record {
        int tag;
        String[] names = new String[0];
        String[] units = new String[0];
        ArrayList<RANGE_STRING> ranges = new ArrayList<>();
        int[] types = new int[0];
        final List<String[]> items = new ArrayList<>();
        int next;
        DataOutputStream out;
    }

    private static final Map<Long, Record> open = new HashMap<>();
    private static long nextHandle = 1;

    private static synchronized long keep(Record record) {
        long handle = nextHandle++;
        open.put(handle, record);
        return handle;
    }

    private static synchronized Record get(long handle) {
        return open.get(handle);
    }

    public long init() {
        return 1;
    }

    // ---- writing ----

    /** Creates the record file [path] with its columns; 0 when it cannot be written. */
    public long createFile(String path, int tag, String[] names, String[] units, ArrayList<RANGE_STRING> ranges, int[] types) {
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            out.writeUTF(MAGIC);
            out.writeInt(VERSION);
            out.writeInt(tag);
            out.writeInt(names.length);
            for (int i = 0; i < names.length; i++) {
                RANGE_STRING range = ranges != null && i < ranges.size() ? ranges.get(i) : null;
                out.writeUTF(names[i] == null ? "" : names[i]);
                out.writeUTF(i < units.length && units[i] != null ? units[i] : "");
                out.writeUTF(range == null || range.min == null ? "" : range.min);
                out.writeUTF(range == null || range.max == null ? "" : range.max);
                out.writeInt(types != null && i < types.length ? types[i] : 0);
            }
            Record record = new Record();
            record.out = out;
            record.names = names;
            return keep(record);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Appends one item (a value per column) to the record file [file]. */
    public boolean writeItem(long file, String[] values) {
        Record record = get(file);
        if (record == null || record.out == null) return false;
        try {
            record.out.writeByte(1);
            for (int i = 0; i < record.names.length; i++) {
                record.out.writeUTF(i < values.length && values[i] != null ? values[i] : "");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends and closes the record file [file]. */
    public boolean closeFile(long file) {
        Record record;
        synchronized (JniX431FileTest.class) {
            record = open.remove(file);
        }
        if (record == null || record.out == null) return false;
        try {
            record.out.writeByte(0);
            record.out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- reading ----

    /** Opens and reads the record file [path]; 0 when it is no record file. */
    public long openFile(String path, long recordFile) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            if (!MAGIC.equals(in.readUTF()) || in.readInt() != VERSION) return 0;
            Record record = new Record();
            record.tag = in.readInt();
            int count = in.readInt();
            if (count < 0 || count > 4096) return 0;
            record.names = new String[count];
            record.units = new String[count];
            record.types = new int[count];
            for (int i = 0; i < count; i++) {
                record.names[i] = in.readUTF();
                record.units[i] = in.readUTF();
                RANGE_STRING range = new RANGE_STRING();
                range.min = in.readUTF();
                range.max = in.readUTF();
                record.ranges.add(range);
                record.types[i] = in.readInt();
            }
            try {
                while (in.readByte() == 1) {
                    String[] item = new String[count];
                    for (int i = 0; i < count; i++) item[i] = in.readUTF();
                    record.items.add(item);
                }
            } catch (EOFException cut) {
                // a record whose writing was cut short: the whole items read so far
            }
            return keep(record);
        } catch (IOException e) {
            return 0;
        }
    }

    public long readGroupId(long dataStream) {
        return dataStream;
    }

    /** The items after the first. */
    public int readGroupItemCount(long groupId) {
        Record record = get(groupId);
        return record == null ? 0 : Math.max(0, record.items.size() - 1);
    }

    public int readGroupItemColCount(long groupId) {
        Record record = get(groupId);
        return record == null ? 0 : record.names.length;
    }

    public String[] readDsNames(long groupId, int colCount) {
        Record record = get(groupId);
        return record == null ? new String[0] : record.names;
    }

    public String[] readDsunitstrs(long groupId, int colCount) {
        Record record = get(groupId);
        return record == null ? new String[0] : record.units;
    }

    /** The values of the first item (0 when the record holds none). */
    public long readDsDataFirstItemCount(long groupId) {
        Record record = get(groupId);
        return record == null || record.items.isEmpty() ? 0 : record.names.length;
    }

    public boolean readTag(long dataStream, X431Integer streamInfo) {
        Record record = get(dataStream);
        if (record == null) return false;
        streamInfo.mValue = record.tag;
        return true;
    }

    public ArrayList<RANGE_STRING> readDSRange(long groupId, int colCount) {
        Record record = get(groupId);
        return record == null ? new ArrayList<>() : record.ranges;
    }

    public int[] readDSType(long groupId, int colCount) {
        Record record = get(groupId);
        return record == null ? null : record.types;
    }

    public String[] readDsDataFirstItemData(long groupId, int colCount, long ptCount) {
        Record record = get(groupId);
        if (record == null || record.items.isEmpty()) return new String[0];
        record.next = 1;
        return record.items.get(0);
    }

    public String[] readDsDataNextItemData(long groupId, int colCount, long ptCount) {
        Record record = get(groupId);
        if (record == null || record.next >= record.items.size()) return new String[0];
        return record.items.get(record.next++);
    }

    public void readEndCloseFile(long dataStream, long recordFile) {
        synchronized (JniX431FileTest.class) {
            open.remove(dataStream);
        }
    }
}
