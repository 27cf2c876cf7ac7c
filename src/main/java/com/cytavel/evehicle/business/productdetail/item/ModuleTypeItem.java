/*
 * Holds one text string that TypeBinder puts into its row's text view; Lombok adds getter, equals,
 * hashCode and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ModuleTypeItem {

    private String type;

    public ModuleTypeItem(String type) {
        this.type = type;
    }
}
