/*
 * Holds the five display strings for one price entry and offers no setters; Lombok generates the
 * getters, a field-based equals and hashCode, and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class PriceItem {
    private String priceType;
    private String price;
    private String priceUnit;
    private String priceTag;
    private String payWay;

    public PriceItem(String priceType, String price, String priceUnit, String priceTag, String payWay) {
        this.priceType = priceType;
        this.price = price;
        this.priceUnit = priceUnit;
        this.priceTag = priceTag;
        this.payWay = payWay;
    }
}
