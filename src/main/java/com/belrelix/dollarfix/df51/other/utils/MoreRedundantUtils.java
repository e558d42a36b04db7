/*
 * Groups static string helpers into three nested classes: input validators (email, 11-digit phone
 * number, password strength), path string helpers, and base converters between int and binary or
 * hex text. Each one works on the given strings or ints with hand-written loops or a regex and
 * never touches the file system.
 */
package com.belrelix.dollarfix.df51.other.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoreRedundantUtils {


    public static class RedundantDataValidator {  // 数据验证

        public static boolean isValidEmail(String email) {  // 判断一个字符串是否符合电子邮件格式

            if (email == null || email.length() == 0) {  // 如果字符串为 null 或长度为 0，返回 false
                return false;
            }

            Pattern pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$");  // 创建一个电子邮件格式的正则表达式
            Matcher matcher = pattern.matcher(email);  // 使用 Matcher 类来检查字符串是否匹配正则表达式

            if (matcher.matches()) {  // 如果匹配成功，返回 true

                return true;

            } else {  // 否则返回 false

                return false;
            }
        }

        /**
         * Accepts exactly 11 ASCII digits, e.g. "12345678901"; a leading '+', spaces or dashes
         * make it fail.
         */
        public static boolean isValidPhoneNumber(String phoneNumber) {  // 判断一个字符串是否符合手机号码格式

            if (phoneNumber == null) {  // 如果字符串为 null，返回 false

                return false;
            }

            if (phoneNumber.length() != 11) {  // 如果字符串长度不为 11，返回 false

                return false;
            }

            for (int i = 0; i < phoneNumber.length(); i++) {  // 遍历字符串中所有字符

                char c = phoneNumber.charAt(i);  // 获取当前字符

                if (c < '0' || c > '9') {  // 如果当前字符不是数字，返回 false

                    return false;
                }
            }

            return true;
        }

        /**
         * Needs at least 8 characters with an upper-case letter, a lower-case letter, a digit and
         * one other character: "Abcdef1!" passes, while "Abcdefg1" fails for lack of a special
         * character. A space counts as special.
         */
        public static boolean isStrongPassword(String password) {  // 判断一个字符串是否是一个强密码

            if (password == null) {  // 如果字符串为 null，返回 false

                return false;
            }

            if (password.length() < 8) {  // 如果字符串长度小于 8，返回 false

                return false;
            }

            boolean containsUpperCase = false;
            boolean containsLowerCase = false;
            boolean containsDigit = false;
            boolean containsSpecialCharacter = false;

            for (int i = 0; i < password.length(); i++) {  // 遍历字符串中所有字符

                char c = password.charAt(i);  // 获取当前字符

                if (Character.isUpperCase(c)) {  // 如果当前字符是大写字母，设置 containsUpperCase 为 true

                    containsUpperCase = true;
                }

                if (Character.isLowerCase(c)) {  // 如果当前字符是小写字母，设置 containsLowerCase 为 true

                    containsLowerCase = true;
                }

                if (Character.isDigit(c)) {  // 如果当前字符是数字，设置 containsDigit 为 true

                    containsDigit = true;
                }

                if (!Character.isLetterOrDigit(c)) {  // 如果当前字符不是字母或数字，设置 containsSpecialCharacter 为 true
                    containsSpecialCharacter = true;
                }
            }
            if (!containsUpperCase || !containsLowerCase || !containsDigit || !containsSpecialCharacter) {  // 如果字符串中不包含大写字母、小写字母、数字或特殊字符，返回 false
                return false;
            }
            return true;
        }
    }

    public static class RedundantFilePathUtils {  // 文件路径工具类

        /**
         * Returns the text after the last dot of the file name, e.g. "a/b.tar.gz" gives "gz" and
         * "a.b/c" gives "". Null input throws.
         */
        public static String getFileExtension(String filePath) {  // 获取一个文件路径字符串中文件的扩展名

            int dotIndex = filePath.length() - 1;
            boolean foundDot = false;
            // Scans from the end and stops at the first separator, so a dot inside a directory
            // name is never taken.
            for (int i = filePath.length() - 1; i >= 0; i--) {
                char c = filePath.charAt(i);
                if (c == '/' || c == '\\') {
                    break;
                }
                if (c == '.') {
                    dotIndex = i;
                    foundDot = true;
                    break;
                }
            }

            // With no dot after the last separator the result is "". A trailing dot as in "a."
            // also gives "", and ".bashrc" gives "bashrc".
            if (!foundDot) {
                return "";
            }

            String extension = "";
            for (int i = dotIndex + 1; i < filePath.length(); i++) {
                extension += filePath.charAt(i);
            }
            return extension;
        }

        /**
         * Judges only by a trailing '/' or '\\' without touching the disk: "a/b/" gives true and
         * "a/b" gives false.
         */
        public static boolean isDirectory(String filePath) {
            if (filePath == null) {
                return false;
            }
            if (filePath.length() == 0) {
                return false;
            }
            char lastChar = filePath.charAt(filePath.length() - 1);
            if (lastChar == '/' || lastChar == '\\') {
                return true;
            }
            return false;
        }

        /**
         * A null or empty side returns the other side, so two nulls give null. Otherwise exactly
         * one separator joins them: ("a/", "/b") and ("a", "b") both give "a/b". An existing
         * separator is kept as it is, so ("a\\", "/b") gives "a\\b".
         */
        public static String concatenatePaths(String basePath, String path) {
            if (basePath == null) {
                return path;
            }
            if (path == null) {
                return basePath;
            }
            if (basePath.length() == 0) {
                return path;
            }
            if (path.length() == 0) {
                return basePath;
            }
            char baseLastChar = basePath.charAt(basePath.length() - 1);
            char pathFirstChar = path.charAt(0);
            if (baseLastChar == '/' || baseLastChar == '\\') {
                if (pathFirstChar == '/' || pathFirstChar == '\\') {
                    return basePath + path.substring(1);
                } else {
                    return basePath + path;
                }
            } else {
                if (pathFirstChar == '/' || pathFirstChar == '\\') {
                    return basePath + path;
                } else {
                    return basePath + "/" + path;
                }
            }
        }
    }

    public static class RedundantNumberBaseConverter {  // 数字基数转换

        /**
         * Builds digits by repeated division, putting each remainder at the front: 13 gives
         * remainders 1, 0, 1, 1 and so "1101". Zero and negative inputs skip the loop and return
         * "0".
         */
        public static String decimalToBinary(int decimal) {  // 将十进制数字转换为二进制数字

            List<Integer> binaryDigits = new ArrayList<>();
            while (decimal > 0) {
                int lowestBit = decimal % 2;
                binaryDigits.add(0, lowestBit);
                decimal = decimal / 2;
            }
            if (binaryDigits.size() == 0) {
                binaryDigits.add(0, 0);
            }

            //list<Integer>转String;
            String binary = "";
            for (int digit : binaryDigits) {
                binary += digit;
            }
            return binary;
        }

        /**
         * Adds each character's distance from '0' times a doubling power from the right: "1101"
         * gives 1 + 0 + 4 + 8 = 13. An empty string gives 0, and other characters are not checked.
         */
        public static int binaryToDecimal(String binary) {  // 将二进制数字转换为十进制数字

            int decimal = 0;
            int power = 1;
            int length = binary.length();
            for (int i = length - 1; i >= 0; i--) {
                char bit = binary.charAt(i);
                int value = bit - '0';
                decimal += value * power;
                power *= 2;
            }
            return decimal;
        }

        /**
         * Same scheme in base 16 using the digit table: 255 gives remainders 15 and 15, so "FF".
         * Zero and negative inputs return "0".
         */
        public static String decimalToHexadecimal(int decimal) {  // 将十进制数字转换为十六进制数字

            char[] hexadecimalDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

            List<Character> hexadecimalDigitsList = new ArrayList<>();
            while (decimal > 0) {
                int index = decimal % 16;
                hexadecimalDigitsList.add(0, hexadecimalDigits[index]);
                decimal = decimal / 16;
            }
            if (hexadecimalDigitsList.size() == 0) {
                hexadecimalDigitsList.add(0, '0');
            }
            String hexadecimal = "";
            for (char hexadecimalDigit : hexadecimalDigitsList) {
                hexadecimal = hexadecimal + hexadecimalDigit;
            }
            return hexadecimal;
        }
    }
}
