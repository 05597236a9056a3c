// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final Holder<SoundEvent> HORSE_ARMOR = new Holder<>(sound("entity.horse.armor"));
    public static final SoundEvent PARROT_AMBIENT = sound("entity.parrot.ambient");
    public static final SoundEvent PARROT_HURT = sound("entity.parrot.hurt");
    public static final SoundEvent PARROT_DEATH = sound("entity.parrot.death");
    public static final SoundEvent PARROT_STEP = sound("entity.parrot.step");

    private static SoundEvent sound(String path) {
        return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
