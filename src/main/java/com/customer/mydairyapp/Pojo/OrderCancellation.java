/*
 * Holds one order entry shown for cancellation: product name, id, quantity, delivery date and
 * delivery status as text, plus an image reference.
 */
package com.customer.mydairyapp.Pojo;

public class OrderCancellation {

    /**
     * Unlike the other fields, ImageResource has no initializer, so getImageResource returns null
     * until setImageResource is called.
     */
    private String ImageResource;
    private String Productname = "";
    private String ProductId = "";
    private String ProductQty = "";
    private String DelveryDate = "";
    /**
     * The status is free text; nothing here limits which values it may take.
     */
    private String DelveryStatus = "";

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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductQty() {
        return ProductQty;
    }

    public void setProductQty(String productQty) {
        ProductQty = productQty;
    }

    public String getDelveryDate() {
        return DelveryDate;
    }

    public void setDelveryDate(String delveryDate) {
        DelveryDate = delveryDate;
    }

    public String getDelveryStatus() {
        return DelveryStatus;
    }

    public void setDelveryStatus(String delveryStatus) {
        DelveryStatus = delveryStatus;
    }
}
