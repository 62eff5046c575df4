package com.norlaria.agent.bean;

/**
 * The house an owner contract row carries under "houseId": the same fields as a house row.
 */
public class HouseIdBean extends HouseBean {
}
