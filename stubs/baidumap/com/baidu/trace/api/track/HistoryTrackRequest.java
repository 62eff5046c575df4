// Stand-in for the Baidu trace SDK's HistoryTrackRequest: whose track, which time span (seconds since
// 1970), which page, and how it is processed.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;

/**
 * In this stub the setters only store their values and nothing reads them back, whereas the trace
 * SDK sends them with its history track query.
 */
public class HistoryTrackRequest extends BaseRequest {

    private String entityName;
    private long startTime;
    private long endTime;
    private int pageIndex = 1;
    private int pageSize = 100;
    private ProcessOption processOption;
    private SupplementMode supplementMode;
    private boolean processed;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProcessOption(ProcessOption processOption) {
        this.processOption = processOption;
    }

    public void setSupplementMode(SupplementMode supplementMode) {
        this.supplementMode = supplementMode;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
