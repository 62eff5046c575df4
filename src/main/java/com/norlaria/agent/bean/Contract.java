package com.norlaria.agent.bean;

public class Contract {
}
