/*
 * Holds the automatic search's answer as plain fields: the VIN, the package ids both as one string
 * and as an array, an error code, and the details of each package. Every field starts non-null
 * (empty text, an empty array or an empty list), but the setters store null as given.
 */
package com.evtavo.diagnosebase.bean;

import java.util.ArrayList;

/** What the vehicle's automatic search answered: the VIN and the packages that fit it. */
public class ResultFromAutoSearch {
    private String vin = "";
    private String softIds = "";
    /**
     * softIds and softArray are stored separately; setting one does not update the other.
     */
    private String[] softArray = new String[0];
    private String errorCode = "";
    private ArrayList<AutoSearchSoftInfo> autoSearchSoftInfoArrayList = new ArrayList<>();

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getSoftIds() { return softIds; }
    public void setSoftIds(String softIds) { this.softIds = softIds; }
    public String[] getSoftArray() { return softArray; }
    public void setSoftArray(String[] softArray) { this.softArray = softArray; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public ArrayList<AutoSearchSoftInfo> getAutoSearchSoftInfoArrayList() { return autoSearchSoftInfoArrayList; }
    public void setAutoSearchSoftInfoArrayList(ArrayList<AutoSearchSoftInfo> list) { this.autoSearchSoftInfoArrayList = list; }
}
