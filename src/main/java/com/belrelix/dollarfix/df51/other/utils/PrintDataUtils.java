/*
 * Turns lists of diagnostic beans into plain text, one line per item, for printing or sharing.
 * getPrintData looks at the list's first element to pick one layout for the whole list, then
 * writes every element in that layout. The two-argument overload forwards with a null extra list.
 * getSFPrintData handles a table of special-function beans and writes each row's titles on one
 * line. Both build into a StringBuffer and return its text, keeping nothing between calls.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cnlaunch.diagnosemodule.bean.BasicCombineMenuBean;
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean;
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean;
import com.cnlaunch.diagnosemodule.bean.BasicMenuBean;
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean;
import com.cnlaunch.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.cnlaunch.diagnosemodule.bean.BasicSystemStatusBean;
import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class PrintDataUtils {
    /**
     * Gives the same result as the three-argument form, with the extra list passed as null.
     */
    public static <T> String getPrintData(Context context, ArrayList<T> arrayList) {
        return getPrintData(context, arrayList, null);
    }

    /**
     * The list must be non-empty, because element 0 is read before any loop and an empty list
     * throws IndexOutOfBoundsException. Only element 0 decides the branch, and every later element
     * is cast to that same type, so a list that mixes bean types throws ClassCastException at the
     * first mismatch. If element 0 matches no branch, the result is an empty string.
     */
    public static <T> String getPrintData(Context context, ArrayList<T> arrayList, ArrayList arrayList2) {
        StringBuffer stringBuffer = new StringBuffer();
        if (arrayList.get(0) instanceof BasicSelectMenuBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicSelectMenuBean basicSelectMenuBean = (BasicSelectMenuBean) arrayList.get(i);
                stringBuffer.append(basicSelectMenuBean.getTitle() + "\n");
            }
        } else if (arrayList.get(0) instanceof BasicSelectDSWithClsBean) {
            // In a grouped select list, each group writes its class name on one line, then the
            // title of each selectable item in that group on its own line.
            for (int i = 0; i < arrayList.size(); i++) {
                BasicSelectDSWithClsBean basicSelectDSWithClsBean = (BasicSelectDSWithClsBean) arrayList.get(i);
                stringBuffer.append(basicSelectDSWithClsBean.getClsName() + "\n");
                ArrayList<BasicSelectMenuBean> arrayListSelect = basicSelectDSWithClsBean.getArrayListSelect();
                for (BasicSelectMenuBean basicSelectMenuBean : arrayListSelect) {
                    stringBuffer.append(basicSelectMenuBean.getTitle() + "\n");
                }
            }
        } else if (arrayList.get(0) instanceof BasicFaultCodeBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicFaultCodeBean basicFaultCodeBean = (BasicFaultCodeBean) arrayList.get(i);
                // Columns are title, context and status, two spaces apart, so each fault code
                // fills exactly one line.
                stringBuffer.append(basicFaultCodeBean.getTitle() + "  " + basicFaultCodeBean.getContext() + "  " + basicFaultCodeBean.getStatus() + "\n");
            }
        } else if (arrayList.get(0) instanceof BasicSystemStatusBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicSystemStatusBean basicSystemStatusBean = (BasicSystemStatusBean) arrayList.get(i);
                // Each system name heads a block, and each fault code of that system follows in
                // the same three-column form as the plain fault-code branch.
                stringBuffer.append(basicSystemStatusBean.getSystemName() + "\n");
                ArrayList<BasicFaultCodeBean> systemFaultCodeBean = basicSystemStatusBean.getSystemFaultCodeBean();
                for (int j = 0; j < systemFaultCodeBean.size(); j++) {
                    BasicFaultCodeBean basicFaultCodeBean = systemFaultCodeBean.get(j);
                    stringBuffer.append(basicFaultCodeBean.getTitle() + "  " + basicFaultCodeBean.getContext() + "  " + basicFaultCodeBean.getStatus() + "\n");
                }
            }
        } else if (arrayList.get(0) instanceof BasicDataStreamBean) {
            //最多保留两位小数
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            //去掉千位分隔符
            decimalFormat.setGroupingUsed(false);
            // An ENGLISH symbol set with '.' as the separator keeps the decimal point the same
            // whatever the device locale is.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(java.util.Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            for (int i = 0; i < arrayList.size(); i++) {
                BasicDataStreamBean basicDataStreamBean = (BasicDataStreamBean) arrayList.get(i);
                // This is checked before the plain row so that a bean with sub-items prints a
                // header line followed by its children, not a single value row.
                if (basicDataStreamBean instanceof BasicDataStreamWithSubItemBean) {
                    // The translated title is preferred. TextUtils.isEmpty treats null and ""
                    // alike, so either one falls back to the raw title.
                    String title33 = TextUtils.isEmpty(basicDataStreamBean.getTranslation_title()) ? basicDataStreamBean.getTitle() : basicDataStreamBean.getTranslation_title();
                    stringBuffer.append(title33 + "\n");
                    ArrayList<BasicDataStreamBean> arrSubItemDataStream = ((BasicDataStreamWithSubItemBean) basicDataStreamBean).getArrSubItemDataStream();
                    for (BasicDataStreamBean basicDataStreamBean1 : arrSubItemDataStream) {
                        String title = TextUtils.isEmpty(basicDataStreamBean1.getTranslation_title()) ? basicDataStreamBean1.getTitle() : basicDataStreamBean1.getTranslation_title();
                        String standardvalue = basicDataStreamBean1.getStandardvalue();
                        // Sub-item rows start with one space so they sit under their header.
                        // Columns are title, value, standard value and unit, two spaces apart,
                        // e.g. " Speed  40  0-120  km/h".
                        stringBuffer.append(" " + title + "  " + basicDataStreamBean1.getValue() + "  " + standardvalue + "  " + basicDataStreamBean1.getUnit() + "\n");
                    }
                } else {
                    String title = TextUtils.isEmpty(basicDataStreamBean.getTranslation_title()) ? basicDataStreamBean.getTitle() : basicDataStreamBean.getTranslation_title();
                    String standardvalue = basicDataStreamBean.getStandardvalue();
                    stringBuffer.append(title + "  " + basicDataStreamBean.getValue() + "  " + standardvalue + "  " + basicDataStreamBean.getUnit() + "\n");
                }
            }
        } else if (arrayList.get(0) instanceof BasicCombineMenuBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicCombineMenuBean basicCombineMenuBean = (BasicCombineMenuBean) arrayList.get(i);
                // Combined menu rows print the title and its value on one line, two spaces apart.
                stringBuffer.append(basicCombineMenuBean.getTitle() + "  " + basicCombineMenuBean.getValue() + "\n");
            }
        } else if (arrayList.get(0) instanceof BasicMenuBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicMenuBean basicMenuBean = (BasicMenuBean) arrayList.get(i);
                stringBuffer.append(basicMenuBean.getTitle() + "\n");
            }
        } else if (arrayList.get(0) instanceof BasicSpeciaFunctionBean) {
            for (int i = 0; i < arrayList.size(); i++) {
                BasicSpeciaFunctionBean basicSpeciaFunctionBean = (BasicSpeciaFunctionBean) arrayList.get(i);
                stringBuffer.append(basicSpeciaFunctionBean.getTitle() + "\n");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Each inner list becomes one line in which every title is followed by two spaces, then a
     * newline ends the row, so [[A, B], [C]] gives "A  B  \nC  \n". An empty inner list yields an
     * empty line.
     */
    public static String getSFPrintData(Context context, ArrayList<ArrayList<BasicSpeciaFunctionBean>> arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<BasicSpeciaFunctionBean> arrayList1 = arrayList.get(i);
            for (int j = 0; j < arrayList1.size(); j++) {
                BasicSpeciaFunctionBean basicSpeciaFunctionBean = arrayList1.get(j);
                stringBuffer.append(basicSpeciaFunctionBean.getTitle() + "  ");
            }
            stringBuffer.append("\n");
        }
        return stringBuffer.toString();
    }
}
