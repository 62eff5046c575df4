// Stand-in for the Baidu trace SDK's BaseRequest: the request tag and the trace service id every
// request carries.
package com.baidu.trace.model;

public abstract class BaseRequest {

    private int tag;
    private long serviceId;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
