/*
 * Token-only request for insurance info; the base request is built with a fixed call string and
 * told the response class.
 */
package com.cytavel.evehicle.business.order.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class FetchInsuranceRequest extends EVehicleApiRequest<InsuranceInfo> {
    private String token;

    public FetchInsuranceRequest() {
        super("rent.powerBike.getInsuranceInfo");
    }

    /**
     * Hands the base the runtime class for InsuranceInfo, since the generic parameter is erased at
     * runtime.
     */
    @Override public Class<InsuranceInfo> getDataClazz() {
        return InsuranceInfo.class;
    }

    @Override public FetchInsuranceRequest setToken(String token) {
        this.token = token;
        return this;
    }
}
