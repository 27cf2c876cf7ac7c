package com.cytavel.evehicle.business.order.model.api;

import com.cytavel.evehicle.business.api.EVehicleApiRequest;
import com.cytavel.evehicle.business.order.model.entity.SureOrderInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality and hash code include the superclass fields as well as these. JSON properties with no
 * matching field are skipped instead of failing.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class SureOrderRequest extends EVehicleApiRequest<SureOrderInfo> {

    /**
     * Generic type arguments are erased at runtime, so this class token is the only runtime record
     * of the data type; keep it equal to the SureOrderInfo type argument.
     */
    public Class<SureOrderInfo> getDataClazz() {
        return SureOrderInfo.class;
    }

    /**
     * 登录令牌
     */
    private String token;
    /**
     * 配送方式
     */
    private int carryType;
    /**
     * 城市code
     */
    private String cityCode;
    /**
     * 地址   收件人详细地址
     */
    private String deliveryAddress;
    /**
     * 收件人所在城市（编码）
     */
    private String deliveryCityCode;
    /**
     * 收件人姓名
     */
    private String receiverName;
    /**
     * 收件人电话
     */
    private String deliveryContact;
    /**
     * 收件人县（编码）
     */
    private String deliveryCountyCode;
    /**
     * 收件人省（编码）
     */
    private String deliveryProvinceCode;
    /**
     * 地址收货人详细地址
     */
    private String detailAddress;
    /**
     * 保险
     */
    private Insurance insurance;
    private String modelID;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 总价
     */
    private double totalPrice;
    private String specID;
    /**
     * 系统码
     */
    private String systemCode;
    /**
     * 车辆编号
     */
    private String bikeNo;
    /**
     * 冻结流水号
     */
    private String freezeTransNo;
    /**
     * 上一个订单的id
     */
    private String previousOrderId;
    /**
     * Primitive like carryType and payType, so an unset value reads as 0.
     */
    private int tenace;
    /**
     * 优惠券id
     */
    private String voucherId;

    /**
     * No no-argument constructor is declared, so every instance carries an api path.
     */
    public SureOrderRequest(String apiPath) {
        super(apiPath);
    }

    // Public so that Lombok's generated equals uses it instead of a protected one
    public boolean canEqual(Object o) {
        return o instanceof SureOrderRequest;
    }

    @Data
    @Accessors(chain = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @ToString
    public static class Insurance {
        private String insurancePersonalId;
        /**
         * 保险名称
         */
        private String insuranceName;
        /**
         * 是否使用保险
         */
        private int isUse;
        /**
         * 保险价格
         */
        private double insurancePrice;

        /**
         * Same role as the outer canEqual; the generated equals checks it from both sides.
         */
        public boolean canEqual(Object o) {
            return o instanceof Insurance;
        }
    }
}
