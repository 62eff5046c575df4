package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * 账请：WorkBenchBean 持有的收房/出房数据（代码只存取这个对象本身）
 */
public class CollectOutHouseBean implements Serializable {
}
