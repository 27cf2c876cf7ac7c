package com.cytavel.evehicle.business.order.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 保险相关
 */
@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class InsuranceInfo {

    /**
     * keyID
     */
    private String insuranceID;
    /**
     * 保险价钱
     */
    private double insurancePrice;
}
