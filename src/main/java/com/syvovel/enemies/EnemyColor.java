/*
 * Maps an element type to a tint color; each call builds a new Color with components in 0..1 and
 * alpha 1.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.graphics.Color;

public class EnemyColor {
    /**
     * Despite the set prefix, these only return a new Color and store nothing.
     */
    public static Color setCold() {
        return new Color(0.4f, 0.4f, 1, 1);
    }
    public static Color setFire() {
        return new Color(1, 0.4f, 0.4f, 1);
    }
    public static Color setElectric() {
        return new Color(1, 1, 0, 1);
    }
    public static Color setWater() {
        return new Color(0, 0.8f, 1, 1);
    }
    public static Color setPlant() { return new Color(0.3f, 1, 0.3f, 1); }
    public static Color setMagic() {
        return new Color(0.8f, 0.2f, 0.8f, 1);
    }
    public static Color setRoyal() {
        return new Color(1, 1, 1, 1);
    }

    /**
     * Types with no case fall back to a light red (1, 0.5, 0.5); a matching case replaces that
     * default.
     */
    public static Color getColorByType(int type) {
        Color ret = new Color(1, 0.5f, 0.5f, 1);
        switch (type) {
            case ElementType.ELECTRIC:
                ret = EnemyColor.setElectric();
                break;
            case ElementType.SNOW:
                ret = EnemyColor.setCold();
                break;
            case ElementType.FIRE:
                ret = EnemyColor.setFire();
                break;
            case ElementType.PLANT:
                ret = EnemyColor.setPlant();
                break;
            case ElementType.WATER:
                ret = EnemyColor.setWater();
                break;
            case ElementType.ROYAL:
                ret = EnemyColor.setRoyal();
                break;
            case ElementType.MAGIC:
                ret = EnemyColor.setMagic();
                break;
        }
        return ret;
    }

}
