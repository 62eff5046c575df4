package com.norlaria.agent.bean;

import java.io.Serializable;

public class HeZuRen implements Serializable {
}
