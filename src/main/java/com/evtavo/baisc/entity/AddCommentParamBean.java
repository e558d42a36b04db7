/*
 * Holds the fields of one comment request about a fault code. The fault code, package id and
 * status are fixed at construction. The device serial, VIN, car model and year, e-mail, comment
 * kind and text are filled in afterwards through setters, and each stays null until it is set.
 */
package com.evtavo.baisc.entity;

/** A like, dislike or comment on a fault code, as sent to the fault-code comment server. */
public class AddCommentParamBean {
    private final String fault_code;
    private final String soft_package_id;
    private final int status;
    private String deviceSn;
    private String vin;
    private String car_model;
    private String car_year;
    private String email;
    /**
     * Its id is a string from "1" to "7". CommentTypeBean.getName maps any id outside that range,
     * or one that is not a number, to the last kind.
     */
    private CommentTypeBean comment_type;
    private String comment;

    /**
     * Only these three values are required, and they have no setters, so a different fault code or
     * status needs a new object.
     */
    public AddCommentParamBean(String faultCode, String softPackageId, int status) {
        this.fault_code = faultCode;
        this.soft_package_id = softPackageId;
        this.status = status;
    }

    public String getFault_code() { return fault_code; }
    public String getSoft_package_id() { return soft_package_id; }
    public int getStatus() { return status; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getCar_model() { return car_model; }
    public void setCar_model(String car_model) { this.car_model = car_model; }
    public String getCar_year() { return car_year; }
    public void setCar_year(String car_year) { this.car_year = car_year; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public CommentTypeBean getComment_type() { return comment_type; }
    public void setComment_type(CommentTypeBean comment_type) { this.comment_type = comment_type; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
}
