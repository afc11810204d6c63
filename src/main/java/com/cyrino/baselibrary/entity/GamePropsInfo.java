/*
 * Holds one purchase as plain text fields on top of the inherited role fields, so one object
 * carries both the item and the buying role. Nothing here checks or converts a value; for example,
 * amount stays the String "600" for 600 fen.
 */
package com.cyrino.baselibrary.entity;

/**
 * 支付信息: the game fills it and MWPlatformApi.pay hands it to the proxy; amount is in fen. The role
 * fields come from RolesInfo.
 */
public class GamePropsInfo extends RolesInfo {
    private String amount;
    private String productName;
    private String productDesc;
    private String cporderid;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCporderid() {
        return cporderid;
    }

    public void setCporderid(String cporderid) {
        this.cporderid = cporderid;
    }
}
