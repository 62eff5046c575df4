/*
 * Mirrors a nested response: a status with a code and a message, and a result whose ListBeanX
 * wraps a List of ListBean entries that each carry one rejectMsg string. Reaching a message means
 * walking getResult().getList().getList().get(i).getRejectMsg(). Every step may be null, since
 * nothing initialises the fields.
 */
package com.norlaria.agent.bean;

import java.util.List;

/**
 * 驳回记录
 */
public class BHBean {

    private StatusBean status;
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class StatusBean {

        /**
         * code is kept as a String, so compare it with equals rather than as a number.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class ResultBean {

        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        public void setList(ListBeanX list) {
            this.list = list;
        }

        /**
         * Two levels share the name list: ResultBean.list is this wrapper, and its own list field
         * is the actual List, which may be null or empty.
         */
        public static class ListBeanX {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String rejectMsg;

                public String getRejectMsg() {
                    return rejectMsg;
                }

                public void setRejectMsg(String rejectMsg) {
                    this.rejectMsg = rejectMsg;
                }
            }
        }
    }
}
