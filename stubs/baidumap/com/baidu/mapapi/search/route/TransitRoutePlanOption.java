// Stand-in for the Baidu map SDK's TransitRoutePlanOption: start, end and city of a transit route search.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    PlanNode from;
    PlanNode to;
    String city;

    public TransitRoutePlanOption from(PlanNode node) {
        from = node;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode node) {
        to = node;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }
}
