/*
 * Response data for the delivery coverage request, holding the service-area polygons, the coverage
 * reference and the user's minimum distance to the area. Jackson ignores unknown fields.
 */
package com.cytavel.evehicle.business.sendarea.model.entity;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class EVehicleSendAreaInfo {
    /**
     * 配送区域
     */
    private ArrayList<CoverageRange> serviceArea;
    /**
     * 店铺配送范围引用
     */
    private String deliveryCoverageGuid;

    /**
     * 用户距离配送区域的最小距离(m)
     */
    private int distance;

}
