/*
 * Field-less item whose class alone matches the data type InsuranceBinder binds.
 */
package com.cytavel.evehicle.business.productdetail.item;

public class EmptyItem {

    public EmptyItem() {
    }
}
