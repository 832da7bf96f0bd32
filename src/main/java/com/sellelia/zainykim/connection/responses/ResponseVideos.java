/*
 * One page of either playlists or a playlist's videos, as MainActivity uses it for both; the id is
 * read only for playlists, to open them on a tap, and a null nextPageToken ends paging.
 */
package com.sellelia.zainykim.connection.responses;

import java.util.List;

public class ResponseVideos {
    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String id;
        private ResponseInfo.Snippet snippet;

        public String getId() {
            return id;
        }

        public ResponseInfo.Snippet getSnippet() {
            return snippet;
        }
    }
}
