// The example that plays the game's part: the loader's start, then a short session in a server level.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.garvirix.GarviRix;
import com.garvirix.client.renderer.FlyingLemurRenderState;
import com.garvirix.client.renderer.FlyingLemurRenderer;
import com.garvirix.entity.FlyingLemur;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Blocks;

public class ExampleSession {
    private static boolean loaded;

    /** The loader's part: reads fabric.mod.json and runs its main, then its client entrypoints, once. */
    public static synchronized void loadMods() throws ReflectiveOperationException, java.io.IOException {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                ExampleSession.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a plain class name; Fabric Loader also accepts objects with an
        // adapter and a value, and Class::member references, which this does not handle.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run right after all main ones, as Fabric Loader does on a client;
        // "server" entrypoints are never read here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        ServerLevel level = new ServerLevel();
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
            }
        }
        for (int y = 64; y < 69; y++) {
            level.setBlockAndUpdate(new BlockPos(10, y, 4), Blocks.OAK_LOG.defaultBlockState());
        }
        level.setBlockAndUpdate(new BlockPos(10, 69, 4), Blocks.OAK_LEAVES.defaultBlockState());

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        EntityType<?> type = ((SpawnEggItem) GarviRix.FLYING_LEMUR_SPAWN_EGG).getType();
        FlyingLemur momo = (FlyingLemur) type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        FlyingLemur wild = (FlyingLemur) type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        momo.setPos(3.5, 64, 0.5);
        wild.setPos(-3.5, 64, -2.5);
        level.addFreshEntity(momo);
        level.addFreshEntity(wild);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.APPLE, 3));
        System.out.println("Apple given: " + momo.mobInteract(player, InteractionHand.MAIN_HAND)
                + ", Momo tamed: " + momo.isTame() + ", the other tamed: " + wild.isTame());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GarviRix.IRON_LEMUR_ARMOR));
        momo.mobInteract(player, InteractionHand.MAIN_HAND);
        System.out.println("Momo's armor: " + momo.getArmorType().getSerializedName() + ", max health " + momo.getMaxHealth());

        for (int i = 0; i < 200; i++) {
            level.tick();
        }
        System.out.println("After 200 ticks: Momo at " + momo.position() + ", the wild lemur at " + wild.position());
        int result = new Commands(Commands.CommandSelection.DEDICATED, null).getDispatcher()
                .execute("momo here", new CommandSourceStack(player, level));
        System.out.println("/momo here -> " + result + ": " + player.chatLines + " Momo now at " + momo.position());

        FlyingLemurRenderer renderer = (FlyingLemurRenderer) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(GarviRix.FLYING_LEMUR);
        for (FlyingLemur lemur : new FlyingLemur[] {momo, wild}) {
            FlyingLemurRenderState state = renderer.createRenderState(lemur, 0.0f);
            SubmitNodeCollector collector = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), collector, 0xF000F0);
            for (SubmitNodeCollector.Submission submission : collector.submissions) {
                System.out.printf("%s drawn: %s, colour %08X%n", lemur == momo ? "Momo" : "Wild lemur",
                        submission.renderType().texture(), submission.color());
            }
        }
    }
}
