/*
 * Describes a dealer by name, id, area and phone number. All four are text fields that start empty
 * and are exposed through plain getters and setters.
 */
package com.customer.mydairyapp.Pojo;

public class Dealer {
    String dealername ="";
    /**
     * The id is a String too, so comparisons against it need equals rather than ==.
     */
    String dealerId ="";
    String dealerArea ="";
    String dealerPhoneNumber="";

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerArea() {
        return dealerArea;
    }

    public void setDealerArea(String dealerArea) {
        this.dealerArea = dealerArea;
    }

    public String getDealerPhoneNumber() {
        return dealerPhoneNumber;
    }

    public void setDealerPhoneNumber(String dealerPhoneNumber) {
        this.dealerPhoneNumber = dealerPhoneNumber;
    }
}
