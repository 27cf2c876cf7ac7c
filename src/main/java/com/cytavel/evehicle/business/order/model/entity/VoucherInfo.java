/*
 * Describes one voucher: its code, type, expiry as text and two money amounts, which
 * getTotalDiscount adds together. Lombok supplies the accessors and Jackson ignores unknown
 * properties.
 */
package com.cytavel.evehicle.business.order.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Data
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class VoucherInfo {

    /**
     * 优惠券使用过期时间
     */
    private String expirationTime;

    /**
     * 优惠券id
     */
    private String voucherCode;

    /**
     * 优惠券使用的金额
     */
    private double voucherMoney;

    /**
     * 额外赠送的优惠券金额
     */
    private double voucherMoneyAppend;
    /**
     * 优惠券类型
     */
    private int voucherType;

    /**
     * 优惠券总优惠金额（优惠券本金+赠送金额）
     */
    public double getTotalDiscount() {
        // Plain double addition with no rounding, so 10.0 plus 5.0 gives 15.0.
        return voucherMoney + voucherMoneyAppend;
    }
}
