package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of a picture selection: type 1 is a picture file at path; type 0 is the trailing
 * placeholder that every selection ends with. uploadProgress is 100 once the server has it.
 */
public final class AlbumItem implements Parcelable {
    public int type;
    public String path = "";
    public int uploadProgress;

    public AlbumItem(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(path);
        out.writeInt(uploadProgress);
    }

    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        public AlbumItem createFromParcel(Parcel in) {
            AlbumItem item = new AlbumItem(in.readInt(), in.readString());
            item.uploadProgress = in.readInt();
            return item;
        }

        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}
