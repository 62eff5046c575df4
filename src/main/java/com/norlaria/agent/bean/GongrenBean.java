/*
 * Holds account and customer details as Strings plus a DictionaryBean for cardType, each exposed
 * by a getter and setter that store the value as given. HouseDecorationList keeps one of these in
 * its worker field, so it is serialized along with that record.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class GongrenBean implements Serializable {

    private String accontName;
    private String accontNum;
    /**
     * cardType is a nested DictionaryBean rather than a String. Serializing this object therefore
     * serializes that reference too, and the field may be null when never set.
     */
    private DictionaryBean cardType;
    private String content;
    private String customer;
    private String customerCalls;
    /**
     * id is never generated here; it stays null until setId is called.
     */
    private String id;

    public String getAccontName() {
        return accontName;
    }

    public void setAccontName(String accontName) {
        this.accontName = accontName;
    }

    public String getAccontNum() {
        return accontNum;
    }

    public void setAccontNum(String accontNum) {
        this.accontNum = accontNum;
    }

    public DictionaryBean getCardType() {
        return cardType;
    }

    public void setCardType(DictionaryBean cardType) {
        this.cardType = cardType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
