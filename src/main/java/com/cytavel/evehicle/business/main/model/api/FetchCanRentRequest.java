/*
 * Request for the rent.user.viewCanRent command that sends only the user's token. Its response
 * data is parsed as EVehicleBikesInfo, the same type the sell listing uses. Chained Lombok setters
 * let a caller build and execute it in one expression.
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
public class FetchCanRentRequest extends EVehicleApiRequest<EVehicleBikesInfo> {

    private String token;

    public FetchCanRentRequest() {
        super("rent.user.viewCanRent");
    }

    @Override
    public Class<EVehicleBikesInfo> getDataClazz() {
        return EVehicleBikesInfo.class;
    }
}
