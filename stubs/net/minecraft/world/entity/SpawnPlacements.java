// Stand-in for Minecraft's SpawnPlacements: keeps each type's spawn rule and checks it.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Rule<?>> RULES = new HashMap<>();

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
    }

    private record Rule<T extends Entity>(SpawnPlacementTypes placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placement,
            Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (RULES.putIfAbsent(type, new Rule<>(placement, heightmap, predicate)) != null) {
            throw new IllegalStateException("Spawn rule already registered for " + type);
        }
    }

    /**
     * This throws for an unregistered type, while Minecraft falls back to a default placement and
     * heightmap; getHeightmapType below does the same.
     */
    public static SpawnPlacementTypes getPlacementType(EntityType<?> type) {
        return RULES.get(type).placement();
    }

    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        return RULES.get(type).heightmap();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, LevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Rule<T> rule = (Rule<T>) RULES.get(type);
        return rule == null || rule.predicate().test(type, level, reason, pos, random);
    }
}
