/*
 * Orders entities by ascending y position, truncating each to whole units before subtracting.
 */
package org.privorio.mrganjaman.entities;

import java.util.Comparator;

public class EntitySorterByYPos implements Comparator<BaseEntity> {
	public int compare(BaseEntity r1, BaseEntity r2) {
		return (int)r1.getPositionY() - (int)r2.getPositionY();
	}
}
