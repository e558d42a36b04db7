/*
 * Turns single bytes or byte pairs from diagnostic data into display strings, one method per
 * value. Each method reads its bytes through ByteHexHelper.byteToInt, applies a fixed scale and
 * offset, and prints fractional results with the shared two-decimal formatter. The lookup methods
 * map listed codes to labels and return a fixed fallback for any other code. Two-byte methods
 * treat the first byte as the high byte, so a pair gives first * 256 + second. The methods share
 * no state beyond the formatter and can be called in any order.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;

import com.cnlaunch.diagnosemodule.utils.ByteHexHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BlackboxDataAlgorithmUtils {
    /**
     * Pattern "0.00" always prints two decimals and at least one integer digit with no grouping,
     * so 4000 prints as 4000.00; the decimal separator follows the default locale's symbols.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private Context mContext;

    public BlackboxDataAlgorithmUtils(Context context) {
        this.mContext = context;
    }

    public void getDateForBlackbox(byte[] s, List<Object> ret, boolean index, boolean isMetric) {
        // Returns without touching ret when s is null or holds fewer than two bytes.
        if (s == null || s.length < 2) return;
        switch (ByteHexHelper.byteToInt(s[0])) {
            default:
                break;
        }
    }


    public String getDTCstored(byte s) {
        // Masking with 127 keeps the low seven bits and drops the top bit, so 0x85 and 0x05 both
        // give "5".
        int a = s & 127;

        return String.valueOf(a);
    }


    public String get0x02(byte s, byte l) {
        // The first byte's range picks the letter and also supplies the high byte of the number;
        // %04x prints lowercase digits, so values 26 and 188 give "P1abc".
        int i = ByteHexHelper.byteToInt(s);
        int j = ByteHexHelper.byteToInt(l);
        if (i < 64) {
            return "P" + String.format("%04x", i * 256 + j);
        } else if (i < 128) {
            return "C" + String.format("%04x", (i - 64) * 256 + j);
        } else if (i < 192) {
            return "B" + String.format("%04x", (i - 128) * 256 + j);
        } else {
            // Top two bits select the letter and the remaining 14 bits form the hex number, e.g.
            // 0xC1 0x23 gives "U0123". Hex digits are zero-padded to four, so 0x00 0x05 gives "P0005".
            return "U" + String.format("%04x", (i - 192) * 256 + j);
        }
    }

    public String getFuelSysStat(byte s) {
        // Only the eight single-bit values match; 0, or a byte with two bits set such as 3, falls
        // through to "--".
        int i = ByteHexHelper.byteToInt(s);
        if (i == 1) {
            return "OL";
        } else if (i == 2) {
            return "CL";
        } else if (i == 4) {
            return "OL-Drive";
        } else if (i == 8) {
            return "OL-Fault";
        } else if (i == 16) {
            return "CL-Fault";
        } else if (i == 32) {
            return "OL B2";
        } else if (i == 64) {
            return "OL -Drive B2";
        } else if (i == 128) {
            return "OL -Fault B2";
        } else {
            return "--";
        }
    }

    public String getCalculatedLoad(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // Scales 0..255 onto 0..100 in float, so a value of 128 gives 50.196, printed as "50.20".
        float num = (i * 100) / 255;
        return decimalFormat.format(num);
    }

    public String getCoolantTemp(byte s) {
        int i = ByteHexHelper.byteToInt(s);
        // A plain offset of -40 with no scaling: 0 gives "-40" and 130 gives "90".
        return String.valueOf(i - 40);
    }

    public String getFuelTrim(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // 128 is the zero point: 0 gives -100.00, 128 gives 0.00 and 255 gives 99.22 (199.21875 -
        // 100).
        float num = (float) (i * 100.0 / 128.0 - 100.0);
        return decimalFormat.format(num);
    }

    public String getFuelPres(byte s) {
        int i = ByteHexHelper.byteToInt(s);
        // Steps of 3 returned as an integer string, so 100 gives "300".
        return String.valueOf(i * 3);
    }

    public String getIntakeMap(byte s) {
        int i = ByteHexHelper.byteToInt(s);
        return String.valueOf(i);
    }

    public String getEngineSpeed(byte s, byte l) {
        int i = ByteHexHelper.byteToInt(s);
        int j = ByteHexHelper.byteToInt(l);
        // The pair counts quarter steps: 15 and 160 make 4000, which prints as "1000.00".
        float num = (float) ((i * 256 + j) * 0.25);
        return decimalFormat.format(num);
    }

    public String getIgnitionTiming(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // Half-unit steps offset by -64, so 128 gives 0.00 and 0 gives -64.00.
        float num = (float) (i * 0.5 - 64.0);
        return decimalFormat.format(num);
    }

    public String getMassAirflow(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // Hundredths of the 16-bit value: 1 and 244 make 500, printed as "5.00".
        float num = (float) ((i * 256 + j) * 0.01);
        return decimalFormat.format(num);
    }

    public String getThrottlePos(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // Same 0..100 scaling as getCalculatedLoad; 255 gives 100.00.
        float num = (float) (i * 100.0 / 255.0);
        return decimalFormat.format(num);
    }

    public String getComamndSecair(byte s) {
        int i = ByteHexHelper.byteToInt(s);
        // Only the four single-bit codes have labels; any other value, including combined bits,
        // returns "-".
        switch (i) {//Secondary Air Status
            case 0x01:
                return "UPS";
            case 0x02:
                return "DNS";
            case 0x04:
                return "OFF";
            case 0x08:
                return "DIAG";
        }
        return "-";
    }

    public String getLocation02S(byte s) {
        StringBuilder stringBuilder1 = new StringBuilder("B");
        StringBuilder stringBuilder2 = new StringBuilder("S");
        int i = s & 1;
        if (i == 1) {
            stringBuilder1.append("1");
            stringBuilder2.append("1");
        }
        // Each branch tests its own bit, from bit 0 up to bit 7, and appends that pair; a zero
        // byte yields only "B-S".
        if ((s & 2) != 0) {
            stringBuilder1.append("1");
            stringBuilder2.append("2");
        }
        if ((s & 4) != 0) {
            stringBuilder1.append("1");
            stringBuilder2.append("3");
        }
        if ((s & 8) != 0) {
            stringBuilder1.append("1");
            stringBuilder2.append("4");
        }
        if ((s & 16) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("1");
        }
        if ((s & 32) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("2");
        }
        if ((s & 64) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("3");
        }
        // A negative byte is sign-extended when widened to int, but bits above 7 are masked away,
        // so a byte of 0x80 still sets this pair.
        if ((s & 128) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("4");
        }
        // The two builders are joined with a dash, so value 17 (bits 0 and 4) gives "B12-S11".
        stringBuilder1.append("-");
        stringBuilder1.append(stringBuilder2.toString());
        return stringBuilder1.toString();
    }

    public String getB1s102S(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // Steps of 0.005, so 200 gives "1.00".
        float num = (float) (i * 0.005);
        return decimalFormat.format(num);
    }

    public String getstf(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // Same formula as getFuelTrim, with 128 as the zero point.
        float num = (float) (i * 100.0 / 128.0 - 100.0);
        return decimalFormat.format(num);
    }

    public String getObdTestSystem(byte s) {
        int h = ByteHexHelper.byteToInt(s);
        // ret stays empty for any code outside 0x01..0x2B, including 0.
        String ret = "";
        switch (h) {
            case 0x01:
                ret = "OBD II";
                break;
            case 0x02:
                ret = "OBD";
                break;
            case 0x03:
                ret = "OBD and OBD II";
                break;
            case 0x04:
                ret = "OBD I";
                break;
            case 0x05:
                ret = "NO OBD";
                break;
            case 0x06:
                ret = "EOBD";
                break;
            case 0x07:
                ret = "EOBD and OBD II";
                break;
            case 0x08:
                ret = "EOBD and OBD";
                break;
            case 0x09:
                ret = "EOBD,OBD and OBD II";
                break;
            case 0x0A:
                ret = "JOBD";
                break;
            case 0x0B:
                ret = "JOBD and OBD II";
                break;
            case 0x0C:
                ret = "JOBD and EOBD";
                break;
            case 0x0D:
                ret = "JOBD , EOBD, and OBD II";
                break;
            case 0x0E:
                ret = "OBD, EOBD and KOBD";
                break;
            case 0x0f:
                ret = "OBD, OBD II, EOBD and KOBD";
                break;
            // Three separate codes share the same reserved label.
            case 0x10:
            case 0x16:
            case 0x1B:
                ret = "SAE/ISO reserved";
                break;
            case 0x11:
                ret = "EMD";
                break;
            case 0x12:
                ret = "EMD+";
                break;
            case 0x13:
                ret = "HD OBD-C";
                break;
            case 0x14:
                ret = "HD OBD";
                break;
            case 0x15:
                ret = "WWH OBD";
                break;
            case 0x17:
                ret = "HD EOBD-I";
                break;
            case 0x18:
                ret = "HD EOBD-I N";
                break;
            case 0x19:
                ret = "HD EOBD-II";
                break;
            case 0x1A:
                ret = "HD EOBD-II N";
                break;
            case 0x1C:
                ret = "OBDBr-1";
                break;
            case 0x1D:
                ret = "OBDBr-2";
                break;
            case 0x1E:
                ret = "KOBD";
                break;
            case 0x1F:
                ret = "IOBD I";
                break;
            case 0x20:
                ret = "IOBD II";
                break;
            case 0x21:
                ret = "HD EOBD-VI";
                break;
            case 0x22:
                ret = "OBD, OBD II and HD OBD";
                break;
            case 0x23:
                ret = "OBDBr-3";
                break;
            case 0x24:
                ret = "MC EOBD-I";
                break;
            case 0x25:
                ret = "MC EOBD-II";
                break;
            case 0x26:
                ret = "MC COBD-I";
                break;
            case 0x27:
                ret = "MC TOBD-I";
                break;
            case 0x28:
                ret = "MC JOBD-I";
                break;
            case 0x29:
                ret = "CN-OBD-6";
                break;
            case 0x2A:
                ret = "OBDBr-D";
                break;
            case 0x2B:
                ret = "ISO/SAE reserved";
                break;
        }
        return ret;
    }

    public String getLocation02S1D(byte s) {
        StringBuilder stringBuilder1 = new StringBuilder("B");
        StringBuilder stringBuilder2 = new StringBuilder("S");
        int i = s & 1;
        // Same per-bit test as getLocation02S, from bit 0 up to bit 7, so only the pairs whose
        // bits are set are joined.
        if (i == 1) {
            stringBuilder1.append("1");
            stringBuilder2.append("1");
        }
        if ((s & 2) != 0) {
            stringBuilder1.append("1");
            stringBuilder2.append("2");
        }
        if ((s & 4) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("1");
        }
        if ((s & 8) != 0) {
            stringBuilder1.append("2");
            stringBuilder2.append("2");
        }
        if ((s & 16) != 0) {
            stringBuilder1.append("3");
            stringBuilder2.append("1");
        }
        if ((s & 32) != 0) {
            stringBuilder1.append("3");
            stringBuilder2.append("2");
        }
        if ((s & 64) != 0) {
            stringBuilder1.append("4");
            stringBuilder2.append("1");
        }
        if ((s & 128) != 0) {
            stringBuilder1.append("4");
            stringBuilder2.append("2");
        }
        // Here the B digit advances every two bits rather than every four, so value 66 (bits 1 and
        // 6) gives "B14-S21".
        stringBuilder1.append("-");
        stringBuilder1.append(stringBuilder2.toString());
        return stringBuilder1.toString();
    }

    public String getRuntime(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // A plain 16-bit count with no scaling, still printed with two decimals: 1 and 44 give
        // "300.00".
        float num = i * 256 + j;
        return decimalFormat.format(num);
    }

    public String getMiDistTraveled(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // The 16-bit value times 0.079: 0 and 100 give "7.90".
        float num = (float) ((i * 256 + j) * 0.079);
        return decimalFormat.format(num);
    }

    public String getFuelRailPressKpa(byte s, byte l) {
        int i = ByteHexHelper.byteToInt(s);
        int j = ByteHexHelper.byteToInt(l);
        // Integer result in steps of 10; the largest pair, 65535, gives 655350, well within int
        // range.
        return String.valueOf((i * 256 + j) * 10);
    }

    public String getEquivalenceRatio(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // Maps 0..65535 onto 0..2; 32768 gives 1.0000153, printed as "1.00".
        float num = (float) ((i * 256 + j) * 2.0 / 65535);
        return decimalFormat.format(num);
    }

    public String getOxygenSensorVoltage(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // Maps 0..65535 onto 0..8, so 32768 prints as "4.00".
        float num = (float) ((i * 256 + j) * 8.0 / 65535);
        return decimalFormat.format(num);
    }

    public String getCommandedEgr(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        float num = (float) (i * 100.0 / 255.0);
        return decimalFormat.format(num);
    }

    public String getEgrError(byte s) {
        float i = ByteHexHelper.byteToInt(s);
        // A signed percent around 128: 64 gives -50.00.
        float num = (float) (i * 100.0 / 128.0 - 100.0);
        return decimalFormat.format(num);
    }

    public String getNumberOfWarm(byte s) {
        int i = ByteHexHelper.byteToInt(s);
        return String.valueOf(i);
    }

    public String getClrDistTraveled(byte s, byte l) {
        int i = ByteHexHelper.byteToInt(s);
        int j = ByteHexHelper.byteToInt(l);
        // A raw 16-bit count as an integer string; 1 and 0 give "256".
        return String.valueOf(i * 256 + j);
    }

    public String getEvapSystem(byte s, byte l) {
        int i = ByteHexHelper.byteToInt(s);
        int j = ByteHexHelper.byteToInt(l);
        float k = 256 * i + j;
        // Reads the pair as a signed 16-bit value: 65535 (both bytes 255) becomes -1 and prints
        // "-0.25", while 32767 stays positive.
        if (k >= 32768) {
            k = k - 65536;
        }
        float num = (float) (k * 0.25);
        return decimalFormat.format(num);
    }

    public String getOxygenSensorCurrent(byte s, byte l) {
        float num;
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        float k = 256 * i + j;
        // 32768 is the zero point and each step is 1/256, so 128 and 0 give 0.00, and 129 and 0
        // give 256 * 0.00390625 = 1.00.
        num = (float) ((k - 32768) * 0.00390625);
        return decimalFormat.format(num);
    }

    public String getCatalystTemp(byte s, byte l) {
        float i = ByteHexHelper.byteToInt(s);
        float j = ByteHexHelper.byteToInt(l);
        // Tenths offset by -40: 1 and 144 make 400, giving 40 - 40 = "0.00".
        float num = (float) ((i * 256 + j) * 0.1 - 40.0);
        return decimalFormat.format(num);
    }

    public String getMILstatus(byte s) {
        // Shifting the sign-extended byte right by 7 and masking with 1 leaves only bit 7, so any
        // byte of 0x80 or above reports ON.
        int i = (s >> 7) & 1;
        if (i == 1) {
            return "ON";
        } else {
            return "OFF";
        }
    }

    public String getPowerTakeStatus(byte s) {
        // Only bit 0 matters; 0x03 reports ON and 0x02 reports OFF.
        int i = s & 1;
        if (i == 1) {
            return "ON";
        } else {
            return "OFF";
        }
    }
}
