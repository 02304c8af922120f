/*
 * Offers one static elemental damage hook whose body is empty.
 */
package com.syvovel.enemies;

public class EnemyElementManager {

    public static void testElementalDamage(Enemy enemy, Element dmgType, int dmg) {
    }
}
