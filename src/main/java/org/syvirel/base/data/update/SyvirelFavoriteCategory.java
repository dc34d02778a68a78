/*
 * Three constants classify a favorite as home, work or none, in that fixed order.
 */
package org.syvirel.base.data.update;

public enum SyvirelFavoriteCategory {
    home, // 0
    work, // 1
    none;// 2

}
