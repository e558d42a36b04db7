// Stand-in for the Feasycom BLE/SPP SDK (com.feasycom, not served by any registry): OTA states,
// and a plain XMODEM (128-byte blocks, CRC-16 or checksum, as the receiver asks) sender.
package com.feasycom.ota.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class XmodemUtils {
    public static final int OTA_STATUS_BEGIN = 1;
    public static final int OTA_STATUS_PROCESSING = 2;
    public static final int OTA_STATUS_FINISH = 3;
    public static final int OTA_STATUS_FAILED = 4;
    public static final int OTA_STATUS_VERIFY_MODEL_FAILED = 5;
    public static final int OTA_STATUS_VERIFY_APP_VERSION_FAILED = 6;
    public static final int OTA_STATUS_VERIFY_FAILED = 7;

    private static final int SOH = 0x01, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, CRC = 'C';

    public interface Progress {
        void onProgress(float percentage);
    }

    private XmodemUtils() {
    }

    /** Sends data to a receiver on in/out; true once the receiver acknowledged the end. */
    public static boolean send(InputStream in, OutputStream out, byte[] data, Progress progress) throws IOException {
        int start;
        do {
            start = in.read();
            if (start < 0 || start == CAN) return false;
        } while (start != CRC && start != NAK);
        boolean crc = start == CRC;
        int blocks = (data.length + 127) / 128;
        for (int b = 0; b < blocks; b++) {
            byte[] packet = new byte[crc ? 133 : 132];
            packet[0] = SOH;
            packet[1] = (byte) (b + 1);
            packet[2] = (byte) ~(b + 1);
            for (int i = 0; i < 128; i++) {
                int at = b * 128 + i;
                packet[3 + i] = at < data.length ? data[at] : 0x1A;
            }
            int sum = 0;
            for (int i = 3; i < 131; i++) sum = crc ? crc16(sum, packet[i]) : sum + (packet[i] & 0xFF);
            if (crc) {
                packet[131] = (byte) (sum >> 8);
                packet[132] = (byte) sum;
            } else {
                packet[131] = (byte) sum;
            }
            if (!sendUntilAck(in, out, packet)) return false;
            progress.onProgress((b + 1) * 100f / blocks);
        }
        return sendUntilAck(in, out, new byte[]{EOT});
    }

    private static boolean sendUntilAck(InputStream in, OutputStream out, byte[] packet) throws IOException {
        for (int tries = 0; tries < 10; tries++) {
            out.write(packet);
            out.flush();
            int reply = in.read();
            if (reply == ACK) return true;
            if (reply < 0 || reply == CAN) return false;
        }
        return false;
    }

    private static int crc16(int crc, byte b) {
        crc ^= (b & 0xFF) << 8;
        for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        return crc & 0xFFFF;
    }
}
