/*
 * Describes one vehicle model and its list of colour specs. It is filled from JSON, and it also
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and types, because a Parcel is
 * read back in sequence with no field names.
 */
package com.cytavel.evehicle.business.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 车辆型号详细信息
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVehicleModelInfo implements Parcelable {

    /**
     * 车辆颜色规格
     */
    private List<EVehicleSpecInfo> spec;

    /**
     * 车辆图片
     */
    private String bikeImg;

    /**
     * 车辆最低价格
     */
    private double minPrice;

    /**
     * 车辆型号ID
     */
    private String modelID;

    /**
     * 车辆型号名字
     */
    private String modelName;

    /**
     * 车辆型号标签
     */
    private String modelTag;

    /**
     * 车辆编号
     */
    private String bikeNo;

    public EVehicleModelInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and createTypedArrayList
     * rebuilds each spec through EVehicleSpecInfo.CREATOR.
     */
    protected EVehicleModelInfo(Parcel in) {
        spec = in.createTypedArrayList(EVehicleSpecInfo.CREATOR);
        bikeImg = in.readString();
        minPrice = in.readDouble();
        modelID = in.readString();
        modelName = in.readString();
        modelTag = in.readString();
        bikeNo = in.readString();
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(spec);
        dest.writeString(bikeImg);
        dest.writeDouble(minPrice);
        dest.writeString(modelID);
        dest.writeString(modelName);
        dest.writeString(modelTag);
        dest.writeString(bikeNo);
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<EVehicleModelInfo> CREATOR = new Creator<EVehicleModelInfo>() {
        @Override
        public EVehicleModelInfo createFromParcel(Parcel in) {
            return new EVehicleModelInfo(in);
        }

        @Override
        public EVehicleModelInfo[] newArray(int size) {
            return new EVehicleModelInfo[size];
        }
    };

}
