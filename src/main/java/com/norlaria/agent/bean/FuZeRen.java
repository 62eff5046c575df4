package com.norlaria.agent.bean;

import java.io.Serializable;

public class FuZeRen implements Serializable {
}
