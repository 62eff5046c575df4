package com.norlaria.agent.bean;

public class ExpenditureBean {
}
