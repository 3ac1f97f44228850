/*
 * Collects one product order as text. It holds the product's identity, quantity, rate, size and
 * line total, and whether the order is one-time or repeated. It also holds the delivery date and
 * time, a value per weekday, the order date and time, customer and device ids, and an upload
 * status. Each field has a getter and setter that only store and return it, so rules tying the
 * fields together, such as which weekdays apply to a repeated order, are not enforced here.
 */
package com.customer.mydairyapp.Pojo;

public class OrderDetails {




    /**
     * ImageResource is the only field without an initializer, so it reads back null until set; all
     * others start as "".
     */
    private String ImageResource;
    private String Productname = "";
    private String ProductId = "";
    private String ProductQty = "";
    private String ProductRate = "";



    /**
     * One-time and repeated are separate strings, so nothing here stops both, or neither, from
     * being set.
     */
    private String OneTimeOrder = "";
    private String RepeatedOrder = "";
    private String DelvDate = "" ;
    private String DelvTime = "";
    /**
     * Each weekday has its own string, separate from ROrderWeekDays; setting one does not update
     * the other.
     */
    private String Monday = "";
    private String Tuesday = "";
    private String Wednesday = "";
    private String Thursday = "";
    private String Friday = "";
    private String Saturday = "";
    private String Sunday = "";
    private String OrderDate = "";
    private String OrderedTime = "";
    /**
     * The customer and device ids are stored exactly as passed in; this class does not fill them
     * itself.
     */
    private String CustomerId = "";
    private String DevicesId = "";
    /**
     * The class gives no meaning to UploadStatus values; it starts as "" like the rest.
     */
    private String UploadStatus = "";
    private String ROrderWeekDays = "";
    /**
     * ItemTotal is stored, not computed from ProductQty and ProductRate, so a caller that changes
     * either must set it again to keep them in step.
     */
    private String ItemTotal ="";
    private String ProductSize ="";

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductRate() {
        return ProductRate;
    }

    public void setProductRate(String productRate) {
        ProductRate = productRate;
    }

    public String getProductSize() {
        return ProductSize;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }

    public String getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(String itemTotal) {
        ItemTotal = itemTotal;
    }

    public String getProductQty() {
        return ProductQty;
    }

    public void setProductQty(String productQty) {
        ProductQty = productQty;
    }

    public String getImageResource() {
        return ImageResource;
    }

    public void setImageResource(String imageResource) {
        ImageResource = imageResource;
    }

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String productname) {
        Productname = productname;
    }

    public String getOneTimeOrder() {
        return OneTimeOrder;
    }

    public void setOneTimeOrder(String oneTimeOrder) {
        OneTimeOrder = oneTimeOrder;
    }

    public String getRepeatedOrder() {
        return RepeatedOrder;
    }

    public void setRepeatedOrder(String repeatedOrder) {
        RepeatedOrder = repeatedOrder;
    }

    public String getDelvDate() {
        return DelvDate;
    }

    public void setDelvDate(String delvDate) {
        DelvDate = delvDate;
    }

    public String getDelvTime() {
        return DelvTime;
    }

    public void setDelvTime(String delvTime) {
        DelvTime = delvTime;
    }

    public String getMonday() {
        return Monday;
    }

    public void setMonday(String monday) {
        Monday = monday;
    }

    public String getTuesday() {
        return Tuesday;
    }

    public void setTuesday(String tuesday) {
        Tuesday = tuesday;
    }

    public String getWednesday() {
        return Wednesday;
    }

    public void setWednesday(String wednesday) {
        Wednesday = wednesday;
    }

    public String getThursday() {
        return Thursday;
    }

    public void setThursday(String thursday) {
        Thursday = thursday;
    }

    public String getFriday() {
        return Friday;
    }

    public void setFriday(String friday) {
        Friday = friday;
    }

    public String getSaturday() {
        return Saturday;
    }

    public void setSaturday(String saturday) {
        Saturday = saturday;
    }

    public String getSunday() {
        return Sunday;
    }

    public void setSunday(String sunday) {
        Sunday = sunday;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public String getOrderedTime() {
        return OrderedTime;
    }

    public void setOrderedTime(String orderedTime) {
        OrderedTime = orderedTime;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getDevicesId() {
        return DevicesId;
    }

    public void setDevicesId(String devicesId) {
        DevicesId = devicesId;
    }

    public String getUploadStatus() {
        return UploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        UploadStatus = uploadStatus;
    }

    public String getROrderWeekDays() {
        return ROrderWeekDays;
    }

    public void setROrderWeekDays(String ROrderWeekDays) {
        this.ROrderWeekDays = ROrderWeekDays;
    }
}
