/*
 * Retrofit GET endpoints relative to the base URL that RestBuilder sets: channel info, a channel's
 * playlists, a playlist's items and a title-ordered video search within one channel. Each call
 * sends an API key, and the list calls also send a page size and a page token.
 */
package com.sellelia.zainykim.connection;

import com.sellelia.zainykim.connection.responses.ResponseInfo;
import com.sellelia.zainykim.connection.responses.ResponseSearchVideo;
import com.sellelia.zainykim.connection.responses.ResponseVideos;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface API {

    /**
     * %2C is the URL-encoded comma, so part lists snippet, brandingSettings and statistics.
     */
    @GET("channels?part=snippet%2CbrandingSettings%2Cstatistics")
    Call<ResponseInfo> getInfo(@Query("id") String channel_id, @Query("key") String key);

    @GET("playlists?part=snippet%2CcontentDetails")
    Call<ResponseVideos> getPlaylist(@Query("channelId") String channel_id, @Query("maxResults") int max, @Query("pageToken") String token, @Query("key") String key);

    @GET("playlistItems?part=snippet%2CcontentDetails")
    Call<ResponseVideos> getVideos(@Query("maxResults") int max, @Query("pageToken") String token, @Query("playlistId") String Playlist_id, @Query("key") String key);

    @GET("search?part=snippet&order=title&type=video")
    Call<ResponseSearchVideo> searchVideo(@Query("channelId") String channel_id, @Query("q") String query, @Query("pageToken") String pagetoken, @Query("maxResults") int max, @Query("key") String key);

}
