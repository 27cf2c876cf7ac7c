/*
 * Request for Huabei installment data on an amount, filled by chained setters and answered with a
 * HuabeiList.
 */
package com.cytavel.evehicle.business.order.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.order.model.entity.HuabeiList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class FetchHuabeiRequest extends EVehicleApiRequest<HuabeiList> {
    private String token;
    private double amount;

    public FetchHuabeiRequest() {
        super("rent.user.huabei");
    }

    @Override public Class<HuabeiList> getDataClazz() {
        return HuabeiList.class;
    }

    /**
     * Overrides with a covariant return so setAmount can be chained after it, as fetchHuabei does.
     */
    @Override public FetchHuabeiRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Hand-written, so Lombok skips its own void setter and the chain keeps working.
     */
    public FetchHuabeiRequest setAmount(double amount) {
        this.amount = amount;
        return this;
    }
}
