// Stand-in for the diagnostic module of the device maker (not served by any registry): a page of
// a multi-page screen, its modules (areas) and components.
package com.cnlaunch.diagnosemodule.bean.MultiPageCompData;

import com.cnlaunch.diagnosemodule.bean.BasicBean;
import java.util.ArrayList;
import java.util.HashMap;

public class BasicPageBean extends BasicBean {
    /** Module line style bits (bit n is 1 shl n). */
    public static final int STDD_MCS_VERL = 1;
    public static final int STDD_MCS_HORL = 2;
    public static final int STDD_MCS_DOTL = 4;
    public static final int STDD_MCS_FULL = 8;

    private String title = "";
    private final ArrayList<PageModule> arrPageModule = new ArrayList<>();
    private final HashMap<Integer, BasicPageCompBean> mapCompSn2Comp = new HashMap<>();

    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public ArrayList<PageModule> getArrPageModule() { return arrPageModule; }
    public HashMap<Integer, BasicPageCompBean> getMapCompSn2Comp() { return mapCompSn2Comp; }

    public static class PageModule implements java.io.Serializable {
        private int moduleAtt;
        private int horizontalRadios;
        private int verticalRadios;
        private final ArrayList<Integer> arrPageCompSn = new ArrayList<>();

        public int getModuleAtt() { return moduleAtt; }
        public void setModuleAtt(int v) { moduleAtt = v; }
        public int getHorizontalRadios() { return horizontalRadios; }
        public void setHorizontalRadios(int v) { horizontalRadios = v; }
        public int getVerticalRadios() { return verticalRadios; }
        public void setVerticalRadios(int v) { verticalRadios = v; }
        public ArrayList<Integer> getArrPageCompSn() { return arrPageCompSn; }
    }
}
