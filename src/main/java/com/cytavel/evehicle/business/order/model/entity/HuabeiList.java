/*
 * A plain ArrayList of HuabeiInfo entries with no added members.
 */
package com.cytavel.evehicle.business.order.model.entity;

import java.util.ArrayList;

public class HuabeiList extends ArrayList<HuabeiInfo> {

}
