/*
 * Carries a customer's profile as eight text fields: name, phone number, email, address, password,
 * dealer, distributor and barcode. Each field is read and written through paired accessors with no
 * logic between them.
 */
package com.customer.mydairyapp.Pojo;

public class CustomerDetails {
    /**
     * Each field defaults to an empty string, so unset values read back as "" instead of null.
     */
    String Customername = "" ;
    String CustomePhoneNumber = "";
    String CustomerEmailId = "";
    String CustomerAdress = "";
    /**
     * The password is held as a plain String like the other fields, and getCustomerPassword
     * returns it unchanged.
     */
    String CustomerPassword = "";
    String CustomerDealer = "";
    String CustomerDistributor = "";
    String Barcode = "";


    /**
     * The barcode accessors come first in the class but behave like the rest: the setter stores
     * the reference and the getter returns it.
     */
    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String customername) {
        Customername = customername;
    }

    public String getCustomePhoneNumber() {
        return CustomePhoneNumber;
    }

    public void setCustomePhoneNumber(String customePhoneNumber) {
        CustomePhoneNumber = customePhoneNumber;
    }

    public String getCustomerEmailId() {
        return CustomerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        CustomerEmailId = customerEmailId;
    }

    public String getCustomerAdress() {
        return CustomerAdress;
    }

    public void setCustomerAdress(String customerAdress) {
        CustomerAdress = customerAdress;
    }

    public String getCustomerPassword() {
        return CustomerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        CustomerPassword = customerPassword;
    }

    public String getCustomerDealer() {
        return CustomerDealer;
    }

    public void setCustomerDealer(String customerDealer) {
        CustomerDealer = customerDealer;
    }

    public String getCustomerDistributor() {
        return CustomerDistributor;
    }

    public void setCustomerDistributor(String customerDistributor) {
        CustomerDistributor = customerDistributor;
    }


}
