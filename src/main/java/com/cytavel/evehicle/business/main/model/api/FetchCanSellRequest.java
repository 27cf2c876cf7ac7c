/*
 * Request for the rent.powerBike.viewCanSell command carrying the user's token, answered with
 * EVehicleBikesInfo like the rent listing. MainPresenter takes the first model from that result to
 * open the spec dialog.
 */
package com.cytavel.evehicle.business.main.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.main.model.entity.EVehicleBikesInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class FetchCanSellRequest extends EVehicleApiRequest<EVehicleBikesInfo> {

    private String token;

    public FetchCanSellRequest() {
        super("rent.powerBike.viewCanSell");
    }

    @Override
    public Class<EVehicleBikesInfo> getDataClazz() {
        return EVehicleBikesInfo.class;
    }
}
