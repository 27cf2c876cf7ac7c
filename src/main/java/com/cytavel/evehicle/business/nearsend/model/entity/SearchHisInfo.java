/*
 * Serializable place record with a name, address and coordinates; Lombok generates its accessors,
 * equals, hashCode and toString, and Jackson skips unknown JSON fields.
 */
package com.cytavel.evehicle.business.nearsend.model.entity;

import java.io.Serializable;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHisInfo implements Serializable {

    private boolean evBikePark;

    private String guid;
    /**
     * 地址名称
     */
    private String name;

    /**
     * 地址
     */
    private String address;

    /**
     * 地址经度
     */
    private double lng;

    /**
     * 地址纬度
     */
    private double lat;

    /**
     * Lombok's generated equals calls canEqual, so only SearchHisInfo instances can compare equal.
     */
    public boolean canEqual(Object other) {
        return other instanceof SearchHisInfo;
    }
}
