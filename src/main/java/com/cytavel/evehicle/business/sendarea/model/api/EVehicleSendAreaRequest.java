/*
 * Request for the delivery coverage API method, sending a city code and administrative area code.
 * The response data is mapped to EVehicleSendAreaInfo. Lombok generates accessors, and chained
 * setters return the request.
 */
package com.cytavel.evehicle.business.sendarea.model.api;

import com.cytavel.corebundle.net.model.api.ApiRequest;
import com.cytavel.evehicle.business.sendarea.model.entity.EVehicleSendAreaInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class EVehicleSendAreaRequest extends ApiRequest<EVehicleSendAreaInfo> {
    /**
     * 城市Code
     */
    private String cityCode;
    /**
     * 行政区平台码
     */
    private String adCode;

    public EVehicleSendAreaRequest() {
        // The method name passed to ApiRequest picks the remote call.
        super("rent.powerBike.getDeliveryCoverage");
    }

    @Override
    public Class<EVehicleSendAreaInfo> getDataClazz() {
        // Tells the base request which class to parse response data into.
        return EVehicleSendAreaInfo.class;
    }
}
