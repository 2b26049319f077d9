/*
 * Holds one wallpaper's numeric id, image path and info text. Gson fills it from the keys arid,
 * image and info, and screens pass it to one another as a Parcelable.
 */
package art.counterstrikescreen.wallpers.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallpapers implements Parcelable {

    @SerializedName(value ="arid")
    public long wallpaperId;

    @SerializedName(value ="image")
    public String imageUrl;

    @SerializedName(value = "info")
    public String info;

    public Wallpapers() { }

    /**
     * Reads the fields in the order writeToParcel writes them: the long id, then the image path,
     * then the info. Changing one order without the other would mix up the values.
     */
    private Wallpapers(Parcel in) {
        wallpaperId = in.readLong();
        imageUrl = in.readString();
        info = in.readString();
    }

    public static final Creator<Wallpapers> CREATOR = new Creator<Wallpapers>() {
        @Override
        public Wallpapers createFromParcel(Parcel in) {
            return new Wallpapers(in);
        }

        @Override
        public Wallpapers[] newArray(int size) {
            return new Wallpapers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched with the Parcel constructor above. A new field must be written
        // and read at the same place in both.
        dest.writeLong(wallpaperId);
        dest.writeString(imageUrl);
        dest.writeString(info);
    }

}
