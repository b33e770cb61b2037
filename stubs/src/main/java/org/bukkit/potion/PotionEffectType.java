// Stand-in for Bukkit's PotionEffectType: the kind of a potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    POISON
}
