/*
 * Wraps one nested Result that holds a list of department name strings; getResult returns null
 * until setResult runs, so callers must check it before calling getDeptNames.
 */
package com.norlaria.agent.bean;

import java.util.List;

/**
 * A notice's detail reply: the names of the departments it was sent to.
 */
public class NoticeListBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private List<String> deptNames;

        public List<String> getDeptNames() {
            return deptNames;
        }

        public void setDeptNames(List<String> deptNames) {
            this.deptNames = deptNames;
        }
    }
}
