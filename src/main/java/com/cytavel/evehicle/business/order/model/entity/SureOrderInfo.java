/*
 * Lombok generates accessors for the three fields, and Jackson drops unknown JSON properties when
 * binding into this class.
 */
package com.cytavel.evehicle.business.order.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 确认订单返回信息
 */
@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SureOrderInfo {

    /**
     * true：无需支付
     */
    private boolean noPay;

    /**
     * 订单id
     */
    private String orderId;

    private String orderInfo;
}
