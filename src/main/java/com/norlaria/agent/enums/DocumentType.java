/*
 * Fixes the four document kinds as enum constants, each with a code string and a label, read
 * through two getters.
 */
package com.norlaria.agent.enums;

/**
 * The kinds of identity document a tenant can give; type is the certificateType code the server
 * keeps ("1" to "4"), typeName the label shown.
 */
public enum DocumentType {
    ID_CARD("1", "身份证"),
    PASSPORT("2", "护照"),
    HONGKONG_AND_MACAO_PASS("3", "港澳通行证"),
    TAIWAN_COMPATRIOT_CARD("4", "台湾同胞证");

    /**
     * Not final, but no setter exists, so the code and label stay as given to the constructor.
     */
    private String type;
    private String typeName;

    DocumentType(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
