/*
 * Feeds LoadMore the paging JSON shapes the server sends and reads back the page it will ask for
 * next. The shapes are pageNo, currPage and a nested pageInfo with curPage, each with totalPage.
 * Below the last page the page number advances by one. At the last page it stays put.
 */
package com.norlaria.agent.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadMoreTest {

    /**
     * The LoadMore is built with null and isComplete is given the JSON. getPageNo then shows where
     * it will ask next.
     */
    private static int nextPage(String json) {
        LoadMore loadMore = new LoadMore(null);
        loadMore.isComplete(json);
        return loadMore.getPageNo();
    }

    @Test
    public void isCompleteReadsEveryPagingShapeTheServerSends() {
        // Page 2 of 5 moves on to page 3.
        assertEquals(3, nextPage("{\"status\":{\"code\":\"200\"},\"result\":{\"list\":[],\"pageNo\":2,\"totalPage\":5,\"pageSize\":10,\"totalRecord\":45}}"));
        assertEquals(3, nextPage("{\"pageNo\":2,\"totalPage\":5,\"pageSize\":10,\"totalRecord\":45}"));
        assertEquals(3, nextPage("{\"status\":{\"code\":\"200\"},\"result\":{\"currPage\":2,\"totalPage\":5,\"pageSize\":10,\"totalCount\":45}}"));
        LoadMore loadMore = new LoadMore(null);
        // The pageInfo shape is read through the two-argument isComplete.
        loadMore.isComplete("{\"status\":{\"code\":\"200\"},\"result\":{\"pageInfo\":{\"curPage\":2,\"totalPage\":5,\"pageSize\":10,\"totalSize\":45}}}", 0);
        assertEquals(3, (int) loadMore.getPageNo());
        // the last page stays where it is: nothing more to ask for
        assertEquals(5, nextPage("{\"status\":{\"code\":\"200\"},\"result\":{\"pageNo\":5,\"totalPage\":5,\"pageSize\":10,\"totalRecord\":45}}"));
    }
}
