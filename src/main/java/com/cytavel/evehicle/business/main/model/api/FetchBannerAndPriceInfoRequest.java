/*
 * Parameterless request for the rent.powerBike.getBannerAndPriceInfo command. The constructor
 * hands the command name to the base request, and getDataClazz names EVehicleMainConfigInfo as the
 * response data type. MainPresenter sends it without a token.
 */
package com.cytavel.evehicle.business.main.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.main.model.entity.EVehicleMainConfigInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class FetchBannerAndPriceInfoRequest extends EVehicleApiRequest<EVehicleMainConfigInfo> {
    public FetchBannerAndPriceInfoRequest() {
        super("rent.powerBike.getBannerAndPriceInfo");
    }

    @Override
    public Class<EVehicleMainConfigInfo> getDataClazz() {
        return EVehicleMainConfigInfo.class;
    }
}
