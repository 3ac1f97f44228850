/*
 * Holds one product line of a customer's summary report: a serial number, a product name and seven
 * quantity columns. It lacks the delivery date that CustomerDetailedReport adds to each row.
 */
package com.customer.mydairyapp.Pojo;

public class CustomerSummery {
    /**
     * Fields default to "", so columns never filled read back empty instead of null.
     */
    String SNo = "";

    String ProductName ="";
    String OrderQty ="";
    String DeliveredQty = "";
    String PendingQty = "";
    String ExesssQty = "";
    String BlockedQty = "";
    /**
     * Quantities stay text, so a caller adding them must parse each one, and an empty default will
     * not parse as a number.
     */
    String SplQty = "";
    String CancelledQty = "" ;


    /**
     * The accessors only store and return their own field and do no validation.
     */
    public String getBlockedQty() {
        return BlockedQty;
    }

    public void setBlockedQty(String blockedQty) {
        BlockedQty = blockedQty;
    }

    public String getCancelledQty() {
        return CancelledQty;
    }

    public void setCancelledQty(String cancelledQty) {
        CancelledQty = cancelledQty;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(String orderQty) {
        OrderQty = orderQty;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }


    public String getDeliveredQty() {
        return DeliveredQty;
    }

    public void setDeliveredQty(String deliveredQty) {
        DeliveredQty = deliveredQty;
    }

    public String getPendingQty() {
        return PendingQty;
    }

    public void setPendingQty(String pendingQty) {
        PendingQty = pendingQty;
    }

    public String getExesssQty() {
        return ExesssQty;
    }

    public void setExesssQty(String exesssQty) {
        ExesssQty = exesssQty;
    }

    public String getSplQty() {
        return SplQty;
    }

    public void setSplQty(String splQty) {
        SplQty = splQty;
    }




}
