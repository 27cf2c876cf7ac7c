/*
 * Token-only request for voucher info, answered with a VoucherInfo; the presenter sends it only
 * for non-rent orders.
 */
package com.cytavel.evehicle.business.order.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.order.model.entity.VoucherInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class FetchVoucherRequest extends EVehicleApiRequest<VoucherInfo> {
    private String token;

    public FetchVoucherRequest() {
        super("rent.powerBike.getVoucherInfo");
    }

    @Override public Class<VoucherInfo> getDataClazz() {
        return VoucherInfo.class;
    }

    /**
     * Explicit setter with a covariant return; Lombok generates no setter for token because this
     * one exists.
     */
    @Override public FetchVoucherRequest setToken(String token) {
        this.token = token;
        return this;
    }
}
