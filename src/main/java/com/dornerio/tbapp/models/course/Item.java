/*
 * Represents a course item that Gson fills from JSON, including a nested Metadata and an untyped
 * modules value, along with the local fields index and percentCompleted. Parcelable support writes
 * index, the default flag, id, order, type, name, description, postNote and percentCompleted in
 * that order, and the Parcel constructor reads them back in the same order. Metadata and modules
 * are not part of the Parcel form, so an instance rebuilt from a Parcel holds null for both.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable {

    /**
     * Public and without Gson annotations. It is set by setPercentCompleted or by direct
     * assignment, and it is the last int in the Parcel.
     */
    public int percentCompleted;
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Typed as Object, so Gson stores whatever JSON shape it finds without a fixed type: maps,
     * lists, strings, Double numbers or booleans.
     */
    @SerializedName("modules")
    @Expose
    private Object modules;
    /**
     * Starts at 0 and has no Gson annotation; setIndex changes it.
     */
    private int index = 0;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("name")
    @Expose
    private String name = null;
    @SerializedName("description")
    @Expose
    private String description = null;
    @SerializedName("postNote")
    @Expose
    private String postNote = null;
    /**
     * The JSON key default is a Java keyword and cannot name a field, so it maps onto _default.
     * getDefault and get_default both return this field.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;

    protected Item(Parcel in) {
        index = in.readInt();
        byte _defaultVal = in.readByte();
        _default = _defaultVal == 0x00 ? null : _defaultVal == 0x01;
        id = in.readString();
        // A 0x00 marker means order was null and no int follows; any other marker means the next
        // int is the order value.
        if (in.readByte() == 0x00) {
            order = null;
        } else {
            order = in.readInt();
        }
        type = in.readString();
        name = in.readString();
        description = in.readString();
        postNote = in.readString();
        percentCompleted = in.readInt();
    }

    /**
     * No-argument constructor for direct creation. Gson also uses it when it instantiates an Item,
     * so the field initializers (index 0 and null strings) apply before JSON values are set.
     */
    public Item() {
    }

    public Boolean getDefault() {
        return _default;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public Object getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public int getPercentCompleted() {
        return percentCompleted;
    }

    public String getPostNote() {
        return postNote;
    }

    public String getType() {
        return type;
    }

    public Boolean get_default() {
        return _default;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setModules(Object modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPercentCompleted(int percentCompleted) {
        this.percentCompleted = percentCompleted;
    }

    public void setPostNote(String postNote) {
        this.postNote = postNote;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_default(Boolean _default) {
        this._default = _default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeByte((byte) (_default == null ? 0x00 : _default ? 0x01 : 0x02));
        dest.writeString(id);
        // Because order is nullable, a marker byte comes before it. For example, order 3 writes
        // 0x01 and then 3, while null writes only 0x00.
        if (order == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(order);
        }
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(postNote);
        dest.writeInt(percentCompleted);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
