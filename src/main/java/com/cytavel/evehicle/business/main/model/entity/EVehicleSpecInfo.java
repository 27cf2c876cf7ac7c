/*
 * Describes one colour variant of a model, with its price, stock, thumbnail and whether it is the
 * default selection. It is filled from JSON and is parcelable, so it can be nested inside
 * EVehicleModelInfo's parcel. The selection flag is stored as an int rather than a boolean.
 * isChecked() compares that int with CHECK_YES, so any value other than 1, including CHECK_NO,
 * counts as unchecked.
 */
package com.cytavel.evehicle.business.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 车辆图片颜色信息
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVehicleSpecInfo implements Parcelable {

    /**
     * 车辆颜色
     */
    private String color;

    /**
     * 车辆规格特定的库存价格
     */
    private double price;

    /**
     * 车辆的specID
     */
    private String specID;

    /**
     * 车辆库存
     */
    private long stock;

    /**
     * 车辆的图片
     */
    private String thumbnail;

    /**
     * 是否是默认选中的颜色
     */
    private int isChecked;

    /**
     * 车辆普通颜色规格标记
     */
    public static final int CHECK_NO = 0;

    /**
     * 车辆选中颜色规格标记
     */
    public static final int CHECK_YES = 1;

    public EVehicleSpecInfo() {
    }

    /**
     * Field order mirrors writeToParcel: string, double, string, long, string, then int. Changing
     * one side without the other misreads every later field.
     */
    protected EVehicleSpecInfo(Parcel in) {
        color = in.readString();
        price = in.readDouble();
        specID = in.readString();
        stock = in.readLong();
        thumbnail = in.readString();
        isChecked = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeDouble(price);
        dest.writeString(specID);
        dest.writeLong(stock);
        dest.writeString(thumbnail);
        dest.writeInt(isChecked);
    }

    public static final Creator<EVehicleSpecInfo> CREATOR = new Creator<EVehicleSpecInfo>() {
        @Override
        public EVehicleSpecInfo createFromParcel(Parcel in) {
            return new EVehicleSpecInfo(in);
        }

        @Override
        public EVehicleSpecInfo[] newArray(int size) {
            return new EVehicleSpecInfo[size];
        }
    };

    /**
     * 是否是默认选中的颜色
     *
     * @return boolean
     */
    public boolean isChecked() {
        // For example, a stored value of 1 returns true, while 0 or 2 returns false.
        return this.isChecked == CHECK_YES;
    }

}
