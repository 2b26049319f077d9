/*
 * Gson fills this class from a JSON reply: the repeat count, the steps number, and the wallpaper
 * list under the imgs key.
 */
package art.counterstrikescreen.wallpers.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpaperResponse {

    @SerializedName(value = "repeat")
    public int repeatCount;

    @SerializedName(value = "steps")
    public int steps;

    @SerializedName(value = "imgs")
    public List<Wallpapers> images;

}
