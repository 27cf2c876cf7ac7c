/*
 * Carries the insurance text for one list row, with a Lombok-generated getter, equals, hashCode
 * and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class RentInsuranceItem {
    private String insuranceContent;

    public RentInsuranceItem(String insuranceContent) {
        this.insuranceContent = insuranceContent;
    }
}
