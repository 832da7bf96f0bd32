package com.sellelia.zainykim.data;

public class Constant {

    /** Not final: a run may point it at another server before the first RestBuilder is made. */
    public static String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    /**
     * stubs/youtube.json uses this same ID, and the tests rely on the match.
     */
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /** Page size of every list call; the API takes 0 to 50. */
    public static final int MAX_RESULTS = 5;
}
