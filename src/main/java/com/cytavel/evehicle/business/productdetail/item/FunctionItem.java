/*
 * Holds the icon URLs for FunctionBinder, which reads the first four; Lombok adds getter, equals,
 * hashCode and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class FunctionItem {

    private List<String> urls;

    public FunctionItem(List<String> urls) {
        this.urls = urls;
    }
}
