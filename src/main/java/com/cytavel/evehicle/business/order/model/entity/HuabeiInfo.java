/*
 * Holds one Huabei instalment option: the rate as text and the per-term, service and total fees as
 * doubles. Lombok generates the accessors, and Jackson skips unknown JSON properties when binding.
 */
package com.cytavel.evehicle.business.order.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class HuabeiInfo {

    /**
     * 花呗分期期费率
     */
    private String rate;
    /**
     * 花呗分期期费用
     */
    private double termFee;

    /**
     * 花呗分期期数
     */
    private int termNum;

    /**
     * 花呗分期期服务费
     */
    private double termServiceFee;

    /**
     * 花呗分期期总费用
     */
    private double totalFee;

    /**
     * 花呗分期期总服务费
     */
    private double totalServiceFee;
}
