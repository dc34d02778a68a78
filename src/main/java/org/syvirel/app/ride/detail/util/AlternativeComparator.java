/*
 * Sorts alternatives ascending by getOrder(); for orders 3 and 5, compare returns -1, so the
 * order-3 alternative comes first.
 */
package org.syvirel.app.ride.detail.util;

import java.util.Comparator;

import org.syvirel.base.data.SyvirelAlternative;

/**
 * Orders Alternatives lowest first.
 */
public class AlternativeComparator implements Comparator<SyvirelAlternative> {
	@Override
	public int compare(SyvirelAlternative lhs, SyvirelAlternative rhs) {
		final int lhsOrder = lhs.getOrder();
		final int rhsOrder = rhs.getOrder();
		return lhsOrder > rhsOrder ? 1 : (lhsOrder < rhsOrder ? -1 : 0);
	}
}
