/*
 * Wraps one colour string for the product detail list; Lombok supplies the getter, equals,
 * hashCode and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ProductColorItem {
    private String color;

    public ProductColorItem(String color) {
        this.color = color;
    }
}
