/*
 * Carries one product's fields as strings that start empty rather than null, so a getter returns
 * "" until its setter runs. Id, name, rate, size and image each have a getter and a setter; the
 * last date and the current date have setters only.
 */
package com.customer.mydairyapp.Pojo;

public class ProductDetails {
    private String ProductId = "";
    private String ProductName = "";
    private String ProductRate = "";
    private String ProductSize = "";
    private String ProductImage = "";
    private String LastDate = "";
    private String CurrentDaate = "";

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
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

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public void setCurrentDaate(String currentDaate) {
        CurrentDaate = currentDaate;
    }
}
