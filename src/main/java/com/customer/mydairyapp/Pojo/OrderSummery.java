/*
 * Holds one line of an order summary as text: customer and product names, product id, rate,
 * quantity, delivery date, delivery status and total amount. A boolean cancel flag sits alongside
 * them.
 */
package com.customer.mydairyapp.Pojo;

public class OrderSummery {
    String CustomerName = "";
    String Productname = "";
    String ProductId = "";
    String ProductRate = "";
    String Qty = "";
    String DeliveryDate = "";
    String DeliveryStatus = "";
    /**
     * TotalAmount is stored rather than derived from ProductRate and Qty, so the three can
     * disagree unless the caller sets them together.
     */
    String TotalAmount = "";
    /**
     * As a primitive boolean, CancelStatus starts false and cannot be null, unlike the string
     * fields, which start as "".
     */
    private boolean CancelStatus;


    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getProductRate() {
        return ProductRate;
    }

    public void setProductRate(String productRate) {
        ProductRate = productRate;
    }

    public boolean isCancelStatus() {
        return CancelStatus;
    }

    public void setCancelStatus(boolean cancelStatus) {
        CancelStatus = cancelStatus;
    }

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String productname) {
        Productname = productname;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }
}
