package com.dalrafen.kitchendiary.foundation.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A splash ad as the server sends it (the fields of bean.splash.Data) and as it is kept for later
 * launches. start_data and end_data are "yyyy-MM-dd HH:mm:ss".
 */
@Entity(tableName = "ad")
public class ADData {
    @PrimaryKey
    public int id;
    @NonNull public String activity = "";
    @NonNull public String app = "";
    @NonNull public String end_data = "";
    @NonNull public String image = "";
    @NonNull public String info = "";
    @NonNull public String name = "";
    public int show_time;
    public int source;
    @NonNull public String start_data = "";
    @NonNull public String url = "";

    @NonNull
    @Override
    public String toString() {
        return "ADData{id=" + id + ", name=" + name + ", image=" + image + ", url=" + url
                + ", start_data=" + start_data + ", end_data=" + end_data + "}";
    }
}
