/*
 * Orders entities by ascending getOrder value.
 */
package org.privorio.mrganjaman.entities;

import java.util.Comparator;

public class EntitySorterByOrder implements Comparator<BaseEntity> {
	public int compare(BaseEntity r1, BaseEntity r2) {
		return r1.getOrder() - r2.getOrder();
	}
}
