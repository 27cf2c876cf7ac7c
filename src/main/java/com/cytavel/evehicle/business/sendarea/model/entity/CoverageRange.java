/*
 * One service-area polygon: its guid and a coordinate string that ImageLoader.parsePositions turns
 * into positions.
 */
package com.cytavel.evehicle.business.sendarea.model.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class CoverageRange {
    private String guid;
    private String coverageRange;


}
