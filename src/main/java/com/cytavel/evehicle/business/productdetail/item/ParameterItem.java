/*
 * Holds a key and a value string for ParameterBinder's two text views; Lombok adds getters,
 * equals, hashCode and toString over both.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ParameterItem {

    private String parameterKey;
    private String parameterValue;

    public ParameterItem(String parameterKey, String parameterValue) {
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
    }
}
