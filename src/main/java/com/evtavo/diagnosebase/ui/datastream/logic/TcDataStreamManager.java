package com.evtavo.diagnosebase.ui.datastream.logic;

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean;

import java.util.ArrayList;

/** The samples of one data stream page: the list from item startIndex on, of the kind data_type. */
public class TcDataStreamManager {
    private final ArrayList<BasicDataStreamBean> list;
    private int startIndex;
    private String data_type = "";

    public TcDataStreamManager(ArrayList<BasicDataStreamBean> list, int startIndex) {
        this.list = list;
        this.startIndex = startIndex;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String dataType) {
        data_type = dataType;
    }

    public void clear() {
        list.clear();
    }

    public void reset() {
        startIndex = 0;
    }
}
