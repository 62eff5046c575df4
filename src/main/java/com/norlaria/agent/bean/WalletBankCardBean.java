/*
 * Mutable holder for one wallet bank card's details, with a getter and setter per field and no
 * checking. cardNo, identityNo and phone are kept as strings, so leading zeros and long digit runs
 * survive: "0123" stays four characters, while an int would drop the zero.
 */
package com.norlaria.agent.bean;

public class WalletBankCardBean {
    private String bankName;
    /**
     * bankcardPro, cardType and identityType are ints that read 0 when unset, so 0 cannot be told
     * apart from a missing value.
     */
    private int bankcardPro;
    private String cardNo;
    private int cardType;
    private String identityNo;
    /**
     * identityType is an int here but a String in WalletInitDataBean; copying between them needs a
     * conversion.
     */
    private int identityType;
    private String name;
    private String phone;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankcardPro() {
        return bankcardPro;
    }

    public void setBankcardPro(int bankcardPro) {
        this.bankcardPro = bankcardPro;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
