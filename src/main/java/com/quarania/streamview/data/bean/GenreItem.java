/*
 * Gson bean for a genre; a missing "genre_id" stays 0 and a missing "genre_name" reads as an empty
 * string.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenreItem implements Serializable {
    @SerializedName("genre_id")
    private int genreId;
    @SerializedName("genre_name")
    private String genreName;

    public int getGenreId() {
        return genreId;
    }

    public String getGenreName() {
        return genreName == null ? "" : genreName;
    }
}
