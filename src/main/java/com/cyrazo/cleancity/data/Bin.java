/*
 * Models a bin as an immutable map marker: it carries an id, a position and an address, hands the
 * position to the map clustering library through ClusterItem, and can be passed between Android
 * components as a Parcelable. The parcel holds uuid, position and address in that order; date is
 * never written and always comes back null.
 */
package com.cyrazo.cleancity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Date;

public class Bin implements Parcelable, ClusterItem {
    public final Integer uuid;
    public final Date date;
    public final LatLng position;
    public final String address;

    /**
     * Id-only instance with no position and an empty address.
     */
    public Bin(Integer uuid) {
        this.uuid = uuid;
        this.position = null;
        this.address = "";
        this.date = null;
    }

    public Bin(Integer uuid, LatLng position, String address) {
        this.uuid = uuid;
        this.position = position;
        this.address = address;
        this.date = null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other misreads the parcel.
     */
    protected Bin(Parcel in) {
        uuid = in.readInt();
        position = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        date =  null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uuid);
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.address);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        // The marker gets no title or snippet from this item.
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String toString() {
        return "Bin{" +
                "uuid='" + uuid + '\'' +
                ", position=" + position +
                ", address='" + address + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, hence 0.
        return 0;
    }

    public static final Creator<Bin> CREATOR = new Creator<Bin>() {
        @Override
        public Bin createFromParcel(Parcel in) {
            return parseBin(in);
        }

        @Override
        public Bin[] newArray(int size) {
            return newBinArray(size);
        }

        // Used by createFromParcel to rebuild a Bin through the protected Parcel constructor.
        public Bin parseBin(Parcel src) {
            return new Bin(src);
        }

        public Bin[] newBinArray(int length) {
            return new Bin[length];
        }
    };
}
