/*
 * Request for the nearest shop to a point, sent with token, longitude and latitude and answered
 * with NearStoreInfo.
 */
package com.cytavel.evehicle.business.order.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class NearStoreRequest extends EVehicleApiRequest<NearStoreInfo> {
    private String token;
    /**
     * Plain doubles, so an unset coordinate stays 0.0 instead of null.
     */
    private double lng;
    private double lat;

    public NearStoreRequest() {
        super("rent.powerBike.getNearlyShop");
    }

    @Override public Class<NearStoreInfo> getDataClazz() {
        return NearStoreInfo.class;
    }

    @Override public NearStoreRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Returning this lets lat, lng and token be set in any order in one chain.
     */
    public NearStoreRequest setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public NearStoreRequest setLat(double lat) {
        this.lat = lat;
        return this;
    }
}
