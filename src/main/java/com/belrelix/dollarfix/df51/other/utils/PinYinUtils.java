/*
 * Provides pinyin-style helpers for strings that mix Chinese and other characters. Each method
 * returns "" for null or empty input and walks the input one char at a time. Exceptions are caught
 * inside each method, so every call returns a string: getPinYinHeadChar logs through MLog and the
 * others print the stack trace.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.text.TextUtils;

import com.evtavo.connect.physics.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinYinUtils {

    /**
     * 获取汉字串拼音首字母（拼音转换未启用，始终返回空字符串）
     *
     * @param chinese 汉字串
     * @return 空字符串
     */
    public static String getPinYinHeadChar(String chinese) {
        char[] nameChar = null;
        try {
            if (!TextUtils.isEmpty(chinese)) {
                nameChar = chinese.toCharArray();
                for (int i = 0; i < nameChar.length; i++) {
                    char c = nameChar[i];
                }
            }
        } catch (Exception e) {
            MLog.e(e.toString());
        }
        // Every path reaches this line, so the result is "" for any input.
        return "";
    }

    /**
     * 获取汉字串拼音首字母，可处理多音字（拼音转换未启用，每个字符对应空集合）
     *
     * @param chinese 汉字串
     * @return 以"-"连接的首字母组合
     */
    public static String getPinYinHeadCharMultiTone(String chinese) {
        Map<Integer, List<String>> mapList = new HashMap<>();
        String pinyinName = "";
        try {
            if (!TextUtils.isEmpty(chinese)) {
                char[] chars = chinese.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    char c = chars[i];
                    // Each index gets an empty list, so for "abc" the map is {0:[], 1:[], 2:[]},
                    // the last list adds nothing, and the result stays "".
                    mapList.put(i, new ArrayList<>());
                }
                List<String> ref = mapList.get(chars.length - 1);
                // 拼接结果
                if (ref != null) {
                    for (int i = 0; i < ref.size(); i++) {
                        pinyinName += ref.get(i) + "-";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }

    /**
     * 获取汉字串拼音，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPingYin(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        String pinyinName = "";
        char[] nameChar;
        try {
            nameChar = chinese.toCharArray();
            String[] pinyin_arr = new String[nameChar.length];
            // 判断单词是否带有中文
            for (char c : nameChar) {
                String charS = Character.toString(c);
                // 符合条件
                if (charS.matches("[\\u4E00-\\u9FA5]+")) {
                        pinyinName += pinyin_arr[0];
                } else {
                    // Characters outside that range are copied through, so "ab1" gives "ab1".
                    pinyinName += Character.toString(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }

    /**
     * 获取汉字串拼音，英文字符不变，可处理多音字
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPingYinMultiTone(String chinese) {
        if(TextUtils.isEmpty(chinese)) {
            return "";
        }
        Map<Integer,List<String>> mapList = new HashMap<>();
        String pinyinName = "";

        try {
            char[] nameChar = chinese.toCharArray();
            String[] pinyin_arr = new String[nameChar.length];
            // Entry i of mapList holds the combinations built up to a Chinese char at position i,
            // each made by appending pinyin_arr[j] to every combination stored at i-1. Non-Chinese
            // chars go straight into pinyinName and store no entry, so the combinations never
            // reach past them.
            for (int i = 0; i < nameChar.length; i++) {
                char c = nameChar[i];
                String charS = Character.toString(c);
                if(charS.matches("[\\u4E00-\\u9FA5]+")) {   // 说明是汉字或中文
                    List<String> pinyinList = new ArrayList<>();  // 存放多音字拼音
                    for (int j = 0; j < nameChar.length; j++) {
                        // 出现字符重复则跳过,不相同则存入
                        if (j > 0 && pinyin_arr[j].equals(pinyin_arr[j-1])) {
                            continue;
                        }
                        // i 不为零时与前一个字符的结果拼接
                        if (i > 0) {
                            List<String> ref = mapList.get(i-1);
                            if (ref != null) {
                                for (int k = 0; k < ref.size(); k++) {
                                    pinyinList.add(ref.get(k) + pinyin_arr[j]);
                                }
                            }
                        } else {
                            pinyinList.add(pinyin_arr[j]);
                        }
                    }
                    // i的下标指向 pinyinList
                    mapList.put(i,pinyinList);
                } else {
                    pinyinName += Character.toString(c);
                }
            }

            // Only the combinations at the last index are appended, each followed by "-"; when the
            // last char is not Chinese there is no entry, and "ab" gives just "ab".
            List<String> ref = mapList.get(nameChar.length - 1);
            // 拼接结果
            if (ref != null) {
                for (int i = 0; i < ref.size(); i++) {
                    pinyinName += ref.get(i) + "-";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }

}
