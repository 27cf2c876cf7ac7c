/*
 * Holds a nearby store's contact and location fields, and getStoreDistance turns the numeric
 * distance into display text.
 */
package com.cytavel.evehicle.business.order.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class NearStoreInfo {

    private String address;

    private double distance = 0;

    private String lat;

    private String lng;

    private String mobilePhone;

    private String shopName;

    public String getStoreDistance() {
        // Above 1000 the distance is divided into km, so 2500 gives "2.5km", while exactly 1000
        // gives "1000.0米".
        if (distance > 1000d) {
            return distance / 1000d + "km";
        } else {
            return distance + "米";
        }
    }
}
