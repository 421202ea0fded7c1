/*
 * Describes one configurable item, such as a navigation or action button, that Gson fills from
 * JSON, where several JSON keys differ from the field names. The item moves between components as
 * a Parcelable, with a field order that the Parcel constructor, readFromParcel and writeToParcel
 * must all share. Apart from plain getters and setters, getParams falls back to an empty list, and
 * getStringParameters joins parameters into a name=value string separated by ampersands.
 */
package net.cyritro.libuniversiacore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseItem implements Parcelable {
    //nombre de la propiedad: keyName
    @SerializedName("keyName")
    private String keyName;
    //nombre de la propiedad: name
    @SerializedName("title")
    private String name;
    //nombre de la propiedad: destinyType
    @SerializedName("destinyType")
    private String destinyType;
    //nombre de la propiedad: id
    @SerializedName("id")
    private Integer id;
    //nombre de la propiedad: url
    @SerializedName("url")
    private String mUrl;
    //nombre de la propiedad: description
    @SerializedName("widgetDescription")
    private String description;
    //nombre de la propiedad: icon
    @SerializedName("icon")
    private String icon;
    //nombre de la propiedad: deactivated
    @SerializedName("deactivated")
    private boolean deactivated;
    //nombre de la propiedad: params
    @SerializedName("params")
    private ArrayList<Param> params;
    //nombre de la propiedad: highlighted
    @SerializedName("highlighted")
    private List<Highlighted> highlighted;
    //nombre de la propiedad: isLoaded
    @SerializedName("isLoaded")
    private boolean isLoaded;
    //nombre de la propiedad: isHideable
    @SerializedName("isHideable")
    private boolean isHideable;

    /**
     * Transient, so Gson neither reads nor writes it, and it is not written to the Parcel either;
     * it is non-null only after setIconResource on this same instance.
     */
    private transient Integer iconResource = null;

    //nombre de la propiedad: image
    @SerializedName("image")
    private String image;
    /**
     * The JSON keys "cookie", "package" and "sortables" map onto fields with different names;
     * renaming a field does not change the JSON key, but changing the annotation does.
     */
    @SerializedName("cookie")
    private String mCookie;
    @SerializedName("package")
    private String packageApp;
    @SerializedName("method")
    private String method;
    @SerializedName("layoutType")
    private String layoutType;

    @SerializedName("sortables")
    private List<Sortable> sortable;
    @SerializedName("footer")
    private List<Footer> footer;

    public BaseItem() {
    }

    /**
     * The short constructors leave every other field at its default: null for objects and false
     * for the flags.
     */
    public BaseItem(String destinoType) {
        this.destinyType = destinoType;
    }

    public BaseItem(String keyName, String name, String destinoType, String url) {
        this.keyName = keyName;
        this.name = name;
        this.destinyType = destinoType;
        this.mUrl = url;
    }

    public BaseItem(String keyName, String name, String destinoType) {
        this.keyName = keyName;
        this.name = name;
        this.destinyType = destinoType;
    }

    /**
     * Reads positionally in the same order writeToParcel writes, and the same order again appears
     * in readFromParcel.
     */
    protected BaseItem(Parcel in) {
        keyName = in.readString();
        name = in.readString();
        destinyType = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        mUrl = in.readString();
        description = in.readString();
        icon = in.readString();
        // The three flags travel as single bytes, and any nonzero byte is read as true.
        isLoaded = in.readByte() != 0;
        isHideable = in.readByte() != 0;
        deactivated = in.readByte() != 0;
        params = in.createTypedArrayList(Param.CREATOR);
        packageApp = in.readString();
        method = in.readString();
        layoutType = in.readString();
        image = in.readString();
        mCookie = in.readString();
        // Fresh lists are created because readList appends into an existing list; Highlighted's
        // class loader lets the element classes be resolved.
        highlighted = new ArrayList();
        in.readList(highlighted, Highlighted.class.getClassLoader());
        // sortable uses the typed form with Sortable.CREATOR, while highlighted and footer use
        // generic readList, matching the write side.
        sortable = in.createTypedArrayList(Sortable.CREATOR);
        footer = new ArrayList();
        in.readList(footer, Footer.class.getClassLoader());
    }

    public Integer getIconResource() {
        return iconResource;
    }

    public void setIconResource(Integer iconResource) {
        this.iconResource = iconResource;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestinyType() {
        return destinyType;
    }

    public void setDestinyType(String destinoType) {
        this.destinyType = destinoType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    public boolean isHideable() {
        return isHideable;
    }

    public void setHideable(boolean hideable) {
        isHideable = hideable;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }

    /**
     * A null field yields a new empty list that is not stored, so adding to the returned list only
     * changes the item once setParams has given it a list.
     */
    public ArrayList<Param> getParams() {
        return params != null ? params : new ArrayList<>();
    }

    public void setParams(ArrayList<Param> params) {
        this.params = params;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public void setPackageApp(String packageApp) {
        this.packageApp = packageApp;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setmCookie(String cookie) {
        this.mCookie = cookie;
    }

    public List<Highlighted> getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(List<Highlighted> highlighted) {
        this.highlighted = highlighted;
    }

    public List<Sortable> getSortable() {
        return sortable;
    }

    public void setSortable(List<Sortable> sortable) {
        this.sortable = sortable;
    }

    public List<Footer> getFooter() {
        return footer;
    }

    public void setFooter(List<Footer> footer) {
        this.footer = footer;
    }

    //--------------PARCELABLE------------------------------------
    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel in) {
            return new BaseItem(in);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Parcelable.Creator<BaseItem> getCREATOR() {
        return CREATOR;
    }

    /**
     * Works on the list passed in, not on this item's own params. Each entry becomes name=value,
     * and a null or empty value gives just name=, so the pairs (a,"1") and (b,null) produce
     * "a=1&b=". Values are appended as they are, with no URL encoding.
     */
    public String getStringParameters(List<Param> params) {
        StringBuilder builderParams = new StringBuilder();
        for (Param param : params) {
            builderParams.append(param.name + "=" + (param.value != null && !param.value.isEmpty() ? param.value : "") + "&");
        }
        // Drops the trailing ampersand left by the loop; an empty list skips this and returns "".
        if (builderParams.length() > 0) {
            builderParams.deleteCharAt(builderParams.length() - 1);
        }
        return builderParams.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeString(name);
        dest.writeString(destinyType);
        dest.writeValue(id);
        dest.writeString(mUrl);
        dest.writeString(description);
        dest.writeString(icon);
        // Booleans are stored as 1 or 0, and the readers map any nonzero byte back to true.
        dest.writeByte((byte) (isLoaded ? 1 : 0));
        dest.writeByte((byte) (isHideable ? 1 : 0));
        dest.writeByte((byte) (deactivated ? 1 : 0));
        // params and sortable use the typed-list format, which stores no class names, while
        // highlighted and footer use writeList, which tags each element; each reader must use the
        // matching form.
        dest.writeTypedList(params);
        dest.writeString(packageApp);
        dest.writeString(method);
        dest.writeString(layoutType);
        dest.writeString(image);
        dest.writeString(mCookie);
        dest.writeList(this.highlighted);
        dest.writeTypedList(this.sortable);
        dest.writeList(this.footer);
    }

    /**
     * Overwrites every field of an existing instance with the same read sequence as the Parcel
     * constructor, rebuilding the highlighted and footer lists before filling them.
     */
    public void readFromParcel(Parcel in) {
        keyName = in.readString();
        name = in.readString();
        destinyType = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        mUrl = in.readString();
        description = in.readString();
        icon = in.readString();
        isLoaded = in.readByte() != 0;
        isHideable = in.readByte() != 0;
        deactivated = in.readByte() != 0;
        params = in.createTypedArrayList(Param.CREATOR);
        packageApp = in.readString();
        method = in.readString();
        layoutType = in.readString();
        image = in.readString();
        mCookie = in.readString();
        highlighted = new ArrayList();
        in.readList(highlighted, Highlighted.class.getClassLoader());
        sortable = in.createTypedArrayList(Sortable.CREATOR);
        footer = new ArrayList();
        in.readList(footer, Footer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Includes every JSON-mapped field, leaving out iconResource.
        return "BaseItem{" +
                "keyName='" + keyName + '\'' +
                ", name='" + name + '\'' +
                ", destinyType='" + destinyType + '\'' +
                ", id=" + id +
                ", mUrl='" + mUrl + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", isLoaded=" + isLoaded +
                ", isHideable=" + isHideable +
                ", deactivated=" + deactivated +
                ", params=" + params +
                ", packageApp='" + packageApp + '\'' +
                ", method='" + method + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", image='" + image + '\'' +
                ", mCookie='" + mCookie + '\'' +
                ", highlighted=" + highlighted +
                ", sortable=" + sortable +
                ", footer=" + footer +
                '}';
    }
}
