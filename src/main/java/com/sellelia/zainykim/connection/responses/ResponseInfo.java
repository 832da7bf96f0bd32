/*
 * Holder for a channel answer whose private fields have no setters, so only the response body
 * fills them; MainActivity reads the first item's title and the subscriber count, kept as a
 * string, and the other responses reuse Snippet.
 */
package com.sellelia.zainykim.connection.responses;

import java.util.List;

public class ResponseInfo {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private Snippet snippet;
        private Statistics statistics;

        public Snippet getSnippet() {
            return snippet;
        }

        public Statistics getStatistics() {
            return statistics;
        }
    }

    public static class Snippet {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class Statistics {
        private String subscriberCount;

        public String getSubscriberCount() {
            return subscriberCount;
        }
    }
}
