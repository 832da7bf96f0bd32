/*
 * One page of search results, read only for titles through the shared Snippet; a null
 * nextPageToken marks the last page and ends paging.
 */
package com.sellelia.zainykim.connection.responses;

import java.util.List;

public class ResponseSearchVideo {
    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private ResponseInfo.Snippet snippet;

        public ResponseInfo.Snippet getSnippet() {
            return snippet;
        }
    }
}
