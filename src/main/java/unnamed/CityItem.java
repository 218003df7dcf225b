/*
 * Parsed from JSON or rebuilt from a Parcel; when a JSON key is missing, the numbers default to 0
 * and the name to an empty string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A region (province, city or district): its code and name, and its id as an area of shops. */
public final class CityItem implements Parcelable, Serializable {
    public int code;
    public String name = "";
    public int id;

    public CityItem(JSONObject json) {
        code = json.optInt("code");
        name = json.optString("name");
        id = json.optInt("id");
    }

    private CityItem(Parcel in) {
        code = in.readInt();
        name = in.readString();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes code, name, id in that order, which the Parcel constructor reads back in the same
        // order; changing only one side would mix up the fields.
        out.writeInt(code);
        out.writeString(name);
        out.writeInt(id);
    }

    /**
     * The static CREATOR that Android uses to rebuild CityItem objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
        public CityItem createFromParcel(Parcel in) {
            return new CityItem(in);
        }

        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };
}
