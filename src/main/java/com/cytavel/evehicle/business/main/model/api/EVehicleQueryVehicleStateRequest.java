/*
 * Request for the rent.user.queryPowerBikeStatus command, carrying the user's token and a bike
 * number. Lombok generates chained setters that return this. getDataClazz has the response data
 * parsed into EVehicleVehicleStateInfo, and unknown JSON fields are ignored.
 */
package com.cytavel.evehicle.business.main.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.main.model.entity.EVehicleVehicleStateInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class EVehicleQueryVehicleStateRequest extends EVehicleApiRequest<EVehicleVehicleStateInfo> {

    private String token;

    private String bikeNo;

    public EVehicleQueryVehicleStateRequest() {
        super("rent.user.queryPowerBikeStatus");
    }

    @Override
    public Class<EVehicleVehicleStateInfo> getDataClazz() {
        return EVehicleVehicleStateInfo.class;
    }
}
